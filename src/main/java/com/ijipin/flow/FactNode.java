/*
 * Reads workflow nodes from LC_SJJD over a DataConn the caller owns and closes. getList turns each
 * row matching a condition into a NodeInfor, and getNodeUserID returns the raw JDBLR text of one
 * node.
 */
package com.ijipin.flow;

import com.ijipin.database.DataConn;
import com.ijipin.system.UserInfor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

/** Workflow nodes (LC_SJJD); JDBLR lists a node's handlers by employee id. */
public class FactNode {
    private final DataConn dc;

    public FactNode(DataConn dc) {
        this.dc = dc;
    }

    public Collection getList(String where) throws SQLException {
        Collection<NodeInfor> nodes = new ArrayList<>();
        try (Statement st = dc.getConnection().createStatement()) {
            // where follows WHERE verbatim, so it must begin with a condition; an order by may
            // follow it.
            ResultSet rs = st.executeQuery("select * from LC_SJJD where " + where);
            while (rs.next()) nodes.add(new NodeInfor(rs));
        }
        return nodes;
    }

    /** The node's handler ids, separated by ',' ';' or '，'; "" if the node has none. */
    public String getNodeUserID(int jdid, UserInfor user) throws SQLException {
        try (PreparedStatement ps = dc.getConnection().prepareStatement("select JDBLR from LC_SJJD where JDID = ?")) {
            ps.setInt(1, jdid);
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is read; an unknown node and a null JDBLR both end up as
            // "".
            String ids = rs.next() ? rs.getString(1) : null;
            return ids == null ? "" : ids;
        }
    }
}
