package tables.check;

import javax.swing.JLabel;

import tables.default_data.Default_Data;
import tables.tables.AC_VOUCHER;
import tables.tables.ADDRESS_BOOK;
import tables.tables.CHEQ_BOOK;
import tables.tables.CHEQ_BOOK_MASTER;
import tables.tables.COMPANY;
import tables.tables.INVENTORY_CATEGORY;
import tables.tables.INVENTORY_COMPANY;
import tables.tables.INVENTORY_CONFIG;
import tables.tables.INVENTORY_GODOWN;
import tables.tables.INVENTORY_MASTER;
import tables.tables.INVENTORY_PRICING;
import tables.tables.INVENTORY_STOCK;
import tables.tables.INVENTORY_TAX;
import tables.tables.INVENTORY_TYPE;
import tables.tables.INV_VOUCHER;
import tables.tables.INV_VOUCHER_DELIVERY;
import tables.tables.INV_VOUCHER_MASTER;
import tables.tables.INV_VOUCHER_REBATE;
import tables.tables.INV_VOUCHER_TAX_SUMMARY;
import tables.tables.LEDGER_ACCOUNT;
import tables.tables.LEDGER_DETAIL;
import tables.tables.LEDGER_GROUP;
import tables.tables.LEDGER_MASTER;
import tables.tables.PREFERENCE;
import tables.tables.STATUTORY;
import tables.tables.SYNC_DOWN;
import tables.tables.SYNC_LOG;
import tables.tables.USERS;
import tables.tables.USER_LOGIN;
import tables.views.CONTRA;
import tables.views.CREDIT_NOTE;
import tables.views.DEBIT_NOTE;
import tables.views.JOURNAL;
import tables.views.LEDGER_GROUP_V;
import tables.views.PAYMENT;
import tables.views.RECEIPT;
import tables.views.VIEW_AC_VOUCHER;
import tables.views.VIEW_BREAKAGE_MASTER;
import tables.views.VIEW_CHALLAN_MASTER;
import tables.views.VIEW_INVENTORY;
import tables.views.VIEW_INV_VOUCHER;
import tables.views.VIEW_INV_VOUCHER_MASTER;
import tables.views.VIEW_PROFORMA_MASTER;
import tables.views.VIEW_PURCHASE_MASTER;
import tables.views.VIEW_PURCHASE_ORDER_MASTER;
import tables.views.VIEW_PURCHASE_RETURN_MASTER;
import tables.views.VIEW_SALE_MASTER;
import tables.views.VIEW_SALE_ORDER_MASTER;
import tables.views.VIEW_SALE_RETURN_MASTER;
import tables.views.VIEW_STOCK;
import tables.views.VIEW_STOCK_IO;
import tables.views.V_INVENTORY_GROUP;
import tables.views.V_LEDGER_ACCOUNT;
import tables.views.V_LEDGER_LISTS;
import tables.views.V_LEDGER_MASTER;
import tables.views.V_LEDGER_MASTER_SALE;

/**
 * This class is to check tables and to create the table structure Any updation
 * of tables should be done here
 *
 */
public class CheckDatabase {

    JLabel label;

    /**
     * Stores the flag on the instance before running the full check, so it also applies to any
     * later no-argument call on this object.
     */
    public void checkDatabase(boolean insert) {
        insertDefault = insert;
        checkDatabase();
    }

