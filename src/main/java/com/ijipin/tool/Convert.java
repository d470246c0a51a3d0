package com.ijipin.tool;

import java.util.Date;

public class Convert {
    /** null or blank gives "0", anything else the trimmed text. */
    public static String toZeroStr(String s) {
        return s == null || s.trim().isEmpty() ? "0" : s.trim();
    }

    /** "yyyy-MM-dd HH:mm:ss", "" for null. */
    public static String dateToString(Date date) {
        return new Format().dateToString(date);
    }

    /** Re-decodes a multipart form value as GBK text, as toChinese does; null gives "". */
    public static String uploadGBK(String s) {
        return ConvertChinese.toChinese(s);
    }
}
