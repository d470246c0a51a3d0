/*
 * Reads and writes workflow handling steps in LC_BL over a DataConn the caller owns. getList and
 * getInfor turn rows into TransactInfor, and the two name methods map the BLZT and BLGRZT codes to
 * display text. flowRejectMultipart sends a step back: it checks that the step belongs to the
 * item, closes it, finds the node one place earlier in the same template and opens a new step
 * there. Every statement runs on the one connection except the new key, which KeyGenerator takes
 * over a connection of its own.
 */
package com.ijipin.flow;

import com.ijipin.database.DataConn;
import com.ijipin.database.KeyGenerator;
import com.ijipin.database.QueryData;
import com.jspsmart.upload.Request;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Handling steps of workflows (LC_BL). BLZT: 1 open, 2 finished. BLGRZT (the handler's state):
 * 0 not handled, 1 read, 3 sent back, 5 handled.
 */
public class Transact {
    private final DataConn dc;

    public Transact(DataConn dc) {
        this.dc = dc;
    }

    public Collection getList(String whereOrder) throws SQLException {
        Collection<TransactInfor> steps = new ArrayList<>();
        try (Statement st = dc.getConnection().createStatement()) {
            // whereOrder follows WHERE verbatim, so it must start with a condition; an order by
            // may follow.
            ResultSet rs = st.executeQuery("select * from LC_BL where " + whereOrder);
            while (rs.next()) steps.add(new TransactInfor(rs));
        }
        return steps;
    }

    /** The step, or null if there is none. */
    public Object getInfor(int blid) throws SQLException {
        try (PreparedStatement ps = dc.getConnection().prepareStatement("select * from LC_BL where BLID = ?")) {
            ps.setInt(1, blid);
            ResultSet rs = ps.executeQuery();
            // BLID is matched exactly and only the first row is read.
            return rs.next() ? new TransactInfor(rs) : null;
        }
    }

    public String getStateName(int blzt) {
        switch (blzt) {
            case 1: return "办理中";
            case 2: return "已办结";
            // Any code other than 1 or 2, 0 among them, gets the default text.
            default: return "未开始";
        }
    }

    public String getPersonStateName(int blgrzt) {
        switch (blgrzt) {
            case 1: return "已阅";
            case 3: return "已退回";
            case 5: return "已办理";
            // Codes other than 1, 3 and 5, among them 0, get the default text.
            default: return "未办理";
        }
    }

    /**
     * Sends step blid of item (swlb, xxid, xxbm) back: the step is closed as sent back with the
     * request's opinion_flow, and a new open step goes to the previous node, to whoever handled
     * it last, else to the node's handlers. A step that does not exist changes nothing; at the
     * first node the step is only closed.
     */
    public void flowRejectMultipart(Request request, String swlb, int xxid, String xxbm, int blid)
            throws SQLException {
        Connection conn = dc.getConnection();
        TransactInfor step;
        try (PreparedStatement ps = conn.prepareStatement(
                "select * from LC_BL where BLID = ? and BLXXID = ? and SWLB = ? and XXBM = ?")) {
            ps.setInt(1, blid);
            ps.setInt(2, xxid);
            ps.setString(3, swlb);
            ps.setString(4, xxbm);
            ResultSet rs = ps.executeQuery();
            // The lookup also matches xxid, swlb and xxbm, so a blid of another item returns here
            // before anything is written.
            if (!rs.next()) return;
            step = new TransactInfor(rs);
        }
        // The opinion is stored as the closed step's BLYJ and as the new step's BLSM. The one
        // timestamp serves as the close time and as the new start, so the two match.
        String opinion = request.getParameter("opinion_flow");
        Timestamp now = new Timestamp(System.currentTimeMillis());
        try (PreparedStatement ps = conn.prepareStatement(
                "update LC_BL set BLZT = 2, BLGRZT = 3, BLYJ = ?, BLJS = ? where BLID = ?")) {
            ps.setString(1, opinion);
            ps.setTimestamp(2, now);
            ps.setInt(3, blid);
            ps.executeUpdate();
        }
        // The previous node shares the current node's template JDMB and has a JDSX one lower.
        // LASTRY is the BLRYID of this item's latest LC_BL row for that node, the one with the
        // highest BLID, or null if it never had one.
        try (PreparedStatement ps = conn.prepareStatement(
                "select p.*, (select top 1 BLRYID from LC_BL b where b.BLJDID = p.JDID and b.BLXXID = ?"
                        + " and b.SWLB = ? and b.XXBM = ? order by b.BLID desc) as LASTRY"
                        + " from LC_SJJD p, LC_SJJD c where c.JDID = ? and p.JDMB = c.JDMB and p.JDSX = c.JDSX - 1")) {
            ps.setInt(1, xxid);
            ps.setString(2, swlb);
            ps.setString(3, xxbm);
            ps.setInt(4, step.getBLJDID());
            ResultSet rs = ps.executeQuery();
            // When no node has the lower JDSX, as at a template's first node, the step stays
            // closed and no new step is opened.
            if (!rs.next()) return;
            // For example, if employee 12 last handled the previous node for this item, the new
            // step goes to "12"; otherwise it goes to that node's JDBLR list.
            String handlers = rs.getString("LASTRY") != null ? rs.getString("LASTRY") : rs.getString("JDBLR");
            try (PreparedStatement in = conn.prepareStatement("insert into LC_BL (BLID, BLXXID, SWLB, XXBM, BLZT,"
                    + " BLLX, BLGRZT, BLJDID, BLLCID, BLRYID, BLRYXM, BLQX, BLKS, BLSM) values (?, ?, ?, ?, 1, ?, 0, ?, ?, ?, ?, ?, ?, ?)")) {
                // The key comes over KeyGenerator's own connection, so it is used up even if this
                // insert then fails.
                in.setInt(1, KeyGenerator.getInstance().getNextKey("LC_BL"));
                in.setInt(2, xxid);
                in.setString(3, swlb);
                in.setString(4, xxbm);
                // The new step starts open (BLZT 1) and unhandled (BLGRZT 0) and keeps the old
                // step's BLLCID. It takes its type name, node id and time limit from the previous
                // node. Its handler names come from getYGXM_array, which leaves out ids it cannot
                // find.
                in.setString(5, rs.getString("JDLXMC"));
                in.setInt(6, rs.getInt("JDID"));
                in.setInt(7, step.getBLLCID());
                in.setString(8, handlers);
                in.setString(9, new QueryData(dc).getYGXM_array(handlers));
                in.setInt(10, rs.getInt("JDBLQX"));
                in.setTimestamp(11, now);
                in.setString(12, opinion);
                in.executeUpdate();
            }
        }
    }
}
