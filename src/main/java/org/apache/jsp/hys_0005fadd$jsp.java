/*
 * Renders a form for entering a new meeting room, after checking that the session holds a
 * logged-in user. _jspService resolves a column id from the second_barid request parameter or from
 * the session's BarInfor, loads that column's data over one DataConn, stores it back in the
 * session and decides whether to show the admin tab. It then writes the tab bar, the input form
 * that posts to hys_addok.jsp, a hidden "processing" overlay and client scripts that validate the
 * room name and pick a responsible person. A throwable escaping the body clears the buffered
 * output and is handed to the page context's exception handling.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.QueryData;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

public class hys_0005fadd$jsp extends HttpJspBase {
    public hys_0005fadd$jsp() { }
    /**
     * Static, so one flag covers every instance of this page class; it is set once the first
     * request has run _jspx_init.
     */
    private static boolean _jspx_inited = false;
    public final void _jspx_init() throws JspException {
    }
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // Double-checked init: the unsynchronized test skips locking on later requests, and
            // the second test inside the lock stops two first requests from both running
            // _jspx_init.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context creates its writer, so the page text is encoded as
            // gb2312, matching the meta tag written below.
            response.setContentType("text/html;charset=gb2312");
            // Arguments: no error page URL, a session is joined or created, an 8192-character
            // buffer, and auto-flush on, so output reaches the client once the buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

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
 
       Module module = null;
       DataConn dc = null;
       Bar bar = null;
       Right objRight = null;
       
       String getIP = null;
       String Server_Port = null;
       QueryData oQuery = null;

       String serverPort = "";
       String serverName = "";
       boolean isManager = false;
       
       int second_BARID = 0;
       String second_BARNAME ="";
       String parent_BARNAME="";
       ArrayList moduleList = null;
       Iterator iterator =null;
       int MK_DM=0;
       int MK_JB=0;

       String barParentName = "";
       // Null when no UserInfor attribute is in the session; the check below turns that into a
       // redirect.
       UserInfor objUser =(UserInfor)session.getAttribute("UserInfor");
      
     
      String strContextPath = request.getContextPath();
      
      
      serverName = request.getServerName();
      serverPort = Integer.toString(request.getServerPort());

      //用户还没有登录
      if(objUser == null || objUser.getYGID() == 0)
      {
		  // A missing user or one with YGID 0 counts as not logged in; return stops the rest of
		  // the page from writing to a redirected response.
		  response.sendRedirect(strContextPath+"/logout.jsp");
          return;
      }

      //栏目模块
      second_BARID = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
      
      // The column last stored by this or another page; used below to pick a default when the
      // request names none.
      BarInfor sessionBarInfor = (BarInfor)session.getAttribute("BarInfor");

       //如果系统已在栏目模块, 则缺省下一级为当前栏目
       if ((sessionBarInfor != null) 
           && (sessionBarInfor.getLMID() != 0) 
           && (sessionBarInfor.getLMID() == second_BARID) 
           && (second_BARID != 0)) ;
       else  if ((sessionBarInfor != null) 
           && (sessionBarInfor.getLMID() != 0) 
           && (second_BARID == 0))
       {
           // Example: session LMID 7 and a request without a column id (parsed as 0) gives 7; a
           // request for 12 keeps 12; a request for 7 takes the empty first branch and keeps 7.
           second_BARID = sessionBarInfor.getLMID();
       }

       //上级以及下级栏目
       if (second_BARID != 0)
       {
            // This connection serves the column lookups only and is closed in the finally below,
            // before the form section opens a second one in the same variable.
            dc = new DataConn();
            try {
            bar = new Bar(dc);
            // A null result leaves both names empty and the session untouched, but the rights
            // check and module list still run with this id.
            BarInfor barInfor = (BarInfor)bar.getInfor(second_BARID);
            if (barInfor != null)
            {
                 // Stored so that later requests without second_barid fall back to this column
                 // through the branch above.
                 session.setAttribute("BarInfor",barInfor);
                 //父栏目信息
                 parent_BARNAME = bar.getParentBarName(second_BARID);
                 //当前栏目信息
                 second_BARNAME = barInfor.getLMMC();
            }
            
            //该人员是否是栏目管理员用户
            objRight = new Right(dc);
            // isManager stays false when second_BARID is 0, so the admin tab below appears only
            // when some id is in effect.
            isManager = objRight.isBarManager(objUser.getYGID(),second_BARID);
           
            //取出一级或二级栏目标题
            module = new Module(dc);
            // The id is joined into the filter text, e.g. id 5 gives "SXLM=5 order by SXSX".
            moduleList = module.getList("SXLM="+second_BARID+" order by SXSX");
            iterator = moduleList.iterator();
            } finally {
              dc.close();
            }
        }
        
        // Prefixed to "css.css" in the head, so the user's value chooses which stylesheet path is
        // loaded.
        String pflj = objUser.getPFLJ();  //用户皮肤

     // 项目本身以内的路径, 在一些链接时有用，使其不必在服务器上指定绝对路径。
        String rootPath ="../";


int moduleId = 42;

String ygxm = objUser.getYGXM();
String ygid = String.valueOf(objUser.getYGID());
String ygzh = objUser.getYGZH();

// The three meta headers ask the browser not to cache this form.
out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
out.print(Message.COMPANY_NAME);
out.write("</title>\r\n<link href=\"");
out.print(pflj);
// check_validate is defined in the script at the end of the page; returning false cancels the
// post.
out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</head>\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n<form name=\"form\" method=\"post\" action=\"hys_addok.jsp\" onsubmit=\"return check_validate(this)\">\r\n");
out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");
// isManager is true only when the rights check above ran and passed for the resolved column.
if (isManager) {
out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a></span>\r\n          </td>\r\n          ");
}
out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
out.write("\r\n\r\n");

