/*
 * Counts the rows of one named table so that the default-data loaders can decide whether, or from
 * which row, to insert. Each method opens a fresh connection from Kanexon, runs SELECT COUNT(*) on
 * the table and closes the statement, result set and connection in finally, ignoring errors while
 * closing. The table name is concatenated into the SQL, so it must be a plain identifier; callers
 * pass their TABLE_NAME constants.
 */
package tables.default_data;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Default_Data_Exists {

    String tableName;
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    Default_Data_Exists(String tableName) {
        this.tableName = tableName;
    }

    /**
     * True only when the count is above zero; a failed query is logged and yields false, which
     * makes callers go ahead with inserting.
     */
    public boolean Exists() {
        boolean exists = false;
        String query = "SELECT COUNT(*) AS TOTAL FROM " + this.tableName + " ";

        conn = new Kanexon().db();
        try {
            stmtt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmtt.executeQuery(query);
            if (rs.next()) {
                if (rs.getInt("TOTAL") > 0) {
                    exists = true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Default_Data_Exists.class.getName()).log(Level.SEVERE, null, ex);
        } finally {

            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return exists;
    }

    /**
     * Returns the raw row count, or 0 when the query fails or returns no row; Ledger_Group and
     * Preferences use it to skip CSV rows already loaded.
     */
    public int DataExist() {
        int total = 0;
        String query = "SELECT COUNT(*) AS TOTAL FROM " + this.tableName + " ";

        conn = new Kanexon().db();
        try {
            stmtt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmtt.executeQuery(query);
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            Logger.getLogger(Default_Data_Exists.class.getName()).log(Level.SEVERE, null, ex);
        } finally {

            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return total;
    }

}
