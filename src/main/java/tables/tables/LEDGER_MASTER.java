/*
 * Sets up the LEDGER_MASTER table the same way as the other ledger setup. createTable creates the
 * table only if TableCheck reports it missing, and then requests triggers from Trigger_Create on
 * every call. CreateTable builds the DDL from TABLE_NAME and runs it on a fresh Kanexon
 * connection. Both the statement and the connection are closed in finally whether or not the
 * statement succeeded.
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

public class LEDGER_MASTER {
    String TABLE_NAME = "LEDGER_MASTER";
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
        // This runs after the optional creation step, so when the table already existed, triggers
        // are requested for that existing table.
        tr_create.createTriggers(TABLE_NAME,true);
    }
    
    private void CreateTable(){
      // ID is a BIGINT identity starting at 1. CREATE_ON and MODIFY_ON are BIGINT, so times are
      // kept as numbers rather than as date types. IS_ACTIVE and IS_VISIBLE default to 'YES' for
      // inserts that leave them out.
      String query = " CREATE TABLE " + TABLE_NAME + "  "
                      + "( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)"
                      + " , LEDGER_NAME VARCHAR(200) ,  LEDGER_ALIAS VARCHAR(200),  PARENT_GROUP_ID BIGINT"
                      + ",  CHILD_GROUP_ID BIGINT,  NATURE VARCHAR(50)"
                      + ",  CREATE_ON BIGINT,  CREATE_BY VARCHAR(50),  MODIFY_ON BIGINT"
                      + ",  MODIFY_BY VARCHAR(50),  IS_ACTIVE VARCHAR(3) DEFAULT 'YES',  IS_VISIBLE VARCHAR(3) DEFAULT 'YES'"
                      + " ) ";
      try{
        // A new connection is taken for this single statement and released in finally.
        conn = new Kanexon().db();
        stmtt = conn.createStatement();
        stmtt.executeUpdate(query);
        System.out.println(TABLE_NAME + " Table Created.");
      }catch(SQLException ex){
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
