/*
 * Deletes every row of table that matches the where condition by handing the statement to
 * DataChange.execute, which returns 0 or -1.
 */
package com.ijipin.database;

public class DeleteData extends DataChange {
    public DeleteData(DataConn dc) {
        super(dc);
    }

    /**
     * where follows WHERE as given, so it must be a non-empty condition; the result is execute's 0
     * or -1.
     */
    public int delete(String table, String where) {
        return execute("delete from " + table + " where " + where);
    }
}
