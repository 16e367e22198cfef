/*
 * Makes sure the CHEQ_BOOK table exists and has triggers. createTable asks TableCheck whether the
 * table is present, builds it over a Kanexon connection when it is not, and then calls
 * Trigger_Create on every run. There is no column step, so the create statement's columns reach
 * only a newly created table.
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

public class CHEQ_BOOK {
    String TABLE_NAME = "CHEQ_BOOK";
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
        new Trigger_Create().createTriggers(TABLE_NAME, true);

    }

    private void CreateTable() {
        // The flag columns IS_OUTWARD, IS_RECONCILED and IS_ACTIVE are VARCHAR(3). The date is
        // kept in LONGDATE as a BIGINT, and AC_VOUCHER_ID is a BIGINT.
        String query = " CREATE TABLE " + TABLE_NAME + "  ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , " +
                "CHEQNO VARCHAR(150) , " +
                " MASTER_ID BIGINT , " +
                " BANK VARCHAR(150), " +
                " IS_OUTWARD VARCHAR(3), " +
                " IS_RECONCILED VARCHAR(3), " +
                " STATUS VARCHAR(100), " +
                " AMOUNT DECIMAL(30, 2), " +
                " LONGDATE BIGINT, " +
                " VOUCHER_TYPE VARCHAR(100), " +
                " VOUCHER_NO VARCHAR(100), " +
                " AC_VOUCHER_ID BIGINT, " +
                " IS_ACTIVE VARCHAR(3) " +
                ") ";
        // Failures are printed, not thrown, so the trigger step still runs after a failed create.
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
}
