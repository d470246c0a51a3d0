package com.ijipin.property;

import com.ijipin.database.DataConn;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/** Modules of a column (XT_MKB: MKID, MKMC, SXLM = column, SXSX = order). */
public class Module {
    private final DataConn dc;

    public Module(DataConn dc) {
        this.dc = dc;
    }

    /** Names of the modules matching whereOrder, e.g. "SXLM=5 order by SXSX". */
    public ArrayList getList(String whereOrder) throws SQLException {
        ArrayList<String> list = new ArrayList<>();
        try (Statement st = dc.getConnection().createStatement()) {
            ResultSet rs = st.executeQuery("select MKMC from XT_MKB where " + whereOrder);
            while (rs.next()) list.add(rs.getString(1));
        }
        return list;
    }
}
