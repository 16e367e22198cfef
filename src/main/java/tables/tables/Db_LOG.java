/*
 * Creates the DB_LOG table when it is missing. The existence test and the creation are left to
 * DbTables.createIfNotExists, which receives the statement built by getQuery.
 */
package tables.tables;

import app.db.schema.DbTables;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Db_LOG {

    /**
     * Unlike the other schema classes shown, this registers no columns and requests no triggers;
     * it only creates the table.
     */
    public void CheckAndCreateTable() {

        DbTables t = new DbTables();
        t.createIfNotExists("DB_LOG", getQuery());

    }

    private String getQuery() {
        // CREATE_BY is BIGINT here, not VARCHAR as in AC_VOUCHER. LOG_VAL is LONG VARCHAR to hold
        // long text.
        String query = " CREATE TABLE DB_LOG  ( ID BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) , " +
                "LOG_KEY BIGINT , " +
                "  LOG_VAL LONG VARCHAR , " +
                "  CREATE_ON BIGINT , " +
                "  CREATE_BY BIGINT , " +
                "  STATUS INTEGER " +
                "   ) ";

        // The statement is returned unchanged, and the table name in it matches the name passed to
        // createIfNotExists.
        return query;
    }


    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
