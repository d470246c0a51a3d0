package com.ijipin.database;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * One database connection, opened by the constructor and released by close().
 * The JDBC URL comes from database.properties (key "url"); the system property
 * "meeting.db.url" overrides it. The schema and seed data in meeting.sql are
 * created the first time a connection finds no tables.
 */
public class DataConn {
    private static final Properties SETTINGS = new Properties();
    private static boolean schemaChecked = false;
    private Connection conn;

    static {
        try (InputStream in = DataConn.class.getResourceAsStream("/database.properties")) {
            if (in != null) SETTINGS.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read database.properties", e);
        }
    }

    public DataConn() throws SQLException {
        String url = System.getProperty("meeting.db.url", SETTINGS.getProperty("url"));
        conn = DriverManager.getConnection(url, SETTINGS.getProperty("user", "sa"), SETTINGS.getProperty("password", ""));
        createSchema(conn);
    }

    private static synchronized void createSchema(Connection conn) throws SQLException {
        if (schemaChecked) return;
        try (Statement st = conn.createStatement()) {
            ResultSet rs = st.executeQuery("select count(*) from INFORMATION_SCHEMA.TABLES where TABLE_NAME = 'KEY_TABLE'");
            rs.next();
            if (rs.getInt(1) == 0) st.execute("RUNSCRIPT FROM 'classpath:/meeting.sql' CHARSET 'UTF-8'");
        }
        schemaChecked = true;
    }

    public Connection getConnection() {
        return conn;
    }

    public void close() {
        try {
            if (conn != null) conn.close();
        } catch (SQLException e) {
            System.err.println(e);
        }
        conn = null;
    }
}
