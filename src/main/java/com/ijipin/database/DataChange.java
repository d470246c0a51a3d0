package com.ijipin.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Runs one INSERT, UPDATE or DELETE: 0 means success, -1 failure with the reason in getErrorMessage(). */
abstract class DataChange {
    private final DataConn dc;
    private String errorMessage = "";

    DataChange(DataConn dc) {
        this.dc = dc;
    }

    /** params fill the statement's ? marks in order. */
    int execute(String sql, Object... params) {
        try (PreparedStatement st = dc.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            st.executeUpdate();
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
