/*
 * Holds one SQL text set by setQuery, which returns the runner so calls can be chained. update()
 * then executes that text on a fresh connection and closes the connection before it returns.
 */
package app.db.schema;

import data.Kanexon;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs one statement on its own connection.
 */
public class QueryRunner {

    Connection conn = null;
    Statement stmtt = null;
    String query;

    public QueryRunner setQuery(String query) {
        this.query = query;
        return this;
    }

    /**
     * An SQL error is printed, not thrown.
     */
    public void update() {
        try {
            // Kanexon.db() opens a new connection on each call, so two update() calls share
            // nothing, and under the JDBC default of auto-commit the statement commits by itself.
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
        } catch (SQLException ex) {
            System.out.println(ex);
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                conn.close();
            } catch (SQLException e) {
            }
        }
    }
}
