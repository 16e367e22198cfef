/*
 * Creates VIEW_LEDGER_LIST, with one row per ledger holding the CREDIT and DEBIT totals across its
 * active LEDGER_ACCOUNT entries, plus its name, groups and nature. createTable drops an existing
 * view first, and then CreateView issues the DDL on a connection from Kanexon().db().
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

public class V_LEDGER_LISTS {

    String VIEW_NAME = "VIEW_LEDGER_LIST";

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

        // Every non-aggregated column in the SELECT is repeated in GROUP BY, so adding a plain
        // column means adding it there too. A ledger with credits of 100 and 50 and a debit of 80
        // yields CREDIT 150 and DEBIT 80. Ledgers with no active entries do not appear. As with
        // VIEW_LEDGER_ACCOUNT, VIEW_LEDGER_GROUP must exist beforehand.
        String query = " CREATE VIEW " + VIEW_NAME + " AS "
                + " SELECT  LA.LEDGER_ID AS ID,  LM.LEDGER_NAME,  LM.PARENT_GROUP_ID,  LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LG.GROUP_NAME,  LG.NATURE,  SUM(LA.CREDIT) AS CREDIT,  SUM(LA.DEBIT) AS DEBIT  "
                + "FROM LEDGER_ACCOUNT LA   "
                + "INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID  "
                + "INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID  "
                + "WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES'  "
                + "GROUP BY LA.LEDGER_ID, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, "
                + "LM.CHILD_GROUP_ID, LG.GROUP_NAME, LG.NATURE";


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
