package com.ijipin.tool;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ConvertChinese {
    private static final Charset GBK = Charset.forName("GBK");

    public ConvertChinese() {
    }

    /**
     * Re-decodes request text that arrived as ISO-8859-1 into the pages' GB2312/GBK text.
     * null gives ""; text already holding characters past ISO-8859-1 is returned as it is.
     */
    public static String toChinese(String s) {
        if (s == null) return "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0xFF) return s;
        }
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), GBK);
    }
}
