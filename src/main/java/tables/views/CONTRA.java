/*
 * Rebuilds the CONTRA view: active AC_VOUCHER rows whose VCH_TYPE is CONTRA, plus the debit and
 * credit ledger names from LEDGER_MASTER. createTable drops the view when TableCheck reports it
 * present, then CreateView runs the statement over a connection from Kanexon.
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

public class CONTRA {
    
    String TABLE_NAME   = "AC_VOUCHER" ;
    String VIEW_NAME    = "CONTRA" ;
    Connection conn = null;
    DatabaseMetaData md = null ;
    ResultSet rs = null ;
    Statement stmtt = null ;
    PreparedStatement stmt = null ;
    
    public void createTable()  {
        TableCheck tc = new TableCheck();
        // Dropping first lets every call rebuild the view with the current definition, since the
        // CREATE VIEW below has no replace clause.
        if( tc.TableCreated( VIEW_NAME ) ) tc.DropView(VIEW_NAME);
        CreateView() ;
    }
    
    private void CreateView()   {
        // LEDGER_MASTER is joined twice under two aliases so each side gets its own name, and
        // being inner joins they leave out any voucher whose debit or credit ledger ID has no
        // LEDGER_MASTER row.
        String query =  
                " CREATE VIEW " + VIEW_NAME
                + " AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM " + TABLE_NAME + " VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'CONTRA' AND VCH.IS_ACTIVE = 'YES' ";
        try {
             
            conn = new Kanexon().db();
            stmtt = conn.createStatement();            
            stmtt.executeUpdate(query);
            System.out.println( TABLE_NAME + " Table Created.");
            
        } catch (SQLException ex) {
            // The exception is printed and not rethrown, so createTable returns normally even if
            // no view was made.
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
