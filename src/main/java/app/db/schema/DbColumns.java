/*
 * Binds TableColumns to the one table named at construction, so every later add() call works on
 * that table.
 */
package app.db.schema;

import tables.check.TableColumns;

/**
 * TableColumns under the name the table classes use.
 */
public class DbColumns extends TableColumns {

    public DbColumns(String tableName) {
        super(tableName);
    }

    /**
     * Adds the column when the table lacks it, as AddColumnIfNotExists does.
     */
    public void add(String ColumnName, String Datatype) {
        AddColumnIfNotExists(ColumnName, Datatype);
    }
}
