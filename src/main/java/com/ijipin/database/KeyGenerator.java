/*
 * Gives out primary keys from KEY_TABLE. Each getNextKey call opens its own DataConn, reads the
 * table's counter, writes the counter plus one back and returns the value it read. It then closes
 * that connection, so callers need no connection of their own.
 */
package com.ijipin.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Hands out primary keys, one counter per table name, kept in KEY_TABLE. */
public class KeyGenerator {
    private static final KeyGenerator INSTANCE = new KeyGenerator();

    public static KeyGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized on the single instance, so two calls in this JVM never read the same counter.
     */
    public synchronized int getNextKey(String table) throws SQLException {
        DataConn dc = new DataConn();
        try {
            Connection conn = dc.getConnection();
            try (PreparedStatement ps = conn.prepareStatement("select NEXT_KEY from KEY_TABLE where TABLE_NAME = ?")) {
                ps.setString(1, table);
                ResultSet rs = ps.executeQuery();
                boolean found = rs.next();
                // A table with no row yet starts at 1 and gets an inserted row holding 2; a stored
                // NEXT_KEY of 7 returns 7 and saves 8.
                int key = found ? rs.getInt(1) : 1;
                String save = found ? "update KEY_TABLE set NEXT_KEY = ? where TABLE_NAME = ?"
                        : "insert into KEY_TABLE (NEXT_KEY, TABLE_NAME) values (?, ?)";
                try (PreparedStatement up = conn.prepareStatement(save)) {
                    up.setInt(1, key + 1);
                    up.setString(2, table);
                    up.executeUpdate();
                }
                return key;
            }
        } finally {
            // The finally closes the connection even when the read or the write throws; the
            // SQLException still reaches the caller.
            dc.close();
        }
    }
}
