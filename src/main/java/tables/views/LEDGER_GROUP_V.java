/*
 * Creates VIEW_LEDGER_GROUP, which pairs each LEDGER_GROUP row with its parent group's name
 * through a self-join on PARENT_ID. createTable calls CreateView only when TableCheck does not
 * report the view, so an existing view is left untouched and a changed query takes effect only
 * after that view is removed.
 */
package tables.views;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;

public class LEDGER_GROUP_V {
    
    String TABLE_NAME   = "VIEW_LEDGER_GROUP" ;
    Connection conn = null;
    DatabaseMetaData md = null ;
    ResultSet rs = null ;
    Statement stmtt = null ;
    PreparedStatement stmt = null ;
    
    
    public void createTable()  {
        TableCheck tc = new TableCheck();
        if( !tc.TableCreated( TABLE_NAME ) ) CreateView() ;
    }
    
    private void CreateView()   {
        // The inner self-join leaves out any group whose PARENT_ID matches no LEDGER_GROUP ID,
        // including a group whose PARENT_ID is null.
        String query    = " CREATE VIEW " + TABLE_NAME + " AS " + 
                          " SELECT LG_2.ID, LG_2.PARENT_ID , LG_1.GROUP_NAME AS PARENT_GROUP_NAME, LG_2.GROUP_NAME, LG_2.NATURE, " + 
                          " LG_2.HAS_ADDRESS, LG_2.INTEREST FROM LEDGER_GROUP AS LG_2 " +
                          " INNER JOIN LEDGER_GROUP AS LG_1 ON LG_2.PARENT_ID = LG_1.ID "; 
        try {
             
            conn = new Kanexon().db();
            stmtt = conn.createStatement();            
            stmtt.executeUpdate(query);
            System.out.println( TABLE_NAME + " Table Created.");
            
        } catch (SQLException ex) {
            // Failures are only printed; createTable gives no sign of them.
            System.out.println( ex );
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
    }
    
}
