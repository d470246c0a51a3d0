package com.ijipin.system;

import java.io.Serializable;

/** A column (bar) of the office system: its id and name. */
public class BarInfor implements Serializable {
    private final int lmid;
    private final String lmmc;

    public BarInfor(int lmid, String lmmc) {
        this.lmid = lmid;
        this.lmmc = lmmc;
    }

    public int getLMID() {
        return lmid;
    }

    public String getLMMC() {
        return lmmc;
    }
}
