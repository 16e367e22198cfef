/*
 * DbAlreadyUpdated reports whether a DB_LOG row already records DB_VERSION, and updateDbVersion
 * adds that row with the current time. DbAlreadyUpdated creates DB_LOG when it is missing, so on a
 * new database it has to run before updateDbVersion. Each method opens and closes its own
 * connection and reuses the shared statement fields.
 */
package tables.check;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import tables.tables.Db_LOG;

/**
 * Records the schema version in DB_LOG, one row whose LOG_KEY is the version number.
 */
public class Check_DbVersion {

    /**
     * The version that CheckDatabase builds; raise it whenever CheckDatabase changes.
     */
    static final long DB_VERSION = 1;

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;

    /**
     * Creates DB_LOG when missing. An SQL error is printed and reads as not updated.
     */
    public boolean DbAlreadyUpdated() {
        // Without this step the SELECT below would fail on a new database, which has no DB_LOG
        // yet.
        new Db_LOG().CheckAndCreateTable();
        boolean updated = false;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement("SELECT ID FROM DB_LOG WHERE LOG_KEY = ? ");
            stmt.setLong(1, DB_VERSION);
            rs = stmt.executeQuery();
            // Any matching row counts. With DB_VERSION at 1, a table holding only a row keyed 1
            // reads as updated; raising the constant to 2 makes the same table read as not
            // updated.
            updated = rs.next();
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
        return updated;
    }

    public void updateDbVersion() {
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement("INSERT INTO DB_LOG (LOG_KEY, CREATE_ON) VALUES (?, ?) ");
            stmt.setLong(1, DB_VERSION);
            // CREATE_ON receives milliseconds since the epoch, as System.currentTimeMillis gives
            // them.
            stmt.setLong(2, System.currentTimeMillis());
            stmt.executeUpdate();
            System.out.println("Database version " + DB_VERSION + " recorded.");
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
    }
}
