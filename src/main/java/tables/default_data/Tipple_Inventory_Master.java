package tables.default_data;

import data.Kanexon;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Seeds INVENTORY_MASTER and its config, pricing, stock and tax tables from the beverage inventory
 * CSV, but only when the master table has no default data yet.
 */
public class Tipple_Inventory_Master {

    String TABLE_NAME = "INVENTORY_MASTER";

    /**
     * Load the file into array list
     */
    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/beverage_inventory.csv");
        list = reader.getCSVData();

        // Row 0 is the header, so printing and inserting both start at row 1.
        for (int i = 1; i < list.size(); i++) {
            String[] arr = list.get(i);
            for (int j = 0; j < arr.length; j++) {
                System.out.print(arr[j] + " ");
            }
            System.out.println(" ");
        }
    }

    public void InsertDefaultData() {
        // if the default data already exists then return
        if (new Default_Data_Exists(TABLE_NAME).Exists() == true) {
            return;
        }

        // load the file into list
        Load_File();
        // A file with only a header row is not empty, so it passes this check and the loop below
        // inserts nothing.
        if (list.isEmpty()) {
            return;
        }

        // Each row gets its own try. A row with fewer than 22 columns or a number that will not
        // parse is printed and skipped, and the rows after it still load.
        for (int i = 1; i < list.size(); i++) {
            try {
                String[] arr = list.get(i);
                //0.ID, 1.CODE, 2.NAME,                 3.GROUP ID, 4.CATEGORY ID, 5.TYPE, 6.COMPANY ID
                code = arr[1];
                // Every CSV value is stored in an instance field because CreateNew takes no
                // arguments and reads these fields. All fields must be set before CreateNew is
                // called.
                name = arr[2].toUpperCase();
                groupId = Long.parseLong(arr[3]);
                categoryId = Long.parseLong(arr[4]);
                inventoryType = arr[5].toUpperCase();
                companyId = Long.parseLong(arr[6]);
                // Columns 7 and 8 are packing and strength, which the column comments above leave
                // out.
                packing = Integer.parseInt(arr[7]);
                strength = Double.parseDouble(arr[8]);

                //                  9.PROOF,         10.BL,      11.LPL,     12.SUV    ,13.MRP,          14.BASE_P,            15.APP_V,        16.APP_VSC,
                proof = Double.parseDouble(arr[9]);
                bl = Double.parseDouble(arr[10]);
                lpl = Double.parseDouble(arr[11]);
                subUnitValue = Integer.parseInt(arr[12]);
                mrp = Double.parseDouble(arr[13]);
                vatPercentage = Double.parseDouble(arr[14]);
                vatInUnit = Double.parseDouble(arr[15]);
                vatInSubUnit = Double.parseDouble(arr[16]);

                // 17. LAVY UNIT, 18. LAVY_SUB, 19.FEES_TYPE  20..FEES_IN_UNIT, 21. FEES_IN_SUB
                lavyInUnit = Double.parseDouble(arr[17]);
                lavyInSubUnit = Double.parseDouble(arr[18]);
                feesType = arr[19];
                feesInUnit = Double.parseDouble(arr[20]);
                feesInSubUnit = Double.parseDouble(arr[21]);

                // set the basic pricing information
                sellPrice = mrp * subUnitValue;
                priceWithoutTax = sellPrice - vatInUnit - lavyInUnit - feesInUnit;

                // Add the record into db
                CreateNew();
            } catch (Exception ex) {
                System.out.println("" + ex.toString());
            }
        }
    }

    // from 0 to 21
    long inventoryId = 0, pricingId = 0;
    String code = "", name = "";
    long groupId = 0, categoryId = 0;
    String inventoryType = "";
    long companyId = 0;
    /**
     * The 750 default is replaced by column 7 of each row before any insert.
     */
    int packing = 750;
    double strength = 0, proof = 0, bl = 0, lpl = 0;
    int subUnitValue = 0;

    // pricing information
    double mrp = 0, vatPercentage = 0, vatInUnit = 0, vatInSubUnit = 0, lavyInUnit = 0, lavyInSubUnit = 0;
    String feesType = "";
    double feesInUnit = 0, feesInSubUnit = 0;
    double sellPrice = 0, priceWithoutTax = 0;

    /**
     * Create new inventory in the list
     *
     * @return boolean
     */
    public boolean CreateNew() {
        // Writes one CSV row as a single transaction: master, then config, pricing, stock and tax.
        // It returns true only after the commit. A SQLException, or a SUB_UNIT_VALUE of 0, rolls
        // back every insert made for this row and the method returns false.
        try {
            // create the connection
            conn = new Kanexon().db();
            // turn off the auto commit
            conn.setAutoCommit(false);

            // Generated keys are requested because the new master id links all four child rows.
            stmt = conn.prepareStatement(INVENTORY_MASTER, Statement.RETURN_GENERATED_KEYS);
            stmt.setString(1, code);                        // 1.CODE
            stmt.setString(2, name);                        // 2.NAME
            stmt.setString(3, "");                          // 3.SHORT_NAME
            stmt.setLong(4, groupId);                       // 4.GROUP_ID
            stmt.setLong(5, categoryId);                    // 5.CATEGORY_ID
            stmt.setString(6, inventoryType);               // 6. INV_TYPE
            stmt.setLong(7, companyId);                     // 7.COMPANY_ID
            stmt.setString(8, "");                          // 8.DESCRIPTION
            stmt.setLong(9, System.currentTimeMillis());    // 9.CREATE ON
            stmt.setString(10, "admin");                    // 10.CREATE BY
            stmt.setLong(11, 0);                            // 11.MODIFY ON
            stmt.setString(12, "");                         // 12.MODIFY BY
            stmt.setString(13, "YES");                      // 13.IS ACTIVE
            // executing the statement inserting queries
            stmt.executeUpdate();
            // get last inserted row Id
            rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                inventoryId = rs.getLong(1);
                System.out.println("INSERT SUCCESS: MASTER. GENERATED ID : " + inventoryId);
            }

            // ===============================INVENTORY CONFIG =================================
            stmtConfig = conn.prepareStatement(INVENTORY_CONFIG);
            // The config row can only be written after the master insert, because it needs the
            // inventoryId generated there.
            stmtConfig.setLong(1, inventoryId);         // 0/1. invetory id
            stmtConfig.setInt(2, packing);              // 1/2.
            stmtConfig.setDouble(3, strength);          // 2/3.
            stmtConfig.setDouble(4, proof);             // 3/4.
            stmtConfig.setDouble(5, lpl);               // 4/5.
            stmtConfig.setDouble(6, bl);                // 5/6.
            // The per-sub-unit LPL is rounded half-even to 6 places, so lpl 9 with subUnitValue 12
            // stores 0.750000. If subUnitValue is 0, divide throws an ArithmeticException, which
            // is caught below like a SQLException.
            stmtConfig.setObject(7, new BigDecimal(lpl).divide(new BigDecimal(subUnitValue), 6, RoundingMode.HALF_EVEN)); // 6/7.
            stmtConfig.setObject(8, new BigDecimal(bl).divide(new BigDecimal(subUnitValue), 6, RoundingMode.HALF_EVEN)); // 7/8.
            // The unit and sub unit labels are fixed for every item, and SUB_UNIT_VALUE gives how
            // many sub units make one unit.
            stmtConfig.setObject(9, "CASE");         // 8/9.
            stmtConfig.setObject(10, "BTLS");        // 9/10.
            stmtConfig.setObject(11, subUnitValue);     // 10/11.

            // execute the query
            stmtConfig.executeUpdate();

            System.out.println("INSERT SUCCESS: CONFIG");

            // ===============================INVENTORY_PRICING START========================================

            stmtPricing = conn.prepareStatement(INVENTORY_PRICING, Statement.RETURN_GENERATED_KEYS);
            // INSERT INVENTORY PRICING
            stmtPricing.setObject(1, inventoryId);                 // 1.INV_ID
            stmtPricing.setObject(2, "N/A");                      // 2.BATCH_NO
            stmtPricing.setObject(3, 0);                          // 3.MFG_DATE
            stmtPricing.setObject(4, 0);                          // 4.EXP_DATE
            stmtPricing.setObject(5, mrp);                        // 5.MRP
            stmtPricing.setObject(6, 0);                          // 6.STANDARD COST
            stmtPricing.setObject(7, sellPrice);                  // 7.SELLING PRICE
            // The tax percentage here is a fixed value. The row's own vatPercentage is written to
            // the tax table instead.
            stmtPricing.setObject(8, 19.25);                      // 8.TAX PERCENTAGE
            stmtPricing.setObject(9, 0);                          // 9.COST WITH TAX
            stmtPricing.setObject(10, 0);                         // 10.COST WITHOUT TAX
            // The price with tax is the same value as the selling price.
            stmtPricing.setObject(11, sellPrice);                 // 11. PRICE WITH TAX
            stmtPricing.setObject(12, priceWithoutTax);           // 12. PRICE WITHOUT TAX
            stmtPricing.setObject(13, "Rs");                      // 13.CURRENCY
            stmtPricing.setObject(14, 0);                         // 14.APPLY FROM 
            stmtPricing.setObject(15, 0);                         // 15.CREATE ON
            stmtPricing.setObject(16, "");                        // 16.CREATE BY
            stmtPricing.setObject(17, 0);                         // 17.MODIFY ON
            stmtPricing.setObject(18, "");                        // 18.MODIFY BY
            // execute the query
            stmtPricing.executeUpdate();
            System.out.println("INSERT SUCCESS: PRICING ");

            // get last inserted row Id
            rs = stmtPricing.getGeneratedKeys();
            if (rs.next()) {
                pricingId = rs.getLong(1);
                System.out.println("INSERT SUCCESS: PRICING. GENERATED ID : " + pricingId);
            }

            // ===============================INVENTORY_PRICING END========================================
            // ===============================INVENTORY STOCK START========================================
            stmtStock = conn.prepareStatement(INVENTORY_STOCK);
            stmtStock.setObject(1, pricingId);            // 1. PRICING_ID
            stmtStock.setObject(2, inventoryId);          // 2. INV_ID
            stmtStock.setObject(3, "N/A");                  // 3. BATCH NO
            stmtStock.setObject(4, 1);                      // 4. GODOWN ID
            // Every item starts with zero opening, inward, outward, lost and closing stock and
            // value.
            stmtStock.setObject(5, 0);                      // 5. OPENING_STOCK
            stmtStock.setObject(6, 0);                      // 6. OPENING_VALUE
            stmtStock.setObject(7, 0);                      // 7. INWARD_STOCK
            stmtStock.setObject(8, 0);                      // 8. INWARD_VALUE
            stmtStock.setObject(9, 0);                      // 9. OUTWARD_STOCK
            stmtStock.setObject(10, 0);                     // 10. OUTWARD_VALUE
            stmtStock.setObject(11, 0);                     // 11. LOST_STOCK
            stmtStock.setObject(12, 0);                     // 12. LOST_VALUE
            stmtStock.setObject(13, 0);                     // 13. CLOSING_STOCK
            stmtStock.setObject(14, 0);                     // 14. CLOSING_VALUE
            stmtStock.setObject(15, System.currentTimeMillis());   // 15. CREATE ON
            stmtStock.setObject(16, "admin");               // 16. CREATE BY
            stmtStock.setObject(17, 0);                     // 17. MODIFY ON
            stmtStock.setObject(18, "admin");               // 18. MODIFY BY
            stmtStock.setObject(19, "YES");                 // 19. IS_ACTIVE

            // execute the query here
            stmtStock.executeUpdate();
            System.out.println("INSERT SUCCESS: STOCK");
            // ===============================INVENTORY STOCK END ========================================
            // ===============================INVENTORY TAX START ========================================

            stmtTax = conn.prepareStatement(INVENTORY_TAX);
            stmtTax.setObject(1, inventoryId);                          // 1.INV_ID
            stmtTax.setObject(2, pricingId);                            // 2.PRICING ID
            stmtTax.setObject(3, 9);                                    // 3.VAT_LEDGER_ID 
            stmtTax.setObject(4, vatPercentage);                        // 4.VAT_PERCENTAGE
            stmtTax.setObject(5, vatInUnit);                            // 5.VAT_IN_UNIT
            stmtTax.setObject(6, vatInSubUnit);                         // 6.VAT_IN_SUB_UNIT
            stmtTax.setObject(7, lavyInUnit);                           // 7.ADVANCE LAVY IN UNIT
            stmtTax.setObject(8, lavyInSubUnit);                        // 8.ADVANCE LAVY IN SUB UNIT
            stmtTax.setObject(9, feesType);                             // 9.FEES TYPE
            stmtTax.setObject(10, feesInUnit);                          // 10.FEES IN UNIT
            stmtTax.setObject(11, feesInSubUnit);                       // 11.FEES IN SUB UNIT
            stmtTax.setObject(12, 0);                                   // 12.GROUP FEES IN UNIT
            stmtTax.setObject(13, 0);                                   // 13.GROUP FEES IN SUB UNIT
            stmtTax.setObject(14, "YES");                               // 14.IS ACTIVE

            // execute query 
            stmtTax.executeUpdate();
            System.out.println("INSERT SUCCESS: TAX");
            // ===============================INVENTORY TAX END ========================================
            // commit the transaction
            conn.commit();
            return true;
        } catch (SQLException | ArithmeticException ex) {
            System.out.println("INVENTORY_CREATE_BATCH_INSERT: Failed to insert " + ex.toString());
            try {
                // The rollback undoes the master insert as well as any child inserts already made
                // for this row.
                conn.rollback();
            } catch (SQLException ex1) {
                System.out.println("" + ex1.toString());
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmtPricing != null) {
                    stmtPricing.close();
                }
                if (stmtStock != null) {
                    stmtStock.close();
                }
                if (stmtTax != null) {
                    stmtTax.close();
                }
                // Auto commit is switched back on before the connection is closed.
                conn.setAutoCommit(true);
                conn.close();
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
        }
        return false;
    }

    /**
     * The connection, statements and result set are instance fields shared by every call, so one
     * instance must not run CreateNew from two threads at once.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    ArrayList<String[]> list;
    PreparedStatement stmt = null;
    PreparedStatement stmtConfig = null;
    PreparedStatement stmtPricing = null;
    PreparedStatement stmtStock = null;
    PreparedStatement stmtTax = null;
    PreparedStatement stmtExtra = null;

    /**
     * The placeholder counts (13, 11, 18, 19 and 14) must match the numbered setters in CreateNew,
     * one for one.
     */
    String INVENTORY_MASTER = "INSERT INTO INVENTORY_MASTER (CODE , NAME , SHORT_NAME , GROUP_ID , CATEGORY_ID ,  INV_TYPE , COMPANY_ID , DESCRIPTION , CREATE_ON , CREATE_BY , MODIFY_ON , MODIFY_BY , IS_ACTIVE)  VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";
    String INVENTORY_CONFIG = "INSERT INTO INVENTORY_CONFIG (INV_ID , PACKING , STRENGTH , L_PROOF , LPL_IN_UNIT ,  BL_IN_UNIT , LPL_IN_SUB_UNIT , BL_IN_SUB_UNIT , UNIT , SUB_UNIT , SUB_UNIT_VALUE)  VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";
    String INVENTORY_PRICING = "INSERT INTO INVENTORY_PRICING  (INV_ID , BATCH_NO , MFG_DATE , EXP_DATE , MRP,  STANDARD_COST, SELLING_PRICE,  TAX_PERCENTAGE, COST_WITH_TAX, COST_WITHOUT_TAX, PRICE_WITH_TAX, PRICE_WITHOUT_TAX,  CURRENCY , APPLY_FROM ,  CREATE_ON , CREATE_BY , MODIFY_ON , MODIFY_BY)  VALUES (?, ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";
    String INVENTORY_STOCK = "INSERT INTO INVENTORY_STOCK(PRICING_ID, INV_ID , BATCH_NO ,  GODOWN_ID , OPENING_STOCK , OPENING_VALUE , INWARD_STOCK, INWARD_VALUE,  OUTWARD_STOCK, OUTWARD_VALUE, LOST_STOCK, LOST_VALUE, CLOSING_STOCK, CLOSING_VALUE,  CREATE_ON , CREATE_BY , MODIFY_ON , MODIFY_BY , IS_ACTIVE)  VALUES (?, ?, ?, ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?, ?, ?, ?, ?, ?) ";
    String INVENTORY_TAX = "INSERT INTO INVENTORY_TAX(INV_ID , PRICING_ID, VAT_LEDGER_ID , VAT_PERCENTAGE , VAT_IN_UNIT , VAT_IN_SUB_UNIT , ADV_LAVY_IN_UNIT , ADV_LAVY_IN_SUB_UNIT , FEES_TYPE , FEES_IN_UNIT , FEES_IN_SUBUNIT , G_FEES_IN_UNIT , G_FEES_IN_SUB_UNIT , IS_ACTIVE ) VALUES ( ?, ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";
}
