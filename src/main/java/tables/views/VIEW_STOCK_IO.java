/*
 * Builds two stacked views. VIEW_STOCK_IO flattens each active INV_VOUCHER line with its voucher
 * master, ledger, item, group, category and unit configuration, and expresses the shipped quantity
 * in both units. VIEW_STOCK_STATEMENT reads VIEW_STOCK_IO to give signed per-item stock movements
 * with a per-sub-unit value. createTable drops both views if present and then creates them, base
 * first. CreateView and CreateInvStatement share the conn and stmtt fields; each method reassigns
 * them and closes them in its own finally block.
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

public class VIEW_STOCK_IO {

    String VIEW_NAME = "VIEW_STOCK_IO";
    String VIEW_STATEMENT = "VIEW_STOCK_STATEMENT";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {
        TableCheck tc = new TableCheck();

        // the statement view is built on VIEW_STOCK_IO, so it is dropped first
        if (tc.TableCreated(VIEW_STATEMENT)) {
            tc.DropView(VIEW_STATEMENT);
        }

        if (tc.TableCreated(VIEW_NAME)) {
            tc.DropView(VIEW_NAME);
        }

        // CreateInvStatement must run after CreateView because its SELECT reads FROM
        // VIEW_STOCK_IO. In the other order the second CREATE VIEW would fail and only print the
        // error.
        CreateView();
        CreateInvStatement();
    }

    private void CreateView() {

        // The two CASE columns give QNTY_SHIPPED in main units and in sub units, choosing by
        // whether the line's UNIT equals the item's configured UNIT. With SUB_UNIT_VALUE 10, a
        // line of 3 in the main unit gives IO_QNTY_UNIT 3 and IO_QNTY_SUB_UNIT 30, while a line of
        // 20 in another unit gives 2 and 20. Rows with IO_TYPE 'N/A' are excluded, as are rows
        // lacking any joined record.
        String query = "CREATE VIEW " + VIEW_NAME + " AS "
                + "SELECT  VCH.ID,  MASTER.VCH_TYPE,  MASTER.VOUCHER_NO AS VCH_NO, MASTER.CATEGORY,  VCH.MASTER_ID,  VCH.ITEM_ID,  VCH.IO_TYPE,  VCH.MRP, "
                + " VCH.PRICE_PER_UNIT,  VCH.VAT_PERCENTAGE,  VCH.VAT_PER_UNIT ,  VCH.ADV_LAVY_PER_UNIT ,  VCH.FEES_PER_UNIT ,  VCH.G_FEES_PER_UNIT ,  VCH.PRODUCT_VALUE , "
                + " VCH.ITEM_CURRENCY ,  VCH.CONVERSION_RATE ,  VCH.UNIT ,  VCH.BATCH_NO ,  VCH.QNTY_BILLED , "
                + " VCH.QNTY_SHIPPED ,  VCH.QNTY_UNBILLED ,  VCH.QNTY_BL ,  VCH.QNTY_LPL ,  VCH.VAT_AMOUNT , "
                + " VCH.ADV_LAVY_AMOUNT ,  VCH.FEES ,  VCH.G_FEES ,  (VCH.PRICE_PER_UNIT * VCH.QNTY_BILLED) AS ITEM_TOTAL , "
                + " VCH.BILLED_AMOUNT ,  VCH.SHIPPED_AMOUNT ,  VCH.UNBILLED_AMOUNT ,  VCH.DISC_PERCENTAGE , "
                + " VCH.DISC_AMOUNT ,  (VCH.MRP * VCH.QNTY_BILLED) AS MRP_TOTAL,  "
                + "(VCH.DISC_AMOUNT * VCH.QNTY_BILLED) AS TREAD_DISCOUNT "
                + " ,  (VCH.ITEM_TOTAL * (MASTER.DISCOUNT_PERCENTAGE /100)) AS CASH_DISCOUNT "
                + " ,  VCH.AMOUNT_AFTER_DISCOUNT ,  VCH.TAX_PERCENTAGE ,  VCH.TAX_AMOUNT , "
                + " VCH.TOTAL_AMOUNT ,  VCH.IS_ACTIVE, "
                + "CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_SHIPPED ELSE VCH.QNTY_SHIPPED / CONFIG.SUB_UNIT_VALUE END AS IO_QNTY_UNIT,  "
                + "CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_SHIPPED * CONFIG.SUB_UNIT_VALUE ELSE VCH.QNTY_SHIPPED END AS IO_QNTY_SUB_UNIT,  "
                + "MASTER.LONGDATE, MASTER.LEDGER_ID, MASTER.GODOWN_ID,  LM.LEDGER_NAME, "
                + " CONFIG.PACKING, IM.CODE,  IM.NAME AS ITEM_NAME, IM.SHORT_NAME, GRP.ID AS GROUP_ID, "
                + " CAT.ID AS CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID, IM.DESCRIPTION, GRP.CATEGORY_NAME AS GROUP_NAME , CAT.CATEGORY_NAME AS CATEGORY_NAME, "
                + " CONFIG.UNIT AS ITEM_UNIT, CONFIG.SUB_UNIT AS ITEM_SUB_UNIT, CONFIG.SUB_UNIT_VALUE AS UNIT_VALUE "
                + " FROM APP.INV_VOUCHER VCH "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
                + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID "
                + " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
                + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ";

        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
        } catch (SQLException ex) {
            // The error is printed after the view name, and createTable still goes on to call
            // CreateInvStatement.
            System.out.println(VIEW_NAME + ex);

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

    private void CreateInvStatement() {

        // STOCK carries the sign of the movement: IO_TYPE 'I' keeps IO_QNTY_SUB_UNIT positive and
        // every other type is negated, so 30 inward and 12 outward for one item sum to 18. The
        // pricing join matches on INV_ID, so an item with several INVENTORY_PRICING rows appears
        // once per pricing row, each with its own ITEM_VALUE.
        String query = "CREATE VIEW " + VIEW_STATEMENT + " AS "
                + " SELECT IO.ITEM_ID AS ITEM_ID , "
                + " IP.COST_WITH_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
                + "IO.IO_TYPE AS IO_TYPE , "
                + " CASE WHEN IO.IO_TYPE = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS STOCK , "
                + " LONGDATE AS LONGDATE "
                + " FROM VIEW_STOCK_IO IO "
                + " INNER JOIN INVENTORY_PRICING IP ON IP.INV_ID = IO.ITEM_ID "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IO.ITEM_ID ";

        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_STATEMENT + " Table Created.");
        } catch (SQLException ex) {
            System.out.println(VIEW_STATEMENT + ex);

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
