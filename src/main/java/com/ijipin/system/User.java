package com.ijipin.system;

import com.ijipin.database.DataConn;
import com.ijipin.database.QueryData;
import java.sql.SQLException;

public class User {
    private final DataConn dc;

    public User(DataConn dc) {
        this.dc = dc;
    }

    /** The name of one employee id, "" if unknown. */
    public String getYGXMS(String ygid) throws SQLException {
        return new QueryData(dc).getYGXM_array(ygid);
    }
}
