/*
 * Tests the minutes pages hyjy_addok.jsp and hyjy_updateok.jsp by posting multipart forms from a
 * signed-in browser, then checking the database rows and the files saved under WebApp.root.
 * Helpers write temporary upload files and check a saved attachment's path, bytes and recorded
 * size. Rows are set up with direct SQL and the meeting helper of NoticePagesTest.
 */
package meeting;

import static meeting.NoticePagesTest.meeting;
import static meeting.RoomPagesTest.P;
import static meeting.WebApp.count;
import static meeting.WebApp.openConnections;
import static meeting.WebApp.signedIn;
import static meeting.WebApp.sql;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** Minutes of a meeting with their attachments, posted as multipart forms. */
class MinutesPagesTest {
    /**
     * An empty path stands for a file field in which no file is chosen.
     */
    static final Path EMPTY = Path.of("");

    /**
     * Each call makes a new temporary directory, so files with the same name never collide, and
     * the upload keeps the given name and extension.
     */
    static Path file(String name, byte[] bytes) throws Exception {
        Path file = Files.createTempDirectory("upload").resolve(name);
        return Files.write(file, bytes);
    }

    /** Checks that the attachment with this title points at a saved file holding these bytes. */
    static void saved(String title, String ext, byte[] bytes) throws Exception {
        // FJMC holds the stored path relative to WebApp.root. It must begin with
        // oa/upload/meeting/u1s and end with the file field's position counted from 0, empty
        // fields included, followed by the original extension: file3 named b.doc gives an ending
        // of 2.doc.
        String path = (String) sql("select FJMC from OA_HY_JYFJB where FJBT = ?", title);
        assertTrue(path.startsWith("oa/upload/meeting/u1s") && path.endsWith(ext), path);
        assertArrayEquals(bytes, Files.readAllBytes(WebApp.root.resolve(path)));
        // FJSize must equal the byte count, for example 256 for the binary file.
        assertEquals(bytes.length, count("select FJSize from OA_HY_JYFJB where FJBT = ?", title));
    }

    @Test
    void minutesAreAddedWithTheFilledAttachmentsOnly() throws Exception {
        meeting(600, "纪要会");
        // The text is GBK-encoded, and the binary file holds each byte value from 0 to 255 once,
        // so any re-encoding of the upload would change the saved bytes.
        byte[] text = "第一份附件".getBytes(WebApp.GBK);
        byte[] binary = new byte[256];
        for (int i = 0; i < binary.length; i++) binary[i] = (byte) i;
        WebApp.Browser user = signedIn("zhangsan");
        // The connection count taken before the post must match the count after it, so the page
        // has closed every connection it opened.
        int open = openConnections();
        String answer = user.multipart(P + "hyjy_addok.jsp", "HYID", "600", "JYZT", "纪要主题",
                "JYNR", "纪要内容", "FJBT1", "附件一", "file1", file("a.txt", text), "FJBT2", "空附件", "file2", EMPTY,
                "FJBT3", "附件三", "file3", file("b.doc", binary)).body();
        assertTrue(answer.contains("添加数据成功"), answer);
        assertEquals(open, openConnections());
        // count reads a single number, here the new minutes' JYID, which the meeting's HYBJ must
        // then equal.
        int jyid = count("select JYID from OA_HY_JYB where HYID = 600 and JYZT = '纪要主题' and JYNR = '纪要内容'");
        assertEquals(jyid, count("select HYBJ from OA_HY_JBB where HYID = 600"));
        // Only two rows exist, because the empty file2 adds none even though its title FJBT2 is
        // filled.
        assertEquals(2, count("select count(*) from OA_HY_JYFJB where JYID = ?", jyid));
        saved("附件一", "0.txt", text);
        saved("附件三", "2.doc", binary);
    }

    @Test
    void anUpdateRenamesDeletesAndAddsAttachments() throws Exception {
        // Minutes 601 are set up with two attachments: 6011 to be renamed and 6012 to be deleted.
        sql("insert into OA_HY_JYB (JYID, HYID, JYZT, JYNR) values (601, 600, '旧主题', '旧内容')");
        sql("insert into OA_HY_JYFJB (FJID, JYID, FJBT, FJMC, FJSize) values (6011, 601, '旧一', 'x', 1), (6012, 601, '旧二', 'y', 1)");
        byte[] text = "新的".getBytes(WebApp.GBK);
        // edit_count 1 pairs edit_FJBT1 with edit_FJID1, delete_FJID names the attachment to
        // remove, and file1 and file2 add two new ones, the second with a quote in its extension.
        String answer = signedIn("zhangsan").multipart(P + "hyjy_updateok.jsp", "HYID", "600", "JYID", "601",
                "JYZT", "新主题", "JYNR", "新内容", "edit_count", "1", "edit_FJBT1", "改名", "edit_FJID1", "6011",
                "delete_FJID", "6012", "FJBT1", "新附件", "file1", file("c.txt", text),
                "FJBT2", "带引号的附件", "file2", file("d.v'1", text)).body();
        assertTrue(answer.contains("修改数据成功"), answer);
        assertEquals(1, count("select count(*) from OA_HY_JYB where JYID = 601 and JYZT = '新主题' and JYNR = '新内容'"));
        assertEquals("改名", sql("select FJBT from OA_HY_JYFJB where FJID = 6011"));
        assertEquals(0, count("select count(*) from OA_HY_JYFJB where FJID = 6012"));
        // The three rows are 6011 under its new title plus the two new files; 6012 is gone.
        assertEquals(3, count("select count(*) from OA_HY_JYFJB where JYID = 601"));
        saved("新附件", "0.txt", text);
        // The quote survives in the saved name, which ends in the field position 1 and the
        // extension.
        saved("带引号的附件", "1.v'1", text);
    }

