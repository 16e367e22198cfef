/*
 * Every call to db() opens a new connection and hands it to the caller; the field keeps only the
 * last one opened.
 */
package data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a connection to the embedded Derby database, creating it on first use. The database folder
 * is the system property kanexon.db, or "kanexon" in the working directory.
 */
public class Kanexon {

    Connection conn = null;

    /**
     * An SQL error is printed and null is returned; the caller closes the connection.
     */
    public Connection db() {
        try {
            // The property is read on every call, so setting kanexon.db before a call, as the
            // tests do, points that connection and later ones at another folder.
            conn = DriverManager.getConnection("jdbc:derby:" + System.getProperty("kanexon.db", "kanexon") + ";create=true");
        } catch (SQLException ex) {
            System.out.println(ex);
        }
        return conn;
    }
}
