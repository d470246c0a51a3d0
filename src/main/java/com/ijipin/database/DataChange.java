package com.ijipin.database;

import java.sql.SQLException;
import java.sql.Statement;

/** Runs one INSERT, UPDATE or DELETE: 0 means success, -1 failure with the reason in getErrorMessage(). */
abstract class DataChange {
    private final DataConn dc;
    private String errorMessage = "";

    DataChange(DataConn dc) {
        this.dc = dc;
    }

    int execute(String sql) {
        try (Statement st = dc.getConnection().createStatement()) {
            st.executeUpdate(sql);
            errorMessage = "";
            return 0;
        } catch (SQLException e) {
            errorMessage = e.getMessage();
            return -1;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
