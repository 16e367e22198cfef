/*
 * Creates the INVENTORY_COMPANY table when TableCheck reports it missing, then asks Trigger_Create
 * for its triggers on every call. CreateTable runs the DDL over a connection from Kanexon and
 * closes the statement and the connection in finally. SQL errors are printed rather than thrown,
 * so the trigger step still runs after a failed create.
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

public class INVENTORY_COMPANY
{
    String TABLE_NAME = "INVENTORY_COMPANY";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_COMPANY() { }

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
        // ID is an identity column starting at 1 that inserts may not set. IS_ACTIVE becomes 'YES'
        // when an insert leaves it out.
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", SHORT_NAME VARCHAR(200) , " +
                " NAME VARCHAR(200) , " +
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
}
