/*
 * Builds and runs the CREATE TRIGGER statements that record row changes on a table into SYNC_LOG.
 * It uses one trigger per operation: insert logs OPERATION 0, update resets the existing log rows
 * to OPERATION 1, and delete logs OPERATION 2. All three leave DONE at 0. Check_Trigger decides
 * which triggers are missing, and Drop_Triggers clears them when replacing. Each statement runs on
 * its own connection.
 */
package tables.triggers;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Create_Trigger
{

    /**
     * Creates only the triggers Check_Trigger reports as absent, so calling it again on a table
     * already set up changes nothing.
     */
    public void createTriggers(String TableName, int TableID)
    {
        Check_Trigger chk = new Check_Trigger();
        String query;
        if (!chk.InsertTriggerExist(TableName)) {
            query = this.getInsertQuery(TableName, TableID);
            create(query);
        }
        if (!chk.UpdateTriggerExist(TableName)) {
            query = getUpdateQuery(TableName, TableID);
            create(query);
        }
        if (!chk.DeleteTriggerExist(TableName)) {
            query = getDeleteQuery(TableName, TableID);
            create(query);
        }
    }

    /**
     * With replace true, the old triggers are dropped first so the CREATE statements don't clash
     * with existing names. With replace false, any name that already exists fails in create, its
     * error is printed, and the remaining statements still run.
     */
    public void createTriggers(String TableName, int TableID, boolean replace)
    {
        if (replace) {
            new Drop_Triggers().dropTriggers(TableName);
        }
        String ins = this.getInsertQuery(TableName, TableID);
        String upd = this.getUpdateQuery(TableName, TableID);
        String del = this.getDeleteQuery(TableName, TableID);
        create(ins);
        create(upd);
        create(del);
    }

    /**
     * Errors are printed and not rethrown, so a caller can't tell whether the trigger was made.
     */
    private void create(String query)
    {
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
        } catch (SQLException e) {
            System.err.println("Error in  creating trigger: " + e.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.close();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * The table name and id are spliced into the SQL text, so table ITEM with id 3 gives trigger
     * T_ITEM with VALUES(NEW.ID, 0, 'ITEM', 3 , 0). The name must match what Check_Trigger and
     * Drop_Triggers derive.
     */
    private String getInsertQuery(String TableName, int TableID)
    {
        String query
                = "CREATE TRIGGER T_" + TableName + " "
                + "AFTER INSERT "
                + "ON " + TableName + "  "
                + "REFERENCING NEW AS NEW  "
                + "FOR EACH ROW MODE DB2SQL  "
                + "INSERT INTO SYNC_LOG(GEN_ID, OPERATION, TABLE_NAME, TABLE_ID, DONE)  "
                + "VALUES(NEW.ID, 0, '" + TableName + "', " + TableID + " , 0)  ";
        return query;
    }

    /**
     * Inserts no row; it only reopens log rows already keyed by table name and OLD.ID, setting
     * DONE 0 and OPERATION 1.
     */
    private String getUpdateQuery(String TableName, int TableID)
    {
        String query
                = "CREATE TRIGGER T_" + TableName + "_UPDATE "
                + "AFTER UPDATE "
                + "ON " + TableName + "  "
                + "REFERENCING OLD AS OLD  "
                + "FOR EACH ROW MODE DB2SQL  "
                + "UPDATE SYNC_LOG SET DONE = 0 , OPERATION = 1  "
                + "WHERE TABLE_NAME = '" + TableName + "' AND GEN_ID = OLD.ID ";
        return query;
    }

    /**
     * Logs the removed row's OLD.ID with OPERATION 2. The insert and delete triggers write into
     * the same SYNC_LOG columns.
     */
    private String getDeleteQuery(String TableName, int TableID)
    {
        String query
                = "CREATE TRIGGER T_" + TableName + "_DEL "
                + "AFTER DELETE "
                + "ON " + TableName + "  "
                + "REFERENCING OLD AS OLD  "
                + "FOR EACH ROW MODE DB2SQL  "
                + "INSERT INTO SYNC_LOG(GEN_ID, OPERATION, TABLE_NAME, TABLE_ID, DONE)  "
                + "VALUES(OLD.ID, 2, '" + TableName + "', " + TableID + " , 0)  ";
        return query;
    }

    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    DatabaseMetaData md = null;

}
