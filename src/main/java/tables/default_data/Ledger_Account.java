/*
 * Loads ledger_accounts.csv into LEDGER_ACCOUNT, but only when the table is still empty.
 * InsertDefaultData checks the count through Default_Data_Exists, reads and echoes the file via
 * Load_File, then binds each data row to a 16-placeholder INSERT and sends all rows as one batch
 * in a single transaction.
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

public class Ledger_Account {

    String TABLE_NAME = "LEDGER_ACCOUNT";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    ArrayList<String[]> list;

    /**
     * Fills list from the file and prints every data row to standard output; row 0 is treated as
     * the header and not printed.
     */
    private void Load_File() {

        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_accounts.csv");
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

        // Only a file with no lines at all stops here; a header-only file goes on and commits an
        // empty batch.
        if (list.isEmpty()) {
            return;
        }

        String query = "INSERT INTO " + TABLE_NAME + "("
                + "  SL_NO ,"
                + "  LONGDATE,"
                + "  PARTICULARS," 
                + "  NOTE ,"
                + "  VOUCHER_TYPE,"
                + "  VOUCHER_NO,"
                + "  LEDGER_ID,"
                + "  CREDIT,"
                + "  DEBIT,"
                + "  CRDR,"
                + "  BALANCE,"
                + "  CREATE_ON,"
                + "  CREATE_BY,"
                + "  MODIFY_ON,"
                + "  MODIFY_BY,"
                + "  IS_ACTIVE"
                + ")"
                + "  VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
        try {
            conn = new Kanexon().db();
            // Auto-commit is off so the whole batch commits or rolls back together; finally
            // switches it back on before closing.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);

            // Row 0 is the header; in every row cell 0 is skipped and cell j fills placeholder j,
            // so arr[1] goes to SL_NO and a row needs 17 cells to fill all 16 placeholders.
            for (int i = 1; i < list.size(); i++) {
                String[] arr = list.get(i);
                int index = 1;
                for (int j = 1; j < arr.length; j++) {

                    // Placeholders 2 (LONGDATE) and 12 (CREATE_ON) take the current time in epoch
                    // milliseconds; the CSV cells arr[2] and arr[12] are ignored.
                    if (index == 2 || index == 12) {//insert time
                        stmt.setLong(index, System.currentTimeMillis());
                    } else {
                        // Cells are bound as strings through setObject, leaving conversion to
                        // numeric or other column types to the driver.
                        stmt.setObject(index, arr[j]);
                    }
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
