/*
 * Brings the schema up to date and then lists every ledger with its group, in ID order, one line
 * each. checkDatabase() has to run first because on a new database the view does not exist until
 * it builds it.
 */
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import tables.check.CheckDatabase;

/**
 * Plays the program that uses this library: it runs checkDatabase() at start, then prints the
 * ledgers that VIEW_LEDGER_MASTER lists.
 */
public class CreateDatabase {

    public static void main(String[] args) throws SQLException {
        new CheckDatabase().checkDatabase();

        try (Connection conn = new data.Kanexon().db();
                ResultSet rs = conn.createStatement().executeQuery(
                        "SELECT ID, LEDGER_NAME, GROUP_NAME FROM VIEW_LEDGER_MASTER ORDER BY ID")) {
            while (rs.next()) {
                // Each line reads as the ID, two spaces, the ledger name, then the group name in
                // brackets.
                System.out.println(rs.getLong("ID") + "  " + rs.getString("LEDGER_NAME") + "  (" + rs.getString("GROUP_NAME") + ")");
            }
        }
    }
}
