/*
 * Rebuilds a table's SYNC_LOG state and reports progress on a Swing label. Generate first
 * recreates the table's triggers through Create_Trigger. It then reads the row count and the
 * ordered ids, and for each id either resets the existing log row or inserts a new one. Each
 * helper opens and closes its own connection, and all helpers store it in the shared conn, stmt
 * and rs fields.
 */
package tables.triggers;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JLabel;

public class Generate_SyncLog
{
    
    /**
     * Every progress message from Generate and exists is written to this label.
     */
    public Generate_SyncLog(JLabel label)
    {
        this.label = label;
    }

    // Recreates the table's triggers, then marks every id the table holds as pending in SYNC_LOG
    public void Generate(String TableName, int TableID)
    {
        // Triggers go in before the walk, so inserts, updates and deletes made after this point
        // are also logged by the database.
        new Create_Trigger().createTriggers(TableName, TableID, true);
        // The count only feeds the label text. With ids 1, 2 and 5 the last message reads "id : 5
        // of 3".
        long rows = getRowCount(TableName);
        System.out.println("Table name: " + TableName);
        // Walks the ids the table holds. Example: rows with IDs 1, 2 and 5 give count 3, and ids 1,
        // 2 and 5 get log rows.
        for (long i : getIds(TableName)) {
            label.setText("Checking id : " + i + " of " + rows);
            // An id already logged gets OPERATION 0, DONE 0 and the current TableID. A new id gets
            // a fresh row with the same values.
            if (exists(TableName, i)) {
                label.setText("Updating id : " + i + " of " + rows);
                update(TableName, TableID, i);
            } else {
                label.setText("Adding id : " + i + " of " + rows);
                add(TableName, TableID, i);
            }
        }
        label.setText("Complete");
    }

    /**
     * The table name cannot be a bound parameter, so it is concatenated into the SQL.
     */
    public long getRowCount(String TableName)
    {
        long totalRow = 0;
        try {
            conn = new Kanexon().db();
            // On SQLException this returns 0.
            stmt = conn.prepareStatement("SELECT COUNT(*) AS TOTAL FROM " + TableName + "");
            rs = stmt.executeQuery();
            if (rs.next()) {
                totalRow = rs.getLong("TOTAL");
                System.out.println("Total rows: " + totalRow);
            }
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return totalRow;
    }

    /**
     * The table's ids in order; on SQLException the list is empty.
     */
    private ArrayList<Long> getIds(String TableName)
    {
        ArrayList<Long> ids = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            // Ordering by ID makes the progress messages run in ascending id order.
            stmt = conn.prepareStatement("SELECT ID FROM " + TableName + " ORDER BY ID");
            rs = stmt.executeQuery();
            while (rs.next()) {
                ids.add(rs.getLong("ID"));
            }
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return ids;
    }

    /**
     * Only the first matching SYNC_LOG row is read. It counts as existing when its ID is above 0,
     * and on SQLException the method returns false.
     */
    private boolean exists(String tableName, long genId)
    {
        boolean exist = false;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(EXISTS);
            stmt.setString(1, tableName);
            stmt.setLong(2, genId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                if (rs.getLong("ID") > 0) {
                    exist = true;
                    // Generate overwrites this message right after with "Updating id".
                    label.setText("Data exists in Sync log...");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return exist;
    }

    /**
     * Writes the same values the insert trigger writes: OPERATION 0 and DONE 0.
     */
    private void add(String tableName, int tableId, long genId)
    {
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(INSERT);
            stmt.setLong(1, genId);
            stmt.setInt(2, 0);
            stmt.setString(3, tableName);
            stmt.setInt(4, tableId);
            stmt.setInt(5, 0);
            stmt.executeUpdate();
            // With autocommit off, the insert is kept only if this commit runs. An exception skips
            // it, and the error is printed.
            conn.commit();
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                // Autocommit is switched back on before the connection is closed.
                conn.setAutoCommit(true);
                if (stmt != null) {
                    stmt.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * The parameter order follows the UPDATE placeholders: OPERATION, TABLE_ID, DONE, TABLE_NAME,
     * GEN_ID.
     */
    private void update(String tableName, int tableId, long genId)
    {
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(UPDATE);
            stmt.setInt(1, 0);
            stmt.setInt(2, tableId);
            stmt.setInt(3, 0);
            stmt.setString(4, tableName);
            stmt.setLong(5, genId);
            stmt.executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            System.out.println(ex);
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

    /**
     * Every helper reassigns these fields. Generate calls the helpers one after another, so no two
     * are open at once.
     */
    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    JLabel label;

    /**
     * The column order matches the VALUES list in the insert and delete triggers.
     */
    private static final String INSERT 
                                            = "INSERT INTO SYNC_LOG(GEN_ID, OPERATION, TABLE_NAME, TABLE_ID, DONE)"
                                            + " VALUES (?, ?, ?, ?, ?)";
    
    /**
     * Changes every log row for that table and id, not just one.
     */
    private static final String UPDATE 
                                            = "UPDATE SYNC_LOG SET "
                                            + " OPERATION = ?, TABLE_ID = ?, DONE = ? "
                                            + "WHERE TABLE_NAME = ? AND GEN_ID = ? ";
    
    /**
     * Matched on the same keys the update trigger uses.
     */
    private static final String EXISTS 
                                            = "SELECT ID FROM SYNC_LOG "
                                            + "WHERE TABLE_NAME = ? AND GEN_ID = ? ";
}
