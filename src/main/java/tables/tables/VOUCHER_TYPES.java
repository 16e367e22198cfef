/*
 * Sets up the VOUCHER_TYPES table and seeds it with one root row. createTable runs CreateTable and
 * then InsertDefault, but only when TableCheck reports the table missing. An existing table is
 * therefore never seeded again and does not collect duplicate 'Primary' rows. Each step opens and
 * closes its own Kanexon connection. Unlike the ledger tables, no triggers are requested.
 */
package tables.tables;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;

public class VOUCHER_TYPES {
    String TABLE_NAME = "VOUCHER_TYPES";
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
        // CreateTable reports failure only by printing, so InsertDefault runs even when the CREATE
        // statement failed.
        InsertDefault();
      }
    }
    
    private void CreateTable(){
      // ID is an INTEGER identity starting at 1. AUTO_NUMBERING and ADD_FISCAL_YEAR are
      // three-character flags, and START_NO is stored as text rather than as a number.
      String query = " CREATE TABLE " + TABLE_NAME + "  "
                      + "( ID INTEGER PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)"
                      + " , PARENT_ID INTEGER ,  VCH_NAME VARCHAR(50),  SHORT_NAME VARCHAR(20)"
                      + ",  PRINT_NAME VARCHAR(200),  AUTO_NUMBERING VARCHAR(3),  ADD_FISCAL_YEAR VARCHAR(3)"
                      + ",  PREFIX VARCHAR(100),  START_NO VARCHAR(30),  DESCRIPTION VARCHAR(255)"
                      + " ) ";
      try{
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
    
    private void InsertDefault(){
        // ID is left out of the column list because GENERATED ALWAYS lets only the database assign
        // it. PRINT_NAME, PREFIX, START_NO and DESCRIPTION stay NULL in the seeded row.
        String insert = "INSERT INTO " + TABLE_NAME 
                + " (PARENT_ID, VCH_NAME, SHORT_NAME, AUTO_NUMBERING, ADD_FISCAL_YEAR) VALUES ";
        // The seed row has PARENT_ID 0. Generated IDs start at 1, so 0 never matches a row's ID,
        // and this row receives ID 1 when it is the first insert.
        String primaryRow = "(0, 'Primary', 'N/A', 'NO', 'NO')";
        
        try{
          // A new connection is needed here because CreateTable closed its own in its finally
          // block.
          conn = new Kanexon().db();
          stmtt = conn.createStatement();
          stmtt.executeUpdate(insert + primaryRow);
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
