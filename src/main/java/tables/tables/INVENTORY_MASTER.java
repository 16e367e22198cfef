/*
 * Creates the INVENTORY_MASTER table if TableCheck reports it missing. It then runs a column check
 * on every call and finally has triggers created. Any table that already exists goes through
 * checkColumns, so the STATUS column can be brought to an existing table without recreating it.
 * CreateTable obtains a connection from Kanexon, prints any SQLException and closes what it
 * opened.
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

public class INVENTORY_MASTER
{
    String TABLE_NAME = "INVENTORY_MASTER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_MASTER() { }

    public void createTable()
    {
        TableCheck tc = new TableCheck();
        // The if governs only CreateTable. checkColumns below runs on every call despite its
        // indentation, including right after a new table is made.
        if (!tc.TableCreated(TABLE_NAME))
            CreateTable();
        // Check for required column created if not add
            checkColumns();
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    @SuppressWarnings("ConvertToTryWithResources")
    private void CreateTable()
    {
        // CREATE_ON and MODIFY_ON are BIGINT numbers, not SQL date types. STATUS defaults to 'Y'
        // and IS_ACTIVE to 'YES' when an insert omits them.
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", CODE VARCHAR(50), " +
                " NAME VARCHAR(150), " +
                " SHORT_NAME VARCHAR(100), " +
                " GROUP_ID BIGINT, " +
                " CATEGORY_ID BIGINT, " +
                " INV_TYPE VARCHAR(100), " +
                " COMPANY_ID BIGINT, " +
                " DESCRIPTION VARCHAR(200), " +
                " CREATE_ON BIGINT, " +
                " CREATE_BY VARCHAR(100)," +
                " MODIFY_ON BIGINT, " +
                " MODIFY_BY VARCHAR(100)," +
                " STATUS VARCHAR(1) DEFAULT 'Y', " +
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

    @SuppressWarnings("ConvertToTryWithResources")
    private void checkColumns()
    {
        TableColumns tc = new TableColumns(TABLE_NAME);
        // This definition matches the STATUS column in CREATE TABLE, so the two have to be changed
        // together to keep old and new tables the same.
        tc.AddColumnIfNotExists("STATUS", "VARCHAR(1) DEFAULT 'Y'");
    }
}
