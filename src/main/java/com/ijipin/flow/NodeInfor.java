/*
 * Copies one LC_SJJD row into final fields when FactNode builds it, so it stays readable after the
 * ResultSet moves on.
 */
package com.ijipin.flow;

import com.ijipin.tool.Format;
import java.sql.ResultSet;
import java.sql.SQLException;

/** One node of a workflow template (LC_SJJD row). */
public class NodeInfor {
    private final int jdmb, jdid, jdblqx, jdhq;
    private final String jdlxmc, jdblsm;

    NodeInfor(ResultSet rs) throws SQLException {
        Format f = new Format();
        jdmb = rs.getInt("JDMB");
        jdid = rs.getInt("JDID");
        jdblqx = rs.getInt("JDBLQX");
        jdhq = rs.getInt("JDHQ");
        // Null text columns become "" through toSpaceStr; null int columns read as 0 through
        // getInt.
        jdlxmc = f.toSpaceStr(rs.getString("JDLXMC"));
        jdblsm = f.toSpaceStr(rs.getString("JDBLSM"));
    }

    public int getJDMB() {
        return jdmb;
    }

    public int getJDID() {
        return jdid;
    }

    public String getJDLXMC() {
        return jdlxmc;
    }

    public int getJDBLQX() {
        return jdblqx;
    }

    public String getJDBLSM() {
        return jdblsm;
    }

    public int getJDHQ() {
        return jdhq;
    }
}
