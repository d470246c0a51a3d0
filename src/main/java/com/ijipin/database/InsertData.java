package com.ijipin.database;

public class InsertData extends DataChange {
    public InsertData(DataConn dc) {
        super(dc);
    }

    /** valueList holds ready-made SQL literals. */
    public int addInsert(String table, String fieldList, String valueList) {
        return execute("insert into " + table + " (" + fieldList + ") values (" + valueList + ")");
    }
}
