/*
 * Sets up the INV_VOUCHER_DELIVERY table: an auto-numbered ID plus shipping, delivery and total
 * columns keyed to a MASTER_ID. createTable runs the private CreateTable DDL only when
 * TableCheck.TableCreated returns false, then always passes the table to Trigger_Create.
 * CreateTable gets a connection from Kanexon, executes one CREATE TABLE, prints any SQLException,
 * and closes the statement and connection.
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

public class INV_VOUCHER_DELIVERY
{
    
    String TABLE_NAME = "INV_VOUCHER_DELIVERY";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * The trigger step runs on every call, including when the table already existed and
     * CreateTable was skipped.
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
        // DATE_OF_DELIVERY is a BIGINT, so dates are kept as numbers rather than SQL date values.
        // TOTAL_QNTY, TOTAL_BL and TOTAL_LPL are VARCHAR(50), so SQL compares them as text and
        // '10' sorts before '9'. IS_DELIVERED starts as 'NO' and IS_ACTIVE as 'YES' when an insert
        // leaves them out, and both values fit VARCHAR(3) exactly.
        String query 
                = " CREATE TABLE " + TABLE_NAME + ""
                + "  ( "
                + " ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY "
                + " (START WITH 1, INCREMENT BY 1) , "
                + "FYEAR VARCHAR(10), "
                + " VCH_TYPE VARCHAR(50), "
                + " SL_NO INTEGER, "
                + " PREFIX VARCHAR(20) , "
                + " VOUCHER_NO VARCHAR(30), "
                + " DATE_OF_DELIVERY BIGINT, "
                + " MASTER_ID BIGINT, "
                + " SHIPPED_TO VARCHAR(50), "
                + " SHIPPED_ADDRESS VARCHAR(100), "
                + " SHIPPED_PHONE VARCHAR(30), "
                + " DELIVERY_MODE VARCHAR(30), "
                + " DELIVERY_BY VARCHAR(40), "
                + " VEHICLE_DETAIL VARCHAR(60), "
                + " NOTE VARCHAR(100), "       
                + " TOTAL_ITEM INTEGER , "
                + " TOTAL_QNTY VARCHAR(50), "
                + " TOTAL_BL  VARCHAR(50) , "
                + " TOTAL_LPL  VARCHAR(50) , "
                + " IS_DELIVERED VARCHAR(3) DEFAULT 'NO', "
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

        } 
        catch (SQLException ex) 
        {
            // The error is printed but not rethrown, so the caller cannot tell that creation
            // failed.
            System.out.println(ex);
        } 
        finally 
        {
            // Closing follows statement-then-connection order, and a failure during closing is
            // silently dropped.
            try 
            {
                if (stmtt != null)
                {
                    stmtt.close();
                }
                conn.close();

            } 
            catch (SQLException ex) 
            {
            }

        }
    }
}
