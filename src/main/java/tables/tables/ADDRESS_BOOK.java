/*
 * Makes sure the ADDRESS_BOOK table exists, seeds it once, and registers its later columns. When
 * DbTables reports the table missing, createTable creates it from getQuery and inserts one default
 * row through QueryRunner. On every call it then passes the column list to DbColumns and asks
 * Trigger_Create for triggers. Connections are left to those helpers.
 */
package tables.tables;

import app.db.schema.DbColumns;
import app.db.schema.DbTables;
import app.db.schema.QueryRunner;
import app.db.schema.Trigger_Create;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class ADDRESS_BOOK {
    String TABLE_NAME = "ADDRESS_BOOK";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {

        DbTables tc = new DbTables();
        if (tc.TableCreated(TABLE_NAME) == false) {
             tc.CreateTable(TABLE_NAME,getQuery());
            // The seed sits in the same branch as creation, so a table that already exists is
            // never seeded again.
            this.runQuery();
        }
        CheckTableColumns();
        new Trigger_Create().createTriggers(TABLE_NAME, true);

    }

    private String getQuery() {
        // ID here is INTEGER, not BIGINT, and STATE_CODE defaults to 0. The columns from
        // CUSTOMER_TYPE through CONVERTED_DATE are the same fourteen that CheckTableColumns lists,
        // with the same types.
        return " CREATE TABLE " + TABLE_NAME + "  (  ID INTEGER PRIMARY KEY GENERATED ALWAYS AS IDENTITY  (START WITH 1, INCREMENT BY 1) , " +
                " LEDGER_ID BIGINT , " +
                " CONTACT_PERSON VARCHAR(100) , " +
                " ADDRESS VARCHAR(255) , " +
                " STATE VARCHAR(50) , " +
                " STATE_CODE INTEGER DEFAULT 0 , " +
                " CITY VARCHAR(50) , " +
                " ZIP VARCHAR(10) , " +
                " PHONE_NO VARCHAR(100) , " +
                " EMAIL VARCHAR(100) , " +
                " GSTN VARCHAR(200) , " +
                " PAN_IT_NO VARCHAR(30) , " +
                " SALES_TAX_NO VARCHAR(30) , " +
                " CST_NO VARCHAR(30)" +
                ",  " +
                " CUSTOMER_TYPE VARCHAR(30)" +
                ",  " +
                " LEDGER_TYPE VARCHAR(10)" +
                ",  " +
                " MEMBER_NO VARCHAR(30)" +
                ",  " +
                " MEMBER_TYPE VARCHAR(30)" +
                ",  " +
                " B_DAY BIGINT" +
                ",  " +
                " A_DAY BIGINT" +
                ",  " +
                " MEMBERSHIP_ISSUED BIGINT" +
                ",  " +
                " MEMBERSHIP_EXPIRY BIGINT" +
                ",  " +
                " MEMBERSHIP_AMOUNT DECIMAL(13, 2)" +
                ",  " +
                " POINTS INTEGER" +
                ",  " +
                " POINTS_DIVDER DECIMAL(13, 2)" +
                ",  " +
                " REFER_BY VARCHAR(30)" +
                ",  " +
                " LONGDATE BIGINT" +
                ",  " +
                " CONVERTED_DATE BIGINT" +
                "   " +
                ") ";
    }


    private void runQuery() {
       // Inserts one row with LEDGER_ID 1, empty strings in the text columns and 0 in STATE_CODE.
       // ID is omitted so the identity fills it, giving 1 in a new table. Every column from
       // CUSTOMER_TYPE onward is left null.
       String  def_data = "INSERT INTO " + TABLE_NAME + " (  LEDGER_ID , CONTACT_PERSON , ADDRESS ,STATE , CITY , STATE_CODE, ZIP, PHONE_NO, EMAIL, GSTN, " +
                " PAN_IT_NO , SALES_TAX_NO , CST_NO ) VALUES" +
                "(1, '', '', '', '', 0, '', '', '', '', " +
                " '', '', '')";
        // setQuery returns the runner, and update then executes the insert. No result is read
        // here.
        QueryRunner ru = new QueryRunner().setQuery(def_data);
        ru.update();

    }

    /**
     * Runs after the creation branch on every call. Some types carry trailing spaces, for example
     * 'BIGINT ', and these are passed to DbColumns as they are.
     */
    private void CheckTableColumns() {
        DbColumns col = new DbColumns(TABLE_NAME);

        col.add("CUSTOMER_TYPE", "VARCHAR(30)");
        col.add("LEDGER_TYPE", "VARCHAR(10)");
        col.add("MEMBER_NO", "VARCHAR(30)");
        col.add("MEMBER_TYPE", "VARCHAR(30)");
        col.add("B_DAY", "BIGINT ");
        col.add("A_DAY", "BIGINT ");
        col.add("MEMBERSHIP_ISSUED", "BIGINT");
        col.add("MEMBERSHIP_EXPIRY", "BIGINT");
        col.add("MEMBERSHIP_AMOUNT", "DECIMAL(13, 2) ");
        col.add("POINTS", "INTEGER");
        col.add("POINTS_DIVDER", "DECIMAL(13, 2)");
        col.add("REFER_BY", "VARCHAR(30)");
        col.add("LONGDATE", "BIGINT");
        col.add("CONVERTED_DATE", "BIGINT");

    }
}
