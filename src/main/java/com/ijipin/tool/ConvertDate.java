package com.ijipin.tool;

import java.util.Date;

public class ConvertDate {
    public ConvertDate() {
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null if neither. */
    public Date stringToDate(String s) {
        Format f = new Format();
        Date d = f.stringToDate(s, "yyyy-MM-dd HH:mm:ss");
        return d != null ? d : f.stringToDate(s, "yyyy-MM-dd");
    }

    /** Whole days from one date to another. */
    public int interval(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000));
    }
}
