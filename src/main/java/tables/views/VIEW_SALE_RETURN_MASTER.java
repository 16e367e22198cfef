/*
 * Builds the database view VIEW_SALE_RETURN_MASTER, which holds the INV_VOUCHER_MASTER rows of
 * type 'SALE RETURN' with IS_ACTIVE 'Y', each paired with its ledger's LEDGER_NAME. createTable is
 * the entry point: it asks TableCheck whether the name exists, calls DropView if so, and then
 * CreateView runs the CREATE VIEW on a connection from Kanexon().db().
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

public class VIEW_SALE_RETURN_MASTER {

    String VIEW_NAME = "VIEW_SALE_RETURN_MASTER";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {
        TableCheck tc = new TableCheck();
        
         // The drop comes first because a plain CREATE VIEW is rejected when the name is already
         // taken.
         if(tc.TableCreated(VIEW_NAME)){
            tc.DropView(VIEW_NAME);
        }
        
        CreateView();
    }

    private void CreateView() {

        // The inner join leaves out any voucher whose LEDGER_ID matches no LEDGER_MASTER row.
        String query = "CREATE VIEW " + VIEW_NAME + " AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME   "
                + "FROM INV_VOUCHER_MASTER IVM  "
                + "INNER JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID  "
                + "WHERE IVM.VCH_TYPE = 'SALE RETURN' AND IVM.IS_ACTIVE = 'Y' ";

        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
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
    }
}
