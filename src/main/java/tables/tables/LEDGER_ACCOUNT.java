/*
 * Sets up LEDGER_ACCOUNT, whose rows carry a date, voucher reference, LEDGER_ID, credit and debit
 * amounts, a CRDR marker and a running BALANCE. createTable runs the private CreateTable DDL only
 * when TableCheck.TableCreated returns false, then always calls Trigger_Create. CreateTable opens
 * a Kanexon connection, executes the CREATE TABLE, prints any SQLException, and closes the
 * statement and connection.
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

public class LEDGER_ACCOUNT
{
    String TABLE_NAME = "LEDGER_ACCOUNT";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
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
        // SL_NO starts at 0 when an insert omits it. IS_ACTIVE has no default here, unlike the
        // voucher tables, so a row inserted without it holds NULL and fails both IS_ACTIVE = 'YES'
        // and IS_ACTIVE = 'Y'. CRDR holds at most 2 characters. LONGDATE, CREATE_ON and MODIFY_ON
        // are BIGINT numbers.
        String query 
                = " CREATE TABLE " + TABLE_NAME + "" 
                + "  ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , " 
                        + "SL_NO BIGINT DEFAULT 0 , "
                + " LONGDATE BIGINT, "
                + " PARTICULARS VARCHAR(200), "
                + " NOTE VARCHAR(200), "
                + " VOUCHER_TYPE VARCHAR(100), "
                + " VOUCHER_NO VARCHAR(100), "
                + " LEDGER_ID BIGINT, "
                + " CREDIT DECIMAL(30, 2), "
                + " DEBIT DECIMAL(30, 2), "
                + " CRDR VARCHAR(2), "
                + " BALANCE DECIMAL(30, 2), "
                + " CREATE_ON BIGINT, "
                + " CREATE_BY VARCHAR(50), "
                + " MODIFY_ON BIGINT, "
                + " MODIFY_BY VARCHAR(50), "
                + " IS_ACTIVE VARCHAR(3)"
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
            // Printed and swallowed, so createTable continues to the trigger call.
            System.out.println(ex);
        } 
        finally 
        {
            // The statement closes before the connection, and any error from closing is ignored.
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
