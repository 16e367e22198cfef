/*
 * Removes LEDGER_ACCOUNT and checks that both seeding and the sync-log check still finish the
 * tables that come after it.
 */
package tables.check;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tables.CheckedDatabase;
import tables.default_data.Default_Data;

public class MissingTableTest extends CheckedDatabase {

    @Test
    public void aLedgerAccountTableTakenAwayAtTheYearEndIsPassedOverAndTheOtherTablesStillRun() throws Exception {
        TableCheck tc = new TableCheck();
        // Both views read LEDGER_ACCOUNT, and Derby will not drop a table that a view depends on,
        // so the views go first.
        tc.DropView("VIEW_LEDGER_LIST");
        tc.DropView("VIEW_LEDGER_ACCOUNT");
        tc.DropTable("LEDGER_ACCOUNT");
        // Preferences seeds after Ledger_Account; INVENTORY_TYPE is listed after LEDGER_ACCOUNT.
        exec("DELETE FROM PREFERENCE WHERE ID = (SELECT MAX(ID) FROM PREFERENCE)");
        exec("DELETE FROM SYNC_LOG WHERE TABLE_NAME = 'INVENTORY_TYPE'");

        new Default_Data().Insert_Default_Data();
        new Check_Sync_Log().CheckNow();

        // The deleted preference row is back and both INVENTORY_TYPE entries are logged again, so
        // neither run stopped at the missing table.
        assertEquals(4, count("SELECT COUNT(*) FROM PREFERENCE"));
        assertEquals(2, count("SELECT COUNT(*) FROM SYNC_LOG WHERE TABLE_NAME = 'INVENTORY_TYPE'"));
    }
}
