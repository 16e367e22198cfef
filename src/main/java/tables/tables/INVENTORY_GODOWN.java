/*
 * Creates the INVENTORY_GODOWN table and seeds it with one default location, then has its triggers
 * created. The create and the seed insert both run only when TableCheck reports the table missing,
 * so the default row is added once rather than on every call. Each step uses a connection obtained
 * from Kanexon, prints any SQLException and closes the statement and the connection. Triggers are
 * requested on every call, after any create and insert.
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

public class INVENTORY_GODOWN
{
    String TABLE_NAME = "INVENTORY_GODOWN";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_GODOWN() { }

    public void createTable()
    {
        TableCheck tc = new TableCheck();
        // The braces tie insertDefault to a newly created table. Moving it outside would add
        // another MAIN row on every call.
        if (!tc.TableCreated(TABLE_NAME)) {
            CreateTable();
            // This runs after CreateTable even if that create printed an error, in which case the
            // insert's own SQLException is printed as well.
            insertDefault();
        }
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    @SuppressWarnings("ConvertToTryWithResources")
    private void CreateTable()
    {
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", CODE VARCHAR(50), " +
                " GODOWN_NAME VARCHAR(100), " +
                " DESCRIPTION VARCHAR(100), " +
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

    private void insertDefault()
    {
        // ID is left out because it is GENERATED ALWAYS. In a newly created table this row
        // therefore gets ID 1.
        String query = "INSERT INTO " + TABLE_NAME + 
            " (CODE, GODOWN_NAME, DESCRIPTION, IS_ACTIVE) " +
            " VALUES(" + 
                     "'MAIN', 'MAIN LOCATION', '', " +
                     "'YES')";

        try
        {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Default data inserted...");
        }
        catch (SQLException ex)
        {
            // The error is printed and dropped, so createTable still goes on to trigger creation.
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