try
{
    String SJW_CODE="";
    String SJW_TIME="";
    String SJW_MONE="";
    int REC_COUNT = 0;

    //初始化类
    dc = new DataConn();
    // Built on the same connection, so the finally below closing dc also ends its use.
    oQuery = new QueryData(dc);

// FZR is read-only; PersonSelect fills it and the hidden FZRId through the popup's obj_name and
// obj_id parameters.
out.write("\r\n <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n  <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"5%\"><input type=\"submit\" name=\"subSave\" value=\"\" class=\"buttonSave\"></td>\r\n            <td width=\"5%\"><input type=\"reset\" name=\"btnAdd3\" value=\"\" class=\"buttonReset\" ></td>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n　\r\n\r\n  <table width=\"95%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\">\r\n    <tr>\r\n      <td> <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"243\">\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">会议室名称： </td>\r\n            <td height=\"22\"><input type=\"text\" name=\"HYSMC\" class=\"tex1\" size=\"20\">\r\n            </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">负责人： </td>\r\n            <td height=\"22\"><input type=\"text\" name=\"FZR\" maxlength=\"20\" class=\"tex1\" size=\"20\" readonly> </td>\r\n            <td><input type=\"button\" name=\"personSelect\" value=\"选择\" class=\"sbttn\" OnClick=\"PersonSelect();\"></td>\r\n            <input type=\"hidden\" name=\"FZRId\" class=\"tex3\">\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">联系电话： </td>\r\n            <td height=\"22\"><input type=\"text\" name=\"LXDH\" class=\"tex1\" size=\"20\"> </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">会议室地点： </td>\r\n            <td height=\"20\"><input type=\"text\" name=\"HYSDD\" class=\"tex1\" size=\"20\"> </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">可容纳人数： </td>\r\n            <td height=\"20\"><input type=\"text\" name=\"KRNRS\" maxlength=\"20\" class=\"tex1\" size=\"20\"> </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">设备情况： </td>\r\n            <td height=\"20\"><textarea rows=\"4\" name=\"SBQK\" cols=\"50\" style=\"width: 100%\" class=\"drpdwn\"></textarea> </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">使用说明： </td>\r\n            <td height=\"20\"><textarea rows=\"4\" name=\"SYSM\" cols=\"50\" style=\"width: 100%\" class=\"drpdwn\"></textarea> </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"101\">备注：</td>\r\n            <td height=\"101\"><textarea rows=\"4\" name=\"BZ\" cols=\"50\" style=\"width: 100%\" class=\"drpdwn\"></textarea> </td>\r\n          </tr>\r\n\r\n        </table>\r\n        </td>\r\n    </tr>\r\n  </table>\r\n　\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"5%\"><input type=\"submit\" name=\"subSave\" value=\"\" class=\"buttonSave\"></td>\r\n            <td width=\"5%\"><input type=\"reset\" name=\"btnAdd3\" value=\"\" class=\"buttonReset\" ></td>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n</form>\r\n");
// On success this closes the connection; the finally block below calls close again, and also
// covers failures between opening and here.
dc.close();
}
catch(Exception e)
{
  // Written into the page where the failure happened, so the form may appear cut off above the
  // message.
  out.println("一般性错误信息:"+e.getMessage());
}
finally
{
  if (dc != null) dc.close();
}
out.write("\r\n\r\n\r\n");

// Read again from the same request, so these match the values taken near the top.
serverName = request.getServerName();
serverPort = Integer.toString(request.getServerPort());
strContextPath = request.getContextPath();

out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
out.print(serverName);
out.write(":");
out.print(serverPort);
out.write('/');
out.print(strContextPath);
out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
// check_validate requires only a non-empty room name, then shows the MSG overlay and lets the post
// proceed; PersonSelect opens win_user.jsp in a fixed 420 by 400 window, passing which form fields
// to fill.
out.write("\r\n\r\n<Script Language=\"javaScript\">\r\n     function changelocation(locationid)\r\n     {\r\n         document.form.YGID.length = 0;\r\n         var locationid=locationid;\r\n         var ii;\r\n         for (ii=0;ii < onecount; ii++)\r\n         {\r\n             if  ((subcat[ii][1] == locationid) || (locationid==0) )\r\n             {\r\n                 document.form.YGID.options[document.form.YGID.length] = new Option(subcat[ii][0], subcat[ii][2]);\r\n             }\r\n         }\r\n     }\r\n\r\n     function  check_validate(theForm)\r\n     {\r\n         if (theForm.HYSMC.value == \"\")\r\n         {\r\n             alert(\"请输入会议室名称\");\r\n             theForm.HYSMC.focus();\r\n             return false;\r\n         }\r\n         MSG.style.visibility = \"visible\";\r\n         return true;\r\n     }\r\n\r\n     ///////////参与人员选择\r\n     function PersonSelect() {\r\n        var vObj_name = \"form.FZR\";\r\n        var vObj_id = \"form.FZRId\";\r\n        var vOpenStr = \"../share/select/win_user.jsp?obj_id=\"+vObj_id+\"&obj_name=\"+vObj_name;\r\n        window.open(vOpenStr,'','left=120,top=120,scrollbars=no,resizable=no,status=no,width=420,height=400');\r\n     }\r\n\r\n</Script>\r\n</body>\r\n</html>");
          } catch (Throwable t) {
              // Restores the page's own writer and drops any buffered, unsent output so the error
              // handling starts from a clean buffer.
              out = _jspx_out;
              if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
              if (pageContext != null) pageContext.handlePageException(t);
          } finally {
            // Runs on every path, including the early return after a redirect, returning the page
            // context to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
          }
    }
}
