/*
 * Runs against a database built by checkDatabase() and reads the Derby catalog and the tables with
 * plain SQL. The tests confirm that the schema is complete, that the triggers write sync-log rows
 * with the right table ids, and that a rerun or an older table layout ends in the same state
 * without other changes.
 */
package tables.check;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import tables.CheckedDatabase;
import tables.tables.COMPANY;

public class CheckDatabaseTest extends CheckedDatabase {

    /**
     * SYS.SYSTABLES lists views as well as tables, so one loop checks both kinds, and each name
     * must count exactly 1.
     */
    static final List<String> TABLES_AND_VIEWS = Arrays.asList(
            "DB_LOG", "SYNC_LOG", "SYNC_DOWN", "COMPANY", "USERS", "VIEW_USERS", "USER_LOGIN",
            "PREFERENCE", "LEDGER_GROUP", "VIEW_LEDGER_GROUP", "LEDGER_MASTER", "LEDGER_DETAIL",
            "ADDRESS_BOOK", "LEDGER_ACCOUNT", "STATUTORY_MASTER", "CHEQ_BOOK_MASTER", "CHEQ_BOOK",
            "AC_VOUCHER", "INVENTORY_CATEGORY", "INVENTORY_COMPANY", "INVENTORY_MASTER",
            "INVENTORY_CONFIG", "INVENTORY_PRICING", "INVENTORY_STOCK", "INVENTORY_GODOWN",
            "INVENTORY_TYPE", "INVENTORY_TAX", "INV_VOUCHER_MASTER", "INV_VOUCHER",
            "INV_VOUCHER_TAX_SUMMARY", "INV_VOUCHER_REBATE", "INV_VOUCHER_DELIVERY",
            "VIEW_LEDGER_MASTER", "VIEW_LEDGER_LIST", "VIEW_LEDGER_MASTER_SALE", "VIEW_LEDGER_ACCOUNT",
            "VIEW_INVENTORY_CATEGORY", "VIEW_STOCK", "VIEW_INVENTORY", "VIEW_INV_VOUCHER",
            "VIEW_INV_VOUCHER_MASTER", "VIEW_SALE_MASTER", "VIEW_PURCHASE_MASTER",
            "VIEW_SALE_RETURN_MASTER", "VIEW_PURCHASE_RETURN_MASTER", "VIEW_PURCHASE_ORDER_MASTER",
            "VIEW_PROFORMA_MASTER", "VIEW_SALE_ORDER_MASTER", "VIEW_STOCK_IO", "VIEW_STOCK_STATEMENT",
            "VIEW_CHALLAN_MASTER", "PAYMENT", "RECEIPT", "JOURNAL", "CREDIT_NOTE", "DEBIT_NOTE", "CONTRA",
            "VIEW_AC_VOUCHER", "VIEW_BREAKAGE_MASTER");

