/*
 * Sets up the tax definition table, which is named STATUTORY_MASTER even though the class is
 * STATUTORY. createTable asks TableCheck whether that table exists, creates it only when missing,
 * and then requests triggers from Trigger_Create on every call. CreateTable runs the DDL on its
 * own Kanexon connection and closes it in finally.
 */
package tables.tables;

import app.db.schema.Trigger_Create;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;

public class STATUTORY {
    /**
     * The existence check, the DDL and Trigger_Create all read this value. Changing it changes
     * which table every step works on.
     */
    String TABLE_NAME = "STATUTORY_MASTER";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable(){
      TableCheck tc = new TableCheck();
        boolean exist = tc.TableCreated(TABLE_NAME);
      if(!exist){
        CreateTable();
      }
        //Create Cascade Triggers... 
        Trigger_Create tr_create = new Trigger_Create();
        tr_create.createTriggers(TABLE_NAME,true);
    }
    
    private void CreateTable(){
      // Each tax component is DECIMAL(30, 2), so a rate such as 18 is stored as 18.00. LEDGER_ID
      // is BIGINT, the same type as LEDGER_MASTER.ID, but no foreign key is declared.
      // APPLICABLE_FROM and the audit times are BIGINT numbers. IS_ACTIVE defaults to 'YES'.
      String query = " CREATE TABLE " + TABLE_NAME + "  "
                      + "( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)"
                      + " , TAX_TYPE VARCHAR(50) ,  TAX_NAME VARCHAR(200) ,  TAX_DESCRIPTION VARCHAR(200)"
                      + " ,  TAX_NATURE VARCHAR(100) ,  TAXABILITY VARCHAR(30) "
                      + ",  INTEGRATED_TAX DECIMAL(30, 2) ,  STATE_TAX DECIMAL(30, 2) ,  CENTRAL_TAX DECIMAL(30, 2) "
                      + ",  CESS DECIMAL(30, 2) ,  VAT DECIMAL(30, 2) ,  TOTAL_TAX DECIMAL(30, 2) ,  LEDGER_ID BIGINT"
                      + " ,  APPLICABLE_FROM BIGINT ,  CREATE_ON BIGINT,  CREATE_BY VARCHAR(50)"
                      + ",  MODIFY_ON BIGINT,  MODIFY_BY VARCHAR(50),  IS_ACTIVE VARCHAR(3) DEFAULT 'YES'"
                      + " ) ";
      try{
        conn = new Kanexon().db();
        stmtt = conn.createStatement();
        stmtt.executeUpdate(query);
        System.out.println(TABLE_NAME + " Table Created.");
      }catch(SQLException ex){
        // A failed CREATE is only printed, and createTable still requests triggers afterwards.
        System.out.println(ex);
      }finally{
        try {
          if (stmtt != null) {
            stmtt.close();
          }
          conn.close();
        } catch (SQLException ex) {
        }
      }
    }
   
    
}
