/*
 * Gives each tracked table a fixed integer code and keeps a name array in step with it, so
 * TABLE_LISTS[code] yields the table name, e.g. LEDGER_ACCOUNT = 12 and TABLE_LISTS[12] is
 * "LEDGER_ACCOUNT". Two further arrays group table names for the FY change lists.
 */
package tables.check;

public interface TableList {
    public static final int
            USERS = 1,
            INVENTORY_MASTER = 2,
            INVENTORY_CATEGORY = 3,
            INVENTORY_CONFIG = 4,
            INVENTORY_GODOWN = 5,
            INVENTORY_PRICING = 6,
            INVENTORY_STOCK = 7,
            INV_VOUCHER = 8,
            INV_VOUCHER_MASTER = 9,
            INV_VOUCHER_REBATE = 10,
            INV_VOUCHER_TAX_SUMMARY = 11,
            LEDGER_ACCOUNT = 12,
            LEDGER_DETAIL = 13,
            LEDGER_GROUP = 14,
            LEDGER_MASTER = 15,
            PREFERENCE = 16,
            STATUTORY_MASTER = 17,
            ADDRESS_BOOK = 18,
            CHEQ_BOOK = 19,
            CHEQ_BOOK_MASTER = 20,
            AC_VOUCHER = 21,
            USER_LOGIN = 22,
            INVENTORY_TAX = 23,
            INVENTORY_TYPE = 24,
            INV_VOUCHER_DELIVERY = 25,
            INVENTORY_COMPANY = 26;

    /**
     * Index 0 is a placeholder so that codes start at 1. A new table needs both a constant and an
     * entry appended at the matching position, or every later lookup shifts.
     */
    public static final String[] TABLE_LISTS = {
        "UNDEFINED",
        "USERS",
        "INVENTORY_MASTER",
        "INVENTORY_CATEGORY",
        "INVENTORY_CONFIG",
        "INVENTORY_GODOWN",
        "INVENTORY_PRICING",
        "INVENTORY_STOCK",
        "INV_VOUCHER",
        "INV_VOUCHER_MASTER",
        "INV_VOUCHER_REBATE",
        "INV_VOUCHER_TAX_SUMMARY",
        "LEDGER_ACCOUNT",
        "LEDGER_DETAIL",
        "LEDGER_GROUP",
        "LEDGER_MASTER",
        "PREFERENCE",
        "STATUTORY_MASTER",
        "ADDRESS_BOOK",
        "CHEQ_BOOK",
        "CHEQ_BOOK_MASTER",
        "AC_VOUCHER",
        "USER_LOGIN",
        "INVENTORY_TAX",
        "INVENTORY_TYPE",
        "INV_VOUCHER_DELIVERY",
        "INVENTORY_COMPANY",};

    /**
     * Not tied to the codes above: INVENTORY_STOCK_VALUE appears here but has no constant or
     * TABLE_LISTS entry.
     */
    public static final String[] DROPPABLE_LIST_ON_FY_CHANGE = {
        "INVENTORY_STOCK_VALUE",
        "INV_VOUCHER_MASTER",
        "INV_VOUCHER",
        "INV_VOUCHER_REBATE",
        "INV_VOUCHER_TAX_SUMMARY",
        "INV_VOUCHER_DELIVERY",
        "CHEQ_BOOK",
        "CHEQ_BOOK_MASTER",
        "AC_VOUCHER",
        "USER_LOGIN",};

    /**
     * Holds a single name, LEDGER_ACCOUNT, which is also in TABLE_LISTS at index 12.
     */
    public static final String[] RENAME_LIST_ON_FY_CHANGE = {
        "LEDGER_ACCOUNT",};
}
