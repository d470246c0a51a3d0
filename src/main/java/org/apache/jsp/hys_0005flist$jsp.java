/*
 * Renders a paged, searchable HTML list of rows from table OA_HYSXXB, with add, delete and edit
 * links, for a logged-in session user. A request first needs a session UserInfor with a nonzero
 * YGID, or it is redirected to logout.jsp. A column id is then chosen from the request or the
 * session BarInfor. When that id is nonzero, the column's record is stored back in the session and
 * the user's manager right decides whether an extra tab is drawn. The search and page request
 * values feed QueryData, whose result set, page count and current page drive the table rows and
 * the paging links shown above and below it.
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
import com.ijipin.tool.ConvertChinese;
import com.ijipin.tool.Format;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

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
 * Page servlet whose whole response is produced by _jspService; the page holds no per-request
 * fields, and everything lives in locals.
 */
public class hys_0005flist$jsp extends HttpJspBase {

	/**
	 * Static, so one flag covers every instance of this page class; it is set to true once
	 * _jspx_init has run.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Empty one-time hook; _jspService runs it at most once, behind the double-checked flag.
	 */
	public final void _jspx_init() throws JspException {
	}

	/**
	 * Escapes the five HTML-special characters one at a time and copies every other character
	 * unchanged, so text can go inside element bodies or quoted attributes; e.g. a<b"c becomes
	 * a&lt;b&quot;c. A null input gives an empty string, so callers need no null check.
	 */
	private static String htmlEncode(String s) {
		if (s == null) return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

  /**
   * Handles every request in this order: session check and redirect, column and manager lookup,
   * tab bar, query, table, paging, then client scripts. The inner try closes the database
   * connection and prints its errors into the page; the outer one hands anything else to the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object application = null;
    Object page = this;
    JspWriter out = null;
    Object config = null;


    try {
      // The outer test skips the lock once initialised; the second test inside the lock stops two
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
      // The charset must be set before the page context obtains the writer, or the gb2312 encoding
      // would not apply to the output.
      response.setContentType("text/html;charset=gb2312");
      // Arguments: no error page, a session is required, an 8192-character buffer, and auto-flush
      // on; the buffer is what lets the catch block below discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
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


	String SQL = "";
	String LMHX = "";
	boolean flag_LMMC = false;
	int PageCount = 0;
	ResultSet rs = null;
	BarInfor barInfor = null;

	UserInfor UserInfor ;
	// A missing attribute or a YGID of 0 both count as not logged in.
	UserInfor = (UserInfor)session.getAttribute("UserInfor");

	//Session失效判断
	String path = request.getContextPath();
	String basePath = request.getServerName() + ":" + Integer.toString(request.getServerPort()) +
		"/" + path + "/";
	if (UserInfor==null ||UserInfor.getYGID()==0 ){
	  // The return ends the page before any HTML is written; the outer finally still releases the
	  // page context.
	  response.sendRedirect(path+"/logout.jsp");
		return;
	}

	// The parameter goes through Convert.toZeroStr before parsing; text that is not an integer
	// makes parseInt throw, and the outer Throwable handler takes that.
	int barid = Integer.parseInt( Convert.toZeroStr (request.getParameter("second_barid")) );
	//BarInfor表示目前正在操作的栏目
	BarInfor currcolumn = (BarInfor)session.getAttribute("BarInfor");
	//如果正在操作的栏目数据正确,而barid为0,则用目前正在操作的栏目BarInfor
	if (currcolumn!=null&&currcolumn.getLMID()!=0 && currcolumn.getLMID()==barid && barid!=0) {
		barid = barid;
	}else if (currcolumn!=null&&currcolumn.getLMID()!=0 && barid==0){
		// No column in the request falls back to the session's current column; e.g. second_barid
		// absent or 0 with session LMID 15 gives barid 15, while second_barid 7 keeps 7 whatever
		// the session holds.
		barid = currcolumn.getLMID();
	}
	// Stays false unless a column is known and Right.isBarManager confirms the user; it only
	// decides whether the back-office tab is drawn.
	boolean bIsManager = false;

	if (barid!=0) {
 		  // One connection is shared by Bar, Right and Module for this lookup and is closed in the
 		  // finally, even when a lookup throws.
 		  DataConn dbobj = new DataConn();
 		  try {
			Bar bar = new Bar(dbobj);
			Right right = new Right(dbobj);

			//将该barid与真实的LMFJLMMC
			barInfor = (BarInfor)bar.getInfor(barid);
			// Saving the looked-up column makes it the fallback used above on the next request
			// that arrives without second_barid.
			session.setAttribute("BarInfor", barInfor);

			String lmmc = bar.getParentBarName(barid);
			lmmc += barInfor.getLMMC();     //当前栏目名称

			// The check is per user and per column: the session user's YGID against the chosen
			// barid.
			bIsManager = right.isBarManager(UserInfor.getYGID(), barid);

			Module moduledb = new Module(dbobj);
			// The condition is built from the integer barid, e.g. barid 15 gives "SXLM=15 order by
			// SXSX".
			String strSQL = "SXLM=" + barid + " order by SXSX";
			Iterator iterator = moduledb.getList(strSQL).iterator();

		  } finally {
			dbobj.close();
		  }
	}
	if(bIsManager)
	{
		//如果是管理员，就意味着有所有权限
		bIsManager = true;
	}


      out.write("\r\n\r\n\r\n");

		// The path prefix is joined straight onto file names such as css.css and
		// common/page_first.gif, so it must end with its own separator.
		String pflj = UserInfor.getPFLJ();

		String jspname = "hys_list.jsp";
		int moduleId = 42;

		String ygid = String.valueOf(UserInfor.getYGID());
		String ygxm = UserInfor.getYGXM();
		String ygzh = UserInfor.getYGZH();

      out.write("\r\n\r\n\r\n");
      out.write("<html>\r\n");
      out.write("<head>\r\n");
      // These three headers ask the browser not to cache the list, so it is rebuilt after edits
      // and deletes.
      out.write("<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n");
      out.write("<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n");
      out.write("<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n");
      out.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n");
      out.write("<title>");
      out.print(Message.COMPANY_NAME);
      out.write("</title>\r\n");
      out.write("<link href=\"");
      out.print(pflj);
      out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n");
      out.write("</head>\r\n");
      out.write("\r\n");
      out.write("<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n");
      out.write("\r\n");
      out.write("");
      // Fixed heading and a tab bar of links to the related pages; only the next tab depends on a
      // runtime value.
      out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
      out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");

          // Back-office tab, shown only for a column manager.
          if (bIsManager){

      out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a></span>\r\n          </td>\r\n          ");

          }

      out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n\r\n");

// Declared outside the try so the finally below can close it whatever happens inside.
DataConn dbobj = null;
try
{
String searchField = "";
String searchValue = "";
int pageno=1;

// Rows per page, passed to QueryData, which works out the page count from it.
final int intPageSize = 27;
int intRowCount,intPageCount,intPage;
String strPage;
String fldName="";
int fldSort=0;

String strSQL="";

String StrSearch="";
String TmpSearch="";

Format f = null;
String tmpstring ="";
String bgcolor = "";
String keycolor = "#D0D7EF";
String barname = "";
int form_count = 0;


//查询表
String strTables = "OA_HYSXXB a ";
//返回查询字段
String strFields ="a.HYSID, a.HYSMC ,a.FZR ,a.LXDH , a.HYSDD , a.KRNRS , a.GLRY";

// An absent parameter leaves the value as an empty string, which later means no search.
if (request.getParameter("searchFieldName") != null){
	searchField = request.getParameter("searchFieldName").trim();
}
if (request.getParameter("searchKey") != null){
	searchValue = request.getParameter("searchKey").trim();
}

fldName = "a.HYSID";
fldSort = 1;
strSQL = " ";
f = new Format();
new ConvertChinese();
// shownValue keeps the converted text for redisplay in the search box, while searchValue is the
// toSql form of it that goes into the SQL.
String shownValue = ConvertChinese.toChinese(searchValue);
searchValue=f.toSql(shownValue);
// A filter is built only for a non-empty value and one of the two field names offered in the
// select; e.g. field a.HYSMC and value abc give "a.HYSMC like '%abc%'". Any other field leaves
// strSQL as a single space.
if (!searchValue.equalsIgnoreCase("") && searchValue!=null)  {
	//只允许页面上提供的查询字段
	if (searchField.equalsIgnoreCase("a.HYSMC") || searchField.equalsIgnoreCase("a.HYSDD")) {
		strSQL = searchField + " like '%" + searchValue + "%'";
	}
}
// Text in page that is not a number throws in parseInt; the catch below prints the message, and
// the rest of the list is skipped.
strPage = request.getParameter("page");
if (strPage!=null)
  intPage = Integer.parseInt(strPage);
else
  intPage = 1;

      dbobj = new DataConn();
      QueryData qd = new QueryData(dbobj);

      // Arguments: tables, fields, where text, sort field, sort flag 1, requested page, and page
      // size 27.
      qd.setMultRecordSet(strTables,strFields,strSQL,fldName,fldSort,intPage,intPageSize);
			// An error code of -1 prints QueryData's message but does not stop the page, so the
			// reads below still run.
			if (qd.getErrorCode()==-1)
      { out.print("错误信息:" + qd.getErrorMessage());
      }

			rs = qd.getResultSet();
			intRowCount = qd.getRecordCount();
			intPageCount = qd.getPageCount();
			// The page number QueryData settled on replaces the requested one, and every link and
			// the page box below use it.
			intPage = qd.getCurrentPage();


      // Top toolbar form: add and delete buttons, the search controls, and the paging links, which
      // post this form.
      out.write("\r\n\r\n <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n\r\n    <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form1\"  action=\"");
      out.print("hys_list.jsp");
      out.write("\"  method=\"post\">\r\n          <tr>\r\n            <td width=\"5\" align=\"center\" nowrap>&nbsp;</td>\r\n            <td width=\"5\" align=\"center\" nowrap> <input type=\"button\" class=\"buttonAdd\"  onclick=\"javascript:goUrl('hys_add.jsp');\"  value=\"\" name=\"delete\">\r\n            <td width=\"5\" align=\"center\" nowrap> <input type=\"button\" class=\"buttonDel\"  onclick=\"DelCheck(this.form)\"  value=\"\" name=\"delete\">\r\n           </td>\r\n\r\n            <td nowrap><select name=\"searchFieldName\" size=\"1\" class=\"search\" id=\"searchFieldName\">\r\n\t\t\t\t\t  <option  value=\"\">--查找--</option>\r\n\r\n        \t        <option ");
// Re-selects the field from the request so the search box and select show the current search.
if (searchField.equalsIgnoreCase("a.HYSMC")) {  out.write(" selected ");  }
      out.write(" value=\"a.HYSMC\">会议室名称</option>\r\n        \t        <option ");
if (searchField.equalsIgnoreCase("a.HYSDD")) {  out.write(" selected ");  }
      out.write(" value=\"a.HYSDD\">会议室地点</option>\r\n\r\n\t            \t  </select> <input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
      out.print(  htmlEncode(shownValue)  );
      out.write("\"  maxlength=\"12\">\r\n    \t        \t  <input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n        \t    </td>\r\n\r\n            <td align=\"right\" nowrap>");
      out.write("            第");
      out.print(intPage);
      out.write("页/共");
      out.print(intPageCount);
      out.write("页\r\n            ");
	// First and previous are links only past page 1, or plain images otherwise; e.g. page 3 of 5
	// links to page=1 and page=2, then next and last link to 4 and 5.
	if (intPage>1)  {
      out.write("\r\n              <a href=\"javaScript:Page_top('");
      out.print("hys_list.jsp");
      out.write("?page=1');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPage-1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");

	}  else  {
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");

	}
      out.write("\r\n            ");
 	if  (intPage < intPageCount)  {
      out.write("\r\n              <a href=\"javaScript:Page_top('");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPage+1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPageCount);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");

	}  else  {
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");

	}
      // Typing a number here and pressing the go button posts form1 with its own page field.
      out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
      out.print(intPage);
      // Paging posts form1 to a URL carrying page, so the form's search field and key travel with
      // it and the filter stays applied across pages.
      out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n\r\n<script language=\"Javascript\">\r\n// 分页\r\nfunction  Page_top(url)\r\n{\r\n     form1.action = url;\r\n     form1.target = \"_self\";\r\n     form1.submit();\r\n}\r\n</script>\r\n");
      out.write("\r\n            </td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" bgcolor=\"#D4D0C8\">\r\n  <form name=\"formList\"  action=\"");
      out.print("hys_list.jsp");
      out.write("\"  method=\"post\">\r\n    <tr class=\"toptr\">\r\n      <td width=\"6%\" height=22 align=\"center\"> <input type=\"checkbox\" name=\"checkall\" value=\"1\"  onclick=\"CheckAll(this.form)\">\r\n      </td>\r\n      <td width=\"20%\" height=\"22\" >\r\n        <p align=\"left\">&nbsp;会议室名称</p>\r\n      </td>\r\n      <td height=\"22\" width=\"15%\" >\r\n      <p align=\"left\">联系电话\r\n      </td>\r\n      <td height=\"22\" width=\"15%\" >\r\n      <p align=\"left\">会议室地点\r\n      </td>\r\n      <td height=\"22\" width=\"12%\" >\r\n      <p align=\"left\">&nbsp;负责人\r\n      </td>\r\n      <td width=\"10%\" align=\"center\" height=\"22\" >修改</td>\r\n    </tr>\r\n    ");

	// Counts rendered rows so the empty message can be shown when none were found.
	int i = 0;
	int hysid = 0;
	String HYSMC = "";
        String FZR = "";
        String LXDH = "";
        String HYSDD = "";
        String KRNRS = "";
        String GLRY = "";


	// Each text column is cut to 12 characters by f.trunc; HYSMC is passed through toSpaceStr and
	// trimmed first.
	while(rs.next()){

		hysid = rs.getInt("HYSID");
		HYSMC = f.trunc(f.toSpaceStr(rs.getString("HYSMC")).trim(),12);
		FZR = f.trunc(rs.getString("FZR"),12);
                LXDH = f.trunc(rs.getString("LXDH"),12);
                HYSDD = f.trunc(rs.getString("HYSDD"),12);
                KRNRS = f.trunc(rs.getString("KRNRS"),12);
                GLRY = qd.getYGXM_array(f.toSpaceStr(rs.getString("GLRY")).trim());


      // Each checkbox carries the row's HYSID under the name C_id, which DelCheck looks for and
      // the delete page receives.
      out.write("\r\n    <tr class=\"toptr3\" onMouseOver=\"javascript:this.style.background= '#ECF2FC'\" onMouseOut=\"javascript:this.style.background = '#FFFFFF'\">\r\n      <td width=\"6%\" align=\"center\" height=\"23\"> <input type=\"checkbox\" name=\"C_id\" value=\"");
      out.print(hysid);
      out.write("\"></td>\r\n      <td width=\"20%\" height=\"23\"><p align=\"left\">&nbsp;");
      // Database text is escaped before output so markup in a stored value is shown as text.
      out.print(htmlEncode(HYSMC));
      out.write("</td>\r\n      <td height=\"23\" width=\"15%\"><p align=\"left\">");
      out.print(htmlEncode(LXDH));
      out.write("</td>\r\n      <td height=\"23\" width=\"15%\"><p align=\"left\">");
      out.print(htmlEncode(HYSDD));
      out.write("</td>\r\n      <td height=\"23\" width=\"12%\"><p align=\"left\">");
      out.print(htmlEncode(FZR));
      // The edit link passes the integer id in the query string of hys_update.jsp.
      out.write("</td>\r\n      <td width=\"10%\"  align=\"center\" height=\"23\"><a href=\"javaScript:goUrl('hys_update.jsp?HYSID=");
      out.print(hysid);
      out.write("');\">修改</a> </td>\r\n    </tr>\r\n    ");
     i++;
     }
      out.write("\r\n\t ");
  // The colspan of 6 matches the six header cells of this table.
  if (i==0){
      out.write("\r\n    \t<tr  class=\"toptr3\"><td colspan=6 align=\"center\">没有任何记录&nbsp;</td></tr>\r\n    ");
   }
      // Bottom toolbar form2 repeats the top one, but its paging links call Page_bottom, so
      // form2's own fields are posted.
      out.write("\r\n  </form>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n     <tr>\r\n       <td>\r\n         <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 >\r\n           <form name=\"form2\"  action=\"");
      out.print("hys_list.jsp");
      out.write("\"  method=\"post\">\r\n                <tr >\r\n                  <td width=\"5\" nowrap>&nbsp;</td>\r\n\t\t            <td width=\"5\" align=\"center\" nowrap> <input type=\"button\" class=\"buttonAdd\"  onclick=\"javascript:goUrl('hys_add.jsp');\"  value=\"\" name=\"delete\">\r\n        \t\t    <td width=\"5\" align=\"center\" nowrap> <input type=\"button\" class=\"buttonDel\"  onclick=\"DelCheck(this.form)\"  value=\"\" name=\"delete\">\r\n                  </td>\r\n                  <td nowrap><select name=\"searchFieldName\" size=\"1\" class=\"search\" id=\"searchFieldName\">\r\n\t\t\t\t\t  <option  value=\"\">--查找--</option>\r\n        \t        <option ");
if (searchField.equalsIgnoreCase("a.HYSMC")) {  out.write(" selected ");  }
      out.write(" value=\"a.HYSMC\">会议室名称</option>\r\n        \t        <option ");
if (searchField.equalsIgnoreCase("a.HYSDD")) {  out.write(" selected ");  }
      out.write(" value=\"a.HYSDD\">会议室地点</option>\r\n\r\n                    </select> <input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
      out.print(  htmlEncode(shownValue)  );
      out.write("\"  maxlength=\"12\">\r\n                    <input name=\"B2\" type=\"button\" class=\"buttonSearch\" id=\"B2\"  onclick=\"CheckSearch(this.form)\"  value=\"\">\r\n                  </td>\r\n                  <td align=\"right\" nowrap>");
      out.write("            第");
      out.print(intPage);
      out.write("页/共");
      out.print(intPageCount);
      out.write("页\r\n            ");
	if (intPage>1)  {
      out.write("\r\n              <a href=\"javaScript:Page_bottom('");
      out.print("hys_list.jsp");
      out.write("?page=1');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPage-1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");

	}  else  {
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");

	}
      out.write("\r\n            ");
 	if  (intPage < intPageCount)  {
      out.write("\r\n              <a href=\"javaScript:Page_bottom('");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPage+1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPageCount);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");

	}  else  {
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");

	}

      out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
      out.print(intPage);
      out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n<script language=\"Javascript\">\r\n// 分页\r\n    function  Page_bottom(url)\r\n    {\r\n         form2.action = url;\r\n         form2.target = \"_self\";\r\n         form2.submit();\r\n   }\r\n</script>");
      out.write("\r\n                  </td>\r\n                </tr>\r\n             </form>\r\n            </table>\r\n          </td>\r\n        </tr>\r\n  \t  </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n\r\n");

        // Used to build an absolute URL for the loading image from this request's host, port and
        // context path.
        String serverName = request.getServerName();
        String serverPort = Integer.toString(request.getServerPort());

      // Hidden "please wait" layer; goUrl, CheckSearch, the paging functions and DelCheck make it
      // visible before leaving the page.
      out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.write("/");
      out.print(path);
      out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
      // Client script: CheckSearch insists on both a field and a key, then posts with the current
      // page number. Page_top and Page_bottom are declared again here with the MSG step; the
      // browser calls these later declarations.
      out.write("\r\n\r\n<script language=\"Javascript\">\r\n\r\n   function  goUrl(url)\r\n   {\r\n\t    MSG.style.visibility = \"visible\";\r\n\t    document.location.href = url;\r\n   }\r\n\r\n   //查询\r\n   function  CheckSearch(theForm)\r\n   {\r\n        if (theForm.searchFieldName.value == \"\")\r\n        {\r\n             alert (\"请选择查询字段！\");\r\n             theForm.searchFieldName.focus();\r\n             return false;\r\n        }\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n             alert (\"请输入查询内容！\");\r\n             theForm.searchKey.focus();\r\n             return false;\r\n        }\r\n       MSG.style.visibility = \"visible\";\r\n       theForm.action=\"");
      out.print("hys_list.jsp");
      out.write("?page=");
      out.print(intPage);
      // DelCheck needs at least one checked C_id in formList; after confirmation it posts the
      // checked ids to hys_delete.jsp with the current page number.
      out.write("\";\r\n       theForm.target=\"_self\";\r\n       theForm.submit();\r\n   }\r\n\r\n   // 全选\r\n   function CheckAll(theForm)\r\n   {\r\n      for (var i=0;i<theForm.elements.length;i++)\r\n      {\r\n         var e = theForm.elements[i];\r\n         if (e.name != \"checkall\") {\r\n            e.checked = theForm.checkall.checked;\r\n         }\r\n       }\r\n   }\r\n\r\n   // 分页\r\n   function  Page_top(url)\r\n   {\r\n\t    MSG.style.visibility = \"visible\";\r\n        form1.action = url;\r\n        form1.target = \"_self\";\r\n        form1.submit();\r\n   }\r\n   function  Page_bottom(url)\r\n   {\r\n\t    MSG.style.visibility = \"visible\";\r\n        form2.action = url;\r\n        form2.target = \"_self\";\r\n        form2.submit();\r\n   }\r\n\r\n   //删除\r\n   function DelCheck(theForm)\r\n   {\r\n        flag=0;\r\n        for (j=0;j<formList.elements.length;j++)   {\r\n            if (formList.elements[j].checked==true && formList.elements[j].name==\"C_id\"){\r\n                flag=flag+1;\r\n                break;\r\n            }\r\n        }\r\n        if (flag !=0){\r\n            if (confirm(\"此操作为删除，请您确定！\"))  {\r\n\t\t\t    MSG.style.visibility = \"visible\";\r\n                var url=\"hys_delete.jsp?page=");
      out.print(intPage);
      out.write("\";\r\n                formList.action=url;\r\n                formList.submit();\r\n            }\r\n        }\r\n        else\r\n        {   alert(\"请在复选框内选择要删除的数据\");  }\r\n   }\r\n</script>\r\n");


strSQL = "";
tmpstring="";
f = null;

f = null;
qd = null;
dbobj.close();
}
catch(SQLException e)
{out.println("SQL错误信息："+e.getMessage());}
catch(Exception e)
{out.println("一般错误信息："+e.getMessage());}
finally
{if (dbobj != null) dbobj.close();}
      // Written after the inner try, so the closing tags still go out when the list failed and
      // only an error message was printed.
      out.write("\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Drops any buffered partial page before the page context handles the exception, so that
      // output is not sent with it.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, including the early redirect, and returns the page context to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
