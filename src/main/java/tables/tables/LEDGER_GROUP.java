/*
 * Sets up the LEDGER_GROUP table. createTable asks TableCheck whether the table exists and runs
 * the private CreateTable only when it does not. It then asks Trigger_Create for the table's
 * triggers on every call, whether or not the table was just made. CreateTable opens its own
 * connection from Kanexon, executes one DDL statement, and closes the statement and connection in
 * finally.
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

public class LEDGER_GROUP {
    String TABLE_NAME = "LEDGER_GROUP";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable(){
      TableCheck tc = new TableCheck();
        boolean exist = tc.TableCreated(TABLE_NAME);
      // Guarding on the existence check keeps repeated calls from running CREATE TABLE against a
      // table that is already there.
      if(!exist){
        CreateTable();
      }
        //Create Cascade Triggers... 
        Trigger_Create tr_create = new Trigger_Create();
        tr_create.createTriggers(TABLE_NAME,true);
    }
    
    private void CreateTable(){
      // The database assigns ID, starting at 1 and rising by 1. PARENT_ID is a plain integer with
      // no constraint declared.
      String query = " CREATE TABLE " + TABLE_NAME + "  "
                      + "( ID INTEGER PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)"
                      + " , PARENT_ID INTEGER ,  GROUP_NAME VARCHAR(50),  NATURE VARCHAR(50),  HAS_ADDRESS VARCHAR(3),  INTEREST VARCHAR(3)"
                      + " ) ";
      try{
        conn = new Kanexon().db();
        stmtt = conn.createStatement();
        stmtt.executeUpdate(query);
        System.out.println(TABLE_NAME + " Table Created.");
      }catch(SQLException ex){
        // A failed CREATE is only printed, so createTable still goes on to request triggers.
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
