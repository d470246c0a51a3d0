/*
 * Holds one LC_BL row, copied into final fields when Transact builds it from a ResultSet
 * positioned on that row, so later cursor moves leave it unchanged.
 */
package com.ijipin.flow;

import com.ijipin.tool.Format;
import java.sql.ResultSet;
import java.sql.SQLException;

/** One handling step of a workflow (LC_BL row). */
public class TransactInfor {
    private final int blid, blqx, blzt, blgrzt, bllcid, bljdid;
    private final String bllx, blryxm, blks, blsm, blyj, bljs;

    TransactInfor(ResultSet rs) throws SQLException {
        Format f = new Format();
        blid = rs.getInt("BLID");
        blqx = rs.getInt("BLQX");
        blzt = rs.getInt("BLZT");
        blgrzt = rs.getInt("BLGRZT");
        bllcid = rs.getInt("BLLCID");
        bljdid = rs.getInt("BLJDID");
        // Null text becomes "" through toSpaceStr, and null times become "" through dateToString,
        // so no getter returns null.
        bllx = f.toSpaceStr(rs.getString("BLLX"));
        blryxm = f.toSpaceStr(rs.getString("BLRYXM"));
        blks = f.dateToString(rs.getTimestamp("BLKS"));
        blsm = f.toSpaceStr(rs.getString("BLSM"));
        blyj = f.toSpaceStr(rs.getString("BLYJ"));
        bljs = f.dateToString(rs.getTimestamp("BLJS"));
    }

    public int getBLID() {
        return blid;
    }

    /** Days allowed for the step. */
    public int getBLQX() {
        return blqx;
    }

    /**
     * 1 while open, 2 once finished; flowRejectMultipart sets 2 when it sends the step back.
     */
    public int getBLZT() {
        return blzt;
    }

    /**
     * One of the codes listed on Transact; getPersonStateName turns it into text.
     */
    public int getBLGRZT() {
        return blgrzt;
    }

    /**
     * flowRejectMultipart copies this value unchanged into the step it opens.
     */
    public int getBLLCID() {
        return bllcid;
    }

    /**
     * The JDID of the step's node in LC_SJJD; flowRejectMultipart uses it to find the previous
     * node.
     */
    public int getBLJDID() {
        return bljdid;
    }

    public String getBLLX() {
        return bllx;
    }

    public String getBLRYXM() {
        return blryxm;
    }

    /** Start, "yyyy-MM-dd HH:mm:ss". */
    public String getBLKS() {
        return blks;
    }

    /**
     * On a step opened by a send-back, this holds the opinion that sent it.
     */
    public String getBLSM() {
        return blsm;
    }

    /**
     * The opinion stored when the step was closed, such as the reason for sending it back.
     */
    public String getBLYJ() {
        return blyj;
    }

    /** End, "" while the step is open. */
    public String getBLJS() {
        return bljs;
    }
}
