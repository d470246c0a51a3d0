/*
 * Stores schedule entries in OA_RCAP. addTask takes a key from KeyGenerator first, then opens its
 * own DataConn, inserts the row and closes the connection.
 */
package com.ijipin.oa.schedule;

import com.ijipin.database.DataConn;
import com.ijipin.database.KeyGenerator;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/** An employee's schedule (OA_RCAP). */
public class Task {
    public Task() {
    }

    /** Adds one entry to the employee's schedule; start and end may be null. */
    public void addTask(String title, String content, int ygid, int type, int state, Date start, Date end)
            throws SQLException {
        // The key is taken before this connection opens and over KeyGenerator's own connection, so
        // a failed insert still uses it up.
        int id = KeyGenerator.getInstance().getNextKey("OA_RCAP");
        DataConn dc = new DataConn();
        try (PreparedStatement ps = dc.getConnection().prepareStatement(
                "insert into OA_RCAP (RCID, RCBT, RCNR, YGID, RCLX, RCZT, KSSJ, JSSJ) values (?, ?, ?, ?, ?, ?, ?, ?)")) {
            ps.setInt(1, id);
            ps.setString(2, title);
            ps.setString(3, content);
            ps.setInt(4, ygid);
            ps.setInt(5, type);
            ps.setInt(6, state);
            // Each Date becomes a Timestamp so the time of day is kept; a null date stores SQL
            // NULL.
            ps.setTimestamp(7, start == null ? null : new Timestamp(start.getTime()));
            ps.setTimestamp(8, end == null ? null : new Timestamp(end.getTime()));
            ps.executeUpdate();
        } finally {
            // The finally closes the connection whether the insert succeeds or throws.
            dc.close();
        }
    }
}
