/*
 * Drives the meeting-notice pages over HTTP with signed-in browsers, then reads the tables
 * directly to check what the pages stored. meeting inserts the meeting row a notice belongs to and
 * is reused by the workflow tests; notice posts the add form as zhangsan. Each test finds its rows
 * by its own meeting id, title or content text, since every test class writes to the same
 * database.
 */
package meeting;

import static meeting.RoomPagesTest.P;
import static meeting.RoomPagesTest.occurrences;
import static meeting.WebApp.count;
import static meeting.WebApp.openConnections;
import static meeting.WebApp.signedIn;
import static meeting.WebApp.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import org.junit.jupiter.api.Test;

/** Notices of a meeting, the recipients' own lists, replies and the schedule tasks they add. */
class NoticePagesTest {
    /**
     * Participants 2 and 3 and a slot from 09:00 to 10:00 on 2027-01-05; tasks made from its
     * notices take that start time.
     */
    static void meeting(int id, String name) throws Exception {
        sql("insert into OA_HY_JBB (HYID, HYMC, HYBT, CYRXM, HYQSSJ, HYJSSJ, HYSX) values (?, ?, '议题', '2,3',"
                + " '2027-01-05 09:00:00', '2027-01-05 10:00:00', 1)", id, name);
    }

    /**
     * Posts as zhangsan; recipients go to TZFW, participants to CYRID, and HYBJ is fixed at 7,
     * which the first test then finds on the meeting row.
     */
    static String notice(int meeting, String title, String content, String recipients, String participants)
            throws Exception {
        return signedIn("zhangsan").post(P + "hytz_addok.jsp", "HYID", "" + meeting, "TZBT", title, "TZNR", content,
                "TZFW", recipients, "CYRID", participants, "HYBJ", "7").body();
    }

    @Test
    void aNoticeIsStoredMarksTheMeetingAndGivesEachRecipientATask() throws Exception {
        meeting(500, "季度会");
        assertTrue(notice(500, "季度会通知", "内容甲", "2,,0", "3").contains("添加数据成功"));
        // The sender's name comes from the signed-in account, not from the form.
        assertEquals("张三", sql("select TZRXM from OA_HY_TZB where HYID = 500"));
        assertEquals(7, count("select HYBJ from OA_HY_JBB where HYID = 500"));
        // blanks and 0 in the recipient list are skipped; the participant is added
        assertEquals(2, count("select count(*) from OA_RCAP where RCNR = '内容甲'"));
        // Employees 2 and 3 get one task each, so the YGID sum is 2 + 3 = 5.
        assertEquals(5, count("select sum(YGID) from OA_RCAP where RCNR = '内容甲'"));
        assertEquals(Timestamp.valueOf("2027-01-05 09:00:00"), sql("select min(KSSJ) from OA_RCAP where RCNR = '内容甲'"));
    }

    @Test
    void aNoticeForAMeetingWithoutARowSavesWithUndatedTasks() throws Exception {
        // Meeting 9999 has no row, yet the notice and its one task are still saved.
        assertTrue(notice(9999, "无会通知", "内容乙", "2", "").contains("添加数据成功"));
        assertEquals(1, count("select count(*) from OA_HY_TZB where HYID = 9999"));
        assertEquals(1, count("select count(*) from OA_RCAP where RCNR = '内容乙'"));
        // With no meeting start time to copy, KSSJ stays null.
        assertNull(sql("select KSSJ from OA_RCAP where RCNR = '内容乙'"));
    }

