/*
 * Rebuilds VIEW_BREAKAGE_MASTER from INV_VOUCHER_MASTER rows of type BREAKAGE with IS_ACTIVE 'Y',
 * adding the ledger name from LEDGER_MASTER. createTable drops the view when TableCheck reports it
 * present, then CreateView runs CREATE VIEW over a Kanexon connection.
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

public class VIEW_BREAKAGE_MASTER {
    
    String VIEW_NAME    = "VIEW_BREAKAGE_MASTER" ;
    Connection conn = null;
    DatabaseMetaData md = null ;
    ResultSet rs = null ;
    Statement stmtt = null ;
    PreparedStatement stmt = null ;
    
    public void createTable()  {
        TableCheck tc = new TableCheck();
        if( tc.TableCreated( VIEW_NAME ) ) tc.DropView(VIEW_NAME);
        CreateView() ;
    }
    
    private void CreateView()   {
        // INV_VOUCHER_TAX_SUMMARY adds no selected columns but still shapes the rows. A master
        // with no summary row is excluded, and one with two summary rows appears twice. The active
        // flag here is 'Y', not 'YES'.
        String query = 
                "CREATE VIEW " + VIEW_NAME + " AS "
                + "SELECT "
                + " IVM.*, LM.LEDGER_NAME "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " INNER JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                + " WHERE IVM.VCH_TYPE = 'BREAKAGE' AND IVM.IS_ACTIVE = 'Y' "; 
                
        try {
             
            conn = new Kanexon().db();
            stmtt = conn.createStatement();            
            stmtt.executeUpdate(query);
            System.out.println( VIEW_NAME + " Table Created.");
            
        } catch (SQLException ex) {
            // The exception is printed and not rethrown.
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
