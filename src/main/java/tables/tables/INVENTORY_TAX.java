/*
 * Creates the INVENTORY_TAX table if TableCheck reports it missing, then has its triggers created
 * on every call. The DDL runs over a connection obtained from Kanexon. Any SQLException is printed
 * and swallowed, and the statement and the connection are closed in finally, with errors on close
 * ignored.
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

public class INVENTORY_TAX
{
    String TABLE_NAME = "INVENTORY_TAX";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_TAX() { }

    public void createTable()
    {
        TableCheck tc = new TableCheck();
        if (!tc.TableCreated(TABLE_NAME))
            CreateTable();
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    @SuppressWarnings("ConvertToTryWithResources")
    private void CreateTable()
    {
        // Rows refer to inventory, pricing and a VAT ledger through BIGINT ids, with no foreign
        // keys declared. The rate and amount columns are DOUBLE rather than the DECIMAL(30, 2)
        // used by the category and pricing tables.
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", INV_ID BIGINT, " +
                " PRICING_ID BIGINT, " +
                " VAT_LEDGER_ID BIGINT, " +
                " VAT_PERCENTAGE DOUBLE, " +
                " VAT_IN_UNIT DOUBLE, " +
                " VAT_IN_SUB_UNIT DOUBLE, " +
                " ADV_LAVY_IN_UNIT DOUBLE, " +
                " ADV_LAVY_IN_SUB_UNIT DOUBLE, " +
                " FEES_TYPE VARCHAR(50), " +
                " FEES_IN_UNIT DOUBLE, " +
                " FEES_IN_SUBUNIT DOUBLE, " +
                " G_FEES_IN_UNIT DOUBLE, " +
                " G_FEES_IN_SUB_UNIT DOUBLE, " +
                " IS_ACTIVE VARCHAR(3) DEFAULT 'YES' " +
                ") ";
        try
        {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Table Created.");

        }
        catch (SQLException ex)
        {
            // Because the error stops here, createTable goes on to request triggers for a table
            // that may not exist.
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
