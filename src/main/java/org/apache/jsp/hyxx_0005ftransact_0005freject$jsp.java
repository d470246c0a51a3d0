/*
 * Handles a posted rejection of a workflow item and reports the outcome as an HTML page. It first
 * requires a logged-in session user, resolves the current menu bar from the request or the
 * session, stores that bar's details back into the session and works out whether the user manages
 * it. It then writes the page head and a hidden form that carries the search, paging and action
 * values into the next request. Last, it reads the multipart body with SmartUpload and hands the
 * flow fields to Transact.flowRejectMultipart; on success it writes a script that alerts and moves
 * to the list page, and on failure it prints the escaped exception message.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.flow.Transact;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.Format;
import com.ijipin.tool.Message;
import com.jspsmart.upload.SmartUpload;
import com.jspsmart.upload.strDateTime;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

public class hyxx_0005ftransact_0005freject$jsp extends HttpJspBase {
   /**
    * One-time initialisation flag shared by every request to this servlet class.
    */
   private static boolean _jspx_inited;

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      JspFactory factory = null;
      PageContext pageContext = null;
      Object application = null;
      Object sessionRef = null;
      Object configRef = null;
      JspWriter out = null;
      hyxx_0005ftransact_0005freject$jsp page = this;
      Object value = null;

      try {
         if (!_jspx_inited) {
            // The flag is tested again inside the lock so that, when several first requests arrive
            // together, only one of them calls _jspx_init.
            synchronized(this) {
               if (!_jspx_inited) {
                  this._jspx_init();
                  _jspx_inited = true;
               }
            }
         }

         factory = JspFactory.getDefaultFactory();
         // The content type is set before the page context is created, so the writer it hands out
         // encodes the page as gb2312.
         response.setContentType("text/html;charset=gb2312");
         // No error page, the page joins the session, it uses an 8192-byte output buffer and it
         // flushes automatically when that buffer fills.
         pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
         application = pageContext.getServletContext();
         ServletConfig config = pageContext.getServletConfig();
         HttpSession session = pageContext.getSession();
         out = pageContext.getOut();
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         String TableName = "";
         String flowFormName = "";
         boolean isManager = false;
         int YGID = 0;
         Object SXLB = null;
         int YGJB = 0;
         Object barInfor = null;
         UserInfor user = (UserInfor)session.getAttribute("UserInfor");
         String contextPath = request.getContextPath();
         String serverName = request.getServerName();
         int port = request.getServerPort();
         String serverPort = Integer.toString(port);
         // A missing user or a user whose YGID is 0 is sent to logout, and the return stops the
         // rest of the page from running.
         if (user == null || user.getYGID() == 0) {
            response.sendRedirect(contextPath + "/logout.jsp");
            return;
         }

         // A non-numeric second_barid makes parseInt throw; the outer catch then passes the error
         // to handlePageException.
         int menuid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
         BarInfor sessionBar = (BarInfor)session.getAttribute("BarInfor");
         // Only one case changes menuid here: the request gave 0, and the session holds a bar with
         // a non-zero LMID. For example, with no second_barid and a session LMID of 7, menuid
         // becomes 7.
         if ((sessionBar == null || sessionBar.getLMID() == 0 || sessionBar.getLMID() != menuid || menuid == 0) && sessionBar != null && sessionBar.getLMID() != 0 && menuid == 0) {
            menuid = sessionBar.getLMID();
         }

         // With menuid still 0, no database work happens and isManager stays false.
         if (menuid != 0) {
            DataConn conn = new DataConn();
            Bar bar = new Bar(conn);
            BarInfor currentBar = (BarInfor)bar.getInfor(menuid);
            if (currentBar != null) {
               // The freshly loaded bar replaces the session copy, so a later request without
               // second_barid falls back to this bar.
               session.setAttribute("BarInfor", currentBar);
               bar.getParentBarName(menuid);
               String BarName = currentBar.getLMMC();
            }

            Right rt = new Right(conn);
            isManager = rt.isBarManager(user.getYGID(), menuid);
            Module module = new Module(conn);
            String listStr = "SXLM=" + menuid + " order by SXSX";
            Iterator iterator = module.getList(listStr).iterator();
            // This connection only serves the menu lookup; the reject step below opens its own
            // connection.
            conn.close();
         }

         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         String pflj = user.getPFLJ();
         String rootPath = "../";
         int moduleId = 42;
         String YGXM = user.getYGXM();
         String ygid = String.valueOf(user.getYGID());
         String ygzh = user.getYGZH();
         // The fixed category that is passed to flowRejectMultipart.
         String swlb = "55";
         out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
         out.print(Message.COMPANY_NAME);
         out.write("</title>\r\n<link href=\"");
         out.print(pflj);
         out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n");
         strDateTime sdt = new strDateTime();
         String currentDateTime = sdt.getDateTime();
         SmartUpload myUpload = new SmartUpload();
         myUpload.initialize(pageContext);
         // upload() must parse the multipart body before any field is read through
         // myUpload.getRequest(), because the fields of a multipart post do not appear in the
         // plain request parameters.
         myUpload.upload();
         String currentpage = Convert.toZeroStr(myUpload.getRequest().getParameter("page"));
         String searchField = Convert.uploadGBK(myUpload.getRequest().getParameter("searchField"));
         String searchValue = Convert.uploadGBK(myUpload.getRequest().getParameter("searchKey"));
         String CurrentAction = Convert.uploadGBK(myUpload.getRequest().getParameter("ACTION"));
         String OrderField = Convert.uploadGBK(myUpload.getRequest().getParameter("sortField"));
         String OrderType = Convert.uploadGBK(myUpload.getRequest().getParameter("sortOrder"));
         out.write("\r\n");
         out.write("\r\n");
         out.write("<form name=\"formPage\" method=\"post\" ENCTYPE=\"multipart/form-data\">\r\n");
         out.write("<!--查询信息-->\r\n<input type=\"hidden\" name=\"searchField\" value=\"");
         // Each echoed value is HTML-escaped, so a quote or angle bracket in user input cannot end
         // the value attribute or open a new tag.
         out.print(escapeHtml(searchField));
         out.write("\">\r\n<input type=\"hidden\" name=\"searchKey\" value=\"");
         out.print(escapeHtml(searchValue));
         out.write("\">\r\n<!--分页信息-->\r\n<input type=\"hidden\" name=\"page\" value=\"");
         out.print(escapeHtml(currentpage));
         out.write("\">\r\n<!--动作信息-->\r\n<input type=\"hidden\" name=\"ACTION\" value=\"");
         out.print(escapeHtml(CurrentAction));
         out.write("\">\r\n\r\n<script language=\"Javascript\">\r\n    function  goUrl(url) {\r\n        document.formPage.action = url;\r\n        document.formPage.submit();\r\n    }\r\n\r\n    function goUrlConfirm(url,msg) {\r\n        if (confirm(msg)) {\r\n            document.formPage.action = url;\r\n            document.formPage.submit();\r\n        } else {\r\n            ////////////需要在这里加入控制光标形状的代码\r\n        }\r\n    }\r\n\r\n    function  goFormUrl(theForm, url) {\r\n        theForm.action = url;\r\n        theForm.submit();\r\n    }\r\n\r\n    function goFormUrlConfirm(theForm, url, msg) {\r\n        if (confirm(msg)) {\r\n            theForm.action = url;\r\n            theForm.submit();\r\n        } else {\r\n            ////////////需要在这里加入控制光标形状的代码\r\n        }\r\n    }\r\n    // 全选\r\n    function CheckAll(theForm) {\r\n       for (var i=0;i<theForm.elements.length;i++) {\r\n           var e = theForm.elements[i];\r\n           if (e.name != \"checkall\") {\r\n               e.checked = theForm.checkall.checked;\r\n           }\r\n       }\r\n    }\r\n    //打开新窗口的函数\r\n    function toUrl(url) {\r\n        if  (window.closed)\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        else\r\n        {\r\n                window.close();\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        }\r\n\r\n    }\r\n</script>\r\n");
         out.write("\r\n</form>\r\n\r\n");
         out.write("\r\n");

         DataConn conn = null;
         try {
            conn = new DataConn();
            String CreateDate = "";
            Format ft = new Format();
            CreateDate = ft.dateToString(new Date());
            String SWLB = myUpload.getRequest().getParameter("SWLB_flow");
            String XXID = myUpload.getRequest().getParameter("XXID_flow");
            String XXBM = myUpload.getRequest().getParameter("XXBM_flow");
            String PKField = myUpload.getRequest().getParameter("PKField_flow");
            String signField = myUpload.getRequest().getParameter("signField_flow");
            String BLID = myUpload.getRequest().getParameter("BLID_flow");
            Transact tc = new Transact(conn);
            // XXID_flow and BLID_flow are parsed as ints, so "12" and "3" become 12 and 3. If
            // either one is absent or non-numeric, parseInt throws, and the message is printed by
            // the catch below instead of the success script.
            tc.flowRejectMultipart(myUpload.getRequest(), swlb, Integer.parseInt(XXID), XXBM, Integer.parseInt(BLID));
            String JumpPage = "";
            JumpPage = "hyxx_transact_list.jsp";
            // The success path answers with a script, not an HTTP redirect: the browser shows the
            // alert first and then loads the list page, whose path is relative to this page.
            out.println("<Script Language='javaScript'>");
            out.println("alert('添加数据成功!');");
            out.println("document.location.href=\"" + JumpPage + "\"");
            out.println("</Script>");
         } catch (Exception e) {
            // A null exception message passes through escapeHtml unchanged and is printed as the
            // text "null" by the string concatenation.
            out.println("一般性错误信息:" + escapeHtml(e.getMessage()));
         } finally {
            // The reject connection is closed on both the success path and the failure path.
            if (conn != null) conn.close();
         }

         out.write("\r\n");
      } catch (Throwable t) {
         // Output that is still buffered is discarded, so the error page does not follow half a
         // page; an unbuffered writer has a buffer size of 0 and is skipped.
         if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
         }

         if (pageContext != null) {
            pageContext.handlePageException(t);
         }
      } finally {
         // The page context is always returned to the factory, whether the request succeeded,
         // redirected early or failed.
         if (factory != null) {
            factory.releasePageContext(pageContext);
         }

      }

   }

   /**
    * Called at most once through the guarded block in _jspService; it does no work.
    */
   public final void _jspx_init() throws JspException {
   }

   // Escapes HTML special characters so request values can be echoed safely; null passes through.
   private static String escapeHtml(String s) {
      if (s == null) {
         return null;
      }
      // The input length is only a starting capacity; the buffer grows as each five- or
      // six-character entity replaces a single character.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         // Each special character maps to one entity and every other character is copied as is.
         // For example, a"b<c becomes a&quot;b&lt;c.
         switch (c) {
            case '&':
               sb.append("&amp;");
               break;
            case '<':
               sb.append("&lt;");
               break;
            case '>':
               sb.append("&gt;");
               break;
            case '"':
               sb.append("&quot;");
               break;
            // The single quote becomes a numeric entity so that the value cannot end a
            // single-quoted attribute either.
            case '\'':
               sb.append("&#39;");
               break;
            default:
               sb.append(c);
         }
      }
      return sb.toString();
   }
}
