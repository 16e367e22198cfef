/*
 * Runs existence checks and DROP, CREATE and RENAME statements against the database, with each
 * call opening its own connection from data.Kanexon and closing it in finally. The fields only
 * hold the handles of the latest call, so nothing but those references carries over between calls.
 * SQL errors are caught and turned into a false return, printed for the write operations and
 * silent for the lookup. The IfExists variants first ask TableCreated and only then issue the
 * drop.
 */
package tables.check;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TableCheck {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Uses DatabaseMetaData.getTables with no catalog or schema filter, so a match in any schema
     * counts, and the name is treated as a pattern in which _ matches any one character. Returns
     * false on an SQLException as well as on no match.
     */
    public boolean TableCreated(String TableName) {
        boolean found = false;
        try {
            conn = new data.Kanexon().db();
            md = conn.getMetaData();
            rs = md.getTables(null, null, TableName, null);

            if (rs.next()) {
                found = true;
            } else {
                found = false;
            }
        } catch (SQLException ex) {
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
        return found;
    }
    public boolean DropView(String TableName){
        boolean success=false;
        // The name is spliced into the SQL text as given, e.g. DropView("PAYMENT") runs " DROP
        // VIEW PAYMENT ".
        String query=" DROP VIEW "+TableName +" ";
        try {
            conn = new data.Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TableName + " Dropped.");
            success=true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
        return success;
    }
    /**
     * Returns true when the view is absent, so a caller only sees false when a drop was tried and
     * failed.
     */
    public boolean DropViewIfExists(String TableName){
        boolean isSuccess=true;
        if(TableCreated(TableName)){
            isSuccess=DropView(TableName);
        }
        return isSuccess;
    }
    public boolean DropTable(String TableName) {
        boolean success=false;
        String query=" DROP TABLE "+TableName +" ";
        try {
            conn = new data.Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TableName + " Dropped.");
            success=true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
        return success;
    }

    public boolean DropTableIfExists(String TableName){
        boolean isSuccess=true;
        if(TableCreated(TableName)){
            isSuccess=DropTable(TableName);
        }
        return isSuccess;
    }
    /**
     * The query must be the full CREATE statement; TableName is only used in the success message.
     */
    public boolean CreateTable(String TableName, String query) {
        boolean success = false;
        try {
            conn = new data.Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TableName + " Created.");
            success = true;
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
        return success;
    }
     public boolean renameTable(String OldTable,String newTable){
         boolean success=false;
         // Only the old name is qualified with the APP schema, e.g.
         // renameTable("LEDGER_ACCOUNT","LEDGER_ACCOUNT_OLD") runs RENAME TABLE APP.LEDGER_ACCOUNT
         // TO LEDGER_ACCOUNT_OLD.
         String query="RENAME TABLE APP." +OldTable+ " TO "+newTable;
         try {
                conn = new data.Kanexon().db();
                stmtt = conn.createStatement();
                stmtt.executeUpdate(query);
                System.out.println(newTable + " Created.");
                success=true;
            } catch (SQLException ex) {
                System.out.println(ex);
            } finally {
                try {
                    if (stmtt != null) {
                        stmtt.close();
                    }
                    conn.close();
                } catch (SQLException e) {
                }
            }
        return success;
    }
}
