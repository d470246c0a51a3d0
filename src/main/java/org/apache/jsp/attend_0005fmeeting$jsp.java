/*
 * Renders, for the logged-in employee, the list of meetings they still have to attend, as a single
 * request handler. _jspService first checks the UserInfor in the session and redirects to
 * logout.jsp when it is missing or its YGID is 0. Otherwise it settles the column id from the
 * second_barid parameter or the session's BarInfor, reloads that column into the session, and asks
 * Right whether the user manages it, which decides whether the back-office tab is shown. It then
 * runs one joined query for meetings whose participant list holds the user's id, and writes each
 * row into an HTML table, passing the text fields through escapeHtml.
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
import com.ijipin.tool.Format;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

public class attend_0005fmeeting$jsp extends HttpJspBase {


  /**
   * Static, so the double-checked block in _jspService runs _jspx_init once per class rather than
   * once per instance.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  /**
   * Returns "" for null and otherwise replaces the five HTML-special characters one by one, so a<b
   * & "c" becomes a&lt;b &amp; &quot;c&quot;; the single quote is covered too, so the result is
   * usable inside quoted attributes as well as in text.
   */
  private static String escapeHtml(String s) {
    if (s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
        
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

    try {
      // The outer test avoids locking on every request; the second test inside the lock stops two
      // first requests from both running _jspx_init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type has to be set before the page context asks the response for its writer,
      // otherwise the gb2312 charset would not apply to the output.
      response.setContentType("text/html;charset=gb2312");
      // Arguments are: no error page, session required, an 8192-character buffer and autoflush;
      // the buffer is what the catch block can still clear when an error happens early.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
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

		ResultSet oRsA;

   //处理登录信息，如果没有登陆，重定向到登录页面		
	UserInfor oUserInfor=(UserInfor)session.getAttribute("UserInfor"); 

   // Used for the logout redirect here and for the loading image URL at the end.
   String contextPath=request.getContextPath();
	   
    String serverName=request.getServerName();
    String serverPort = Integer.toString(request.getServerPort());	   


   // The whole rest of the page sits in the else branch, so after the redirect nothing more is
   // queried or written.
   if ((oUserInfor==null) || (oUserInfor.getYGID()==0)) {
		  response.sendRedirect(contextPath + "/logout.jsp");				
  } else {

		// A non-numeric parameter makes parseInt throw NumberFormatException, which ends up in
		// handlePageException in the catch block.
		int barid=Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));  			
 
		
		BarInfor sessionBar=(BarInfor)session.getAttribute("BarInfor"); 

		// This condition reduces to three tests: the request gave no column id (barid is 0),
		// the session holds a BarInfor, and its LMID is nonzero. Only then is the session column
		// used. A nonzero request id is always kept.
		if (((sessionBar==null) || (sessionBar.getLMID()==0) || (sessionBar.getLMID()!=barid) || (barid==0)) && (sessionBar!=null) && (sessionBar.getLMID()!=0) && (barid==0)) {
					// Example: a request without second_barid, with session LMID 15, continues
					// with barid 15.
					barid=sessionBar.getLMID();			
			}

		//利用栏目ID读取栏目信息，并保存在session中		
		boolean isManager=false;
		// With barid 0 nothing is looked up. isManager then stays false, so the back-office tab
		// is hidden.
		if (barid!=0) {
			// Closed in the finally below, so it is released even if getInfor or isBarManager
			// throws; the exception still reaches the outer catch.
			DataConn oConn=new DataConn();
			try {
			Bar oBar= new Bar(oConn);
			BarInfor oBarInfor=(BarInfor)oBar.getInfor(barid);
			// Overwrites the session column, which is what lets a later request without
			// second_barid fall back to this id through the test above.
			session.setAttribute("BarInfor",oBarInfor);						

			//二级栏目
			String SecondName=oBar.getParentBarName(barid);							
			//三级栏目
			String ThirdName=oBarInfor.getLMMC();
			
			//判断是否管理员							
			Right oRight=new Right(oConn);
			// The only place isManager can become true; it controls the extra tab written at 220.
			isManager=oRight.isBarManager(oUserInfor.getYGID(),barid);
			
			// barid is an int, so only digits are concatenated into this filter.
			String moduleSql = "SXLM=" + barid + " order by SXSX";
			Module oModule = new Module(oConn);
			Iterator oIterator = oModule.getList(moduleSql).iterator();
			} finally {
			oConn.close();
			}
		}

		
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");

  	// Used as the path prefix for css.css in the page head.
  	String pflj=oUserInfor.getPFLJ();
  	String rootPath="../";

	int moduleId=42;

	String ygxm=oUserInfor.getYGXM ();
	String ygid=String.valueOf(oUserInfor.getYGID ());  
	String ygzh=oUserInfor.getYGZH();
	String swlb="55";
  
    out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
    out.print(Message.COMPANY_NAME);
    out.write("</title>\r\n<link href=\"");
    out.print(pflj);
    out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<Script Language=\"javaScript\"  src=\"../share/fun_Script.js\"></Script>\r\n<script language=vbscript src=\"../share/fun_checkdata.vbs\"></script>\r\n<script language=vbscript src=\"../share/fun_formatDT.vbs\"></script>\r\n</head>\r\n\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n");
    java.util.Date now0=new Date();
	// fmt0 is reused in the row loop for toSpaceStr, trunc and dateToWeek.
	Format fmt0= new Format();
	fmt0.dateToString(now0,"yyyy-MM-dd");
	

		//参数定义
		
		String TableNameList="OA_HY_JBB a ,LC_BL b ";
		
		String ColNameList="a.HYID,a.HYQSSJ, a.HYNR,a.ZJR ,a.CYLD,a.HYDD,a.CYRXM,a.BZ ,a.CYRXM_1";

		// Wrapping CYRXM in "0," and ",0" gives every id commas on both sides. Example: CYRXM
		// 12,34 with ygid 34 becomes '0,12,34,0', which matches '%,34,%', while ygid 3 finds no
		// ",3," and does not match. ygid comes from an int, so only digits are inserted.
		String WhereNameList=" a.HYSX = 1 and  '0,' + convert(varchar(8000),CYRXM) + ',0' like '%,"+ygid+",%'";
		
		// Each meeting is joined to its workflow row through HYID = BLXXID and restricted to the
		// swlb category and the fixed status values.
		WhereNameList=WhereNameList+" and a.hyid=b.blxxid and b.SWLB = '"+swlb+"' and b.xxbm='OA_hy_jbb' and b.blzt=2 and b.bllx<>'拟稿' and b.blgrzt=5 ";
		
		// Keeps only meetings that have at least one row in OA_HY_TZB.
		WhereNameList=WhereNameList+ " and a.HYID in (select distinct HYID from OA_HY_TZB) ";
		
		String OrderNameList="a.HYQSSJ";
		int sortOrder=0;		
		
		// oRsA is read through a QueryData on this connection, so it is closed only after the row
		// loop has finished.
		DataConn listConn=new DataConn();

		QueryData oData=new QueryData(listConn);
		

		//调用公用方法,获取记录
		oData.setMultRecordSet(TableNameList,ColNameList,WhereNameList,OrderNameList,sortOrder);  
		// The same connection feeds every row read in the while loop below.
		oRsA=oData.getResultSet();

    out.write("\r\n\r\n");
    out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
    // The tab for this page is the one wrapped in the highlighted span; every other tab is a plain
    // link.
    out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a></span>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");

          	// False whenever barid was 0, because the rights lookup only runs for a nonzero
          	// column.
          	if (isManager == true) {
	
    out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a>\r\n          </td>\r\n          ");

          	}
	
    out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
    // The header has eight cells, and the time heading spans two columns (weekday with date, then
    // time of day), which the row loop fills with two separate cells.
    out.write("\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n\t     <form name=\"form1\" action=\"\" method=\"post\">\r\n          <tr>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n           </tr>\r\n\t\t </form>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<p align=\"center\">\r\n\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td><p align=\"center\"><b><font size=\"3\" color=\"#000080\">&nbsp; </font><font face=\"幼圆\" size=\"3\"><font color=\"#000080\"> </font><font size=\"3\" color=\"#000000\">待参加的内部工作会议</font></font></b></p></td>\r\n\t</tr>\r\n\t<tr>\r\n\t  <td></td>\r\n\t</tr>\r\n  <tr>\r\n    <td>\r\n\t\t<div align=\"center\">\r\n\t\t  <center>\r\n\t  <table border=\"1\" width=\"100%\" bordercolorlight=\"#000000\" cellspacing=\"0\" cellpadding=\"2\" bordercolordark=\"#FFFFFF\">\r\n    \t<tr>\r\n\t      <td width=\"15%\" colspan=\"2\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"center\"><b>时间</b></td>\r\n    </center>\r\n    \t  <td width=\"18%\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"left\"><b>会议内容</b></p></td>\r\n\t      <td width=\"10%\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"left\"><b>召集人</b></p></td>\r\n    \t  <td width=\"10%\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"left\"><b>参与领导</b></p></td>\r\n\t      <td width=\"10%\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"left\"><b>地址</b></p></td>\r\n    \t  <td width=\"26%\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"left\"><b>参与人员</b></p></td>\r\n\t      <td width=\"10%\" bgcolor=\"#EFEFF8\" height=\"30\"><p align=\"left\"><b>备注</b></p></td>\r\n    \t</tr>\r\n\t\t  <center>\r\n");

	
	int j=0;
			
	//数字变量	
	int hyid=0;			
		
	//时间变量						
	Timestamp ts;	
		
	//字符变量	
	String hynr="";
	String zjr="";
	String cyld="";
	String hydd="";
	String cyrxm="";
	String bz="";
	String hyqssj="";
	
	String weekDayStr="";
	
	String rq="";
	String sj="";
	
    String cyrxm_1="";
	
   // formatter0 gives the time of day and formatter1 the date; both format the same HYQSSJ
   // timestamp in each row.
   SimpleDateFormat formatter0 = new SimpleDateFormat("HH:mm:ss");
   SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
	  
   
	// Closed together with listConn after the loop.
	DataConn rowConn=new DataConn();	   


	oData=new QueryData(rowConn);
	  
	// One table row per meeting; an empty result leaves just the header row.
	while (oRsA.next())

	  {
		j=j+1;  
	  
			//数字变量	
			hyid=oRsA.getInt("HYID");
			
			
		//时间变量						
		ts=oRsA.getTimestamp("HYQSSJ");	
		
		//字符变量	
		hynr=fmt0.toSpaceStr(oRsA.getString("HYNR"));	
		// Truncation happens before escaping when the value is printed, so an entity such as &amp;
		// is never cut in half.
		hynr=fmt0.trunc(hynr,10);	
		zjr=fmt0.toSpaceStr(oRsA.getString("ZJR"));
	    cyld=fmt0.toSpaceStr(oRsA.getString("CYLD"));
	    hydd=fmt0.toSpaceStr(oRsA.getString("HYDD"));   
	    cyrxm=fmt0.toSpaceStr(oRsA.getString("CYRXM"));   
		bz=fmt0.toSpaceStr(oRsA.getString("BZ"));
						
		hyqssj=formatter1.format(ts); 
		sj=formatter0.format(ts); 
		// The participant column prints CYRXM_1, while CYRXM is the id list matched against ygid
		// in the WHERE clause.
		cyrxm_1=fmt0.toSpaceStr(oRsA.getString("CYRXM_1"));

// Weekday and date share the first cell, separated by a br tag; the time goes in the second cell.
weekDayStr=fmt0.dateToWeek(ts);
rq=hyqssj;
        
    out.write("\r\n  \t  <tr>\r\n    \t  <td width=\"9%\" ><p align=\"center\">");
    out.print(weekDayStr);
    out.write("<br>");
    out.print(rq);
    out.write("</p></td>\r\n\t  <td width=\"8%\"><p align=\"center\">");
    out.print(sj);
    out.write("</p></td>\r\n    \t  <!--<td width=\"18%\"><p align=\"left\"><a href=\"#\"  onClick=\"javascript:goUrl('hyxx_detail.jsp?HYID=");
    out.print(hyid);
    out.write("&HYSX=1');\">");
    out.print(escapeHtml(hynr));
    out.write("</a></p></td>-->\r\n          <td width=\"18%\"><p align=\"left\"><a href=\"hyxx_detail.jsp?HYID=");
    // hyid is an int, so it goes into the URL unescaped; HYSX=1 matches the HYSX filter of the
    // query.
    out.print(hyid);
    out.write("&HYSX=1\">");
    // Only this anchor is live; the one just above sits inside an HTML comment.
    out.print(escapeHtml(hynr));
    out.write("</a></p></td>\r\n\t  <td width=\"10%\"><p align=\"left\">");
    out.print(escapeHtml(zjr));
    out.write("&nbsp;</td>\r\n    \t  <td width=\"10%\"><p align=\"left\">");
    out.print(escapeHtml(cyld));
    out.write("&nbsp;</p></td>\r\n\t      <td width=\"10%\"><p align=\"left\">");
    out.print(escapeHtml(hydd));
    out.write("&nbsp;</p></td>\r\n    \t  <td width=\"26%\"><p align=\"left\">");
    out.print(escapeHtml(cyrxm_1));
    out.write("&nbsp;</td>\r\n\t      <td width=\"10%\"><p align=\"left\">");
    out.print(escapeHtml(bz));
    out.write("&nbsp;</p></td>\r\n    \t</tr>\r\n\t\t  <center>\r\n");

	  }  //end of rs loop


    // goUrl makes the MSG layer written below visible before it navigates, so the loading notice
    // shows while the next page loads.
    out.write("\r\n\t  </table>\r\n      </div>\r\n    </center>\r\n        </center>\r\n  </td>\r\n </tr>\r\n</table>\r\n\r\n<br>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n  \t    <form name=\"form2\" action=\"\" method=\"post\">\r\n          <tr>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n          </tr>\r\n\t     </form>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>　\r\n\r\n<script language=\"Javascript\">\r\n  function  goUrl(url)\r\n   {\r\n        MSG.style.visibility = \"visible\";\r\n        document.location.href = url;\r\n   }\r\n</Script>\r\n\r\n");

		// Both connections are closed only after the last row has been read, because oRsA depends
		// on listConn.
		listConn.close();
		rowConn.close();


    out.write("\r\n\r\n");
  // Re-read so that the loading image is given an absolute URL built from the host, port and
  // context path of this request.
  serverName=request.getServerName();
  serverPort = Integer.toString(request.getServerPort());	
  contextPath=request.getContextPath();
	  
    // Hidden until goUrl sets it visible.
    out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
    out.print( serverName);
    out.write(":");
    out.print( serverPort);
    out.write("/");
    out.print( contextPath);
    out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
    out.write("\r\n\r\n</body>\r\n</html>\r\n");

  }
  }  catch (Throwable t) {
    // Clears whatever is still in the 8192-character buffer, so a failure does not leave half a
    // page before the error output; anything already flushed stays with the client.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // Runs on both success and failure, so the page context is always returned to the factory when
    // one was obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
