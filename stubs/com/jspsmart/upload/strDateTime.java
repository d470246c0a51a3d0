/* Stand-in (see SmartUpload): the current time as text that can stand in a file name. */
package com.jspsmart.upload;

import java.text.SimpleDateFormat;
import java.util.Date;

public class strDateTime {
    public strDateTime() {
    }

    /** e.g. "20261224081530123". */
    public String getDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }
}
