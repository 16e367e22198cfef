/*
 * Compares each seeded table with the sample CSV it comes from, one data row per line after the
 * header, and checks that the views over those tables list the seeded rows. It also reruns
 * Default_Data after the last row of two tables is deleted, which must restore exactly those rows
 * and add nothing elsewhere.
 */
package tables.default_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import tables.CheckedDatabase;

public class DefaultDataTest extends CheckedDatabase {

    /** Each seeded table, with the file whose rows it holds. */
    static final String[][] SEEDED = {
        {"LEDGER_GROUP", "ledger_groups.csv"},
        {"LEDGER_MASTER", "ledger_masters.csv"},
        {"LEDGER_DETAIL", "ledger_details.csv"},
        {"LEDGER_ACCOUNT", "ledger_accounts.csv"},
        {"STATUTORY_MASTER", "statutory.csv"},
        {"INVENTORY_CATEGORY", "beverage_categories.csv"},
        {"INVENTORY_TYPE", "beverage_types.csv"},
        {"INVENTORY_MASTER", "beverage_inventory.csv"},
        {"INVENTORY_CONFIG", "beverage_inventory.csv"},
        {"INVENTORY_PRICING", "beverage_inventory.csv"},
        {"INVENTORY_STOCK", "beverage_inventory.csv"},
        {"INVENTORY_TAX", "beverage_inventory.csv"},
        {"PREFERENCE", "preferences.csv"},};

    static long fileRows(String file) throws Exception {
        // Subtracting 1 drops the header line, so a file of a header and 12 lines counts 12; this
        // holds only while no record spans more than one line.
        return Files.readAllLines(Paths.get("info/files/samples", file)).size() - 1;
    }

    static Map<String, Long> tableRows() throws Exception {
        // A LinkedHashMap keeps the SEEDED order, so a failed comparison prints the tables in that
        // order.
        Map<String, Long> rows = new LinkedHashMap<>();
        for (String[] seeded : SEEDED) {
            rows.put(seeded[0], count("SELECT COUNT(*) FROM " + seeded[0]));
        }
        return rows;
    }

    @Test
    public void checkDatabaseSeedsEachTableAndTheViewsListTheSeededRows() throws Exception {
        for (String[] seeded : SEEDED) {
            // A file with no data rows would let the count check pass on an empty table, so each
            // file must first hold at least one row.
            assertTrue(seeded[0], fileRows(seeded[1]) > 0);
            assertEquals(seeded[0], fileRows(seeded[1]), count("SELECT COUNT(*) FROM " + seeded[0]));
        }
        // The clock goes to LONGDATE and CREATE_ON; CREATE_BY keeps the file's value.
        assertEquals(0, count("SELECT COUNT(*) FROM LEDGER_ACCOUNT "
                + "WHERE LONGDATE < 1700000000000 OR CREATE_ON < 1700000000000 OR CREATE_BY <> 'admin'"));

        assertEquals(fileRows("ledger_masters.csv"), count("SELECT COUNT(*) FROM VIEW_LEDGER_MASTER"));
        assertEquals(fileRows("ledger_accounts.csv"), count("SELECT COUNT(*) FROM VIEW_LEDGER_ACCOUNT"));
        // The root category has no parent, so the view lists the others.
        assertEquals(fileRows("beverage_categories.csv") - 1, count("SELECT COUNT(*) FROM VIEW_INVENTORY_CATEGORY"));
        // Item LGR650 must come out as one row joined to its group, its category, VAT ledger 9 and
        // its godown.
        assertEquals(Arrays.asList(Arrays.asList("BEER", "LAGER", 9L, "MAIN LOCATION")),
                rows("SELECT GROUP_NAME, CATEGORY_NAME, VAT_LEDGER_ID, GODOWN_NAME FROM VIEW_INVENTORY WHERE CODE = 'LGR650'"));
        assertEquals(fileRows("beverage_inventory.csv"), count("SELECT COUNT(*) FROM VIEW_INVENTORY"));
        assertEquals(fileRows("beverage_inventory.csv"), count("SELECT COUNT(*) FROM VIEW_STOCK"));
    }

    @Test
    public void defaultDataAgainAddsOnlyWhatIsMissing() throws Exception {
        Map<String, Long> seeded = tableRows();
        // Ledger_Group and Preferences resume past the table's count; the last rows are missing.
        exec("DELETE FROM LEDGER_GROUP WHERE ID = (SELECT MAX(ID) FROM LEDGER_GROUP)");
        exec("DELETE FROM PREFERENCE WHERE ID = (SELECT MAX(ID) FROM PREFERENCE)");

        new Default_Data().Insert_Default_Data();

        // Every table's count is back to what seeding gave, so the rerun neither missed the
        // deleted rows nor added rows to the untouched tables.
        assertEquals(seeded, tableRows());
        // Each deleted row's name appears exactly once, so it was restored once and not twice.
        assertEquals(1, count("SELECT COUNT(*) FROM LEDGER_GROUP WHERE GROUP_NAME = 'Indirect Incomes'"));
        assertEquals(1, count("SELECT COUNT(*) FROM PREFERENCE WHERE CONFIG_KEY = 'FISCAL_YEAR_START'"));
    }
}
