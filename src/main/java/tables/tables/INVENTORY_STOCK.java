/*
 * Creates the INVENTORY_STOCK table when TableCheck reports it missing, then asks Trigger_Create
 * for its triggers on every call. CreateTable runs the DDL over a connection obtained from
 * Kanexon, prints any SQLException and closes the statement and the connection in finally. A
 * failed create therefore does not stop the trigger step.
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

public class INVENTORY_STOCK
{
    String TABLE_NAME = "INVENTORY_STOCK";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_STOCK() { }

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
        // Each row ties a batch to pricing, inventory and godown rows through PRICING_ID, INV_ID
        // and GODOWN_ID. These are plain BIGINTs with no foreign keys declared, so the database
        // does not check them. Stock quantities are INTEGER, and each has a matching DECIMAL(30,
        // 2) value column kept to two decimal places.
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", PRICING_ID BIGINT, " +
                " INV_ID BIGINT, " +
                " BATCH_NO VARCHAR(100), " +
                " GODOWN_ID BIGINT, " +
                " OPENING_STOCK INTEGER, " +
                " OPENING_VALUE DECIMAL(30, 2), " +
                " INWARD_STOCK INTEGER, " +
                " INWARD_VALUE DECIMAL(30, 2), " +
                " OUTWARD_STOCK INTEGER, " +
                " OUTWARD_VALUE DECIMAL(30, 2), " +
                " LOST_STOCK INTEGER, " +
                " LOST_VALUE DECIMAL(30, 2), " +
                " CLOSING_STOCK INTEGER, " +
                " CLOSING_VALUE DECIMAL(30, 2), " +
                " CREATE_ON BIGINT, " +
                " CREATE_BY VARCHAR(100)," +
                " MODIFY_ON BIGINT, " +
                " MODIFY_BY VARCHAR(100)," +
                " IS_ACTIVE VARCHAR(3) DEFAULT 'YES' " +
                ") ";
        try{
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Table Created.");

        }
        catch (SQLException ex){
            // The exception is only printed, so the caller cannot tell whether the table was
            // created.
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
}
