/*
 * Loads preferences.csv into the PREFERENCE table and can top up a table that already has rows.
 * The current count from Default_Data_Exists sets how many leading data rows to skip, so rows are
 * matched to the file by position only, and the rest are inserted as one batch in one transaction.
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

public class Preferences {

    String TABLE_NAME = "PREFERENCE";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ArrayList<String[]> list;

    private void Load_File() {

        CSV_Reader reader = new CSV_Reader("info/files/samples/preferences.csv");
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
        // The size includes the header: with 2 rows stored and a header plus 4 data rows, 5
        // exceeds 2, from is 3, and list[3] and list[4] go in. A failed count returns 0, so the
        // whole file is inserted.
        if (list.size() <= count) {
            return;
        }
        // skip the header row and the rows already in the table
        int from = count + 1;
        String query = "INSERT INTO " + TABLE_NAME + "( "
                + " CATEGORY , "
                + " CONFIG_KEY, "
                + " CONFIG_DISPLAY, "
                + " CONFIG_DESCRIPTION , "
                + " CONFIG_VALUE "
                + " ) "
                + " VALUES(?, ?, ?, ?, ?)";
        try {
            conn = new Kanexon().db();
            // Auto-commit stays off until finally, so the batch commits or rolls back as a whole.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            for (int i = from; i < list.size(); i++) {
                String[] arr = list.get(i);
                int index = 1;
                // Cell 0 is dropped and cell j fills placeholder j, so each row needs 6 cells,
                // arr[1] going to CATEGORY.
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
