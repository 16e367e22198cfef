/*
 * Creates the INVENTORY_PRICING table if TableCheck reports it missing. It then calls checkColumns
 * on every call and has triggers created last. Because checkColumns always runs, an existing table
 * is checked for the MAX_WS_DISC and MAX_RE_DISC columns without being recreated. CreateTable
 * obtains its own connection from Kanexon, prints any SQLException and closes the statement and
 * the connection in finally.
 */
package tables.tables;

import app.db.schema.Trigger_Create;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;
import tables.check.TableColumns;

public class INVENTORY_PRICING
{
    String TABLE_NAME = "INVENTORY_PRICING";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_PRICING() { }

    public void createTable()
    {
        TableCheck tc = new TableCheck();
        // Only CreateTable depends on this check. checkColumns and the trigger call run every
        // time.
        if (!tc.TableCreated(TABLE_NAME))
            CreateTable();
        // Check for required column created if not add
            checkColumns();
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    @SuppressWarnings("ConvertToTryWithResources")
    private void CreateTable()
    {
        // One row holds batch, date and price figures for an inventory item through INV_ID, which
        // has no foreign key declared. The dates are BIGINT numbers, not SQL date types. Money
        // columns keep two decimal places, so a price of 99.5 is held as 99.50.
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", INV_ID BIGINT, " +
                " BATCH_NO VARCHAR(50), " +
                " MFG_DATE BIGINT, " +
                " EXP_DATE BIGINT, " +
                " MRP DECIMAL(30, 2)," +
                " STANDARD_COST DECIMAL(30, 2)," +
                " SELLING_PRICE DECIMAL(30, 2), " +
                " TAX_PERCENTAGE DECIMAL(30, 2), " +
                " COST_WITH_TAX DECIMAL(30, 2), " +
                " COST_WITHOUT_TAX DECIMAL(30, 2), " +
                " PRICE_WITH_TAX DECIMAL(30, 2), " +
                " PRICE_WITHOUT_TAX DECIMAL(30, 2) " +
                ", MAX_WS_DISC DECIMAL(30, 2), " +
                " MAX_RE_DISC DECIMAL(30, 2), " +
                " CURRENCY VARCHAR(10), " +
                " APPLY_FROM BIGINT, " +
                " CREATE_ON BIGINT, " +
                " CREATE_BY VARCHAR(100)," +
                " MODIFY_ON BIGINT, " +
                " MODIFY_BY VARCHAR(100)" +
                ") ";
        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Table Created.");

        }
        catch (SQLException ex){
            // The error is printed and dropped, so checkColumns and trigger creation still run.
            System.out.println(ex);
        }
        finally{
            try{
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            }
            catch (SQLException e) { }
        }
    }

    @SuppressWarnings("ConvertToTryWithResources")
    private void checkColumns()
    {
        TableColumns tc = new TableColumns(TABLE_NAME);
        // Both definitions carry DEFAULT 0, while the matching columns in CREATE TABLE declare no
        // default.
        tc.AddColumnIfNotExists("MAX_WS_DISC", " DECIMAL(30, 2) DEFAULT 0");
        tc.AddColumnIfNotExists("MAX_RE_DISC", " DECIMAL(30, 2) DEFAULT 0");
    }
}
