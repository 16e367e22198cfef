/*
 * Works out the table's id from its name and hands both to the inherited Create_Trigger methods;
 * the boolean overload passes its replace flag through unchanged.
 */
package app.db.schema;

import java.util.Arrays;

import tables.check.TableList;
import tables.triggers.Create_Trigger;

/**
 * Create_Trigger called with the table's name alone. The TableID is the table's index in
 * TableList.TABLE_LISTS, as Check_Sync_Log hands it to Generate_SyncLog, or 0 ("UNDEFINED") for a
 * table the list lacks.
 */
public class Trigger_Create extends Create_Trigger {

    public void createTriggers(String TableName) {
        createTriggers(TableName, tableId(TableName));
    }

    public void createTriggers(String TableName, boolean replace) {
        createTriggers(TableName, tableId(TableName), replace);
    }

    private int tableId(String TableName) {
        // indexOf gives -1 for a name the list lacks, and Math.max lifts that to 0, while a name
        // at index 7 stays 7. When a name appears twice, the first index wins.
        return Math.max(0, Arrays.asList(TableList.TABLE_LISTS).indexOf(TableName));
    }
}