    @Test
    public void createsEveryTableAndViewAndThreeTriggersOnEachTriggeredTable() throws Exception {
        for (String name : TABLES_AND_VIEWS) {
            assertEquals(name, 1, count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLENAME = ?", name));
        }
        // Every listed table calls Trigger_Create but USER_LOGIN.
        for (int i = 1; i < TableList.TABLE_LISTS.length; i++) {
            String table = TableList.TABLE_LISTS[i];
            long triggers = count("SELECT COUNT(*) FROM SYS.SYSTRIGGERS TR "
                    + "INNER JOIN SYS.SYSTABLES T ON T.TABLEID = TR.TABLEID WHERE T.TABLENAME = ?", table);
            // These are the insert, update and delete triggers, whose log rows the sync test reads
            // as OPERATION 0, 1 and 2.
            assertEquals(table, table.equals("USER_LOGIN") ? 0 : 3, triggers);
        }
    }

    @Test
    public void eachTableListConstantLooksUpItsOwnName() throws Exception {
        for (Field constant : TableList.class.getFields()) {
            // Only int fields are table ids, so the array constant itself is passed over, and
            // getInt(null) works because the fields are static. For a constant INV_VOUCHER holding
            // k, TABLE_LISTS[k] must read "INV_VOUCHER", so that Trigger_Create's indexOf lookup
            // gives back the same k.
            if (constant.getType() == int.class) {
                assertEquals(constant.getName(), TableList.TABLE_LISTS[constant.getInt(null)]);
            }
        }
    }

    @Test
    public void insertUpdateAndDeleteLandInSyncLogWithTheTableListId() throws Exception {
        // INV_VOUCHER takes createTriggers(name, true); INV_VOUCHER_MASTER takes createTriggers(name).
        exec("INSERT INTO INV_VOUCHER_MASTER (VCH_TYPE) VALUES ('SALE')");
        // A new row logs one entry with OPERATION 0, DONE 0, and a TABLE_ID equal to the table's
        // constant.
        assertEquals(Arrays.asList(Arrays.asList(0, TableList.INV_VOUCHER_MASTER, 0)),
                rows("SELECT OPERATION, TABLE_ID, DONE FROM SYNC_LOG "
                        + "WHERE TABLE_NAME = 'INV_VOUCHER_MASTER'"));

        exec("INSERT INTO INV_VOUCHER (VCH_TYPE) VALUES ('SALE')");
        Object id = value("SELECT MAX(ID) FROM INV_VOUCHER");
        String log = "SELECT OPERATION, TABLE_ID, DONE FROM SYNC_LOG WHERE TABLE_NAME = 'INV_VOUCHER' AND GEN_ID = ? ORDER BY ID";
        assertEquals(Arrays.asList(Arrays.asList(0, TableList.INV_VOUCHER, 0)), rows(log, id));

        // After every entry is marked done, the update leaves exactly one entry for the row,
        // OPERATION 1 with DONE 0; the done insert entry no longer appears under that GEN_ID.
        exec("UPDATE SYNC_LOG SET DONE = 1");
        exec("UPDATE INV_VOUCHER SET VCH_NO = 'S-1' WHERE ID = ?", id);
        assertEquals(Arrays.asList(Arrays.asList(1, TableList.INV_VOUCHER, 0)), rows(log, id));

        exec("DELETE FROM INV_VOUCHER WHERE ID = ?", id);
        // The delete then adds a second entry, OPERATION 2, which sorts after the update by log
        // ID.
        assertEquals(Arrays.asList(Arrays.asList(1, TableList.INV_VOUCHER, 0), Arrays.asList(2, TableList.INV_VOUCHER, 0)),
                rows(log, id));
    }

    @Test
    public void secondCheckDatabaseLeavesTheDatabaseAsItWas() throws Exception {
        // Table and trigger ids are compared, not only names, so dropping and recreating anything
        // under the same name would fail the test. The DB_LOG comparison shows that no second
        // version row was added.
        String tables = "SELECT T.TABLEID, T.TABLENAME FROM SYS.SYSTABLES T "
                + "INNER JOIN SYS.SYSSCHEMAS S ON S.SCHEMAID = T.SCHEMAID WHERE S.SCHEMANAME = 'APP' ORDER BY T.TABLENAME";
        String triggers = "SELECT TRIGGERID, TRIGGERNAME FROM SYS.SYSTRIGGERS ORDER BY TRIGGERNAME";
        List<List<Object>> tablesBefore = rows(tables);
        List<List<Object>> triggersBefore = rows(triggers);
        List<List<Object>> dbLogBefore = rows("SELECT * FROM DB_LOG");

        new CheckDatabase().checkDatabase();

        assertEquals(tablesBefore, rows(tables));
        assertEquals(triggersBefore, rows(triggers));
        assertEquals(dbLogBefore, rows("SELECT * FROM DB_LOG"));
    }

    @Test
    public void tableMadeBeforeAColumnWasListedGainsItOnTheNextCreateTable() throws Exception {
        // The recreated table has only two of COMPANY's columns, as a database made before
        // IS_LICENCED was listed would have.
        exec("DROP TABLE COMPANY");
        exec("CREATE TABLE COMPANY (ID BIGINT DEFAULT 0, COMPANY_NAME VARCHAR(150))");

        new COMPANY().createTable();

        exec("INSERT INTO COMPANY (COMPANY_NAME) VALUES ('Corner Shop')");
        // The insert gives no IS_LICENCED value, so the "N" read back comes from the column's
        // default.
        assertEquals("N", value("SELECT IS_LICENCED FROM COMPANY"));
    }
}
