/*
 * Lists view names as plain strings, without the integer codes that TableList pairs with its
 * tables, so entries are found by name or by iterating the array rather than by a fixed index.
 */
package tables.check;

public interface ViewList {

    public static final String[] VIEW_LIST = {
        "VIEW_LEDGER_MASTER",
        "VIEW_LEDGER_MASTER_SALE",
        "VIEW_LEDGER_ACCOUNT",
        "VIEW_INVENTORY_CATEGORY",
        "VIEW_STOCK",
        "VIEW_INVENTORY",
        "VIEW_INV_VOUCHER",
        "VIEW_INV_VOUCHER_MASTER",
        "VIEW_SALE_MASTER",
        "VIEW_PURCHASE_MASTER",
        "VIEW_SALE_RETURN_MASTER",
        "VIEW_PURCHASE_RETURN_MASTER",
        "VIEW_CHALLAN_MASTER",
        "VIEW_PURCHASE_ORDER_MASTER",
        "VIEW_PROFORMA_MASTER",
        "VIEW_SALE_ORDER_MASTER",
        "VIEW_STOCK_STATEMENT",
        "VIEW_STOCK_IO",
        "PAYMENT",
        "RECEIPT",
        "JOURNAL",
        "CREDIT_NOTE",
        "DEBIT_NOTE",};
}
