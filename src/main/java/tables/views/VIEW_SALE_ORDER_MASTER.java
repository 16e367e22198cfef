/*
 * Builds VIEW_SALE_ORDER_MASTER, listing active sale order headers with every header column and
 * the ledger name. createTable drops any existing view of that name through TableCheck and then
 * calls CreateView. CreateView executes the CREATE VIEW statement on a Kanexon connection and
 * closes it in finally.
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

public class VIEW_SALE_ORDER_MASTER
{
    String VIEW_NAME = "VIEW_SALE_ORDER_MASTER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public VIEW_SALE_ORDER_MASTER()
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
        // VCH_TYPE must be exactly 'SALE ORDER', with a space, and IS_ACTIVE must be 'Y'. Headers
        // with no matching LEDGER_MASTER row are removed by the INNER JOIN.
        String query = "CREATE VIEW "+VIEW_NAME+" AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_TYPE = 'SALE ORDER' "
                + "AND IVM.IS_ACTIVE = 'Y' ";
                
        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
            } catch (SQLException ex) {
                // A failure is printed and not rethrown, so createTable returns normally whether
                // or not the view exists.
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
