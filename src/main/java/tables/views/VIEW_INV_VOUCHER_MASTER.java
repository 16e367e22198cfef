/*
 * Builds VIEW_INV_VOUCHER_MASTER, which lists every voucher header column together with the name
 * of its ledger. createTable drops any existing view of that name through TableCheck and then
 * calls CreateView. CreateView runs the statement on a Kanexon connection and closes it in
 * finally.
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

public class VIEW_INV_VOUCHER_MASTER
{
    String VIEW_NAME = "VIEW_INV_VOUCHER_MASTER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public VIEW_INV_VOUCHER_MASTER()
    {
        
    }
    
    public void createTable()
    {
        TableCheck tc = new TableCheck();

        if(tc.TableCreated(VIEW_NAME))
        {
            tc.DropView(VIEW_NAME);
        }

        CreateView();
    }
    
    private void CreateView()
    {
        // No voucher type is filtered, so headers of every type appear. The INNER JOIN drops
        // headers whose LEDGER_ID has no LEDGER_MASTER row, and only rows with IS_ACTIVE = 'Y' are
        // kept.
        String query = "CREATE VIEW "+VIEW_NAME+" AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.IS_ACTIVE = 'Y' ";
                
        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
            } catch (SQLException ex) {
                // Errors are printed and swallowed, so the caller cannot tell from createTable
                // whether the view now exists.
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
    }
    
}
