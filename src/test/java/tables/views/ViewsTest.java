/*
 * Adds rows to the voucher, pricing and stock tables on top of the seeded data, and checks what
 * the views compute from them.
 */
package tables.views;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import tables.CheckedDatabase;
import tables.check.TableCheck;
import tables.tables.VOUCHER_TYPES;

public class ViewsTest extends CheckedDatabase {

    @Test
    public void breakageAndChallanMastersListTheirVouchers() throws Exception {
        for (String type : new String[] {"BREAKAGE", "CHALLAN"}) {
            // Ledger 1 is the seeded ledger the view shows as "Cash", joined in by LEDGER_ID.
            exec("INSERT INTO INV_VOUCHER_MASTER (VCH_TYPE, VOUCHER_NO, LEDGER_ID, ADV_LEVY) VALUES (?, ?, 1, 12.50)", type, type + "-1");
            // MAX(ID) attaches the summary row to the master just inserted.
            exec("INSERT INTO INV_VOUCHER_TAX_SUMMARY (MASTER_ID, ADV_LEVY) SELECT MAX(ID), 12.50 FROM INV_VOUCHER_MASTER");
            assertEquals(Arrays.asList(Arrays.asList(type + "-1", "Cash", new BigDecimal("12.50"))),
                    rows("SELECT VOUCHER_NO, LEDGER_NAME, ADV_LEVY FROM VIEW_" + type + "_MASTER"));
        }
    }

    @Test
    public void stockStatementSumsTheMovementsOfEachItemTypeAndDate() throws Exception {
        exec("INSERT INTO INV_VOUCHER_MASTER (VCH_TYPE, LONGDATE, LEDGER_ID) VALUES ('PURCHASE', 1, 7)");
        Object master = value("SELECT MAX(ID) FROM INV_VOUCHER_MASTER");
        // Item 1 has 12 bottles (BTLS) to a CASE: 2 cases and 6 bottles come in.
        exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, UNIT, QNTY_SHIPPED) VALUES (?, 1, 'I', 'CASE', 2)", master);
        exec("INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, IO_TYPE, UNIT, QNTY_SHIPPED) VALUES (?, 1, 'I', 'BTLS', 6)", master);
        // Dropping the view and building it again with createTable checks that createTable alone
        // produces it.
        new TableCheck().DropView("VIEW_STOCK_STATEMENT");

        new VIEW_STOCK_STATEMENT().createTable();

        // 2 cases of 12 plus 6 bottles gives 2 × 12 + 6 = 30 bottles inward, summed into one row
        // for the item, type and date.
        assertEquals(Arrays.asList(Arrays.asList(1L, "I", 30, 0, 0, 0)),
                rows("SELECT ITEM_ID, IO_TYPE, INWARD, OUTWARD, LOST, GODOWN_LOST FROM VIEW_STOCK_STATEMENT"));
    }

    @Test
    public void voucherTypesIsCreatedWithItsDefaultRow() throws Exception {
        new VOUCHER_TYPES().createTable();

        assertEquals(Arrays.asList(Arrays.asList(0, "Primary", "N/A", "NO", "NO")),
                rows("SELECT PARENT_ID, VCH_NAME, SHORT_NAME, AUTO_NUMBERING, ADD_FISCAL_YEAR FROM VOUCHER_TYPES"));
    }

    @Test
    public void stockShowsThePricesOfTheStockRowsOwnPricingRow() throws Exception {
        // A second pricing row for item 1, whose id is not the item's; 12 bottles to a case.
        exec("INSERT INTO INVENTORY_PRICING (INV_ID, MRP, COST_WITH_TAX, COST_WITHOUT_TAX) VALUES (1, 130, 120, 96)");
        Object pricing = value("SELECT MAX(ID) FROM INVENTORY_PRICING");
        exec("INSERT INTO INVENTORY_STOCK (PRICING_ID, INV_ID, GODOWN_ID, CLOSING_STOCK) VALUES (?, 1, 1, 24)", pricing);

        // The view divides the pricing row's costs by the 12 bottles in a case: 96 / 12 = 8.000
        // without tax and 120 / 12 = 10.000 with tax, while the MRP of 130 shows unchanged. These
        // are the new pricing row's values, not those of item 1's first pricing row.
        assertEquals(Arrays.asList(Arrays.asList(1L, new BigDecimal("130.00"), new BigDecimal("8.000"), new BigDecimal("10.000"))),
                rows("SELECT INV_ID, MRP_VALUE, ITEM_VALUE, ITEM_VALUE_WITH_TAX FROM VIEW_STOCK WHERE PRICING_ID = ?", pricing));
    }
}
