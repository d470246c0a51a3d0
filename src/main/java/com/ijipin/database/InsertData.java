package com.ijipin.database;

public class InsertData extends DataChange {
    public InsertData(DataConn dc) {
        super(dc);
    }

    /** valueList holds ready-made SQL literals and a ? for each of params. */
    public int addInsert(String table, String fieldList, String valueList, Object... params) {
        return execute("insert into " + table + " (" + fieldList + ") values (" + valueList + ")", params);
    }
}
