/*
 * Maintains the SYNC_DOWN table. CheckAndCreateTable creates the table when TableCheck reports it
 * missing. It then always calls CheckTableColumns, which hands TABLE_ID with type INTEGER DEFAULT
 * 0 to TableColumns.AlterTable. Because TABLE_ID is absent from the CREATE statement, both new and
 * pre-existing tables get that column through the same AlterTable path. Unlike the ledger tables,
 * no triggers are requested here.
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

public class SYNC_DOWN {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    //Check Function 
    public void CheckAndCreateTable(){
      TableCheck tc = new TableCheck();
      boolean exist_tb = tc.TableCreated("SYNC_DOWN");
      if(!exist_tb){
        CreateTable();
      }
      // This must run even right after creation, because the CREATE statement does not define
      // TABLE_ID.
      CheckTableColumns();
    }
    
    private void CreateTable(){
       // GEN_ID, SC_ID and SL are BIGINT, while OPERATION and DONE are INTEGER flags or codes.
       // LAST_UPDATE is a BIGINT number rather than a timestamp type.
       String query = " CREATE TABLE SYNC_DOWN "
               + " (" + " ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) "
               + ", SL BIGINT "
               + ",   GEN_ID BIGINT " + ",   SC_ID BIGINT " + ",   OPERATION INTEGER "
               + ",   TABLE_NAME VARCHAR(100) " + ",   LAST_UPDATE BIGINT " + ",  DONE INTEGER   "
               + " ) ";
        try{
          conn = new Kanexon().db();
          stmtt = conn.createStatement();
          stmtt.executeUpdate(query);
          System.out.println("SYNC_DOWN Table Created.");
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
    
    private void CheckTableColumns(){
      TableColumns col = new TableColumns();
      // The DEFAULT 0 clause gives rows 0 in TABLE_ID wherever no value is supplied.
      col.AlterTable("SYNC_DOWN","TABLE_ID", "INTEGER DEFAULT 0" );
    }
  
}
