/*
 * Rebuilds VIEW_AC_VOUCHER, covering active AC_VOUCHER rows of every type rather than one voucher
 * type. For each side it adds the ledger name and the ledger's CHILD_GROUP_ID from LEDGER_MASTER.
 * createTable drops the view if TableCheck reports it, then CreateView creates it through a
 * Kanexon connection.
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

public class VIEW_AC_VOUCHER {
    
    String TABLE_NAME   = "AC_VOUCHER" ;
    String VIEW_NAME    = "VIEW_AC_VOUCHER" ;
    Connection conn = null;
    DatabaseMetaData md = null ;
    ResultSet rs = null ;
    Statement stmtt = null ;
    PreparedStatement stmt = null ;
    
    public void createTable()  {
        TableCheck tc = new TableCheck();
        // The drop comes first because CREATE VIEW below has no replace clause, so each call
        // applies the current column list.
        if( tc.TableCreated( VIEW_NAME ) ) tc.DropView(VIEW_NAME);
        CreateView() ;
    }
    
    private void CreateView()   {
        // No VCH_TYPE filter is applied; only IS_ACTIVE = 'YES' limits the rows. The joins are
        // inner, so a voucher with an unmatched debit or credit ledger ID is still left out.
        String query =  
                " CREATE VIEW " + VIEW_NAME
                + " AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM " + TABLE_NAME + " VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' ";
        try {
             
            conn = new Kanexon().db();
            stmtt = conn.createStatement();            
            stmtt.executeUpdate(query);
            System.out.println( TABLE_NAME + " Table Created.");
            
        } catch (SQLException ex) {
            // Errors go to standard output only and are not passed on.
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
