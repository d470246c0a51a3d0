package com.ijipin.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs SELECT statements on a DataConn. Every query gets its own statement, so a
 * ResultSet returned earlier stays readable after later queries. A failed query
 * leaves getErrorCode() at -1 and getResultSet() null.
 */
public class QueryData {
    private final DataConn dc;
    private ResultSet resultSet;
    private int errorCode;
    private String errorMessage = "";
    private int recordCount;
    private int pageCount;
    private int currentPage;

    public QueryData(DataConn dc) {
        this.dc = dc;
    }

    public void setMultRecordSet(String tables, String fields, String where) {
        run("select " + fields + " from " + tables + where(where));
    }

    /** sort 0 orders ascending, any other value descending. */
    public void setMultRecordSet(String tables, String fields, String where, String orderField, int sort) {
        run("select " + fields + " from " + tables + where(where) + order(orderField, sort));
    }

    /** Leaves only the rows of the page shown; a page out of range shows the nearest one. */
    public void setMultRecordSet(String tables, String fields, String where, String orderField, int sort,
                                 int page, int pageSize) {
        run("select count(*) from " + tables + where(where));
        if (resultSet == null) return;
        try {
            resultSet.next();
            recordCount = resultSet.getInt(1);
        } catch (SQLException e) {
            fail(e);
            return;
        }
        pageCount = Math.max(1, (recordCount + pageSize - 1) / pageSize);
        currentPage = Math.min(Math.max(page, 1), pageCount);
        run("select " + fields + " from " + tables + where(where) + order(orderField, sort)
                + " offset " + (currentPage - 1) * pageSize + " rows fetch next " + pageSize + " rows only");
    }

    private static String where(String where) {
        return where == null || where.trim().isEmpty() ? "" : " where " + where;
    }

    private static String order(String orderField, int sort) {
        return " order by " + orderField + (sort == 0 ? " asc" : " desc");
    }

    private void run(String sql) {
        try {
            resultSet = dc.getConnection().createStatement().executeQuery(sql);
            errorCode = 0;
            errorMessage = "";
        } catch (SQLException e) {
            fail(e);
        }
    }

    private void fail(SQLException e) {
        resultSet = null;
        errorCode = -1;
        errorMessage = e.getMessage();
    }

    public ResultSet getResultSet() {
        return resultSet;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Names (XT_YGB.YGXM) of a comma-separated list of employee ids, comma-separated; unknown ids are left out. */
    public String getYGXM_array(String ygidList) throws SQLException {
        StringBuilder names = new StringBuilder();
        if (ygidList == null) return "";
        try (PreparedStatement ps = dc.getConnection().prepareStatement("select YGXM from XT_YGB where YGID = ?")) {
            for (String id : ygidList.split(",")) {
                if (!id.trim().matches("\\d+")) continue;
                ps.setInt(1, Integer.parseInt(id.trim()));
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) names.append(names.length() == 0 ? "" : ",").append(rs.getString(1));
                }
            }
        }
        return names.toString();
    }
}
