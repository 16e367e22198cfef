/*
 * Loads ledger_groups.csv into LEDGER_GROUP and can add to a table that already holds rows. The
 * row count from Default_Data_Exists tells how many leading data rows of the file to skip,
 * matching table rows to the file only by position; the rest go in as one batch in one
 * transaction.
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

public class Ledger_Group {

    String TABLE_NAME = "LEDGER_GROUP";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ArrayList<String[]> list;

    /**
     * Reads the file into list and echoes each row after the header to standard output.
     */
    private void Load_File() {

        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_groups.csv");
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

        int count = new Default_Data_Exists(TABLE_NAME).DataExist();
        Load_File();

        // The size counts the header: with 3 rows stored and a header plus 5 data rows, 6 exceeds
        // 3, from becomes 4, and list[4] and list[5] are inserted; a failed count gives 0, so the
        // whole file goes in.
        if (list.size() <= count) {
            return;
        }

        // skip the header row and the rows already in the table
        int from = count + 1;
        String query = "INSERT INTO " + TABLE_NAME + " (PARENT_ID, GROUP_NAME, NATURE, HAS_ADDRESS, INTEREST) VALUES (?, ?, ?, ?, ?)";
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);

            for (int i = from; i < list.size(); i++) {
                String[] arr = list.get(i);
                int index = 1;
                // Cell 0 is dropped and cell j fills placeholder j, so each row needs 6 cells for
                // the 5 columns.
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
