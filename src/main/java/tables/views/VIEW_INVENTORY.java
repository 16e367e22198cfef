/*
 * Builds the database view VIEW_INVENTORY. Each row pairs one stock row with its item, pricing,
 * tax, godown, packing configuration, and group and category names. createTable is the entry
 * point: it asks TableCheck whether a view of that name exists, drops it if so, and then calls
 * CreateView. CreateView runs one CREATE VIEW statement on a connection from Kanexon, keeping the
 * connection and statement in instance fields that it sets and closes on each call.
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

public class VIEW_INVENTORY
{
    /**
     * This name is used in the CREATE VIEW text and in the existence check and drop, so changing
     * it here changes all three together.
     */
    String VIEW_NAME = "VIEW_INVENTORY";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public VIEW_INVENTORY()
    {
        
    }
    
    /**
     * The drop has to run before CreateView because SQL rejects CREATE VIEW for a name already in
     * use. Without it, a second run would only print the resulting SQLException.
     */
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
        // Every join is INNER, so a stock row appears only when its item, pricing, tax, godown,
        // config and both category rows exist. It appears once for each matching row in every
        // joined table. INVENTORY_CATEGORY is joined twice, as GRP on GROUP_ID and as CAT on
        // CATEGORY_ID, so each of those joins supplies its own CATEGORY_NAME under a separate
        // alias. Only rows whose item and godown both have IS_ACTIVE = 'YES' are kept.
        String query = "CREATE VIEW "+VIEW_NAME+" AS "
                
                + "SELECT "
                + " STK.ID, "
                + "STK.PRICING_ID, "
                + "STK.INV_ID, "
                + "STK.BATCH_NO, "
                + "STK.GODOWN_ID, "
                + " STK.CLOSING_STOCK, "
                + " "
                + " IP.MFG_DATE, "
                + "IP.EXP_DATE, "
                + "IP.MRP, "
                + "IP.STANDARD_COST, "
                + "IP.SELLING_PRICE, "
                + "IP.COST_WITH_TAX, "
                + "IP.COST_WITHOUT_TAX, "
                + "IP.PRICE_WITH_TAX, "
                + " IP.PRICE_WITHOUT_TAX, "
                + "IP.CURRENCY, "
                + "IP.APPLY_FROM, "
                + "IP.MAX_WS_DISC, "
                + "IP.MAX_RE_DISC, "
                + " GOD.GODOWN_NAME, "
                + "IM.CODE, "
                + "IM.NAME, "
                + "IM.SHORT_NAME, "
                + "IM.GROUP_ID, "
                + " IM.CATEGORY_ID, "
                + "IM.INV_TYPE, "
                + "IM.COMPANY_ID, "
                + "IM.DESCRIPTION, "
                + " IM.STATUS, "
                + "IM.IS_ACTIVE, "
                + " CONFIG.PACKING, "
                + "CONFIG.STRENGTH, "
                + "CONFIG.L_PROOF, "
                + " CONFIG.LPL_IN_UNIT, "
                + "CONFIG.BL_IN_UNIT, "
                + "CONFIG.LPL_IN_SUB_UNIT, "
                + " CONFIG.BL_IN_SUB_UNIT, "
                + " CONFIG.UNIT, "
                + "CONFIG.SUB_UNIT, "
                + "CONFIG.SUB_UNIT_VALUE, "
                + " IT.VAT_LEDGER_ID, "
                + "IT.VAT_PERCENTAGE, "
                + "IT.VAT_IN_UNIT, "
                + " IT.VAT_IN_SUB_UNIT, "
                + "IT.ADV_LAVY_IN_UNIT, "
                + "IT.ADV_LAVY_IN_SUB_UNIT, "
                + " IT.FEES_TYPE, "
                + "IT.FEES_IN_UNIT, "
                + "IT.FEES_IN_SUBUNIT, "
                + " IT.G_FEES_IN_UNIT, "
                + "IT.G_FEES_IN_SUB_UNIT, "
                + " GRP.CATEGORY_NAME AS GROUP_NAME, "
                + "CAT.CATEGORY_NAME AS CATEGORY_NAME "
                
                + "FROM APP.INVENTORY_STOCK STK "
                + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
                + "INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "
                + " INNER JOIN INVENTORY_TAX IT ON IT.INV_ID = STK.INV_ID "
                + " INNER JOIN INVENTORY_GODOWN GOD ON GOD.ID = STK.GODOWN_ID "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID "
                
                + "INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
                        
                + " "
                
                + "WHERE IM.IS_ACTIVE = 'YES' "
                + "AND GOD.IS_ACTIVE = 'YES' "
                ;
                
        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
            } catch (SQLException ex) {
                // A failure is printed and not rethrown, so createTable returns normally whether
                // or not the view was made.
                System.out.println(ex);
            } finally {
                // Closing in finally releases the statement and connection on the success path and
                // the error path alike.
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
