/*
 * Makes sure the COMPANY table exists with every column named in the COMPANY column interface.
 * TABLE_NAME and the column names come from that interface. createTable runs CreateTable over a
 * Kanexon connection when TableCheck finds no table, then always passes the whole column list to
 * DbColumns. Unlike the other schema classes shown, it requests no triggers.
 */
package tables.tables;

import app.db.schema.DbColumns;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;

/**
 * Implementing the interface brings its constants into scope, so TABLE_NAME and the column names
 * used here resolve to that interface.
 */
public class COMPANY implements tables.tableColumns.COMPANY {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {

        TableCheck tc = new TableCheck();
        if (tc.TableCreated(TABLE_NAME) == false) {
            this.CreateTable();
        }
        // Runs even right after creation, so every column is registered whether the table is new
        // or already existed.
        CheckTable();
    }

    private void CreateTable() {
        // ID defaults to 0 and has no key, so the database neither generates nor enforces unique
        // IDs here. IS_LICENCED defaults to 'N' and IS_ACTIVE defaults to 'Y'.
        String query = " CREATE TABLE " + TABLE_NAME + "  ( ID BIGINT DEFAULT 0 , USER_ID BIGINT , " +
                "PLAN_ID BIGINT , " +
                "PIN_NO  INTEGER , " +
                "COMPANY_NAME VARCHAR(150) , " +
                "TAG_LINE VARCHAR(255) , " +
                "EMAIL  VARCHAR(100) , " +
                "PHONE_NO  VARCHAR(20) , " +
                "GSTN VARCHAR(50) , " +
                "PAN_NO VARCHAR(50) , " +
                "TIN_NO VARCHAR(50) , " +
                "CST_NO VARCHAR(50) , " +
                "ADDRESS VARCHAR(100), " +
                "CITY VARCHAR(50) , " +
                "STATE VARCHAR(50) , " +
                "ZIP VARCHAR(50) , " +
                "CURRENT_FYEAR VARCHAR(10) , " +
                "SYNC_URL VARCHAR(200) , " +
                "BACKUP_URL VARCHAR(200) , " +
                "ONLINE_ACCESS_URL VARCHAR(200) , " +
                "REGISTRANT_NAME VARCHAR(100) , " +
                "REGISTRANT_TYPE VARCHAR(50) , " +
                "REGISTER_ON BIGINT , " +
                "VALID_TILL BIGINT , " +
                "ACTIVATION_CODE VARCHAR(100) , " +
                "TOTAL_USAGE BIGINT , " +
                "TOTAL_USERS INTEGER , " +
                "SERVER_NAME VARCHAR(100) , " +
                "OS VARCHAR(100) , " +
                "PARTNER_ID BIGINT , " +
                "SOLD_BY BIGINT , " +
                "CONSULTANT_ID BIGINT , " +
                "IS_LICENCED VARCHAR(3) DEFAULT 'N' , " +
                "LICENCED_DATE BIGINT , " +
                "IS_ACTIVE VARCHAR(3) DEFAULT 'Y' " +
                ") ";
        // An SQLException is printed and not rethrown, so CheckTable still runs. Close failures
        // are ignored.
        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(TABLE_NAME + " Table Created.");
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Lists each of the 35 interface columns with an SQL type, and carries the 'N' and 'Y'
     * defaults for IS_LICENCED and IS_ACTIVE.
     */
    private void CheckTable() {
        DbColumns cols = new DbColumns(TABLE_NAME);
        cols.add(ID, "BIGINT");
        cols.add(USER_ID, "BIGINT");
        cols.add(PLAN_ID, "BIGINT");
        cols.add(PIN_NO, "INTEGER" );
        cols.add(COMPANY_NAME, "VARCHAR(150)" );
        cols.add(TAG_LINE, "VARCHAR(255)" );
        cols.add(EMAIL, "VARCHAR(100)" );
        cols.add(PHONE_NO, "VARCHAR(20)" );
        cols.add(GSTN, "VARCHAR(50)" );
        cols.add(PAN_NO, "VARCHAR(50)" );
        cols.add(TIN_NO, "VARCHAR(50)" );
        cols.add(CST_NO, "VARCHAR(50)" );
        cols.add(ADDRESS, "VARCHAR(100)");
        cols.add(CITY, "VARCHAR(50)" );
        cols.add(STATE, "VARCHAR(50)" );
        cols.add(ZIP, "VARCHAR(50)" );
        cols.add(CURRENT_FYEAR, "VARCHAR(10)" );
        cols.add(SYNC_URL, "VARCHAR(200)" );
        cols.add(BACKUP_URL, "VARCHAR(200)" );
        cols.add(ONLINE_ACCESS_URL, "VARCHAR(200)" );
        cols.add(REGISTRANT_NAME, "VARCHAR(100)" );
        cols.add(REGISTRANT_TYPE, "VARCHAR(100)" );
        cols.add(REGISTER_ON, "BIGINT" );
        cols.add(VALID_TILL, "BIGINT" );
        cols.add(ACTIVATION_CODE, "VARCHAR(100)" );
        cols.add(TOTAL_USAGE, "BIGINT" );
        cols.add(TOTAL_USERS, "INTEGER" );
        cols.add(SERVER_NAME, "VARCHAR(100)" );
        cols.add( OS, "VARCHAR(100)" );
        cols.add(PARTNER_ID, "BIGINT" );
        cols.add(SOLD_BY, "BIGINT" );
        cols.add(CONSULTANT_ID, "BIGINT" );
        cols.add(IS_LICENCED, "VARCHAR(3) DEFAULT 'N' " );
        cols.add(LICENCED_DATE, "BIGINT ");
        cols.add(IS_ACTIVE, "VARCHAR(3) DEFAULT 'Y' ");
    }
}
