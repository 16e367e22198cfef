/*
 * Holds the COMPANY table name and its column names as string constants, so SQL built elsewhere
 * and the schema class in tables.tables that implements this interface use the same spellings.
 * Each column constant's value is the same as its identifier.
 */
package tables.tableColumns;

public interface COMPANY {
    /**
     * The tables.tables COMPANY class gets this value through the interface, so changing it
     * changes the table that class creates and checks.
     */
    String TABLE_NAME = "COMPANY";
    /**
     * In the create statement that uses these names, ID has no identity clause and defaults to 0.
     */
    String ID = "ID";
    String USER_ID = "USER_ID";
    String PIN_NO = "PIN_NO";
    String PLAN_ID = "PLAN_ID";
    String COMPANY_NAME = "COMPANY_NAME";
    String TAG_LINE = "TAG_LINE";
    String EMAIL = "EMAIL";
    String PHONE_NO = "PHONE_NO";
    String GSTN = "GSTN";
    String PAN_NO = "PAN_NO";
    String TIN_NO = "TIN_NO";
    String CST_NO = "CST_NO";
    String ADDRESS = "ADDRESS";
    String CITY = "CITY";
    String STATE = "STATE";
    String ZIP = "ZIP";
    String CURRENT_FYEAR = "CURRENT_FYEAR";
    String SYNC_URL = "SYNC_URL";
    String BACKUP_URL = "BACKUP_URL";
    String ONLINE_ACCESS_URL = "ONLINE_ACCESS_URL";
    String REGISTRANT_NAME = "REGISTRANT_NAME";
    String REGISTRANT_TYPE = "REGISTRANT_TYPE";
    String REGISTER_ON = "REGISTER_ON";
    String VALID_TILL = "VALID_TILL";
    String ACTIVATION_CODE = "ACTIVATION_CODE";
    String TOTAL_USAGE = "TOTAL_USAGE";
    String TOTAL_USERS = "TOTAL_USERS";
    String SERVER_NAME = "SERVER_NAME";
    String OS = "OS";
    String PARTNER_ID = "PARTNER_ID";
    String SOLD_BY = "SOLD_BY";
    String CONSULTANT_ID = "CONSULTANT_ID";
    String IS_LICENCED = "IS_LICENCED";
    String LICENCED_DATE = "LICENCED_DATE";
    String IS_ACTIVE = "IS_ACTIVE";

}
