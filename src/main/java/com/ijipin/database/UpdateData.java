/*
 * Updates the rows of table that match where with the set assignments, using DataChange.execute.
 */
package com.ijipin.database;

public class UpdateData extends DataChange {
    public UpdateData(DataConn dc) {
        super(dc);
    }

    /**
     * set and where are inserted as given; a failure returns -1 with the reason in
     * getErrorMessage().
     */
    public int update(String table, String set, String where) {
        return execute("update " + table + " set " + set + " where " + where);
    }
}
