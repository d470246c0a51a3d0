/* Stand-in (see SmartUpload): the text fields of a multipart request. */
package com.jspsmart.upload;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final Map<String, String> values = new HashMap<>();

    void add(String name, String value) {
        values.putIfAbsent(name, value);
    }

    /** The field's first value, null if the form has no such field. */
    public String getParameter(String name) {
        return values.get(name);
    }
}
