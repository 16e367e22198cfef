/*
 * Reads the beverage categories CSV into a list of string arrays, echoes each data row to standard
 * output, and inserts the rows into INVENTORY_CATEGORY as one batch inside one transaction.
 * InsertDefaultData drives the steps: it returns early when Default_Data_Exists reports data, then
 * loads the file, binds each row, and commits only when the whole batch went in. Load_File has to
 * run before the insert because it fills the list field the insert reads.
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

/**
 * Seeds INVENTORY_CATEGORY from the beverage categories CSV in a single batch, but only when the
 * table has no default data yet.
 */
public class Tipple_Category {

    String TABLE_NAME = "INVENTORY_CATEGORY";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ArrayList<String[]> list;

    /**
     * Load the file into array list
     */
    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/beverage_categories.csv");
        // The list stays in the field, so InsertDefaultData binds exactly the rows printed here.
        list = reader.getCSVData();

        // Row 0 is the header and is skipped.
        for (int i = 1; i < list.size(); i++) {
            String[] arr = list.get(i);
            for (int j = 0; j < arr.length; j++) {
                System.out.print(arr[j] + " ");
            }
            System.out.println(" ");
        }
    }

    public void InsertDefaultData() {
        // if the default data already exists then return
        if (new Default_Data_Exists(TABLE_NAME).Exists() == true) {
            return;
        }

        // load the file into list
        Load_File();
        // An empty list means the file gave no rows at all. A file holding only its header passes
        // this check, but its loop below adds nothing to the batch.
        if (list.isEmpty()) {
            return;
        }

        //------------ INSERT QUERY ---------------------------------------------------
        String QUERY_INSERT = "INSERT INTO " + TABLE_NAME
                + " ( P_ID, CATEGORY_NAME, HSN_CODE, APPLY_TAX, TAX_TYPE, TAXABILITY, "
                + " STATUTORY_ID, STATUTORY_LEDGER_ID, INTEGRATED_TAX, STATE_TAX, "
                + " CENTRAL_TAX, CESS, VAT, TOTAL_TAX, IS_ACTIVE) "
                + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        try {
            // create a new connection
            conn = new Kanexon().db();
            // turn off auto commit
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(QUERY_INSERT);
            int index = 1;
            // The values after column 0 bind to P_ID through IS_ACTIVE in order, so each row
            // needs 16 cells.
            for (int i = 1; i < list.size(); i++) {
                index = 1;
                String[] arr = list.get(i);
                // column 0 of the file is skipped
                for (int j = 1; j < arr.length; j++) {
                    // Cell j goes to placeholder j, so cell 1 lands in P_ID and cell 15 in
                    // IS_ACTIVE. Every cell is bound as a String, which leaves converting it to
                    // the column's type to the driver. A cell the driver cannot convert, or a row
                    // with more than 16 cells, throws and sends control to the rollback.
                    stmt.setObject(index, arr[j]);
                    index++;
                }
                stmt.addBatch();
            }
            stmt.executeBatch();
            // Until this commit the whole batch is one open transaction, so no row of it is kept
            // unless every row succeeded.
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
                // set the auto commit on before closing the statement and connection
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
