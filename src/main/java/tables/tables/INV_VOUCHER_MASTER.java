/*
 * Sets up INV_VOUCHER_MASTER, whose columns cover voucher numbering, party, order, bill, delivery,
 * tax, discount, totals and audit fields. It differs from its sibling tables: createTable passes
 * the name and the full DDL from getQuery to DbTables.createIfNotExists instead of using
 * TableCheck and a local connection. It then calls checkColumns, which passes column definitions
 * to DbColumns. Last, it calls Trigger_Create.createTriggers with only the table name, without the
 * extra true argument the other tables use.
 */
package tables.tables;

import app.db.schema.DbColumns;
import app.db.schema.DbTables;
import app.db.schema.Trigger_Create;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class INV_VOUCHER_MASTER 
{

    String TABLE_NAME = "INV_VOUCHER_MASTER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * The order is fixed as table, then columns, then triggers. checkColumns needs the table that
     * the first call handles, and the triggers are requested after the column step.
     */
    public void createTable()
    {
        DbTables table = new DbTables();
        table.createIfNotExists(TABLE_NAME, getQuery());
        checkColumns();

        Trigger_Create trig = new Trigger_Create();
        trig.createTriggers(TABLE_NAME);
    }

    private String getQuery()
    {
        // Holds no connection or error handling of its own, since executing this text is left to
        // DbTables. IS_ACTIVE defaults to 'Y' here, not 'YES' as in most sibling tables, so a
        // filter on IS_ACTIVE must match this table's value. CREATE_ON and MODIFY_ON are BIGINT
        // numbers, while ORDER_DATE and BILL_DATE are VARCHAR text.
        String query
                = "CREATE TABLE " + TABLE_NAME + ""
                + " ( "
                + " ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , "
                + "FYEAR VARCHAR(10), "
                + " VCH_TYPE VARCHAR(50), "
                + " SL_NO INTEGER, "
                + " PREFIX VARCHAR(10), "
                + " CATEGORY VARCHAR(30), "
                + " GODOWN_ID BIGINT, "
                + " VOUCHER_NO VARCHAR(30), "
                + " LONGDATE BIGINT, "
                + " LEDGER_ID BIGINT, "
                + " ORDER_NO VARCHAR(100), "
                + " ORDER_DATE VARCHAR(50), "
                + " NAME VARCHAR(100), "
                + " ADDRESS VARCHAR(200), "
                + " PHONE_NO VARCHAR(100), "
                + " BILL_NO VARCHAR(50), "
                + " BILL_DATE VARCHAR(50), "
                + " CONVERTED VARCHAR(20), "
                + " WEIGHT VARCHAR(50), "
                + " PKT INTEGER, "
                + " DELIVERY_MODE VARCHAR(50), "
                + " DELIVERY_ADDRESS VARCHAR(50), "
                + " DELIVERY_NOTE VARCHAR(50), "
                + " OTHER_NOTE VARCHAR(50), "
                + " ITEM_QNTY INTEGER, "
                + " MRP_TOTAL DECIMAL(30, 2), "
                + " PRODUCT_TOTAL DECIMAL(30, 2), "
                + " ITEM_TOTAL DECIMAL(30, 2), "
                + " ITEM_DISCOUNT DECIMAL(30, 2), "
                + " TOTAL_AMOUNT_BILLED DECIMAL(30, 2), "
                + " TOTAL_AMOUNT_SHIPPED DECIMAL(30, 2), "
                + " TOTAL_AMOUNT_UNBILLED DECIMAL(30, 2), "
                + " ADV_LEVY DECIMAL(30, 2), "
                + " FEES DECIMAL(30, 2), "
                + " VAT DECIMAL(30, 2), "
                + " TCS DECIMAL(30, 2), "
                + " TOTAL_TAX DECIMAL(30, 2), "
                + " DISCOUNT_PERCENTAGE DECIMAL(30, 2), "
                + " DISCOUNT_AMOUNT DECIMAL(30, 2), "
                + " AMOUNT_AFTER_DISCOUNT DECIMAL(30, 2), "
                + " OTHER_CHARGE VARCHAR(100), "
                + " CHARGED_AMOUNT DECIMAL(30, 2), "
                + " TAX_AMOUNT DECIMAL(30, 2), "
                + " ADJUSTMENT DECIMAL(30, 2), "
                + " ROUND_OFF DECIMAL(30, 2), "
                + " GRAND_TOTAL DECIMAL(30, 2), "
                + " CREATE_ON BIGINT, "
                + " CREATE_BY VARCHAR(100), "
                + "MODIFY_ON BIGINT, "
                + " MODIFY_BY VARCHAR(100), "
                + "IS_ACTIVE VARCHAR(3) DEFAULT 'Y' "
                + " ) "
                + "";
        return query;
    }

    /**
     * Runs on every createTable call, not only when the table is new. Each add call gets a column
     * name and an SQL type clause, and most of the clauses here carry DEFAULT 0, which the
     * matching columns in getQuery lack.
     */
    private void checkColumns()
    {
        DbColumns col = new DbColumns(TABLE_NAME);
        col.add("ITEM_QNTY", "INTEGER DEFAULT 0");
        col.add("MRP_TOTAL", "DECIMAL(30, 2) DEFAULT 0");
        col.add("PRODUCT_TOTAL", "DECIMAL(30, 2) DEFAULT 0");
        col.add("ITEM_DISCOUNT", "DECIMAL(30, 2) DEFAULT 0");
        // TAX_IO is the only column listed here that does not appear in the CREATE TABLE text of
        // getQuery, and its definition has no default.
        col.add("TAX_IO", "VARCHAR(3)");
        col.add("ADV_LEVY", "DECIMAL(30, 2) DEFAULT 0");
        col.add("FEES", "DECIMAL(30, 2) DEFAULT 0");
        col.add("VAT", "DECIMAL(30, 2) DEFAULT 0");
        col.add("TCS", "DECIMAL(30, 2) DEFAULT 0");
        col.add("TOTAL_TAX", "DECIMAL(30, 2) DEFAULT 0");
    }
}
