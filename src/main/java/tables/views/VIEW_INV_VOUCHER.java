/*
 * Builds VIEW_INV_VOUCHER, with one row per active voucher line. Each row carries the line's
 * header, ledger name, item master, packing configuration, and group and category names, along
 * with computed totals and quantities in both units. createTable checks through TableCheck for an
 * existing view of that name and drops it, then calls CreateView. CreateView runs the statement on
 * a Kanexon connection held in instance fields and closes it afterwards.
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

public class VIEW_INV_VOUCHER
{
    String VIEW_NAME = "VIEW_INV_VOUCHER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public VIEW_INV_VOUCHER()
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
        // Several totals are computed per line. ITEM_TOTAL is PRICE_PER_UNIT times QNTY_BILLED,
        // and MRP_TOTAL is MRP times QNTY_BILLED. TREAD_DISCOUNT is DISC_AMOUNT times QNTY_BILLED,
        // so a discount of 2 on 10 billed units gives 20. CASH_DISCOUNT applies the header's
        // DISCOUNT_PERCENTAGE to the line's VCH.ITEM_TOTAL column: with 500 and 5 percent it is
        // 500 * (5/100) = 25. The two CASE columns express QNTY_SHIPPED in both units using
        // CONFIG.SUB_UNIT_VALUE. When the line's UNIT equals the item's main unit, 3 shipped with
        // a value of 12 gives IO_QNTY_UNIT 3 and IO_QNTY_SUB_UNIT 36. Otherwise the quantity is
        // read as sub units, so 24 shipped gives 2 and 24. All joins are INNER, so a line missing
        // its config, item, group, category, header or ledger row is left out. Only lines with
        // VCH.IS_ACTIVE = 'YES' are kept, and the header's own active flag is not tested.
        String query = "CREATE VIEW "+VIEW_NAME+" AS "
                + "SELECT "
                //INV_VOUCHER 
                + " VCH.ID, "
                + " MASTER.VCH_TYPE, "
                + " MASTER.VOUCHER_NO AS VCH_NO, "
                + "MASTER.CATEGORY, "
                + " VCH.MASTER_ID, "
                + " VCH.ITEM_ID, "
                + " VCH.IO_TYPE, "
                + " VCH.MRP, "
                + " VCH.PRICE_PER_UNIT, "
                + " VCH.VAT_PERCENTAGE, "
                + " VCH.VAT_PER_UNIT , "
                + " VCH.ADV_LAVY_PER_UNIT , "
                + " VCH.FEES_PER_UNIT , "
                + " VCH.G_FEES_PER_UNIT , "
                + " VCH.PRODUCT_VALUE , "
                + " "
                + "VCH.ITEM_CURRENCY , "
                + " VCH.CONVERSION_RATE , "
                + " VCH.UNIT , "
                + " VCH.BATCH_NO , "
                + " VCH.QNTY_BILLED , "
                + " VCH.QNTY_SHIPPED , "
                + " VCH.QNTY_UNBILLED , "
                + " VCH.QNTY_BL , "
                + " VCH.QNTY_LPL , "
                + " "
                + "VCH.VAT_AMOUNT , "
                + " VCH.ADV_LAVY_AMOUNT , "
                + " VCH.FEES , "
                + " VCH.G_FEES , "
                + " (VCH.PRICE_PER_UNIT * VCH.QNTY_BILLED) AS ITEM_TOTAL , "
                + " VCH.BILLED_AMOUNT , "
                + " VCH.SHIPPED_AMOUNT , "
                + " VCH.UNBILLED_AMOUNT , "
                + " VCH.DISC_PERCENTAGE , "
                + " VCH.DISC_AMOUNT , "
                + " (VCH.MRP * VCH.QNTY_BILLED) AS MRP_TOTAL, "
                + " (VCH.DISC_AMOUNT * VCH.QNTY_BILLED) AS TREAD_DISCOUNT "
                + " , "
                + " (VCH.ITEM_TOTAL * (MASTER.DISCOUNT_PERCENTAGE /100)) AS CASH_DISCOUNT "
                + " , "
                + " VCH.AMOUNT_AFTER_DISCOUNT , "
                + " VCH.TAX_PERCENTAGE , "
                + " VCH.TAX_AMOUNT ,  VCH.TOTAL_AMOUNT ,  VCH.IS_ACTIVE, "
                + "CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_SHIPPED ELSE "
                    + "VCH.QNTY_SHIPPED / CONFIG.SUB_UNIT_VALUE END AS IO_QNTY_UNIT, "
                + " CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_SHIPPED * CONFIG.SUB_UNIT_VALUE ELSE "
                    + "VCH.QNTY_SHIPPED END AS IO_QNTY_SUB_UNIT, "
                //INV_VOUCHER_MASTER 
                + " MASTER.LONGDATE, "
                + "MASTER.LEDGER_ID, "
                + "MASTER.GODOWN_ID, "
                //LEDGER_MASTER
                + " LM.LEDGER_NAME, "
                //INVENTORY_CONFIG
                + " CONFIG.PACKING, "
                //INVENTORY_MASTER 
                + "IM.CODE, "
                + " IM.NAME AS ITEM_NAME, "
                + "IM.SHORT_NAME, "
                + "GRP.ID AS GROUP_ID, "
                + " CAT.ID AS CATEGORY_ID, "
                
                + "IM.INV_TYPE, "
                + "IM.COMPANY_ID, "
                + "IM.DESCRIPTION, "
                + "GRP.CATEGORY_NAME AS GROUP_NAME , CAT.CATEGORY_NAME AS CATEGORY_NAME," 
                + " "
                + " CONFIG.UNIT AS ITEM_UNIT, "
                + "CONFIG.SUB_UNIT AS ITEM_SUB_UNIT,"
                + " CONFIG.SUB_UNIT_VALUE AS UNIT_VALUE "
                
                + " FROM APP.INV_VOUCHER VCH "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
                + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID "
                + " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
                + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' "; 
                
        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
            } catch (SQLException ex) {
                // The view name is printed ahead of the error, so output from several view
                // builders can be told apart. Nothing is rethrown.
                System.out.println(VIEW_NAME + ex.toString());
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
