package com.ijipin.system;

import java.io.Serializable;

/** The signed-in employee (XT_YGB row), kept in session attribute "UserInfor". */
public class UserInfor implements Serializable {
    private final int ygid;
    private final String ygxm;
    private final String ygzh;
    private final String pflj;

    public UserInfor(int ygid, String ygxm, String ygzh, String pflj) {
        this.ygid = ygid;
        this.ygxm = ygxm;
        this.ygzh = ygzh;
        this.pflj = pflj;
    }

    public int getYGID() {
        return ygid;
    }

    public String getYGXM() {
        return ygxm;
    }

    public String getYGZH() {
        return ygzh;
    }

    /** Skin path prefix, e.g. "../skin/". */
    public String getPFLJ() {
        return pflj;
    }
}
