/*
 * Maintains the SYNC_LOG table. CheckAndCreateTable creates the table when TableCheck reports it
 * missing, then always passes TABLE_ID INTEGER DEFAULT 0 to TableColumns.AlterTable. That way a
 * freshly created table and an older one both end up with the column. No triggers are requested
 * for this table.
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

public class SYNC_LOG {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    //Check Function 
    public void CheckAndCreateTable(){
      TableCheck tc = new TableCheck();
      boolean exist_tb = tc.TableCreated("SYNC_LOG");
      if(!exist_tb){
        CreateTable();
      }
      // This is called unconditionally, because the CREATE statement below leaves out TABLE_ID.
      CheckTableColumns();
    }
    
    private void CreateTable(){
       // SYNC_LOG has fewer columns than SYNC_DOWN: it has no SL, SC_ID or LAST_UPDATE, only the
       // generated row reference, the operation, the table name and DONE.
       String query = " CREATE TABLE SYNC_LOG "
               + " (" + " ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) "
               + ", GEN_ID BIGINT "
               + ",   OPERATION INTEGER "
               + ",   TABLE_NAME VARCHAR(100) " + ",   DONE INTEGER   "
               + " ) ";
        try{
          conn = new Kanexon().db();
          stmtt = conn.createStatement();
          stmtt.executeUpdate(query);
          System.out.println("SYNC_LOG Table Created.");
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
      // The column definition here is identical to the one SYNC_DOWN adds, so both tables carry
      // TABLE_ID with the same type and default.
      col.AlterTable("SYNC_LOG","TABLE_ID", "INTEGER DEFAULT 0" );
    }
  
}
