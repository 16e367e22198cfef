/*
 * Sets up INV_VOUCHER_TAX, a table of tax rows that each carry a taxable value, five rate columns
 * and the five matching amount columns, plus a TOTAL_TAX. createTable runs the private CreateTable
 * DDL only when TableCheck.TableCreated returns false, then always calls Trigger_Create.
 * CreateTable uses a Kanexon connection for one CREATE TABLE and prints any SQLException instead
 * of throwing it.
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

public class INV_VOUCHER_TAX 
{
	String TABLE_NAME = "INV_VOUCHER_TAX";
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
		// Each row links to both a MASTER_ID and an INV_VCH_ID as well as an ITEM_ID. Each rate
		// column has a matching amount column, such as VAT_RATE and VAT_AMOUNT. TAX_IO fits at
		// most 3 characters. IS_ACTIVE defaults to 'Y' here, not 'YES'.
		String query 
			= " CREATE TABLE " + TABLE_NAME + "" 
			+ "  (  ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY  (START WITH 1, INCREMENT BY 1) , " 
                        + "VCH_TYPE VARCHAR(50), "
                        + " VCH_NO VARCHAR(50), "
                        + " MASTER_ID BIGINT, "
                        + " INV_VCH_ID BIGINT, "
                        + " TAX_IO VARCHAR(3), "
                        + " ITEM_ID BIGINT, "
                        + " TAXABLE_VALUE DECIMAL(30, 2), "
                        + " TAX_TYPE VARCHAR(50), "
                        + " TAXABILITY VARCHAR(20), "
                        + " STATUTORY_ID BIGINT, "
                        + " STATUTORY_LEDGER_ID BIGINT, "
                        + " VAT_RATE DECIMAL(30, 2), "
                        + " ITAX_RATE DECIMAL(30, 2), "
                        + " STAX_RATE DECIMAL(30, 2), "
                        + " CTAX_RATE DECIMAL(30, 2), "
                        + " CESS_RATE DECIMAL(30, 2), "
                        + " VAT_AMOUNT DECIMAL(30, 2), "
                        + " ITAX_AMOUNT DECIMAL(30, 2), "
                        + " STAX_AMOUNT DECIMAL(30, 2), "
                        + " CTAX_AMOUNT DECIMAL(30, 2), "
                        + " CESS_AMOUNT DECIMAL(30, 2), "
                        + " TOTAL_TAX DECIMAL(30, 2), "
                        + " IS_ACTIVE VARCHAR(3) DEFAULT 'Y'"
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
			// The error is swallowed after printing, so createTable still requests triggers.
			System.out.println(ex);
		} 
		finally 
		{
			// Closing runs statement first, then connection, and any SQLException at this point is
			// discarded.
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
