/*
 * Handles a form post that saves a notice for a meeting and then sends the browser back to
 * hyxx_list.jsp with a script alert. A session without a UserInfor, or with YGID 0, is redirected
 * to logout.jsp and nothing else runs. Otherwise the bar named by second_barid, or the one already
 * in the session, is reloaded into the session. The form then sets HYBJ on the meeting, inserts
 * one OA_HY_TZB row and adds one Task per recipient id. Each failure inside the form block is
 * written to the page as text rather than passed to the container.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.InsertData;
import com.ijipin.database.KeyGenerator;
import com.ijipin.database.QueryData;
import com.ijipin.database.UpdateData;
import com.ijipin.oa.schedule.Task;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.ConvertChinese;
import com.ijipin.tool.Format;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

/**
 * Servlet class for one JSP page; it keeps no per-request state in fields, so each request builds
 * its own connections and helpers.
 */
public class hytz_0005faddok$jsp
extends HttpJspBase {
    /**
     * Starts false and is set true after the first call to _jspx_init, so later requests skip the
     * synchronized block.
     */
    private static boolean _jspx_inited = false;

    /**
     * Builds the page context, runs the login and bar checks, then the form handling, and always
     * releases the page context in the outer finally.
     */
    public void _jspService(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException, ServletException {
        try {
            PageContext pageContext = null;
            JspFactory jspFactory = null;
            JspWriter jspWriter = null;
            hytz_0005faddok$jsp page = this;
            try {
                if (!_jspx_inited) {
                    synchronized (this) {
                        if (!_jspx_inited) {
                            this._jspx_init();
                            _jspx_inited = true;
                        }
                    }
                }
                jspFactory = JspFactory.getDefaultFactory();
                // Set before the page context is created, so the writer obtained below encodes
                // output as gb2312.
                httpServletResponse.setContentType("text/html;charset=gb2312");
                // Requests a session, an 8192-character buffer and auto-flush; the buffer lets the
                // catch below discard partial output on error.
                pageContext = jspFactory.getPageContext(this, httpServletRequest, httpServletResponse, "", true, 8192, true);
                Object servletContext = pageContext.getServletContext();
                Object servletConfig = pageContext.getServletConfig();
                HttpSession session = pageContext.getSession();
                jspWriter = pageContext.getOut();
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                jspWriter.write("\r\n");
                boolean isManager = false;
                UserInfor userInfor = (UserInfor)session.getAttribute("UserInfor");
                String contextPath = httpServletRequest.getContextPath();
                String serverName = httpServletRequest.getServerName();
                String serverPort = Integer.toString(httpServletRequest.getServerPort());
                // A missing user or a user id of 0 ends the request with a redirect; the else
                // branch holds all remaining work.
                if (userInfor == null || userInfor.getYGID() == 0) {
                    httpServletResponse.sendRedirect(contextPath + "/logout.jsp");
                } else {
                    int barId = Integer.parseInt(Convert.toZeroStr(httpServletRequest.getParameter("second_barid")));
                    BarInfor barInfor = (BarInfor)session.getAttribute("BarInfor");
                    // The condition reduces to: the session has a bar with nonzero LMID and the
                    // parsed barId is 0. For example, barId 0 with a session bar of LMID 7 gives
                    // barId 7; a nonzero barId is always kept.
                    if ((barInfor == null || barInfor.getLMID() == 0 || barInfor.getLMID() != barId || barId == 0) && barInfor != null && barInfor.getLMID() != 0 && barId == 0) {
                        barId = barInfor.getLMID();
                    }
                    if (barId != 0) {
                        DataConn dataConn = new DataConn();
                        try {
                        Bar bar = new Bar(dataConn);
                        // Only a non-null result replaces the session's BarInfor, so an unknown
                        // barId leaves the previous bar in place.
                        BarInfor currentBar = (BarInfor)bar.getInfor(barId);
                        if (currentBar != null) {
                            session.setAttribute("BarInfor", currentBar);
                            String parentBarName = bar.getParentBarName(barId);
                            String barName = currentBar.getLMMC();
                        }
                        // Asks Right whether this user manages the chosen bar, using the same
                        // connection before it is closed in the finally.
                        isManager = new Right(dataConn).isBarManager(userInfor.getYGID(), barId);
                        new Module(dataConn).getList("SXLM=" + barId + " order by SXSX").iterator();
                        } finally {
                        // Closes the bar connection even if a lookup throws, before the form's own
                        // connection is opened.
                        dataConn.close();
                        }
                    }
                    jspWriter.write("\r\n");
                    jspWriter.write("\r\n");
                    jspWriter.write("\r\n");
                    jspWriter.write("\r\n");
                    jspWriter.write("\r\n");
                    userInfor.getPFLJ();
                    String rootPath = "../";
                    int moduleId = 42;
                    userInfor.getYGXM();
                    String ygid = String.valueOf(userInfor.getYGID());
                    userInfor.getYGZH();
                    String swlb = "55";
                    jspWriter.write("\r\n");
                    DataConn dataConn = null;
                    try {
                        // Written before any parsing, so it appears above either script block or
                        // the error text.
                        jspWriter.println("\u6b63\u5728\u63d0\u4ea4\u9875\u9762\uff0c\u8bf7\u7a0d\u7b49\u3002\u3002\u3002");
                        Format format = new Format();
                        String meetingId = format.toSpaceStr(httpServletRequest.getParameter("HYID"));
                        String title = format.toSpaceStr(httpServletRequest.getParameter("TZBT"));
                        String content = format.toSpaceStr(httpServletRequest.getParameter("TZNR"));
                        String recipients = format.toSpaceStr(httpServletRequest.getParameter("TZFW"));
                        String participantIds = format.toSpaceStr(httpServletRequest.getParameter("CYRID"));
                        String meetingFlag = format.toSpaceStr(httpServletRequest.getParameter("HYBJ"));
                        // An empty HYBJ defaults to -1, so the update below still gets a number.
                        if (meetingFlag == null || meetingFlag.equals("")) {
                            meetingFlag = "-1";
                        }
                        // Normalises both ids through Integer.parseInt, so " 12 " becomes "12"; a
                        // non-numeric value throws and falls to the catch before any database
                        // work.
                        meetingId = String.valueOf(Integer.parseInt(meetingId.trim()));
                        meetingFlag = String.valueOf(Integer.parseInt(meetingFlag.trim()));
                        // Participant ids are appended to the recipient list, e.g. TZFW "3,5" and
                        // CYRID "8" give "3,5,8".
                        if (!(participantIds == null || participantIds.equals(""))) {
                            recipients = recipients + "," + participantIds;
                        }
                        ConvertChinese convertChinese = new ConvertChinese();
                        // Title and content go through toChinese and then toSql before being
                        // placed inside quoted SQL literals below.
                        title = format.toSql(convertChinese.toChinese(title));
                        content = format.toSql(convertChinese.toChinese(content));
                        dataConn = new DataConn();
                        UpdateData updateData = new UpdateData(dataConn);
                        InsertData insertData = new InsertData(dataConn);
                        QueryData queryData = new QueryData(dataConn);
                        // HYBJ is updated before the insert, so it stays changed even if the
                        // insert reports an error.
                        updateData.update("OA_HY_JBB", "HYBJ=" + meetingFlag, "HYID=" + meetingId);
                        Date date = new Date();
                        String now = Convert.dateToString(date);
                        String tableName = "OA_HY_TZB";
                        String columns = "TZID,HYID,TZBT,TZNR,TZFW,TZRXM,TZSJ";
                        KeyGenerator keyGenerator = KeyGenerator.getInstance();
                        // TZID comes from KeyGenerator for this table name rather than from the
                        // form.
                        int nextKey = keyGenerator.getNextKey(tableName);
                        // Numeric columns TZID and HYID are written unquoted; the five text
                        // columns are wrapped in single quotes. The return value decides the alert
                        // branch below.
                        int insertResult = insertData.addInsert(tableName, columns, nextKey + "," + meetingId + ",'" + title + "','" + content + "','" + format.toSql(recipients) + "','" + userInfor.getYGXM() + "'" + ",'" + now + "'");
                        tableName = "OA_HY_JBB";
                        columns = "HYQSSJ,HYJSSJ";
                        queryData.setMultRecordSet(tableName, columns, "HYID=" + meetingId);
                        ResultSet resultSet = queryData.getResultSet();
                        Date startDate = null;
                        Date endDate = null;
                        String dateText = "";
                        // If no row matches the meeting, startDate and endDate stay null and are
                        // passed that way to addTask.
                        if (resultSet.next()) {
                            dateText = format.dateToString(resultSet.getTimestamp("HYQSSJ"));
                            // Each timestamp is formatted and parsed back with the pattern
                            // yyyy-MM-dd HH:mm, so seconds are dropped from the task times.
                            startDate = format.stringToDate(dateText, "yyyy-MM-dd HH:mm");
                            dateText = format.dateToString(resultSet.getTimestamp("HYJSSJ"));
                            endDate = format.stringToDate(dateText, "yyyy-MM-dd HH:mm");
                        }
                        queryData.setMultRecordSet(tableName, columns, "HYID=" + meetingId);
                        queryData.getResultSet();
                        if (resultSet.next()) {
                            resultSet.getTimestamp("HYQSSJ");
                        }
                        Task task = new Task();
                        // Splits the combined list on commas; ids "0" are skipped, so "3,0,8" adds
                        // tasks for 3 and 8. A repeated id adds a task for each occurrence, and a
                        // non-numeric id throws after earlier tasks were added.
                        StringTokenizer stringTokenizer = new StringTokenizer(recipients, ",", false);
                        String recipientId = "";
                        while (stringTokenizer.hasMoreElements()) {
                            recipientId = stringTokenizer.nextElement().toString();
                            if (recipientId.equals("") || recipientId.equals("0")) continue;
                            task.addTask(title, content, Integer.parseInt(recipientId), 1, 5, startDate, endDate);
                        }
                        String listPage = "hyxx_list.jsp";
                        // A result of 0 takes the first alert; any other value takes the second,
                        // which includes insertData.getErrorMessage(). Both redirect to listPage.
                        if (insertResult == 0) {
                            jspWriter.println("<Script Language='javaScript'>");
                            jspWriter.println("alert('\u6dfb\u52a0\u6570\u636e\u6210\u529f!');");
                            jspWriter.println("document.location.href=\"" + listPage + "\"");
                            jspWriter.println("</Script>");
                        } else {
                            jspWriter.println("<Script Language='javaScript'>");
                            jspWriter.println("alert('\u6dfb\u52a0\u6570\u636e\u5931\u8d25! \u9519\u8bef\u539f\u56e0:" + insertData.getErrorMessage() + "');");
                            jspWriter.println("document.location.href=\"" + listPage + "\"");
                            jspWriter.println("</Script>");
                        }
                        dataConn.close();
                    }
                    catch (Exception exception) {
                        // Exceptions from the form block are printed with their message and not
                        // rethrown, so the outer catch is not reached for them.
                        jspWriter.println("\u4e00\u822c\u6027\u9519\u8bef\u4fe1\u606f:" + exception.getMessage());
                    }
                    finally {
                        // Closes the connection when an exception skipped the close inside the
                        // try.
                        if (dataConn != null) dataConn.close();
                    }
                }
            }
            catch (Throwable throwable) {
                // Discards buffered page text so the error page is not mixed with partial output.
                if (jspWriter != null && jspWriter.getBufferSize() != 0) {
                    jspWriter.clearBuffer();
                }
                if (pageContext != null) {
                    pageContext.handlePageException(throwable);
                }
            }
            finally {
                if (jspFactory != null) {
                    // Returns the page context to the factory on every path, including the logout
                    // redirect.
                    jspFactory.releasePageContext(pageContext);
                }
            }
        }
        catch (Throwable throwable) {
            // Any throwable escaping the inner handling is rethrown unchanged, without wrapping.
            throw hytz_0005faddok$jsp.<RuntimeException>rethrow(throwable);
        }
    }

    /**
     * Called once from _jspService under the _jspx_inited check; its empty body means that check
     * only flips the flag.
     */
    public final void _jspx_init() throws JspException {
    }

    // Rethrows any throwable unchecked, bypassing the declared exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
