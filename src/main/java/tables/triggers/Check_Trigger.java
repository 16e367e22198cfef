/*
 * Reports whether a table's insert, update or delete trigger exists by building the trigger name
 * from the table name and looking it up in SYS.SYSTRIGGERS. Each check opens its own connection
 * from new Kanexon().db() and closes it before returning.
 */
package tables.triggers;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Check_Trigger
{

    public boolean InsertTriggerExist(String tableName)
    {
        // The insert trigger is the bare prefixed name, so table ITEM gives T_ITEM.
        String ins = "T_" + tableName;
        return exists(ins);
    }

    public boolean UpdateTriggerExist(String tableName)
    {
        String upd = "T_" + tableName + "_UPDATE";
        return exists(upd);
    }

    public boolean DeleteTriggerExist(String tableName)
    {
        String del = "T_" + tableName + "_DEL";
        return exists(del);
    }

    /**
     * Returns true as soon as one matching row comes back. On SQLException it shows a dialog and
     * returns false.
     */
    private boolean exists(String triggerName)
    {
        boolean exist = false;
        String query = "SELECT * FROM SYS.SYSTRIGGERS WHERE TRIGGERNAME = ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, triggerName);
            rs = stmt.executeQuery();
            if (rs.next()) {
                exist = true;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Cannot Load data!!" + e);
        }finally {
            try {stmt.close(); conn.close();
            } catch (SQLException ex) {}
        }
        return exist;
    }
    
    /**
     * Each call to exists overwrites these instance fields.
     */
    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    DatabaseMetaData md = null;
    
}
