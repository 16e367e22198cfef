package tables.check;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tables.CheckedDatabase;
import tables.default_data.Default_Data;

public class MissingTableTest extends CheckedDatabase {

    @Test
    public void aLedgerAccountTableTakenAwayAtTheYearEndIsPassedOverAndTheOtherTablesStillRun() throws Exception {
        TableCheck tc = new TableCheck();
        tc.DropView("VIEW_LEDGER_LIST");
        tc.DropView("VIEW_LEDGER_ACCOUNT");
        tc.DropTable("LEDGER_ACCOUNT");
        // Preferences seeds after Ledger_Account.
        exec("DELETE FROM PREFERENCE WHERE ID = (SELECT MAX(ID) FROM PREFERENCE)");

        new Default_Data().Insert_Default_Data();

        assertEquals(4, count("SELECT COUNT(*) FROM PREFERENCE"));
    }
}