    /**
     * Brings the schema up to the current database version. Each step creates one table or view,
     * and views come only after every table is created, since a view's query needs its tables to
     * exist. New tables belong above the views section.
     */
    public void checkDatabase() {
        dbVersion = new Check_DbVersion();
        // If the version is already recorded, nothing below runs. That includes the default-data
        // insert, so defaults are inserted only on a run that also does the full schema pass.
        if (dbVersion.DbAlreadyUpdated()) {
            return;
        }

        /* ************ SYNC ****************            */
        SYNC_LOG synclog = new SYNC_LOG();
        // The sync tables are created before every other table.
        synclog.CheckAndCreateTable();

        SYNC_DOWN syncDown = new SYNC_DOWN();
        syncDown.CheckAndCreateTable();

        /* **************  C O M P A N Y   ********************** */
        COMPANY company = new COMPANY();
        company.createTable();

        /* **************  U S E R S   ********************** */
        USERS users = new USERS();
        users.CreateTable();

        USER_LOGIN user_login = new USER_LOGIN();
        user_login.CreateTable();

        /* ************ P R E F E R E N C E *********** */
        PREFERENCE pref = new PREFERENCE();
        pref.createTable();

        /* **************  L E D G E R   G R O U P ********************** */
        LEDGER_GROUP ledgerGroup = new LEDGER_GROUP();
        ledgerGroup.createTable();
        // This view is created straight after LEDGER_GROUP rather than in the views section, so it
        // comes before the ledger tables that follow.
        LEDGER_GROUP_V v_ledger_group = new LEDGER_GROUP_V();
        v_ledger_group.createTable();

        /* **************  L E D G E R   M A S T E R   ********************** */
        LEDGER_MASTER ledger_master = new LEDGER_MASTER();
        ledger_master.createTable();

        /* **************  L E D G E R   D E T A I L   ********************** */
        LEDGER_DETAIL ledger_detail = new LEDGER_DETAIL();
        ledger_detail.createTable();

        /* **************  A D D R E S S   B O O K   ********************** */
        ADDRESS_BOOK addressBook = new ADDRESS_BOOK();
        addressBook.createTable();

        /* **************  L E D G E R   A C C O U N T   ********************** */
        LEDGER_ACCOUNT ledger_account = new LEDGER_ACCOUNT();
        ledger_account.createTable();

        /* **************  S T A T U T O R Y   M A S T E R   ********************** */
        STATUTORY statutory = new STATUTORY();
        statutory.createTable();

        /* **************  C H E Q U E    B O O K   M A S T E R   ********************** */
        CHEQ_BOOK_MASTER chequeBookMaster = new CHEQ_BOOK_MASTER();
        chequeBookMaster.createTable();

        /* **************  C H E Q U E    B O O K   T A B L E   ********************** */
        CHEQ_BOOK cheq_book = new CHEQ_BOOK();
        cheq_book.createTable();

        /* **************   A C C O U N T   V O U C H E R   ********************** */
        AC_VOUCHER ac_voucher = new AC_VOUCHER();
        ac_voucher.createTable();

        /* **************   I N V E N T O R Y    C A T E G O R Y  ********************** */
        INVENTORY_CATEGORY inventoryCategory = new INVENTORY_CATEGORY();
        inventoryCategory.createTable();

        /* **************   I N V E N T O R Y    C O M P A N Y  ********************** */
        INVENTORY_COMPANY inventoryCompany = new INVENTORY_COMPANY();
        inventoryCompany.createTable();

        /* **************   I N V E N T O R Y     M A S T E R  ********************** */
        INVENTORY_MASTER inventory_master = new INVENTORY_MASTER();
        inventory_master.createTable();

        /* **************   I N V E N T O R Y    C O N F I G   ********************** */
        INVENTORY_CONFIG inventoryConfig = new INVENTORY_CONFIG();
        inventoryConfig.createTable();

        /* **************   I N V E N T O R Y    P R I C I N G   ********************** */
        INVENTORY_PRICING inventoryPricing = new INVENTORY_PRICING();
        inventoryPricing.createTable();

        /* **************   I N V E N T O R Y    S T O C K   ********************** */
        INVENTORY_STOCK inventory_stock = new INVENTORY_STOCK();
        inventory_stock.createTable();

        /* **************    I N V E N T O R Y    G O D O W N   ********************** */
        INVENTORY_GODOWN inventory_godown = new INVENTORY_GODOWN();
        inventory_godown.createTable();

        /* **************    I N V E N T O R Y    T Y P E   ********************** */
        INVENTORY_TYPE inventoryType = new INVENTORY_TYPE();
        inventoryType.createTable();

        /* **************    I N V E N T O R Y    T A X   ********************** */
        INVENTORY_TAX inventoryTax = new INVENTORY_TAX();
        inventoryTax.createTable();

        /* ****************  I N V E N T O R Y     V O U C H E R   ********************** */
        INV_VOUCHER_MASTER inv_voucher_master = new INV_VOUCHER_MASTER();
        inv_voucher_master.createTable();

        INV_VOUCHER inv_voucher = new INV_VOUCHER();
        inv_voucher.createTable();

        INV_VOUCHER_TAX_SUMMARY inv_voucher_tax_Summary = new INV_VOUCHER_TAX_SUMMARY();
        inv_voucher_tax_Summary.createTable();

        INV_VOUCHER_REBATE inv_voucher_rebate = new INV_VOUCHER_REBATE();
        inv_voucher_rebate.createTable();

        INV_VOUCHER_DELIVERY inv_voucher_Delivery = new INV_VOUCHER_DELIVERY();
        inv_voucher_Delivery.createTable();

        /* ****************  V I E W S   ********************** */
        V_LEDGER_MASTER v_master = new V_LEDGER_MASTER();
        v_master.createTable();

        V_LEDGER_LISTS v_ledger_list = new V_LEDGER_LISTS();
        v_ledger_list.createTable();

        V_LEDGER_MASTER_SALE v_ledger_master_sale = new V_LEDGER_MASTER_SALE();
        v_ledger_master_sale.createTable();

        V_LEDGER_ACCOUNT ledger_account_v = new V_LEDGER_ACCOUNT();
        ledger_account_v.createTable();

        V_INVENTORY_GROUP v_inventory_group = new V_INVENTORY_GROUP();
        v_inventory_group.createTable();

        /* ****************  V I E W ->  I N V E N T O R Y  ********************** */
        VIEW_STOCK view_stock = new VIEW_STOCK();
        view_stock.createTable();
        VIEW_INVENTORY v_inventory = new VIEW_INVENTORY();
        v_inventory.createTable();
        VIEW_INV_VOUCHER v_inv_voucher = new VIEW_INV_VOUCHER();
        v_inv_voucher.createTable();
        VIEW_INV_VOUCHER_MASTER v_inv_voucher_master = new VIEW_INV_VOUCHER_MASTER();
        v_inv_voucher_master.createTable();
        VIEW_SALE_MASTER view_sale = new VIEW_SALE_MASTER();
        view_sale.createTable();
        VIEW_PURCHASE_MASTER view_purchase = new VIEW_PURCHASE_MASTER();
        view_purchase.createTable();
        VIEW_SALE_RETURN_MASTER view_sale_return = new VIEW_SALE_RETURN_MASTER();
        view_sale_return.createTable();
        VIEW_PURCHASE_RETURN_MASTER view_purchase_return = new VIEW_PURCHASE_RETURN_MASTER();
        view_purchase_return.createTable();
        VIEW_CHALLAN_MASTER view_challan_master = new VIEW_CHALLAN_MASTER();
        view_challan_master.createTable();
        VIEW_PURCHASE_ORDER_MASTER view_purchase_order = new VIEW_PURCHASE_ORDER_MASTER();
        view_purchase_order.createTable();
        VIEW_PROFORMA_MASTER view_proforma = new VIEW_PROFORMA_MASTER();
        view_proforma.createTable();
        VIEW_SALE_ORDER_MASTER view_sale_order = new VIEW_SALE_ORDER_MASTER();
        view_sale_order.createTable();
        VIEW_STOCK_IO view_stock_io = new VIEW_STOCK_IO();
        view_stock_io.createTable();

        /* ****************  V I E W ->  A C C O U N T   ********************** */
        new PAYMENT().createTable();
        new RECEIPT().createTable();
        new JOURNAL().createTable();
        new CREDIT_NOTE().createTable();
        new DEBIT_NOTE().createTable();
        new CONTRA().createTable();
        new VIEW_AC_VOUCHER().createTable();
        new VIEW_BREAKAGE_MASTER().createTable();
        /* ****************  S T A R T   I N S E R T I N G   D E F A U L T   D A T A   ********************** */
        if (insertDefault) {
            System.out.println("Default data will be inserted");
            Default_Data default_data = new Default_Data();
            default_data.Insert_Default_Data();
        }

        // Recorded last. If anything above throws, the version stays unrecorded and the next call
        // repeats the whole pass, including the default-data insert.
        dbVersion.updateDbVersion();
    }
    /**
     * True unless checkDatabase(false) was called on this instance.
     */
    boolean insertDefault = true;

    /**
     * Replaced on every checkDatabase() call.
     */
    Check_DbVersion dbVersion;
}
