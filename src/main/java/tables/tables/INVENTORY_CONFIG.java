/*
 * Ensures the INVENTORY_CONFIG table exists and has its triggers. Unlike its sibling classes, it
 * opens no connection itself: when TableCheck reports the table missing, the DDL text from
 * getQuery is handed to TableCheck.CreateTable to run. Trigger creation follows on every call.
 */
package tables.tables;

import app.db.schema.Trigger_Create;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import tables.check.TableCheck;

public class INVENTORY_CONFIG
{
    String TABLE_NAME = "INVENTORY_CONFIG";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    public INVENTORY_CONFIG() { }

    public void createTable()
    {
        TableCheck tc = new TableCheck();
        if (!tc.TableCreated(TABLE_NAME))
             tc.CreateTable(TABLE_NAME, getQuery());
        new Trigger_Create().createTriggers(TABLE_NAME, true);
    }

    /**
     * Only builds the statement and runs nothing. The measurement columns are DOUBLE, while
     * PACKING and SUB_UNIT_VALUE are whole numbers.
     */
    private String getQuery()
    {
        String query = " CREATE TABLE " + TABLE_NAME + " " +
                " ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) " +
                ", INV_ID BIGINT, " +
                " PACKING INTEGER, " +
                " STRENGTH DOUBLE, " +
                " L_PROOF DOUBLE, " +
                " LPL_IN_UNIT DOUBLE, " +
                " BL_IN_UNIT DOUBLE, " +
                " LPL_IN_SUB_UNIT DOUBLE, " +
                " BL_IN_SUB_UNIT DOUBLE, " +
                " UNIT VARCHAR(50), " +
                " SUB_UNIT VARCHAR(50), " +
                " SUB_UNIT_VALUE INTEGER" +
                ") ";
        return query;
    }
}
