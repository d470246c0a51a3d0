/*
 * Calls the helper classes directly, without HTTP: quoting text for SQL, decoding request text,
 * the page bounds QueryData enforces, and KeyGenerator's per-table sequences. The paging test
 * opens its own DataConn and closes it in finally, so a failed assertion still releases the
 * connection.
 */
package meeting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ijipin.database.DataConn;
import com.ijipin.database.KeyGenerator;
import com.ijipin.database.QueryData;
import com.ijipin.tool.ConvertChinese;
import com.ijipin.tool.Format;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** The rules the pages rest on: text from requests and into SQL, paging bounds, keys. */
class RulesTest {
    @Test
    void textIsMadeSafeForSqlAndNullBecomesEmpty() {
        Format format = new Format();
        // Each apostrophe is doubled.
        assertEquals("O''Brien''s", format.toSql("O'Brien's"));
        assertEquals("", format.toSql(null));
        assertEquals("", format.toSpaceStr(null));
        assertEquals("", ConvertChinese.toChinese(null));
    }

    @Test
    void requestTextIsReadAsGbkUnlessItIsAlreadyChinese() {
        // Mimics a container reading GBK bytes as ISO-8859-1; toChinese recovers the text, and
        // leaves text that is already Chinese or plain ASCII as it is.
        String sent = new String("会议".getBytes(WebApp.GBK), StandardCharsets.ISO_8859_1);
        assertEquals("会议", ConvertChinese.toChinese(sent));
        assertEquals("会议", ConvertChinese.toChinese("会议"));
        assertEquals("abc", ConvertChinese.toChinese("abc"));
    }

    @Test
    void pagesOutOfRangeShowTheNearestPage() throws Exception {
        DataConn dc = new DataConn();
        try {
            QueryData qd = new QueryData(dc);
            String where = "HYSID between 1 and 1";
            // One matching row, page size 27: requested pages 0 and 5 both fall back to page 1.
            qd.setMultRecordSet("OA_HYSXXB", "HYSID", where, "HYSID", 0, 0, 27);
            assertEquals(1, qd.getCurrentPage());
            qd.setMultRecordSet("OA_HYSXXB", "HYSID", where, "HYSID", 0, 5, 27);
            assertEquals(1, qd.getCurrentPage());
            // No rows still gives page 1 of 1 with a record count of 0.
            qd.setMultRecordSet("OA_HYSXXB", "HYSID", "1 = 0", "HYSID", 0, 3, 27);
            assertEquals(1, qd.getCurrentPage());
            assertEquals(1, qd.getPageCount());
            assertEquals(0, qd.getRecordCount());
            // An unknown table sets error code -1 and leaves no result set.
            qd.setMultRecordSet("NO_SUCH_TABLE", "X", "", "X", 0, 1, 27);
            assertEquals(-1, qd.getErrorCode());
            assertNull(qd.getResultSet());
        } finally {
            dc.close();
        }
    }

    @Test
    void keysCountUpPerTable() throws Exception {
        // Keys count up by one per table name, and a call for another table does not advance this
        // one.
        KeyGenerator keys = KeyGenerator.getInstance();
        int first = keys.getNextKey("RULES_TEST");
        assertEquals(first + 1, keys.getNextKey("RULES_TEST"));
        int other = keys.getNextKey("RULES_TEST_OTHER");
        assertEquals(first + 2, keys.getNextKey("RULES_TEST"));
        assertEquals(other + 1, keys.getNextKey("RULES_TEST_OTHER"));
    }
}
