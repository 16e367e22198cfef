/*
 * Names the INVENTORY_PRICING table and its columns as string constants. The table name differs
 * from the interface name, so SQL must use TABLE_NAME rather than the type's name.
 */
package tables.tableColumns.inventory;

public interface Price {
    String TABLE_NAME = "INVENTORY_PRICING";
    String ID = "ID";
    String INV_ID = "INV_ID";
    String BATCH_NO = "BATCH_NO";
    String MFG_DATE = "MFG_DATE";
    String EXP_DATE = "EXP_DATE";
    String MRP = "MRP";
    String STANDARD_COST = "STANDARD_COST";
    String SELLING_PRICE = "SELLING_PRICE";
    String TAX_PERCENTAGE = "TAX_PERCENTAGE";
    String COST_WITH_TAX = "COST_WITH_TAX";
    String COST_WITHOUT_TAX = "COST_WITHOUT_TAX";
    String PRICE_WITH_TAX = "PRICE_WITH_TAX";
    String PRICE_WITHOUT_TAX = "PRICE_WITHOUT_TAX";
    String CURRENCY = "CURRENCY";
    String APPLY_FROM = "APPLY_FROM";

    /**
     * The audit columns follow the same rule as the rest: each value is spelled the same as its
     * identifier.
     */
    String CREATE_ON = "CREATE_ON";
    String CREATE_BY = "CREATE_BY";
    String MODIFY_ON = "MODIFY_ON";
    String MODIFY_BY = "MODIFY_BY";


}
