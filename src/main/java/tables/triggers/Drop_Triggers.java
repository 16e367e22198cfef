/*
 * Drops a table's three sync triggers, or those of every table in TableList's TABLE_LISTS. Each
 * trigger is dropped only after Check_Trigger confirms it exists, and each DROP runs on its own
 * connection.
 */
package tables.triggers;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableList;

public class Drop_Triggers implements TableList
{

    public void dropAllTriggers()
    {
        // TABLE_LISTS comes from the TableList interface this class implements.
        for (String tableName : TABLE_LISTS) {
            dropTriggers(tableName);
        }
    }

    /**
     * Trigger names are derived the same way as in Check_Trigger and Create_Trigger. For table
     * ITEM they are T_ITEM, T_ITEM_UPDATE and T_ITEM_DEL.
     */
    public void dropTriggers(String tableName)
    {
        String ins = "T_" + tableName;
        String upd = "T_" + tableName + "_UPDATE";
        String del = "T_" + tableName + "_DEL";
        Check_Trigger check = new Check_Trigger();
        if (check.InsertTriggerExist(tableName)) {
            drop(ins);
        }
        if (check.UpdateTriggerExist(tableName)) {
            drop(upd);
        }
        if (check.DeleteTriggerExist(tableName)) {
            drop(del);
        }
    }

    /**
     * Returns true when executeUpdate succeeds. DDL statements report 0 rows, hence the >= 0 test.
     * On SQLException the error is printed and false is returned.
     */
    private boolean drop(String trigger)
    {
        boolean success = false;
        String query = "DROP TRIGGER " + trigger + "";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            int ok = stmt.executeUpdate();
            if (ok >= 0) {
                success = true;
                System.out.println("Trigger " + trigger + " dropped");
            }
        } catch (SQLException e) {
            System.out.println("Cannot Load data!!" + e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return success;
    }

    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    DatabaseMetaData md = null;
}
