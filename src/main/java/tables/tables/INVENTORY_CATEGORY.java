/*
 * Makes sure the INVENTORY_CATEGORY table exists, then has its triggers created. createTable asks
 * TableCheck whether the table is already there. Only if it is not does it run the CREATE TABLE
 * statement from CreateTable, over a connection obtained from Kanexon. Trigger creation follows on
 * every call, whether the table was just made or was already present. SQL errors are printed and
 * swallowed, so a failed create neither stops the trigger step nor reaches the caller.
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

public class INVENTORY_CATEGORY
{
    /**
     * This one string is the SQL table name and also the key passed to TableCheck and
     * Trigger_Create, so all three refer to the same table.
     */
    String TABLE_NAME = "INVENTORY_CATEGORY";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_CATEGORY() { }

    /**
     * Can be called more than once, because the existence check stops CREATE TABLE from running
     * against a table that already exists.
     */
    public void createTable()
    {
        TableCheck tc = new TableCheck();
        if (!tc.TableCreated(TABLE_NAME))
            CreateTable();
        // This sits outside the if, so triggers are requested on every call. It has to come after
        // the create so the table exists before triggers are attached to it.
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    @SuppressWarnings("ConvertToTryWithResources")
    private void CreateTable()
    {
        // ID is GENERATED ALWAYS, so inserts must leave it out, and the database numbers rows 1,
        // 2, 3 in order. P_ID is a plain BIGINT with no foreign key declared. The DECIMAL(30, 2)
        // tax columns keep two decimal places, so a rate of 18 is held as 18.00.
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", P_ID BIGINT, " +
                " CATEGORY_NAME VARCHAR(100), " +
                " HSN_CODE VARCHAR(50), " +
                " APPLY_TAX VARCHAR(3), " +
                " TAX_TYPE VARCHAR(3), " +
                " TAXABILITY VARCHAR(30), " +
                " STATUTORY_ID BIGINT , " +
                " STATUTORY_LEDGER_ID BIGINT , " +
                " INTEGRATED_TAX DECIMAL(30, 2) , " +
                " STATE_TAX DECIMAL(30, 2) , " +
                " CENTRAL_TAX DECIMAL(30, 2) , " +
                " CESS DECIMAL(30, 2) , " +
                " VAT DECIMAL(30, 2) , " +
                " TOTAL_TAX DECIMAL(30, 2) , " +
                " IS_ACTIVE VARCHAR(3) DEFAULT 'YES' " +
                ") ";
        try
        {
            // A connection is obtained on each call and closed in the finally block, so nothing
            // stays open between calls even though conn is a field.
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Table Created.");

        }
        catch (SQLException ex)
        {
            // Printing instead of rethrowing lets createTable go on to trigger creation even if
            // the table could not be made.
            System.out.println(ex);
        }
        finally
        {
            try
            {
                // stmtt is only set once createStatement succeeds, which is why it is checked
                // before closing.
                if (stmtt != null)
                {
                    stmtt.close();
                }
                conn.close();
            }
            catch (SQLException e) { }
        }
    }

    private void InsertDefaultData()
    {
        String query = "INSERT INTO " + TABLE_NAME + 
            " ( P_ID, " +
            "  CATEGORY_NAME, HSN_CODE, APPLY_TAX, TAX_TYPE, TAXABILITY, " +
            " STATUTORY_ID, STATUTORY_LEDGER_ID, INTEGRATED_TAX, STATE_TAX, " +
            " CENTRAL_TAX, CESS, VAT, TOTAL_TAX, IS_ACTIVE) " +
            " VALUES(" + 
                     "0, 'PRIMARY', '', 'NO', 'N/A', 'N/A', " +
                                " 0, 0, 0, 0, " +
                                " 0, 0, 0, 0," +
                                " 'YES')";

        String query2 = "INSERT INTO " + TABLE_NAME + 
            " ( P_ID, " +
            "  CATEGORY_NAME, HSN_CODE, APPLY_TAX, TAX_TYPE, TAXABILITY, " +
            " STATUTORY_ID, STATUTORY_LEDGER_ID, INTEGRATED_TAX, STATE_TAX, " +
            " CENTRAL_TAX, CESS, VAT, TOTAL_TAX, IS_ACTIVE) " +
            " VALUES(" + 
                    "1, 'PRIMARY', '', 'NO', 'N/A', 'N/A', " +
                                " 0, 0, 0, 0, " +
                                " 0, 0, 0, 0," +
                                " 'YES')";

        String query3 = "INSERT INTO " + TABLE_NAME + 
            " ( P_ID, " +
            "  CATEGORY_NAME, HSN_CODE, APPLY_TAX, TAX_TYPE, TAXABILITY, " +
            " STATUTORY_ID, STATUTORY_LEDGER_ID, INTEGRATED_TAX, STATE_TAX, " +
            " CENTRAL_TAX, CESS, VAT, TOTAL_TAX, IS_ACTIVE) " +
            " VALUES(" + 
                    "2, 'UNCATEGORISED', '', 'NO', 'N/A', 'N/A', " +
                                " 0, 0, 0, 0, " +
                                " 0, 0, 0, 0," +
                                " 'YES')";

        try
        {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            stmtt.executeUpdate(query2);
            stmtt.executeUpdate(query3);
            System.out.println(TABLE_NAME + " Default data inserted...");
        }
        catch (SQLException ex)
        {
            System.out.println(ex);
        }
        finally
        {
            try
            {
                if (stmtt != null)
                {
                    stmtt.close();
                }
                conn.close();
            }
            catch (SQLException e) { }
        }
    }
}
