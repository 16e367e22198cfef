/*
 * Rebuilds the VIEW_LEDGER_MASTER_SALE view, which joins each active ledger with its group, some
 * detail flags and its address book record. The address book adds contact, tax-registration and
 * membership columns. createTable asks TableCheck whether the view already exists, drops it when
 * it does and then calls CreateView, since the name must be free before the view can be created.
 * CreateView opens a connection, runs the statement through a plain Statement and closes both in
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

public class V_LEDGER_MASTER_SALE {
    /**
     * One name serves the existence check, the drop and the CREATE VIEW text, which keeps the
     * three steps pointed at the same view.
     */
    String VIEW_NAME = "VIEW_LEDGER_MASTER_SALE";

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
        // The ADDRESS_BOOK join is an inner join, so a ledger with no address book row is left
        // out. A ledger with two address rows appears twice. A ledger also needs matching group
        // and detail rows, and its IS_ACTIVE must equal 'YES'. The balance, credit and tax-rate
        // columns of the plain ledger view are not carried here.
        String query =
                " CREATE VIEW " + VIEW_NAME + " AS " +
                        " SELECT " +
                        " LM.ID, " +
                        " LM.LEDGER_NAME, " +
                        " LM.LEDGER_ALIAS, " +
                        " LM.PARENT_GROUP_ID, " +
                        " LM.CHILD_GROUP_ID AS LEDGER_GROUP, " +
                        " LM.NATURE, " +
                        " LG.GROUP_NAME, " +
                        " LM.CREATE_ON, " +
                        " LM.CREATE_BY, LM.MODIFY_ON, " +
                        " LM.MODIFY_BY, LM.IS_ACTIVE, " +
                        " LM.IS_VISIBLE, " +
                        " LD.SHOW_IN_SALE, " +
                        " LD.LEDGER_TYPE, LD.GST_APPLICABLE," +
                        " A.ADDRESS, " +
                        " A.STATE, " +
                        " A.CITY, " +
                        " A.ZIP, " +
                        " A.PHONE_NO, " +
                        " A.EMAIL, " +
                        " A.GSTN, " +
                        " A.PAN_IT_NO, " +
                        " A.SALES_TAX_NO, " +
                        " A.CST_NO, " +
                        " A.CUSTOMER_TYPE, " +
                        " A.MEMBER_NO, " +
                        " A.MEMBER_TYPE, " +
                        " A.B_DAY, " +
                        " A.A_DAY, " +
                        " A.MEMBERSHIP_ISSUED, " +
                        " A.MEMBERSHIP_EXPIRY, " +
                        " A.MEMBERSHIP_AMOUNT, " +
                        " A.POINTS, " +
                        " A.POINTS_DIVDER, " +
                        " A.REFER_BY, " +
                        " A.LONGDATE, " +
                        " A.CONVERTED_DATE " +
                        " FROM LEDGER_MASTER LM " +
                        "  INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID " +
                        " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID " +
                        " INNER JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID " +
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
            // Errors are only printed, so the caller gets no sign that the view was not created.
            System.out.println(ex);
        } finally {
            try {
                // statement can still be null here when the connection or createStatement call
                // failed before it was assigned.
                if (statement != null) {
                    statement.close();
                }
                conn.close();
            } catch (SQLException ex) {

            }
        }
    }


}