    @Test
    void anUpdateThatDeletesNothingStillUpdates() throws Exception {
        sql("insert into OA_HY_JYB (JYID, HYID, JYZT, JYNR) values (602, 600, '旧主题', '旧内容')");
        sql("insert into OA_HY_JYFJB (FJID, JYID, FJBT, FJMC, FJSize) values (6021, 602, '留下', 'z', 1)");
        // An edit_count of 0, an empty delete_FJID and a blank file1 must still let the subject
        // change be saved.
        String answer = signedIn("zhangsan").multipart(P + "hyjy_updateok.jsp", "HYID", "600", "JYID", "602",
                "JYZT", "只改主题", "JYNR", "旧内容", "edit_count", "0", "delete_FJID", "", "FJBT1", "", "file1", EMPTY)
                .body();
        assertTrue(answer.contains("修改数据成功"), answer);
        assertEquals("只改主题", sql("select JYZT from OA_HY_JYB where JYID = 602"));
        // The one existing attachment is left as it was.
        assertEquals(1, count("select count(*) from OA_HY_JYFJB where JYID = 602"));
    }

    @Test
    void savesThatCannotBeMadeAreReportedAndChangeNothing() throws Exception {
        meeting(603, "不存会");
        sql("insert into OA_HY_JYB (JYID, HYID, JYZT, JYNR) values (603, 603, '原主题', '')");
        sql("insert into OA_HY_JYFJB (FJID, JYID, FJBT, FJMC, FJSize) values (6031, 603, '原附件', 'w', 1)");
        WebApp.Browser user = signedIn("zhangsan");
        // a page the server would run is no attachment
        Path page = file("议程.jsp", "议程".getBytes(WebApp.GBK));
        // The add page refuses the .jsp upload.
        assertTrue(user.multipart(P + "hyjy_addok.jsp", "HYID", "603", "JYZT", "新纪要", "JYNR", "", "FJBT1", "议程",
                "file1", page).body().contains("不允许上传的文件类型"));
        // The update page refuses the same upload, and the checks below show that the old subject
        // and attachment are kept.
        assertTrue(user.multipart(P + "hyjy_updateok.jsp", "HYID", "603", "JYID", "603", "JYZT", "新主题", "JYNR", "",
                "edit_count", "0", "delete_FJID", "", "FJBT1", "议程", "file1", page).body().contains("不允许上传的文件类型"));
        assertEquals(1, count("select count(*) from OA_HY_JYB where HYID = 603 and JYZT = '原主题'"));
        assertEquals(1, count("select count(*) from OA_HY_JYFJB where JYID = 603"));
        // No file ending in .jsp remains anywhere under WebApp.root after either refusal.
        try (Stream<Path> files = Files.walk(WebApp.root)) {
            assertTrue(files.noneMatch(f -> f.toString().endsWith(".jsp")));
        }
        // a subject too long for its column fails the update, though the attachment is deleted
        String answer = user.multipart(P + "hyjy_updateok.jsp", "HYID", "603", "JYID", "603", "JYZT", "长".repeat(201),
                "JYNR", "", "edit_count", "0", "delete_FJID", "6031", "FJBT1", "", "file1", EMPTY).body();
        assertTrue(answer.contains("修改数据失败"), answer);
        // The failure message appears and JYZT keeps its old value.
        assertEquals("原主题", sql("select JYZT from OA_HY_JYB where JYID = 603"));
        // an id that is no number is named in the answer as text
        assertTrue(user.multipart(P + "hyjy_updateok.jsp", "HYID", "603", "JYID", "<b>603</b>", "JYZT", "新主题",
                "JYNR", "", "edit_count", "0", "delete_FJID", "", "FJBT1", "", "file1", EMPTY).body()
                .contains("非法的编号: &lt;b&gt;603&lt;/b&gt;"));
    }
}
