/*
 * Builds a separate database for each subclass with checkDatabase() before its first test and
 * shuts it down after its last. The class rule creates the temporary folder before
 * checkNewDatabase runs, and that method points the kanexon.db property at the folder, so every
 * Kanexon connection the code under test opens lands there. exec, rows, value and count each open
 * one connection, bind their parameters in order to the ? marks, and close everything before
 * returning.
 */
package tables;

import data.Kanexon;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import tables.check.CheckDatabase;

/**
 * Gives each test class a new Derby database in a temporary folder, made by checkDatabase() as the
 * program does at start, and plain SQL to look at it.
 */
public abstract class CheckedDatabase {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static String path;

    @BeforeClass
    public static void checkNewDatabase() {
        // The database goes into a "db" subfolder that does not exist yet, so the create=true
        // connection makes a new database for this test class.
        path = new File(folder.getRoot(), "db").getPath();
        System.setProperty("kanexon.db", path);
        new CheckDatabase().checkDatabase();
    }

    @AfterClass
    public static void shutDown() {
        try {
            // A Derby shutdown reports success by throwing an SQLException, hence the empty catch.
            // It runs before the class rule deletes the folder, so the database files are released
            // first.
            DriverManager.getConnection("jdbc:derby:" + path + ";shutdown=true");
        } catch (SQLException expected) {
        }
    }

    protected static void exec(String sql, Object... params) throws SQLException {
        try (Connection conn = new Kanexon().db(); PreparedStatement stmt = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters count from 1, so params[0] binds to the first ? mark.
                stmt.setObject(i + 1, params[i]);
            }
            stmt.executeUpdate();
        }
    }

    /** Every row of the result, each as a list of its cells. */
    protected static List<List<Object>> rows(String sql, Object... params) throws SQLException {
        List<List<Object>> rows = new ArrayList<>();
        try (Connection conn = new Kanexon().db(); PreparedStatement stmt = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    List<Object> row = new ArrayList<>();
                    // Cells are read with getObject, so each keeps the driver's Java type, such as
                    // Long for BIGINT and BigDecimal for DECIMAL; the tests compare against those
                    // types.
                    for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                        row.add(rs.getObject(c));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The first cell of the first row, or null when there is no row. */
    protected static Object value(String sql, Object... params) throws SQLException {
        List<List<Object>> rows = rows(sql, params);
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    protected static long count(String sql, Object... params) throws SQLException {
        // Meant for single-value queries such as COUNT(*), whose cell arrives as some Number;
        // longValue makes it comparable with long literals.
        return ((Number) value(sql, params)).longValue();
    }
}
