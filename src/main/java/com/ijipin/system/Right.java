/*
 * Decides whether an employee manages a column by looking for that employee and column pair in
 * XT_LMGLY.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Rights of employees on columns; a column's managers are listed in XT_LMGLY. */
public class Right {
    private final DataConn dc;

    public Right(DataConn dc) {
        this.dc = dc;
    }

    public boolean isBarManager(int ygid, int lmid) throws SQLException {
        try (PreparedStatement ps = dc.getConnection().prepareStatement(
                "select 1 from XT_LMGLY where YGID = ? and LMID = ?")) {
            ps.setInt(1, ygid);
            ps.setInt(2, lmid);
            // True when at least one row matches, so duplicate rows still give true; no row gives
            // false.
            return ps.executeQuery().next();
        }
    }
}
