/*
 * Defines VIEW_STOCK, with one row per active INVENTORY_STOCK record. Each row carries its item,
 * unit configuration, pricing, group, category and godown names, plus per-sub-unit costs and stock
 * values. createTable removes any existing view of that name through TableCheck and then calls
 * CreateView. CreateView runs the DDL and closes the statement and connection in its finally
 * block.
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

public class VIEW_STOCK {

    String VIEW_NAME = "VIEW_STOCK";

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

        // Per-sub-unit cost is the pricing cost divided by SUB_UNIT_VALUE. With COST_WITH_TAX 120
        // and SUB_UNIT_VALUE 12, ITEM_VALUE_WITH_TAX is 10.000, and a CLOSING_STOCK of 30 gives a
        // CLOSING_VALUE of 300. Only ITEM_VALUE and ITEM_VALUE_WITH_TAX are cast to DECIMAL(20,
        // 3). INVENTORY_CATEGORY is joined twice, as IC for the group name and as ICC for the
        // category name. Every join is inner, so a stock row that lacks any one match is omitted.
        String query = "CREATE VIEW " + VIEW_NAME + " AS "
                + "SELECT STK.ID, STK.PRICING_ID, STK.INV_ID, STK.BATCH_NO, STK.GODOWN_ID,  G.GODOWN_NAME,  "
                + "CAST((IP.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20, 3)) AS ITEM_VALUE,  "
                + "CAST((IP.COST_WITH_TAX / CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20, 3)) AS ITEM_VALUE_WITH_TAX,  "
                + "IP.MRP AS MRP_VALUE,  STK.OPENING_STOCK,  "
                + " ( IP.COST_WITH_TAX / CONFIG.SUB_UNIT_VALUE ) * STK.OPENING_STOCK AS OPENING_VALUE,  "
                + "STK.INWARD_STOCK, STK.INWARD_VALUE,  STK.LOST_STOCK, STK.LOST_VALUE,  "
                + "STK.OUTWARD_STOCK, STK.OUTWARD_VALUE,  STK.CLOSING_STOCK,  "
                + "( IP.COST_WITH_TAX / CONFIG.SUB_UNIT_VALUE ) * STK.CLOSING_STOCK AS CLOSING_VALUE,  "
                + "STK.CREATE_ON, STK.CREATE_BY,  STK.MODIFY_ON, STK.MODIFY_BY,  "
                + "IM.CODE, IM.NAME, IM.STATUS,  CONFIG.UNIT, CONFIG.SUB_UNIT, CONFIG.SUB_UNIT_VALUE , CONFIG.PACKING,  "
                + "IM.GROUP_ID, IC.CATEGORY_NAME AS GROUP_NAME,  IM.CATEGORY_ID, ICC.CATEGORY_NAME AS CATEGORY_NAME  "
                + "FROM INVENTORY_STOCK STK  "
                + "INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID  "
                + "INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID  "
                + "INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID  "
                + "INNER JOIN INVENTORY_CATEGORY IC ON IC.ID = IM.GROUP_ID  "
                + "INNER JOIN INVENTORY_CATEGORY ICC ON ICC.ID = IM.CATEGORY_ID  "
                + "INNER JOIN INVENTORY_GODOWN G ON G.ID = STK.GODOWN_ID  "
                + "WHERE IM.IS_ACTIVE = 'YES' AND STK.IS_ACTIVE = 'YES' ";

        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " View Created.");
        } catch (SQLException ex) {
            System.out.println("Error in creating View: "+VIEW_NAME+" "+ex);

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
