/*
 * Checks the page that shows a meeting's workflow step and the page that rejects one.
 * meetingAtNode writes the fixture straight into the tables: a meeting via
 * NoticePagesTest.meeting, a notice, a finished drafting step and an open step at a chosen node.
 * The tests then load pages as that step's handler and compare rendered cells, LC_BL rows and
 * connection counts.
 */
package meeting;

import static meeting.NoticePagesTest.meeting;
import static meeting.RoomPagesTest.P;
import static meeting.WebApp.count;
import static meeting.WebApp.openConnections;
import static meeting.WebApp.signedIn;
import static meeting.WebApp.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Handling and rejecting the workflow steps of a meeting (LC_BL over the nodes of seeded flow 1). */
class WorkflowPagesTest {
    /**
     * One day in milliseconds, used to backdate a step's start.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /** A meeting with a notice and a done drafting step, then a step at the node given. */
    static void meetingAtNode(int id, int step, int node, String type, String handler, String name, long began)
            throws Exception {
        meeting(id, "流程会" + id);
        // Category 1, content text that the attendance page is later searched for, and a
        // registration time equal to the start.
        sql("update OA_HY_JBB set LBID = 1, HYNR = ?, DJSJ = HYQSSJ where HYID = ?", "流程内容" + id, id);
        sql("insert into OA_HY_TZB (TZID, HYID, TZBT, TZFW) values (?, ?, '通知', '2,3')", id, id);
        // The finished drafting step by employee 1, 张三, at node 1; its id is one below the open
        // step's.
        sql("insert into LC_BL values (?, ?, '55', 'OA_HY_JBB', 2, '拟稿', 5, 1, 1, '1', '张三', 1,"
                + " '2026-12-01 09:00:00', '2026-12-01 10:00:00', '起草会议', '已起草')", step - 1, id);
        // The open step: the given handler at the given node, 3 days allowed, begun at began and
        // not yet ended.
        sql("insert into LC_BL values (?, ?, '55', 'OA_HY_JBB', 1, ?, 0, ?, 1, ?, ?, 3, ?, null, '说明', null)",
                step, id, type, node, handler, name, new Timestamp(began));
    }

    @Test
    void aStepShowsItsDaysLeftStatesAndTheNextNodesHandlers() throws Exception {
        // The extra hour keeps the elapsed time past one full day.
        meetingAtNode(701, 7102, 2, "审核", "2", "李四", System.currentTimeMillis() - DAY - 3600_000);
        WebApp.Browser lisi = signedIn("lisi");
        int open = openConnections();
        String page = lisi.get(P + "hyxx_transact_update.jsp?HYSX=1&XXID=701&BLID=7102").body();
        // the second display mode is for meetings registered from a letter, such as seeded meeting 2
        assertTrue(lisi.get(P + "hyxx_transact_update.jsp?HYSX=2&XXID=2&BLID=4").body().contains("会议登记详情表"));
        // Neither page load leaves a connection open.
        assertEquals(open, openConnections());
        assertTrue(page.contains("办公会议") && page.contains("李四,王五"), page);
        // allowed 3 days, begun a day ago: 2 left
        assertTrue(Pattern.compile("width=\"30\">3&nbsp;</td>\\s*<td width=\"30\">2&nbsp;</td>\\s*"
                + "<td width=\"45\">未办理&nbsp;</td>\\s*<td width=\"45\">办理中&nbsp;").matcher(page).find(), page);
        assertTrue(page.contains(">已办理&nbsp;</td>") && page.contains(">已办结&nbsp;</td>"));
        // The next node, 3, is approval by wangwu, listed for the handler to pick.
        assertTrue(page.contains("subcat_jd_flow[0] = new Array(\"3\",\"1\",\"审批\",\"王五\",\"3\""), page);

        // stored markup is shown as text; a step without deadline after the open one shows none
        sql("update OA_HY_JBB set HYMC = '<b>标记会</b>' where HYID = 701");
        // A later step at node 2 with 0 days allowed, which is shown with dashes instead of a
        // deadline.
        sql("insert into LC_BL values (7103, 701, '55', 'OA_HY_JBB', 1, '传阅', 0, 2, 1, '3', '王五', 0, ?, null, '', null)",
                new Timestamp(System.currentTimeMillis()));
        page = lisi.get(P + "hyxx_transact_update.jsp?HYSX=1&XXID=701&BLID=7102").body();
        assertTrue(page.contains("&lt;b&gt;标记会&lt;/b&gt;") && !page.contains("<b>标记会"), page);
        assertTrue(Pattern.compile(">传阅&nbsp;</td>.*?width=\"30\">----&nbsp;</td>\\s*<td width=\"30\">--&nbsp;",
                Pattern.DOTALL).matcher(page).find(), page);

        // the last node has no next one
        meetingAtNode(703, 7302, 3, "审批", "3", "王五", System.currentTimeMillis());
        assertFalse(signedIn("wangwu").get(P + "hyxx_transact_update.jsp?HYSX=1&XXID=703&BLID=7302").body()
                .contains("subcat_jd_flow[0]"));
    }

    /**
     * Sent as multipart, the form the reject page reads; returns the page text.
     */
    static String reject(WebApp.Browser handler, int meeting, int step) throws Exception {
        return handler.multipart(P + "hyxx_transact_reject.jsp", "opinion_flow", "重新安排", "SWLB_flow", "55",
                "XXID_flow", "" + meeting, "XXBM_flow", "OA_HY_JBB", "BLID_flow", "" + step, "LinkAddr_flow", "").body();
    }

    @Test
    void aRejectedStepIsClosedAndGoesBackToThePreviousHandler() throws Exception {
        meetingAtNode(700, 7002, 2, "审核", "2", "李四", System.currentTimeMillis());
        WebApp.Browser lisi = signedIn("lisi");
        int open = openConnections();
        assertTrue(reject(lisi, 700, 7002).contains("添加数据成功"));
        assertEquals(open, openConnections());
        // The rejected step is closed: states 2 and 3, the opinion stored and an end time set.
        assertEquals(1, count("select count(*) from LC_BL where BLID = 7002 and BLZT = 2 and BLGRZT = 3"
                + " and BLYJ = '重新安排' and BLJS is not null"));
        // A new open step goes back to node 1 for the drafter 张三.
        assertEquals(1, count("select count(*) from LC_BL where BLXXID = 700 and BLZT = 1"
                + " and BLGRZT = 0 and BLJDID = 1 and BLLX = '拟稿' and BLRYID = '1' and BLRYXM = '张三'"));
        // neither a rejected step nor a drafting step lists the meeting to attend; a handled check does
        assertFalse(lisi.get(P + "attend_meeting.jsp").body().contains("流程内容700"));
        sql("update LC_BL set BLGRZT = 5 where BLID = 7002");
        assertTrue(lisi.get(P + "attend_meeting.jsp").body().contains("流程内容700"));

        int steps = count("select count(*) from LC_BL");
        // Rejecting a step id that does not exist adds no LC_BL row.
        reject(lisi, 700, 9999);
        assertEquals(steps, count("select count(*) from LC_BL"));
    }
}
