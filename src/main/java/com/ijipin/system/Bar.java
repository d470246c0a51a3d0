package com.ijipin.system;

import com.ijipin.database.DataConn;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Reads columns (XT_LMB: LMID, LMMC, SJLM = parent column). */
public class Bar {
    private final DataConn dc;

    public Bar(DataConn dc) {
        this.dc = dc;
    }

    /** The column's BarInfor, or null if there is none. */
    public Object getInfor(int lmid) throws SQLException {
        String name = name("select LMMC from XT_LMB where LMID = ?", lmid);
        return name == null ? null : new BarInfor(lmid, name);
    }

    /** The parent column's name, "" at the top. */
    public String getParentBarName(int lmid) throws SQLException {
        String name = name("select p.LMMC from XT_LMB c, XT_LMB p where p.LMID = c.SJLM and c.LMID = ?", lmid);
        return name == null ? "" : name;
    }

    private String name(String sql, int id) throws SQLException {
        try (PreparedStatement ps = dc.getConnection().prepareStatement(sql)) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
