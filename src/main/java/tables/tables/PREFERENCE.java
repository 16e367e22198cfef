/*
 * Sets up the PREFERENCE table as key/value configuration rows. createTable checks existence
 * through TableCheck, creates the table only when it is missing, and then requests triggers from
 * Trigger_Create on each call. CreateTable runs its DDL on its own Kanexon connection and prints
 * either a confirmation or the SQLException.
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

public class PREFERENCE {
    String TABLE_NAME = "PREFERENCE";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable(){
      TableCheck tc = new TableCheck();
        boolean exist = tc.TableCreated(TABLE_NAME);
      if(!exist){
        // Creation is skipped when the table exists, so calling createTable at every start leaves
        // existing preference rows untouched.
        CreateTable();
      }
        //Create Cascade Triggers... 
        Trigger_Create tr_create = new Trigger_Create();
        tr_create.createTriggers(TABLE_NAME,true);
    }
    
    private void CreateTable(){
      // Rows are grouped by CATEGORY and looked up by CONFIG_KEY, with CONFIG_VALUE limited to 50
      // characters. The schema puts no unique constraint on CONFIG_KEY.
      String query = " CREATE TABLE " + TABLE_NAME + "  "
                      + "( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)"
                      + " , CATEGORY VARCHAR(50),  CONFIG_KEY VARCHAR(50),  CONFIG_DISPLAY VARCHAR(50)"
                      + ",  CONFIG_DESCRIPTION VARCHAR(100),  CONFIG_VALUE VARCHAR(50)"
                      + ") ";
      try{
        conn = new Kanexon().db();
        stmtt = conn.createStatement();
        stmtt.executeUpdate(query);
        System.out.println(TABLE_NAME + " Table Created.");
      }catch(SQLException ex){
        // The error is printed and not rethrown, so createTable continues to the trigger step.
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
