/*
 * Sets up INV_VOUCHER_TAX_SUMMARY, which holds per-MASTER_ID tax totals split into ADV_LEVY, FEES,
 * VAT, TCS and TOTAL_TAX under a TAX_IO value. createTable runs the private CreateTable DDL only
 * when TableCheck.TableCreated returns false, then always calls Trigger_Create.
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

public class INV_VOUCHER_TAX_SUMMARY 
{
	String TABLE_NAME = "INV_VOUCHER_TAX_SUMMARY";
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
		// The tax columns mirror the tax totals in INV_VOUCHER_MASTER. IS_ACTIVE defaults to 'YES'
		// here, whereas the master table uses 'Y'.
		String query 
			= " CREATE TABLE " + TABLE_NAME + "" 
			+ "  (  ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY  (START WITH 1, INCREMENT BY 1) , " 
                        + "MASTER_ID BIGINT, "
                        + " TAX_IO VARCHAR(3), "
                        + " ADV_LEVY DECIMAL(30, 2), "
                        + " FEES DECIMAL(30, 2), "
                        + " VAT DECIMAL(30, 2), "
                        + " TCS DECIMAL(30, 2), "
                        + " TOTAL_TAX DECIMAL(30, 2), "
                        + " IS_ACTIVE VARCHAR(3) DEFAULT 'YES'"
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
			// The error is printed and dropped, and execution returns to createTable's trigger
			// step.
			System.out.println(ex);
		} 
		finally 
		{
			// The statement is closed before the connection, and failures while closing are
			// ignored.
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
