/*
 * Rebuilds the VIEW_LEDGER_MASTER view, which lists active ledgers with their group name and their
 * detail figures, such as balance, credit limit and tax rate. The public createTable asks
 * TableCheck whether the view exists and drops it if it does. Only then does it run CreateView,
 * because CREATE VIEW needs the name to be free. CreateView opens its own connection, runs the
 * statement and closes both in finally.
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

public class V_LEDGER_MASTER {
    /**
     * The same name is used for the existence check, the drop and the CREATE VIEW text, so the
     * view that is dropped is the one that gets recreated.
     */
    String VIEW_NAME = "VIEW_LEDGER_MASTER";

    Connection conn = null;
    DatabaseMetaData metaData = null;
    ResultSet resultSet = null;
    Statement statement = null;
    PreparedStatement preparedStatement = null;

    /**
     * Drops the view if it already exists and creates it again.
     */
    public void createTable() {
        TableCheck tc = new TableCheck();

        if (tc.TableCreated(VIEW_NAME)) {
            tc.DropView(VIEW_NAME);
        }

        CreateView();
    }

    private void CreateView() {
        // Both joins are inner joins, so a ledger appears only when it has a LEDGER_GROUP row for
        // its child group and a LEDGER_DETAIL row. Rows whose IS_ACTIVE is anything but exactly
        // 'YES' are filtered out. CHILD_GROUP_ID is exposed under the name LEDGER_GROUP.
        String query =
                " CREATE VIEW " + VIEW_NAME + " AS " +
                        " SELECT " +
                        " LM.ID, " +
                        " LM.LEDGER_NAME, " +
                        " LM.LEDGER_ALIAS, " +
                        " LM.PARENT_GROUP_ID, " +
                        " LM.CHILD_GROUP_ID  AS LEDGER_GROUP, " +
                        " LM.NATURE, " +
                        " LG.GROUP_NAME, " +
                        " LM.CREATE_ON, " +
                        " LM.CREATE_BY, LM.MODIFY_ON, " +
                        " LM.MODIFY_BY, LM.IS_ACTIVE, " +
                        " LM.IS_VISIBLE, " +
                        " LD.INVENTORY_VALUE, LD.LEDGER_TYPE, LD.GST_APPLICABLE," +
                        " LD.COST_CENTER, LD.TAX_RATE, " +
                        " LD.INTEREST_RATE, LD.CREDIT_LIMIT, LD.CAN_EDIT_FROM_LEDGER_MASTER, " +
                        " LD.SHOW_IN_LEDGER_MASTER, " +
                        " LD.SHOW_IN_SALE, " +
                        " LD.TOTAL_DEBIT, " +
                        " LD.TOTAL_CREDIT, LD.CRDR, LD.BALANCE " +
                        " FROM LEDGER_MASTER LM " +
                        "  INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID " +
                        " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID " +
                        " WHERE LM.IS_ACTIVE = 'YES' ";

        try {
            // making connection
            conn = new Kanexon().db();

            // creating statement
            statement = conn.createStatement();

            // creating view
            statement.executeUpdate(query);

            System.out.println(VIEW_NAME + " View Created.");
        } catch (SQLException ex) {
            // A failed CREATE is only printed to the console, so createTable returns normally
            // whether or not the view was built.
            System.out.println(ex);
        } finally {
            try {
              if (statement != null) {
                statement.close();
              }
              conn.close();
            } catch (SQLException ex) {

            }
        }
    }


}