    @Test
    void recipientsSeeTheNoticeAndTheirRepliesAreListed() throws Exception {
        meeting(501, "答复会");
        notice(501, "答复会通知", "内容丙", "2,3", "");
        int tz = count("select TZID from OA_HY_TZB where HYID = 501");
        String[] search = {"searchFieldName", "b.TZBT", "searchKey", "答复会通知"};
        WebApp.Browser lisi = signedIn("lisi");
        String own = lisi.post(P + "hytz_gr_list.jsp", search).body();
        // Recipient lisi sees exactly one reply link for this title and no replied marker yet.
        assertTrue(occurrences(own, "hycy_tz_hf.jsp?") == 1 && !own.contains("已回复"), own);
        // zhangsan sent the notice but is not among recipients 2,3, so gets no reply link.
        assertEquals(0, occurrences(signedIn("zhangsan").post(P + "hytz_gr_list.jsp", search).body(), "hycy_tz_hf.jsp?"));

        // The reply page must hand back every database connection it opens, so the count after it
        // equals this snapshot.
        int open = openConnections();
        assertTrue(lisi.post(P + "hycy_tz_hfok.jsp", "HYID", "501", "TZID", "" + tz, "TZBT", "答复会", "TZNR", "出席任务",
                "SFCX", "1", "HFSM", "准时到").body().contains("回复成功"));
        assertEquals(open, openConnections());
        assertTrue(signedIn("wangwu").post(P + "hycy_tz_hfok.jsp", "HYID", "501", "TZID", "" + tz, "TZBT", "答复会",
                "TZNR", "出席任务", "SFCX", "0", "HFSM", "出差").body().contains("回复成功"));
        // only the reply that attends adds a task, for the one who replied
        assertEquals(2, count("select sum(YGID) from OA_RCAP where RCNR = '出席任务'"));
        // One task in all, and the sum of 2 above shows it belongs to lisi, who attends.
        assertEquals(1, count("select count(*) from OA_RCAP where RCNR = '出席任务'"));
        assertTrue(lisi.post(P + "hytz_gr_list.jsp", search).body().contains("已回复"));

        // The sender's list for meeting 501 shows both names and the note of each reply.
        String list = signedIn("zhangsan").get(P + "hytz_list.jsp?HYID=501").body();
        assertTrue(list.contains("李四,王五") && list.contains("准时到") && list.contains("出差"), list);
        assertEquals(1, occurrences(list, "&nbsp;出席<"));
        assertEquals(1, occurrences(list, "&nbsp;不出席<"));
    }

    @Test
    void aMeetingWithoutParticipantNamesStillListsItsNotices() throws Exception {
        meeting(503, "无名单会");
        // A null participant list must not stop the notice list from rendering or leave a
        // connection open.
        sql("update OA_HY_JBB set CYRXM = null where HYID = 503");
        notice(503, "无名单通知", "内容丁", "2", "");
        WebApp.Browser zhangsan = signedIn("zhangsan");
        int open = openConnections();
        assertTrue(zhangsan.get(P + "hytz_list.jsp?HYID=503").body().contains("无名单通知"));
        assertEquals(open, openConnections());
    }

    @Test
    void ownNoticesAre27APageAndSearchByMeetingName() throws Exception {
        sql("insert into XT_YGB (YGID, YGXM, YGZH) values (4, '赵六', 'zhaoliu')");
        meeting(502, "分页会");
        for (int i = 0; i < 30; i++) {
            // Thirty notices addressed only to employee 4, ids 5000 to 5029.
            sql("insert into OA_HY_TZB (TZID, HYID, TZBT, TZFW, TZRXM) values (?, 502, ?, '4', '张三')", 5000 + i, "页" + i);
        }
        WebApp.Browser zhaoliu = signedIn("zhaoliu");
        String first = zhaoliu.get(P + "hytz_gr_list.jsp").body();
        // 27 rows per page: 30 notices make 2 pages, the second holding 30 - 27 = 3.
        assertEquals(27, occurrences(first, "hycy_tz_hf.jsp?"));
        assertTrue(first.contains("第1页/共2页") && first.contains("hytz_gr_list.jsp?page=2"));
        assertEquals(3, occurrences(zhaoliu.get(P + "hytz_gr_list.jsp?page=2").body(), "hycy_tz_hf.jsp?"));
        // The meeting-name search only covers notices zhaoliu received, and none of their meetings
        // has this text in its name.
        String none = zhaoliu.post(P + "hytz_gr_list.jsp", "searchFieldName", "a.HYMC", "searchKey", "季度").body();
        assertTrue(none.contains("没有任何记录"));
        String found = zhaoliu.post(P + "hytz_gr_list.jsp", "searchFieldName", "a.HYMC", "searchKey", "分页").body();
        assertTrue(found.contains("第1页/共2页"));
    }
}
