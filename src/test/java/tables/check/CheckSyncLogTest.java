/*
 * Drops a table's triggers, changes the table while nothing logs it, and checks that
 * Check_Sync_Log.CheckNow() writes the missing log entries and puts the triggers back.
 */
package tables.check;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import tables.CheckedDatabase;
import tables.triggers.Drop_Triggers;

public class CheckSyncLogTest extends CheckedDatabase {

    @Test
    public void checkNowLogsRowsPutInWhileTheTriggersWereDroppedAndRestoresTheTriggers() throws Exception {
        new Drop_Triggers().dropTriggers("INVENTORY_COMPANY");
        exec("INSERT INTO INVENTORY_COMPANY (SHORT_NAME, NAME) VALUES ('RB', 'Riverside Breweries')");
        exec("INSERT INTO INVENTORY_COMPANY (SHORT_NAME, NAME) VALUES ('HD', 'Highland Distillers')");
        String log = "SELECT GEN_ID, OPERATION, DONE, TABLE_ID FROM SYNC_LOG WHERE TABLE_NAME = 'INVENTORY_COMPANY' ORDER BY GEN_ID";
        // With the triggers gone, the two inserts leave no log entry, so any entry seen later came
        // from CheckNow.
        assertEquals(0, rows(log).size());

        new Check_Sync_Log().CheckNow();

        // The two rows are logged under GEN_ID 1 and 2, each as an insert (OPERATION 0) not yet
        // done, carrying the table's TableList id.
        assertEquals(Arrays.asList(Arrays.asList(1L, 0, 0, TableList.INVENTORY_COMPANY),
                Arrays.asList(2L, 0, 0, TableList.INVENTORY_COMPANY)), rows(log));
        // Three triggers again, the same as on every triggered table after checkDatabase().
        assertEquals(3, count("SELECT COUNT(*) FROM SYS.SYSTRIGGERS TR "
                + "INNER JOIN SYS.SYSTABLES T ON T.TABLEID = TR.TABLEID WHERE T.TABLENAME = 'INVENTORY_COMPANY'"));
    }

    @Test
    public void checkNowLogsTheIdsATableHoldsPastAGapLeftByADeletedRow() throws Exception {
        // INVENTORY_TYPE is seeded with ids 1 and 2; id 1 goes and id 3 comes with no triggers.
        new Drop_Triggers().dropTriggers("INVENTORY_TYPE");
        exec("DELETE FROM INVENTORY_TYPE WHERE ID = 1");
        exec("INSERT INTO INVENTORY_TYPE (NAME) VALUES ('CRAFT')");

        new Check_Sync_Log().CheckNow();

        // The table now holds two rows with ids 2 and 3, so this entry has to name id 3 itself
        // rather than follow the row count.
        assertEquals(Arrays.asList(Arrays.asList(3L, 0, 0, TableList.INVENTORY_TYPE)),
                rows("SELECT GEN_ID, OPERATION, DONE, TABLE_ID FROM SYNC_LOG "
                        + "WHERE TABLE_NAME = 'INVENTORY_TYPE' AND GEN_ID = 3"));
    }
}
