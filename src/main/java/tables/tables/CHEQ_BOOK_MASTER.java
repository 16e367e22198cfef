/*
 * Makes sure the CHEQ_BOOK_MASTER table exists, with an identity ID, a book name and ledger
 * columns, then requests its triggers. It follows the same check, create and trigger order as
 * CHEQ_BOOK, opening its connection from Kanexon and closing it in finally.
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

public class CHEQ_BOOK_MASTER {
    String TABLE_NAME = "CHEQ_BOOK_MASTER";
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
        // Only four columns. Unlike CHEQ_BOOK, there is no IS_ACTIVE flag.
        String query = " CREATE TABLE " + TABLE_NAME + "  ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , " +
                "BOOK_NAME VARCHAR(150) , " +
                " LEDGER_ID BIGINT , " +
                " LEDGER_NAME VARCHAR(150) " +
                ") ";
        // Errors are printed and swallowed. The statement and connection are closed in finally,
        // and any failure while closing is ignored.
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
