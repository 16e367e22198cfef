/*
 * Defines VIEW_STOCK_STATEMENT as a grouped summary over VIEW_STOCK_IO. It splits shipped sub-unit
 * quantities into INWARD, OUTWARD, LOST and GODOWN_LOST columns per item, IO type and LONGDATE.
 * Unlike the other view builders here, createTable creates the view only when TableCheck reports
 * the name absent, and it never drops it.
 */
package tables.views;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import tables.check.TableCheck;

public class VIEW_STOCK_STATEMENT {

    String VIEW_NAME = "VIEW_STOCK_STATEMENT";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public void createTable() {
        TableCheck tc = new TableCheck();
        // VIEW_STOCK_IO.createTable also creates a view under this name, with a different column
        // set. Whichever definition is present when this check runs is the one kept.
        if (!tc.TableCreated(VIEW_NAME)) {
            CreateView();
        }
    }

    private void CreateView() {

        // Sums IO_QNTY_SUB_UNIT into one column per IO_TYPE ('I', 'O', 'TL', 'GL'). For any
        // given row, the columns of the other types hold 0.
        String query = " CREATE VIEW " + VIEW_NAME + " AS "
                + "SELECT IO.ITEM_ID, IO.IO_TYPE, IO.LONGDATE, "
                + " SUM(CASE WHEN IO.IO_TYPE = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE 0 END) AS INWARD, "
                + " SUM(CASE WHEN IO.IO_TYPE = 'O' THEN IO.IO_QNTY_SUB_UNIT "
                + " ELSE 0 END) AS OUTWARD, "
                + " SUM(CASE WHEN IO.IO_TYPE = 'TL' THEN IO.IO_QNTY_SUB_UNIT "
                + " ELSE 0 END) AS LOST, "
                + " SUM(CASE WHEN IO.IO_TYPE = 'GL' THEN IO.IO_QNTY_SUB_UNIT "
                + " ELSE 0 END) AS GODOWN_LOST "
                + " FROM APP.VIEW_STOCK_IO IO "
                + "GROUP BY IO.ITEM_ID, IO.IO_TYPE, IO.LONGDATE ";

        try {
            conn = new Kanexon().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(query);
            System.out.println(VIEW_NAME + " Table Created.");
        } catch (SQLException ex) {
            // The failure is printed and swallowed, so the caller sees no error.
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
