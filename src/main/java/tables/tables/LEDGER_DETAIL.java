/*
 * Sets up LEDGER_DETAIL, a per-ledger settings and balance table with flags, rates, credit limit
 * and debit, credit and balance totals. createTable runs the private CreateTable DDL only when
 * TableCheck.TableCreated returns false. It then calls checkCols and Trigger_Create on every call,
 * in that order. CreateTable executes one CREATE TABLE on a Kanexon connection and reports
 * failures only by printing them.
 */
package tables.tables;

import app.db.schema.DbColumns;
import app.db.schema.Trigger_Create;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;

public class LEDGER_DETAIL
{
    String TABLE_NAME = "LEDGER_DETAIL";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * checkCols sits between the existence check and the triggers, so it sees the table whether it
     * was just created or already existed.
     */
    public void createTable() 
    {
        TableCheck tc = new TableCheck();
        if (tc.TableCreated(TABLE_NAME) == false)
        {
            CreateTable();
        }
        checkCols();
        Trigger_Create trig = new Trigger_Create();
        trig.createTriggers(TABLE_NAME, true);
    }
    
    private void CreateTable() 
    {
        // ID is INTEGER here rather than the BIGINT used by the other tables, so it tops out at
        // 2147483647. The flag columns are VARCHAR(3), which fits 'YES' and 'NO'. SHOW_IN_SALE and
        // GST_APPLICABLE start as 'NO' when an insert omits them.
        String query 
                = " CREATE TABLE " + TABLE_NAME + "" 
                + "  ( ID INTEGER PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , " 
                + "LEDGER_ID BIGINT , "
                + " LEDGER_TYPE INTEGER, "
                + " INVENTORY_VALUE VARCHAR(3), "
                + " COST_CENTER VARCHAR(3), "
                + " TAX_RATE DECIMAL(30, 2), "
                + " INTEREST_RATE DECIMAL(30, 2), "
                + " CREDIT_LIMIT DECIMAL(30, 2), "
                + " CAN_EDIT_FROM_LEDGER_MASTER VARCHAR(3), "
                + " SHOW_IN_LEDGER_MASTER VARCHAR(3) , "
                + " SHOW_IN_SALE VARCHAR(3) DEFAULT 'NO', "
                    + " GST_APPLICABLE VARCHAR(3) DEFAULT 'NO', "
                    + " TOTAL_DEBIT DECIMAL(30, 2), "
                + " TOTAL_CREDIT DECIMAL(30, 2), "
                + " CRDR VARCHAR(2), "
                + " BALANCE DECIMAL(30, 2)"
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
            // The exception is only printed, so createTable proceeds to checkCols and the
            // triggers.
            System.out.println(ex);
        } 
        finally 
        {
            // The statement is closed before the connection, and errors during closing are
            // dropped.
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
    
    /**
     * Runs on every createTable call. Both names passed to DbColumns here, LEDGER_TYPE as INTEGER
     * and GST_APPLICABLE as VARCHAR(3) DEFAULT 'NO', already appear with the same types in the
     * CREATE TABLE text above.
     */
    private void checkCols()
    {
        DbColumns cols = new DbColumns(TABLE_NAME);
        cols.add("LEDGER_TYPE", "INTEGER");
        cols.add("GST_APPLICABLE", "VARCHAR(3) DEFAULT 'NO'");
    }
}
