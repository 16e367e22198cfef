/*
 * Makes sure the AC_VOUCHER table exists with its full column set and triggers. createTable first
 * asks TableCheck whether the table exists and, if not, runs a CREATE TABLE over a new connection
 * from Kanexon. It then registers the listed columns through DbColumns and finally calls
 * Trigger_Create. CreateTable sets the connection and statement fields of the instance and closes
 * them before it returns.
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

public class AC_VOUCHER {
    String TABLE_NAME = "AC_VOUCHER";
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
        // Runs whether or not the table was just created, so the column list is also applied to a
        // table that already existed.
        checkColumns();
        // Runs last, after the table and column steps, and passes true to Trigger_Create
        // unchanged.
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    private void CreateTable() {
        // The database fills ID as an identity column, starting at 1 and rising by 1, so inserts
        // must not supply it. LONGDATE, CREATE_ON and MODIFY_ON are BIGINT, while INST_DATE,
        // REF_DATE and REF_DUE_DATE are VARCHAR.
        String query = " CREATE TABLE " + TABLE_NAME + "  ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , " +
                "LONGDATE BIGINT , " +
                " PREFIX VARCHAR(200) , " +
                " FYEAR VARCHAR(200) , " +
                " NUM BIGINT, " +
                " VCH_NO VARCHAR(50), " +
                " VCH_TYPE VARCHAR(50), " +
                " DR_LEDGER_ID BIGINT, " +
                " CR_LEDGER_ID BIGINT, " +
                " PARTICULARS VARCHAR(200), " +
                " NOTES VARCHAR(300), " +
                " AMOUNT DECIMAL(30, 2), " +
                " MODE VARCHAR(20), " +
                " INST_NO VARCHAR(50), " +
                " INST_DATE VARCHAR(50), " +
                " BANK_NAME VARCHAR(150), " +
                " REF_TYPE VARCHAR(50), " +
                " REF_NO VARCHAR(50), " +
                " REF_DATE VARCHAR(50), " +
                " REF_AMOUNT DECIMAL(30, 2), " +
                " REF_DUE_DATE VARCHAR(50), " +
                " STATUTORY_ID BIGINT, " +
                " STATUTORY_LEDGER_ID BIGINT, " +
                " TAX_NAME VARCHAR(50), " +
                " TAX_TYPE VARCHAR(20), " +
                " TAX_PERCENTAGE DECIMAL(30, 2), " +
                " TAX_AMOUNT DECIMAL(30, 2), " +
                " TOTAL_AMOUNT DECIMAL(30, 2), " +
                " CREATE_ON BIGINT, " +
                " CREATE_BY VARCHAR(50), " +
                " MODIFY_BY VARCHAR(50), " +
                " MODIFY_ON BIGINT, " +
                " IS_ACTIVE VARCHAR(3) " +
                ") ";
        // An SQLException is printed and not rethrown, so createTable still goes on to the column
        // and trigger steps.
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
     * Lists the columns from NOTES and from STATUTORY_ID through TOTAL_AMOUNT, each with the same
     * type as in CreateTable.
     */
    private void checkColumns() {
        // DbColumns is bound to this table name, and each add passes a column name with its SQL
        // type.
        DbColumns cols = new DbColumns(TABLE_NAME);
        cols.add("NOTES", "VARCHAR(300)");
        cols.add("STATUTORY_ID", "BIGINT");
        cols.add("STATUTORY_LEDGER_ID", "BIGINT");
        cols.add("TAX_NAME", "VARCHAR(50)");
        cols.add("TAX_TYPE", "VARCHAR(20)");
        cols.add("TAX_PERCENTAGE", "DECIMAL(30, 2)");
        cols.add("TAX_AMOUNT", "DECIMAL(30, 2)");
        cols.add("TOTAL_AMOUNT", "DECIMAL(30, 2)");

    }
}
