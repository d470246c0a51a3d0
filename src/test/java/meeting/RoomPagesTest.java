/*
 * Exercises the sign-in, session guard, room, category, template and attendance pages over HTTP,
 * checking page text and, where something is stored, the tables. Rows are counted by markers that
 * appear once per row, such as the C_id checkbox or a reply link, through occurrences, which the
 * other test classes import along with P. The tests rest on seeded data: accounts zhangsan, lisi
 * and wangwu, room 1 and meeting 1. zhangsan holds the column-manager right and lisi does not,
 * which the permission tests rely on.
 */
package meeting;

import static meeting.WebApp.count;
import static meeting.WebApp.openConnections;
import static meeting.WebApp.signedIn;
import static meeting.WebApp.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Sign-in, rooms, categories, templates and meetings to attend, through the pages over HTTP. */
class RoomPagesTest {
    /**
     * Page paths below the /meeting context that WebApp.base adds, so requests reach
     * /meeting/oa/meeting/ and the pages under it.
     */
    static final String P = "/oa/meeting/";

    /**
     * Counts literal matches by splitting on the quoted text; the limit -1 keeps trailing empty
     * pieces, so a match at the very end still counts. Example: "a,b," split on "," gives a, b and
     * "", 3 pieces, so 2 matches; with the default limit the trailing piece is dropped and it
     * would give 1.
     */
    static int occurrences(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void everyPageSendsAVisitorWithoutSessionToLogout() throws Exception {
        // Collects every url-pattern under /oa/meeting/ from web.xml and requests each with a
        // fresh browser that has no session, expecting a redirect to the logout page.
        Matcher pages = Pattern.compile("<url-pattern>(/oa/meeting/[^<]+)</url-pattern>")
                .matcher(Files.readString(Path.of("src/main/webapp/WEB-INF/web.xml")));
        int n = 0;
        for (; pages.find(); n++) {
            HttpResponse<String> r = new WebApp.Browser().get(pages.group(1));
            assertEquals(302, r.statusCode(), pages.group(1));
            assertTrue(r.headers().firstValue("Location").orElse("").endsWith("/meeting/logout.jsp"), pages.group(1));
        }
        // Pins the number of mapped pages, so a changed mapping or a regex that misses some fails
        // here.
        assertEquals(17, n);
    }

    @Test
    void signInTakesAKnownAccountAndRefusesAnUnknownOne() throws Exception {
        // Posting an account to /logout.jsp signs in and redirects to the room list with
        // second_barid=2.
        HttpResponse<String> r = new WebApp.Browser().post("/logout.jsp", "YGZH", "zhangsan");
        assertTrue(r.headers().firstValue("Location").orElse("").endsWith("/oa/meeting/hys_list.jsp?second_barid=2"));
        WebApp.Browser stranger = new WebApp.Browser();
        // An unknown account gets an error page and no session, so pages still redirect it.
        assertTrue(stranger.post("/logout.jsp", "YGZH", "nobody").body().contains("没有这个帐号"));
        assertEquals(302, stranger.get(P + "hys_list.jsp").statusCode());
    }

    @Test
    void addFormIsServed() throws Exception {
        String page = signedIn("zhangsan").get(P + "hys_add.jsp?second_barid=2").body();
        assertTrue(page.contains("hys_addok.jsp") && page.contains("name=\"HYSMC\""), page);
    }

    @Test
    void addSavesARoomAndRefusesTheSameNameTwice() throws Exception {
        WebApp.Browser user = signedIn("zhangsan");
        // The apostrophe in the name checks quoting on the way into SQL and back out.
        String[] room = {"HYSMC", "小会议室'甲", "FZR", "张三", "LXDH", "88", "HYSDD", "二楼", "KRNRS", "8",
                "SBQK", "白板", "SYSM", "", "BZ", ""};
        assertTrue(user.post(P + "hys_addok.jsp", room).body().contains("添加数据成功"));
        assertEquals("二楼", sql("select HYSDD from OA_HYSXXB where HYSMC = ?", "小会议室'甲"));
        String again = user.post(P + "hys_addok.jsp", room).body();
        assertTrue(again.contains("会议室名称已存在"));
        assertEquals(1, count("select count(*) from OA_HYSXXB where HYSMC = ?", "小会议室'甲"));
    }

    @Test
    void listShows27RoomsAPageWithPageLinksAndSearchesByName() throws Exception {
        for (int i = 0; i < 30; i++) {
            // Thirty extra rooms, ids 1000 to 1029, on top of whatever rooms already exist.
            sql("insert into OA_HYSXXB (HYSID, HYSMC, GLRY) values (?, ?, '0')", 1000 + i, "分页室" + i);
        }
        int rooms = count("select count(*) from OA_HYSXXB");
        // Ceiling division by 27 rows a page: 31 rooms give (31 + 26) / 27 = 2 pages.
        int pages = (rooms + 26) / 27;
        WebApp.Browser user = signedIn("zhangsan");
        String first = user.get(P + "hys_list.jsp?second_barid=2").body();
        // Each listed room carries one C_id checkbox.
        assertEquals(27, occurrences(first, "name=\"C_id\""));
        assertTrue(first.contains("第1页/共" + pages + "页") && first.contains("hys_list.jsp?page=2"));
        // A page number past the end shows the last page.
        String last = user.get(P + "hys_list.jsp?page=99").body();
        assertTrue(last.contains("第" + pages + "页/共" + pages + "页"));
        // Rows on the last page: with 31 rooms, 31 - 27 * 1 = 4.
        assertEquals(rooms - 27 * (pages - 1), occurrences(last, "name=\"C_id\""));
        String found = user.post(P + "hys_list.jsp", "searchFieldName", "a.HYSMC", "searchKey", "分页室2").body();
        assertEquals(11, occurrences(found, "name=\"C_id\"")); // 分页室2 and 分页室20 to 分页室29
    }

    @Test
    void updateChangesARoom() throws Exception {
        sql("insert into OA_HYSXXB (HYSID, HYSMC, GLRY) values (2000, '旧名', '0')");
        String page = signedIn("zhangsan").post(P + "hys_updateok.jsp", "HYSID", "2000", "HYSMC", "新'名",
                "FZR", "李四", "LXDH", "1", "HYSDD", "一楼", "KRNRS", "5", "SBQK", "", "SYSM", "", "BZ", "").body();
        assertTrue(page.contains("修改数据成功"));
        assertEquals("新'名", sql("select HYSMC from OA_HYSXXB where HYSID = 2000"));
    }

    @Test
    void searchSortsUpAndDownByTheChosenColumn() throws Exception {
        sql("insert into OA_HYSXXB (HYSID, HYSMC, GLRY) values (3000, '排序A', '0'), (3001, '排序B', '0')");
        WebApp.Browser user = signedIn("zhangsan");
        // The search key goes into the query string already percent-encoded; order is appended, 1
        // sorting ascending with the up arrow, 0 descending with the down arrow.
        String search = P + "hys_cx.jsp?searchFieldName=a.HYSMC&searchKey=%C5%C5%D0%F2&sortField=a.HYSMC&order=";
        String up = user.get(search + "1").body();
        assertTrue(up.indexOf("排序A") < up.indexOf("排序B") && up.contains("order_up.gif"), up);
        String down = user.get(search + "0").body();
        assertTrue(down.indexOf("排序B") < down.indexOf("排序A") && down.contains("order_down.gif"));
    }

    @Test
    void storedMarkupInARoomIsListedAndFoundAsText() throws Exception {
        // Room name and manager hold HTML tags, written straight into the table.
        sql("insert into OA_HYSXXB (HYSID, HYSMC, FZR, GLRY) values (2002, '<b>标记室</b>', '<i>某人</i>', '0')");
        WebApp.Browser user = signedIn("zhangsan");
        String list = user.post(P + "hys_list.jsp", "searchFieldName", "a.HYSMC", "searchKey", "标记室").body();
        // The key is encoded as GBK, the charset the browser and pages use.
        String found = user.get(P + "hys_cx.jsp?searchFieldName=a.HYSMC&searchKey="
                + URLEncoder.encode("标记室", WebApp.GBK) + "&sortField=a.HYSMC&order=1").body();
        for (String page : new String[] {list, found}) {
            assertTrue(page.contains("&lt;b&gt;标记室&lt;/b&gt;") && page.contains("&lt;i&gt;某人&lt;/i&gt;"), page);
            assertFalse(page.contains("<b>标记室") || page.contains("<i>某人"));
        }
    }

    @Test
    void onlyTheColumnManagerAddsAndChangesRoomsAndCategories() throws Exception {
        sql("insert into OA_HYSXXB (HYSID, HYSMC, GLRY) values (2003, '原室名', '0')");
        sql("insert into OA_HYLBB values (52, '原类别', '')");
        // lisi lacks the column-manager right, so all three update and add posts must be refused.
        WebApp.Browser lisi = signedIn("lisi");
        for (String answer : new String[] {
                lisi.post(P + "hys_updateok.jsp", "HYSID", "2003", "HYSMC", "李四改的室", "FZR", "", "LXDH", "",
                        "HYSDD", "", "KRNRS", "", "SBQK", "", "SYSM", "", "BZ", "").body(),
                lisi.post(P + "hys_addok.jsp", "HYSMC", "李四加的室", "FZR", "", "LXDH", "", "HYSDD", "",
                        "KRNRS", "", "SBQK", "", "SYSM", "", "BZ", "").body(),
                lisi.post(P + "hylb_updateok.jsp", "LBID", "52", "LBMC", "李四改的类别", "BZ", "").body()}) {
            assertTrue(answer.contains("您没有管理本栏目的权限"), answer);
        }
        // The refused posts left the room, the room table and the category unchanged.
        assertEquals("原室名", sql("select HYSMC from OA_HYSXXB where HYSID = 2003"));
        assertEquals(0, count("select count(*) from OA_HYSXXB where HYSMC = '李四加的室'"));
        assertEquals("原类别", sql("select LBMC from OA_HYLBB where LBID = 52"));
    }

    @Test
    void roomUseMarksTheHalfHoursAMeetingCovers() throws Exception {
        WebApp.Browser user = signedIn("zhangsan");
        // the seeded meeting holds room 1 on 2026-12-28 from 09:00 to 11:00
        String busy = user.get(P + "hys_show_use.jsp?HYSID=1&year=2026&month=12&day=28").body();
        // 09:00 to 11:00 covers four half-hour cells, each marked in the busy colour.
        assertEquals(4, occurrences(busy, "#99FFCC"));
        String free = user.get(P + "hys_show_use.jsp?HYSID=1&year=2026&month=12&day=29").body();
        assertEquals(0, occurrences(free, "#99FFCC"));
    }

    @Test
    void meetingsToAttendAreThoseTheEmployeeIsListedInAndNotifiedOf() throws Exception {
        // the seeded meeting 1 lists employees 1 and 2, is approved and has a notice
        WebApp.Browser zhangsan = signedIn("zhangsan");
        // The attendance page must return its connection; seeded meeting 1 appears for zhangsan by
        // its topic.
        int open = openConnections();
        assertTrue(zhangsan.get(P + "attend_meeting.jsp?second_barid=2").body().contains("汇报本周工作"));
        assertEquals(open, openConnections());
        // wangwu, not among the meeting's employees, does not see it.
        assertFalse(signedIn("wangwu").get(P + "attend_meeting.jsp?second_barid=2").body().contains("汇报本周工作"));
    }

    @Test
    void templateFormListsCategoriesAndACategoryCanBeRenamed() throws Exception {
        sql("insert into OA_HYLBB values (50, '临时类别', '')");
        WebApp.Browser user = signedIn("zhangsan");
        assertTrue(user.get(P + "hy_template_add.jsp").body().contains("临时类别"));
        // Renaming with an apostrophe; the template form then shows the new name.
        String page = user.post(P + "hylb_updateok.jsp", "LBID", "50", "LBMC", "专题'会议", "BZ", "说明").body();
        assertTrue(page.contains("修改数据成功"));
        assertTrue(user.get(P + "hy_template_add.jsp").body().contains("专题'会议"));
    }

    @Test
    void onlyTheColumnManagerSeesTheManagersTab() throws Exception {
        assertTrue(signedIn("zhangsan").get(P + "hys_list.jsp?second_barid=2").body().contains("后台管理"));
        assertFalse(signedIn("lisi").get(P + "hys_list.jsp?second_barid=2").body().contains("后台管理"));
    }
}
