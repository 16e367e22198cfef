/*
 * Loads ledger_masters.csv into LEDGER_MASTER when the table is empty. InsertDefaultData checks
 * the count through Default_Data_Exists, reads and echoes the file through Load_File, then binds
 * each data row to an 11-placeholder INSERT and executes all of them as one batch in a single
 * transaction, rolled back on an SQLException.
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

public class Ledger_Master {

    String TABLE_NAME = "LEDGER_MASTER";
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
        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_masters.csv");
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
        // Only an empty file returns here; a header-only file still opens a connection and commits
        // an empty batch.
        if (list.isEmpty()) {
            return;
        }
        String query = "INSERT INTO " + TABLE_NAME + "( "
                + " LEDGER_NAME , "
                + " LEDGER_ALIAS , "
                + " PARENT_GROUP_ID , "
                + " CHILD_GROUP_ID , "
                + " NATURE , "
                + " CREATE_ON , "
                + " CREATE_BY , "
                + " MODIFY_ON , "
                + " MODIFY_BY , "
                + " IS_ACTIVE , "
                + " IS_VISIBLE)"
                + " VALUES"
                + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);

            // Row 0 is the header; within a row cell 0 is dropped and cell j fills placeholder j,
            // so a row needs 12 cells, arr[1] going to LEDGER_NAME and arr[11] to IS_VISIBLE.
            // Audit columns such as CREATE_ON come from the file here, not from the clock.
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
