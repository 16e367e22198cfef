/*
 * Makes seeding fail partway through each table and checks that no row of a failed batch stays
 * behind.
 */
package tables.default_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import tables.CheckedDatabase;

public class SeedingRollbackTest extends CheckedDatabase {

    @Test
    public void aRowThatFailsTakesTheRowsOfItsBatchBackWithIt() throws Exception {
        // Each table is emptied and made to refuse the last row of its file.
        String[][] refused = {
            {"LEDGER_GROUP", "GROUP_NAME <> 'Indirect Incomes'"},
            {"LEDGER_MASTER", "LEDGER_NAME <> 'VAT'"},
            {"LEDGER_DETAIL", "LEDGER_ID <> 9"},
            {"LEDGER_ACCOUNT", "LEDGER_ID <> 3"},
            {"INVENTORY_CATEGORY", "CATEGORY_NAME <> 'RED WINE'"},
            {"INVENTORY_TYPE", "NAME <> 'IMPORTED'"},
            {"PREFERENCE", "CONFIG_KEY <> 'FISCAL_YEAR_START'"},};
        for (String[] table : refused) {
            // The table is emptied so that seeding finds nothing there and runs, and the CHECK
            // constraint then rejects only that file's last row.
            exec("DELETE FROM " + table[0]);
            exec("ALTER TABLE " + table[0] + " ADD CONSTRAINT REFUSED_" + table[0] + " CHECK (" + table[1] + ")");
        }

        new Default_Data().Insert_Default_Data();

        for (String[] table : refused) {
            // Zero rows means every earlier row of the batch was rolled back together with the
            // refused one.
            assertEquals(table[0], 0, count("SELECT COUNT(*) FROM " + table[0]));
        }
    }

    @Test
    public void anItemWithNoSubUnitsLeavesNoMasterRowBehind() throws Exception {
        Tipple_Inventory_Master item = new Tipple_Inventory_Master();
        item.code = "NOSUB";
        item.name = "NO SUB UNITS";
        item.lpl = 9;
        item.subUnitValue = 0;

        // With subUnitValue 0 CreateNew reports failure, and the count shows that no master row
        // for the item was kept.
        assertFalse(item.CreateNew());
        assertEquals(0, count("SELECT COUNT(*) FROM INVENTORY_MASTER WHERE CODE = 'NOSUB'"));
    }
}
