/*
 * Maintains the USER_LOGIN table that records login sessions. CreateTable calls Table() only when
 * TableCheck reports the table missing. It then always runs CheckTable, which passes IS_SYNCED
 * with default 'N' to TableColumns.AlterTable. Table() opens its own Kanexon connection and runs
 * the DDL; it does no existence check of its own.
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
import tables.check.TableColumns;

public class USER_LOGIN {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    String TABLE_NAME = "USER_LOGIN";
    
    public void CreateTable(){
      TableCheck tc = new TableCheck();
      boolean exist = tc.TableCreated(TABLE_NAME);
      if(!exist){
        // Table() is public and does not check existence, so calling it directly on an existing
        // table makes the CREATE fail and only print the error.
        Table();
      }
      //Check Columns... 
      CheckTable();
    }
    
    public void Table(){
       // LOGIN_FROM and LOGIN_TO are BIGINT numbers. A new row defaults to IS_LOGGED 'Y' and
       // IS_SYNCED 'N' unless the insert sets them.
       String query = " CREATE TABLE " + TABLE_NAME + " (  ID BIGINT GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
               + "  USERNAME VARCHAR(100),  SYSTEM_NAME VARCHAR(100),  LOGIN_FROM BIGINT"
               + ",  LOGIN_TO BIGINT,  IS_LOGGED VARCHAR(3) DEFAULT 'Y',  IS_SYNCED VARCHAR(3) DEFAULT 'N'   ) ";
        try{
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
        }catch(SQLException ex){ 
          System.out.println(ex.toString());
        }finally{
          try {
            if(rs!=null){ rs.close();}
            if(conn!=null){ conn.close();}
          } catch (SQLException ex) {
          }
        }
    }
  
  private void CheckTable(){
    TableColumns tc = new TableColumns();
    // IS_SYNCED is already in the CREATE statement. This call matters for a USER_LOGIN table whose
    // existing definition lacks it, and it uses the same 'N' default.
    tc.AlterTable(TABLE_NAME, "IS_SYNCED", " VARCHAR(3) DEFAULT 'N' ");
  }  
}
