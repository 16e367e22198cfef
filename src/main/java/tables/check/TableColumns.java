/*
 * Adds a column to a table only when JDBC metadata shows it is missing, with each check and each
 * ALTER opening and closing its own connection from data.Kanexon. The one-argument constructor
 * fixes the table for AddColumnIfNotExists and ColumnExists. Check and AlterTable take the table
 * name on every call, so they suit the no-argument constructor. Errors are printed rather than
 * thrown, so callers cannot tell a failed ALTER from a successful one.
 */
package tables.check;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TableColumns {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    String TABLE_NAME;

    public TableColumns(String tableName) {
        TABLE_NAME = tableName;
    }

    public TableColumns() {
    }

    /**
     * Datatype is appended as raw SQL, e.g. with table USERS,
     * AddColumnIfNotExists("EMAIL","VARCHAR(100)") runs " ALTER TABLE USERS  ADD COLUMN EMAIL
     * VARCHAR(100) ".
     */
    public void AddColumnIfNotExists(String ColumnName, String Datatype) {
        if (ColumnExists(ColumnName)) {
            return;
        }

        String query = " ALTER TABLE " + TABLE_NAME + "  ADD COLUMN " + ColumnName + "  " + Datatype + " ";
        try {
            conn = new data.Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
        } catch (SQLException ex) {
            System.out.println(ex.toString());
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Any column row returned by getColumns counts as existing. An SQLException leaves found
     * false, so the caller then attempts the ALTER and prints its error if the column was there
     * after all.
     */
    private boolean ColumnExists(String ColumnName) {
        boolean found = false;
        try {
            conn = new data.Kanexon().db();
            md = conn.getMetaData();
            rs = md.getColumns(null, null, TABLE_NAME, ColumnName);
            if (rs.next()) {
                found = true;
            }
        } catch (SQLException ex) {
            System.out.println(ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println(ex.toString());
            }
        }
        return found;
    }

    /**
     * Matches tableName and ColumnName as metadata patterns with no catalog or schema filter, so a
     * same-named table in another schema also counts.
     */
    public boolean Check(String tableName, String ColumnName) {
        boolean found = false;
        try {
            conn = new data.Kanexon().db();
            md = conn.getMetaData();
            rs = md.getColumns(null, null, tableName, ColumnName);
            if (rs.next()) {
                found = true;
            } else {
                found = false;
            }
        } catch (SQLException ex) {
            System.out.println(ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
        return found;
    }

    /**
     * Same flow as AddColumnIfNotExists, but it checks through Check first and works on the
     * tableName argument rather than the field.
     */
    public void AlterTable(String tableName, String ColumnName, String Datatype) {

        if (Check(tableName, ColumnName)) {
            return;
        }
        String query = " ALTER TABLE " + tableName + "  ADD COLUMN " + ColumnName + "  " + Datatype + " ";
        try {
            conn = new data.Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
        } catch (SQLException ex) {
            System.out.println(ex.toString());
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
    }
}
