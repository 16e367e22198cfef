/*
 * Seeds the database by calling each table's default-data inserter in a fixed order, ledger groups
 * first and preferences last. Each inserter opens and closes its own connection, and the shown
 * ones catch SQLException themselves, so a failed table does not stop the later calls.
 */
package tables.default_data;

public class Default_Data {

    public void Insert_Default_Data() {
        Ledger_Group lg = new Ledger_Group();
        lg.InsertDefaultData();

        Ledger_Master lm = new Ledger_Master();
        lm.InsertDefaultData();

        Ledger_Detail ld = new Ledger_Detail();
        ld.InsertDefaultData();
        
        Ledger_Account la = new Ledger_Account();
        la.InsertDefaultData();
        
        Statutory statutory = new Statutory();
        statutory.InsertDefaultData();
        
        Tipple_Category tippleCategory = new Tipple_Category();
        tippleCategory.InsertDefaultData();
        
        Tipple_Types tipple = new Tipple_Types();
        tipple.InsertDefaultData();
        
        Tipple_Inventory_Master tiim = new Tipple_Inventory_Master();
        tiim.InsertDefaultData();
        
        Preferences preferences = new Preferences();
        preferences.InsertDefaultData();
        
    }
}
