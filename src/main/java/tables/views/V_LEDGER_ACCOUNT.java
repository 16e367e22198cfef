/*
 * Creates VIEW_LEDGER_ACCOUNT, with one row per active LEDGER_ACCOUNT entry of an active ledger.
 * Each row is joined to the ledger's name and alias and, from VIEW_LEDGER_GROUP, to its group's
 * name, parent group name and nature. createTable drops an existing view of that name, and then
 * CreateView runs the DDL on a connection from Kanexon().db().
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

public class V_LEDGER_ACCOUNT {

    String VIEW_NAME = "VIEW_LEDGER_ACCOUNT";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {
        TableCheck tc = new TableCheck();
        
         if(tc.TableCreated(VIEW_NAME)){
            tc.DropView(VIEW_NAME);
        }

        CreateView();
    }

    private void CreateView() {

        // BALANCE is computed per entry, not as a running total: a debit of 500 and a credit of
        // 200 give 300, and a credit-only entry gives a negative value. VIEW_LEDGER_GROUP must
        // already exist, or the CREATE VIEW fails and the error is only printed.
        String query = " CREATE VIEW " + VIEW_NAME + " AS "
                + " SELECT  LA.ID,  LA.SL_NO,  LA.LONGDATE,  LA.PARTICULARS, "
                + " LA.NOTE,  LA.VOUCHER_TYPE,  LA.VOUCHER_NO,  LA.LEDGER_ID,  LA.CREDIT,  LA.DEBIT, "
                + " LA.CRDR,  LA.DEBIT - LA.CREDIT AS BALANCE,  LM.LEDGER_NAME, "
                + " LM.LEDGER_ALIAS,  LM.PARENT_GROUP_ID,  LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LM.IS_ACTIVE AS ACTIVE_LEDGER,  LG.GROUP_NAME, "
                + " LG.PARENT_GROUP_NAME,  LG.NATURE,  LA.CREATE_ON,  LA.CREATE_BY, "
                + " LA.MODIFY_ON,  LA.MODIFY_BY,  LA.IS_ACTIVE  FROM LEDGER_ACCOUNT LA   "
                + "INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID  "
                + "INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ";


        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " View Created.");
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
