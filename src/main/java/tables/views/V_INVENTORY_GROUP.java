/*
 * Creates VIEW_INVENTORY_CATEGORY, which lists each active INVENTORY_CATEGORY row with its tax
 * settings and the name of its parent category, found through a self-join on P_ID. createTable
 * drops an existing view of that name first, and then createView runs the DDL on a connection from
 * Kanexon().db().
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

public class V_INVENTORY_GROUP {

    String VIEW_NAME = "VIEW_INVENTORY_CATEGORY";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {
        TableCheck tc = new TableCheck();

        if (tc.TableCreated(VIEW_NAME)) {
            tc.DropView(VIEW_NAME);
        }

        createView();
    }

    private void createView() {

        // IC_2 is the listed category and IC_1 is its parent: a row with P_ID 4 gets GROUP_ID 4
        // and takes GROUP_NAME from the category whose ID is 4. Because the join is inner, a
        // category whose P_ID matches no row is left out. IS_ACTIVE is checked only on IC_2, not
        // on the parent.
        String query = " CREATE VIEW " + VIEW_NAME + " AS "
                + " SELECT IC_2.ID, IC_2.P_ID AS GROUP_ID , IC_1.CATEGORY_NAME AS GROUP_NAME, "
                + " IC_2.CATEGORY_NAME,  IC_2.HSN_CODE,  IC_2.APPLY_TAX,  IC_2.TAX_TYPE, "
                + "IC_2.TAXABILITY, IC_2.STATUTORY_ID, IC_2.STATUTORY_LEDGER_ID, "
                + " IC_2.INTEGRATED_TAX, IC_2.STATE_TAX, IC_2.CENTRAL_TAX, IC_2.CESS, "
                + "IC_2.VAT, IC_2.TOTAL_TAX, IC_2.IS_ACTIVE "
                + " FROM INVENTORY_CATEGORY AS IC_2 "
                + " INNER JOIN INVENTORY_CATEGORY AS IC_1 ON IC_2.P_ID = IC_1.ID "
                + "WHERE IC_2.IS_ACTIVE = 'YES' ";

        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
        } catch (SQLException ex) {
            // The SQL error is only printed, so createTable returns normally whether or not the
            // view exists.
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
