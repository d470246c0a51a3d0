package com.ijipin.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Format {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** null gives "". */
    public String toSpaceStr(String s) {
        return s == null ? "" : s;
    }

    /** Escapes text for a '...' SQL literal; null gives "". */
    public String toSql(String s) {
        return s == null ? "" : s.replace("'", "''");
    }

    /** Escapes text for HTML, also inside "..." or '...' attributes; null gives "". */
    public String toHtml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** Shortens text for lists to len characters and "..."; null gives "". */
    public String trunc(String s, int len) {
        if (s == null) return "";
        return s.length() > len ? s.substring(0, len) + "..." : s;
    }

    /** "yyyy-MM-dd HH:mm:ss", "" for null. */
    public String dateToString(Date date) {
        return dateToString(date, "yyyy-MM-dd HH:mm:ss");
    }

    public String dateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /** The weekday of the date, e.g. "星期一". */
    public String dateToWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** null for blank or unreadable text. */
    public Date stringToDate(String s, String pattern) {
        try {
            return s == null || s.trim().isEmpty() ? null : new SimpleDateFormat(pattern).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
