/*
 * Guards CreateTable with TableCreated, so a schema check run on every start can call
 * createIfNotExists again and again and only the first run executes the query.
 */
package app.db.schema;

import tables.check.TableCheck;

/**
 * TableCheck under the name the table classes use.
 */
public class DbTables extends TableCheck {

    /**
     * Runs the query only when no table or view of that name exists.
     */
    public void createIfNotExists(String TableName, String query) {
        if (!TableCreated(TableName)) {
            CreateTable(TableName, query);
        }
    }
}
