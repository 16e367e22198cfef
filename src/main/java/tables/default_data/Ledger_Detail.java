/*
 * Loads ledger_details.csv into LEDGER_DETAIL when the table has no rows yet. InsertDefaultData
 * asks Default_Data_Exists for the count, reads and echoes the file through Load_File, then binds
 * every data row to a 13-placeholder INSERT and runs them as one batch inside one transaction,
 * rolling back on an SQLException.
 */
package tables.default_data;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Ledger_Detail {

    String TABLE_NAME = "LEDGER_DETAIL";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ArrayList<String[]> list;

    /**
     * Reads the CSV into list and prints each row after the header to standard output.
     */
    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_details.csv");
        list = reader.getCSVData();

        for (int i = 1; i < list.size(); i++) {
            String[] arr = list.get(i);
            for (int j = 0; j < arr.length; j++) {
                System.out.print(arr[j] + " ");
            }
            System.out.println(" ");
        }
    }

    public void InsertDefaultData() {

        if (new Default_Data_Exists(TABLE_NAME).Exists()) {
            return;
        }

        Load_File();

        // Stops only for a file with no lines; a lone header row still reaches the insert with an
        // empty batch.
        if (list.isEmpty()) {
            return;
        }

        String query = "INSERT INTO " + TABLE_NAME + "( "
                + " LEDGER_ID , "
                + " INVENTORY_VALUE , "
                + " COST_CENTER , "
                + " TAX_RATE , "
                + " INTEREST_RATE , "
                + " CREDIT_LIMIT , "
                + " CAN_EDIT_FROM_LEDGER_MASTER , "
                + " SHOW_IN_LEDGER_MASTER , "
                + " SHOW_IN_SALE , "
                + " TOTAL_DEBIT , "
                + " TOTAL_CREDIT , "
                + " CRDR , "
                + " BALANCE)"
                + " VALUES"
                + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

        try {
            conn = new Kanexon().db();
            // With auto-commit off, either every row commits or none do; finally turns it back on
            // before the connection closes.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);

            // Starting at 1 skips the header; within a row cell 0 is dropped and cell j fills
            // placeholder j, so a row needs 14 cells, arr[1] going to LEDGER_ID and arr[13] to
            // BALANCE.
            for (int i = 1; i < list.size(); i++) {
                String[] arr = list.get(i);
                int index = 1;
                for (int j = 1; j < arr.length; j++) {
                    stmt.setObject(index, arr[j]);
                    index++;
                }
                stmt.addBatch();
            }

            //now execute the batch
            stmt.executeBatch();
            conn.commit();

        } catch (SQLException ex) {
            System.out.println("Failed to insert default data in " + TABLE_NAME + "" + ex);
            // The rows of the batch that did run are taken back, so the table is left as it was.
            try {
                conn.rollback();
            } catch (SQLException ex1) {
                System.out.println("" + ex1.toString());
            }
        } finally {
            try {
                conn.setAutoCommit(true);
                if (stmt != null) {
                    stmt.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }

        }

    }

}
