/*
 * Sets up the USERS table and the VIEW_USERS view through DbTables and DbColumns rather than
 * TableCheck. CreateTable works in a fixed order. It drops the view, creates the table if missing,
 * and passes the extra columns to DbColumns. It then recreates the view and requests triggers.
 * Because the view is SELECT *, recreating it after checkColumn lets it show any columns added in
 * that step, and dropping it first lets CREATE VIEW run again on every call.
 */
package tables.tables;

import app.db.schema.DbColumns;
import app.db.schema.DbTables;
import app.db.schema.Trigger_Create;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class USERS {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    String TABLE_NAME = "USERS";
    String VIEW_NAME = "VIEW_USERS";
    public void CreateTable(){
      //Drop 
      DbTables tables = new DbTables();
      tables.DropViewIfExists(VIEW_NAME);
      
      //Table 
      boolean exist = tables.TableCreated(TABLE_NAME);
      if(!exist){
        // DbTables.CreateTable receives the full DDL from getQuery. The same method is reused
        // below for the view.
        tables.CreateTable(TABLE_NAME, getQuery());
      }    
      
      //Check Columns...
      checkColumn();
      
      //VIew Query 
      tables.CreateTable(VIEW_NAME, viewQuery());
     
      Trigger_Create tr_create = new Trigger_Create();
      // Triggers are requested on every call, after the table and view are in place.
      tr_create.createTriggers(TABLE_NAME,true);
    }
    
    //USER TABLE Query 
    public String getQuery(){
       // ACCESS defaults to 'User' and IS_ACTIVE to 'Y'. A user inserted without IS_ACTIVE
       // therefore matches the view's filter and appears in VIEW_USERS.
       String query = " CREATE TABLE " + TABLE_NAME + " (  ID BIGINT GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
               + "  USERNAME VARCHAR(100),  PASSWORD VARCHAR(100),"
               + "  EMP_ID BIGINT,  PEASX_ID BIGINT,  EMAIL VARCHAR(100),  PHONE_NO VARCHAR(100)"
               + ",  CREATE_ON BIGINT"
               + ",  ACCESS VARCHAR(50) DEFAULT 'User'"
               + ",  IS_ACTIVE VARCHAR(3) DEFAULT 'Y'"
               + "   ) ";
        return query;
    }
    
    //View Query... 
    public String viewQuery(){
       // Only rows whose IS_ACTIVE is exactly 'Y' are shown. Rows with 'N', any other value or
       // NULL are left out.
       String view = "CREATE VIEW " + VIEW_NAME + " AS  SELECT * FROM " + TABLE_NAME + " WHERE IS_ACTIVE = 'Y' ";
        return view;
    }
    
    
    public void checkColumn(){
      DbColumns cols = new DbColumns(TABLE_NAME);
      // These three columns are also in getQuery's DDL. The add calls matter for a USERS table
      // whose existing definition lacks them.
      cols.add("PEASX_ID", "BIGINT");
      cols.add("EMAIL", "VARCHAR(100)");
      cols.add("PHONE_NO", "VARCHAR(100)");
      
    }
    
}
