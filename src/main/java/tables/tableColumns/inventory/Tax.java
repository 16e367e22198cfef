/*
 * Names the INVENTORY_TAX table and its columns as string constants, each value spelled the same
 * as its identifier, so callers can build SQL without literal names.
 */
package tables.tableColumns.inventory;

public interface Tax {
    String TABLE_NAME = "INVENTORY_TAX";
    String ID = "ID";
    String INV_ID = "INV_ID";
    String PRICING_ID = "PRICING_ID";
    String VAT_LEDGER_ID = "VAT_LEDGER_ID";
    String VAT_PERCENTAGE = "VAT_PERCENTAGE";
    String VAT_IN_UNIT = "VAT_IN_UNIT";
    String VAT_IN_SUB_UNIT = "VAT_IN_SUB_UNIT";
    /**
     * SQL receives the constant's value, not its identifier, so the two must be changed together.
     */
    String ADV_LAVY_IN_UNIT = "ADV_LAVY_IN_UNIT";
    String FEES_TYPE = "FEES_TYPE";
    String FEES_IN_UNIT = "FEES_IN_UNIT";
    String FEES_IN_SUBUNIT = "FEES_IN_SUBUNIT";
    String G_FEES_IN_UNIT = "G_FEES_IN_UNIT";
    String G_FEES_IN_SUB_UNIT = "G_FEES_IN_SUB_UNIT";
    String IS_ACTIVE = "IS_ACTIVE";


}
