/*
 * Sets up the INV_VOUCHER table: an auto-numbered ID plus item, price, quantity, tax, discount and
 * amount columns keyed to a MASTER_ID. createTable asks TableCheck about the table and runs the
 * private CreateTable DDL only when TableCreated returns false. It then hands the table name to
 * Trigger_Create on every call. CreateTable opens its own connection through Kanexon, runs one
 * CREATE TABLE statement, and closes the statement and then the connection.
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

public class INV_VOUCHER
{

    /**
     * The same name feeds the DDL text, the TableCheck query and the Trigger_Create call, so
     * changing it here changes all three together.
     */
    String TABLE_NAME = "INV_VOUCHER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Can run on every start: the DDL runs only on a false TableCreated result, but createTriggers
     * is reached each time, whether or not the table was just made.
     */
    public void createTable()
    {
        TableCheck tc = new TableCheck();
        if (tc.TableCreated(TABLE_NAME) == false)
        {
            CreateTable();
        }

        Trigger_Create trig = new Trigger_Create();
        trig.createTriggers(TABLE_NAME, true);
    }

    private void CreateTable()
    {
        // Each fragment carries its own spaces so keywords never run together. Every column but
        // IS_ACTIVE ends in a comma, so a column added after it needs a comma on the IS_ACTIVE
        // fragment. DECIMAL(30, 2) keeps 2 digits after the point and up to 28 before it. The
        // GENERATED ALWAYS identity numbers rows 1, 2, 3 and rejects an insert that supplies its
        // own ID.
        String query
                = " CREATE TABLE " + TABLE_NAME + ""
                + "  ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , "
                + "VCH_TYPE VARCHAR(50), "
                + " VCH_NO VARCHAR(50), "
                + " MASTER_ID BIGINT, "
                + " ITEM_ID BIGINT, "
                + " IO_TYPE VARCHAR(50), "
                + " MRP DECIMAL(30, 2), "
                + " PRICE_PER_UNIT DECIMAL(30, 2), "
                + " VAT_PERCENTAGE DECIMAL(30, 2), "
                + " VAT_PER_UNIT DECIMAL(30, 2), "
                + " ADV_LAVY_PER_UNIT DECIMAL(30, 2), "
                + " FEES_PER_UNIT DECIMAL(30, 2), "
                + " G_FEES_PER_UNIT DECIMAL(30, 2), "
                + " PRODUCT_VALUE DECIMAL(30, 2), "
                + " ITEM_CURRENCY VARCHAR(50), "
                + " CONVERSION_RATE DECIMAL(30, 2), "
                + " UNIT VARCHAR(50), "
                + " BATCH_NO VARCHAR(50), "
                + " QNTY_BILLED INTEGER, "
                + " QNTY_SHIPPED INTEGER, "
                + " QNTY_UNBILLED INTEGER, "
                + " QNTY_BL DECIMAL(30, 2), "
                + " QNTY_LPL DECIMAL(30, 2), "
                + " VAT_AMOUNT DECIMAL(30, 2), "
                + " ADV_LAVY_AMOUNT DECIMAL(30, 2), "
                + " FEES DECIMAL(30, 2), "
                + " G_FEES DECIMAL(30, 2), "
                + " ITEM_TOTAL DECIMAL(30, 2), "
                + " BILLED_AMOUNT DECIMAL(30, 2), "
                + " SHIPPED_AMOUNT DECIMAL(30, 2), "
                + " UNBILLED_AMOUNT DECIMAL(30, 2), "
                + " DISC_PERCENTAGE DECIMAL(30, 2), "
                + " DISC_AMOUNT DECIMAL(30, 2), "
                + " AMOUNT_AFTER_DISCOUNT DECIMAL(30, 2), "
                + " TAX_PERCENTAGE DECIMAL(30, 2), "
                + " TAX_AMOUNT DECIMAL(30, 2), "
                + " TOTAL_AMOUNT DECIMAL(30, 2), "
                + " IS_ACTIVE VARCHAR(3) DEFAULT 'YES'"
                + ""
                + " ) "
                + "";

        try
        {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Table Created.");

        } catch (SQLException ex)
        {
            // Any SQLException, such as the table already existing, is only printed and swallowed,
            // so createTable still goes on to the trigger call.
            System.out.println(ex);
        } finally
        {
            // The statement is closed before the connection it came from, and errors raised while
            // closing are ignored.
            try
            {
                if (stmtt != null)
                {
                    stmtt.close();
                }
                conn.close();

            } catch (SQLException ex)
            {
            }

        }
    }

}
