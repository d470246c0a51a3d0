/*
 * Renders a paged list of meeting notices addressed to the logged-in employee, with search
 * controls and a per-row replied marker. The request first passes a session login check, then
 * resolves the current bar id from the request or session to decide whether the user gets the
 * back-office tab. It then builds a where clause that finds the user's id inside each notice's
 * comma-separated recipient field and fetches one page of joined meeting and notice rows through
 * QueryData. For each row, a second query on its own connection checks the reply table. Identical
 * search and paging forms appear above and below the list, and small scripts re-post them to this
 * page.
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
import java.util.Collection;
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

public class hytz_0005fgr_0005flist$jsp extends HttpJspBase {

  public hytz_0005fgr_0005flist$jsp( ) {
  }

  /**
   * Set to true once, by the first request that runs _jspx_init; it is checked again inside the
   * synchronized block so concurrent first requests run the init step once.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time init step at the start of _jspService only flips
   * _jspx_inited.
   */
  public final void _jspx_init()
    throws JspException {
    }

  /**
   * Escapes the five characters that matter in HTML text and quoted attributes, so values taken
   * from the database or request cannot break out of the markup. For example, a<b & "c" becomes
   * a&lt;b &amp; &quot;c&quot;. A null input returns null, which JspWriter.print writes as the
   * text "null".
   */
  private static String htmlEncode(String s) {
    if (s == null) return null;
    // The initial capacity is the input length; each escape adds characters, and the StringBuffer
    // grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try {
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer are created, so the Chinese
      // text below is sent as gb2312.
      response.setContentType("text/html;charset=gb2312");
      // Asks for a session, an 8192-character buffer and auto-flush. Because of the buffer, the
      // blank lines written before the login check are not yet committed, so the redirect below
      // can still change the response.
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

DataConn tmpCon = null;
QueryData tmpData = null;
String sqlStr = null;
String keyID = null;
String strXML = "";
String strMessage = "";
boolean isManager = false;
int intAckFlag = 0;
Module module = null;
int intCount = 0;
String jobcode = null;

//session 验证
UserInfor tmpUserInfor = (UserInfor)session.getAttribute("UserInfor");

String contextPath = request.getContextPath();

String serverName = request.getServerName();
String serverPort = Integer.toString(request.getServerPort());


//验证
if (tmpUserInfor == null || tmpUserInfor.getYGID() == 0) {
  // Any request without a session user, or with employee id 0, goes to the logout page. The return
  // skips all page output, and the outer finally still releases the page context.
  response.sendRedirect(contextPath + "/logout.jsp");
  return ;
}



// A second_barid value that Integer.parseInt cannot read throws NumberFormatException. That
// exception is caught by the Throwable handler at the end of the method and does not reach the
// inner catch.
int barid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
BarInfor tmpBarInfor = (BarInfor)session.getAttribute("BarInfor");
// The only effect of this test is the inner fallback. When the request gives bar id 0 and the
// session holds bar 12, barid becomes 12. In every other case barid keeps the request value.
if (tmpBarInfor == null || tmpBarInfor.getLMID() == 0 || (tmpBarInfor != null && tmpBarInfor.getLMID() != barid) || barid == 0) {
  if (tmpBarInfor != null && tmpBarInfor.getLMID() != 0 && barid == 0) barid = tmpBarInfor.getLMID();
}
// For a nonzero bar this reloads the bar's details into the session, so later requests without
// second_barid fall back to it. It also sets isManager. With barid 0, isManager stays false.
if (barid != 0) {
  DataConn objConn = new DataConn();
  try {
  Bar objBar = new Bar(objConn);
  tmpBarInfor = (BarInfor)objBar.getInfor(barid);
  session.setAttribute("BarInfor", tmpBarInfor);

  String parentBarIDName = objBar.getParentBarName(barid);
  String barName = tmpBarInfor.getLMMC();

  Right tmpRight = new Right(objConn);
  // isManager decides whether the back-office tab is rendered at 193.
  isManager = tmpRight.isBarManager(tmpUserInfor.getYGID(), barid);


  module = new Module(objConn);
  Collection moduleList = module.getList("SXLM="+barid+" order by SXSX");
  Iterator iterator = moduleList.iterator();




  } finally {
  // Closing in finally releases the connection even when getInfor or the rights check throws.
  objConn.close();
  }
}

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

// 目录路径
String pflj = tmpUserInfor.getPFLJ();

String thisUrl = "hytz_gr_list.jsp";

String ygxm = tmpUserInfor.getYGXM();
// Kept as a string so it can be joined directly into the SQL text at 218 and 344.
String ygid = tmpUserInfor.getYGID() + "";
String ygzh = tmpUserInfor.getYGZH();
String swlb = "55";

      out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
      out.print(Message.COMPANY_NAME);
      out.write("</title>\r\n<link href=\"");
      out.print(pflj);
      out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<Script Language=\"javaScript\"  src=\"../share/fun_Script.js\"></Script>\r\n</head>\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n");
      out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
      out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a></span>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");
if(isManager == true){
      out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a>\r\n          </td>\r\n          ");
}
      out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n\r\n");
// Two connections are used. objConn holds the paged result set while objConn1 runs the per-row
// reply lookups during iteration. Both start null so the finally can tell which ones were opened.
DataConn objConn = null;
DataConn objConn1 = null;
try{

    String strPage = request.getParameter("page");   // 分页
    int intPage = 1;                              // 设置起始页
    // Each page shows 27 notices. The value is passed to setMultRecordSet together with the
    // requested page number.
    int intPagesize = 27;                         // 每页显示记录数
    int intCurPage = 0;
    int intPageCount = 0;                         // 分页总页数
    String valsColor = "#D0D7EF";
    int valsRef = 0;

    String sqlFrom = "OA_HY_JBB a , OA_HY_TZB b ";  //第一步 设置表名
    String sqlSel  = "a.HYID, a.HYMC, a.HYBT , b.TZID , b.TZBT, b.TZSJ,b.TZRXM , a.HYSX";  //第二步 设置列
    String sqlOrder  = "b.TZID";  // 第三步 设置排序字段
    int intDesc = 1;

    String searchField = "";
    String opValue = "";

    // The recipient field TZFW holds comma-separated employee ids. Wrapping it as '0,' + TZFW +
    // ',0' lets the pattern ',id,' also match the first and last entries. For example, TZFW
    // "5,17,23" becomes "0,5,17,23,0", which matches user 17 but not user 2, because of the comma
    // delimiters. The column is converted to varchar so it can take part in the string
    // concatenation.
    String sqlWhere = " a.HYID = b.HYID  and  '0,'+ convert(varchar(8000),b.TZFW) + ',0'  like '%,"+ygid+",%'";

    // 取得查询条件
    if (request.getParameter("searchFieldName") != null) {
        searchField = request.getParameter("searchFieldName").trim();
    }
    if (request.getParameter("searchKey") != null) {
        opValue = request.getParameter("searchKey").trim();
    }

    Format objFmt = new Format();
    ConvertChinese objConvert = new ConvertChinese();
    // The key is converted and then passed through Format.toSql before it is used. The search box
    // is refilled at 264 and 390 with this converted value, not with the raw input.
    opValue = objConvert.toChinese(opValue);

    opValue = objFmt.toSql(opValue);
    // 只允许按表单提供的字段查询
    boolean validField = searchField.equalsIgnoreCase("a.HYMC") || searchField.equalsIgnoreCase("b.TZBT");
    // With an empty key or an unrecognised field, the where clause stays as the join plus the
    // recipient filter.
    if(!opValue.equalsIgnoreCase("") && opValue != null && validField){
      sqlWhere += " and  " + searchField + " like '%" + opValue + "%'";
    }
    if (strPage != null){
      // A non-numeric page value throws here. The catch at 464 prints that error into the page
      // instead of the list.
      intPage = Integer.parseInt(strPage);
    }

    objConn = new DataConn();

    QueryData objData = new QueryData(objConn);
    //设置为分页的多条记录结果集
    objData.setMultRecordSet(sqlFrom, sqlSel, sqlWhere, sqlOrder, intDesc, intPage, intPagesize);
    // An error code of -1 prints the message, but execution continues to read the result set.
    if (objData.getErrorCode() == -1) {
        out.print("错误信息:" + objData.getErrorMessage());
    }
    ResultSet rs = objData.getResultSet();
    int irecords = objData.getRecordCount();
    int iPageCount = objData.getPageCount();
    int iCurPage = objData.getCurrentPage();

      out.write("\r\n\r\n <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n    <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form1\"  action=\"hytz_gr_list.jsp\"  method=\"post\">\r\n          <tr>\r\n            <td width=\"5\" align=\"center\" nowrap>&nbsp;</td>\r\n            <td nowrap><select name=\"searchFieldName\" size=\"1\" class=\"search\" id=\"searchFieldName\">\r\n\t\t\t  <option  value=\"\">-条件查找-</option>\r\n\r\n                      <option ");
// Pre-selects the field that was last searched, so it is submitted again on the next paging post.
if (searchField.equalsIgnoreCase("a.HYMC")){
      out.write(" selected ");
};
      out.write(" value=\"a.HYMC\">会议名称</option>\r\n                      <option ");
if (searchField.equalsIgnoreCase("b.TZBT")){
      out.write(" selected ");
};
      out.write(" value=\"b.TZBT\">通知标题</option>\r\n\r\n              </select> <input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
      // The echoed key comes from the request, so it is encoded before being placed inside the
      // value attribute.
      out.print(htmlEncode(opValue));
      out.write("\"  maxlength=\"12\">\r\n              <input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n            </td>\r\n            <td align=\"right\" nowrap>");
      out.write("            第");
      out.print(iCurPage);
      out.write("页/共");
      out.print(iPageCount);
      out.write("页\r\n            ");
// On page 1, the first and previous icons are plain images. On page 2 of 3, they link to pages 1
// and 1.
if(iCurPage > 1){
      out.write("\r\n              <a href=\"javaScript:Page_top('");
      out.print(thisUrl);
      out.write("?page=1');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
      out.print(thisUrl);
      out.write("?page=");
      out.print(iCurPage-1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");
}else{
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");
}
      out.write("\r\n            ");
// Next and last links appear only before the final page. On page 2 of 3, they link to 3 and 3. On
// page 3 of 3, both are plain images.
if(iCurPage < iPageCount){
      out.write("\r\n              <a href=\"javaScript:Page_top('");
      out.print(thisUrl);
      out.write("?page=");
      out.print(iCurPage+1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
      out.print(thisUrl);
      out.write("?page=");
      out.print(iPageCount);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");
}else{
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");
}
      // This box posts as the "page" parameter read at 202. Page_top adds ?page=N to the form
      // action. Because the servlet API returns query-string values before posted ones, the link's
      // page number wins over this box. The search fields are posted as well, so the filter
      // carries across pages.
      out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
      out.print(iCurPage);
      out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n\r\n<script language=\"Javascript\">\r\n// 分页\r\nfunction  Page_top(url)\r\n{\r\n     form1.action = url;\r\n     form1.target = \"_self\";\r\n     form1.submit();\r\n}\r\n</script>\r\n");
      out.write("\r\n            </td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" bgcolor=\"#D4D0C8\">\r\n  <form name=\"formList\"  action=\"hytz_gr_list.jsp\"  method=\"post\">\r\n    <tr class=\"toptr\">\r\n\r\n      <td ><p align=\"left\">&nbsp;通知标题</p></td>\r\n\r\n      <td >\r\n        <p align=\"left\">通知时间</td>\r\n\r\n      <td >\r\n        <p align=\"left\">通知人</td>\r\n\r\n      <td >\r\n        <p align=\"left\">会议标题</td>\r\n\r\n      <td width=\"14%\" align=\"center\" >操作</td>\r\n    </tr>\r\n");

      		int rowCount = 0;
      		int intyear = 0;
      		String classBgcolor = "";
      		int intmonth = 0;
      		String tmpstr1 = "";
      		String renlist = "";
      		String tmpstr = "";
      		int intday = 0;
      		int sjw = 0;

    Date nowDate = new Date();
    // A single connection is opened for all per-row reply lookups and closed at the end.
    objConn1 = new DataConn();

    while (rs.next()){
      int hyid = rs.getInt("HYID");
      String hymc = rs.getString("HYMC");
      String hybt = rs.getString("HYBT");
      int tzid = rs.getInt("TZID");
      String tzbt = rs.getString("TZBT");
      // The timestamp is formatted with Convert.dateToString before it is printed.
      String tzsj = Convert.dateToString(rs.getTimestamp("TZSJ"));
      String tzrxm = rs.getString("TZRXM");
      int hysx = rs.getInt("HYSX");

      //check whether the current user has already replied to this notice
      objData = new QueryData(objConn1);
      String tblName = "OA_HY_TZHFB";
      String fldName = "TZHFID";
      // A matching row in the reply table for this notice and this user marks the notice as
      // replied. Only existence is tested, so reading the first row is enough.
      String sqlWhere1 = "TZID=" + tzid + "and YGID =" +ygid;
      objData.setMultRecordSet(tblName, fldName, sqlWhere1);
      ResultSet rs1 = objData.getResultSet();
      int isviewed = 0;

      if(rs1.next()){
        isviewed = 1;
      }


      out.write("\r\n    <tr class=\"toptr3\" onMouseOver=\"javascript:this.style.background= '#ECF2FC'\" onMouseOut=\"javascript:this.style.background = '#FFFFFF'\">\r\n      <td><p align=\"left\">&nbsp;");
      // Notice title, sender name and meeting name come from the database and are HTML-encoded.
      // The date and integer ids are printed as they are.
      out.print(htmlEncode(tzbt));
      out.write("</td>\r\n      <td><p align=\"left\">");
      out.print(tzsj);
      out.write("</td>\r\n      <td><p align=\"left\">");
      out.print(htmlEncode(tzrxm));
      // goUrl shows the hidden loading panel before it navigates to the meeting detail page.
      out.write("</td>\r\n      <td><p align=\"left\"><a  href=\"javascript:goUrl('hyxx_detail.jsp?HYID=");
      out.print(hyid);
      out.write("&HYSX=");
      out.print(hysx);
      out.write("');\">");
      out.print(htmlEncode(hymc));
      out.write("</a></td>\r\n      <td width=\"14%\"  align=\"center\">");
        // The red replied marker appears only when a reply row exists. The reply link is rendered
        // for every row, replied or not.
        if (isviewed == 1) {
      out.write("<font color=red>已回复</font>");
}
      out.write("&nbsp;<a  href=\"hycy_tz_hf.jsp?HYID=");
      out.print(hyid);
      out.write("&TZID=");
      out.print(tzid);
      out.write("\">回复</a></td>\r\n    </tr>\r\n\r\n");
        // rowCount counts the rendered rows, so the empty-list row below appears only when the
        // page returned no data.
        rowCount++;
      }
      out.write("\r\n\t");
      // The single placeholder row spans all five columns of the header.
      if(rowCount == 0){
      out.write("\r\n    \t<tr  class=\"toptr3\"><td colspan=5 align=\"center\" height=\"20\">没有任何记录&nbsp;</td></tr>\r\n    ");
}
      // The bottom form repeats the top controls. Its links call Page_bottom, which submits form2
      // with the same field names.
      out.write("\r\n  </form>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n     <tr>\r\n       <td>\r\n         <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 >\r\n           <form name=\"form2\"  action=\"hytz_gr_list.jsp\"  method=\"post\">\r\n                <tr >\r\n                  <td width=\"5\" nowrap>&nbsp;</td>\r\n                  <td nowrap><select name=\"searchFieldName\" size=\"1\" class=\"search\" id=\"searchFieldName\">\r\n\t\t\t\t\t  <option  value=\"\">-条件查找-</option>\r\n\r\n                      <option ");
if (searchField.equalsIgnoreCase("a.HYMC")){
      out.write(" selected ");
};
      out.write(" value=\"a.HYMC\">会议名称</option>\r\n                      <option ");
if (searchField.equalsIgnoreCase("b.TZBT")){
      out.write(" selected ");
};
      out.write(" value=\"b.TZBT\">通知标题</option>\r\n\r\n                    </select> <input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
      out.print(htmlEncode(opValue));
      out.write("\"  maxlength=\"12\">\r\n                    <input name=\"B2\" type=\"button\" class=\"buttonSearch\" id=\"B2\"  onclick=\"CheckSearch(this.form)\"  value=\"\">\r\n                  </td>\r\n                  <td align=\"right\" nowrap>");
      out.write("            第");
      out.print(iCurPage);
      out.write("页/共");
      out.print(iPageCount);
      out.write("页\r\n            ");
      if(iCurPage > 1){
      out.write("\r\n              <a href=\"javaScript:Page_bottom('");
      out.print(thisUrl);
      out.write("?page=1');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
      out.print(thisUrl);
      out.write("?page=");
      out.print(iCurPage-1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");
}else{
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");
}
      out.write("\r\n            ");
if(iCurPage < iPageCount){
      out.write("\r\n              <a href=\"javaScript:Page_bottom('");
      out.print(thisUrl);
      out.write("?page=");
      out.print(iCurPage+1);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
      out.print(thisUrl);
      out.write("?page=");
      out.print(iPageCount);
      out.write("');\"><img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");
}else{
      out.write("\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
      out.print(pflj);
      out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");
}
      out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
      out.print(iCurPage);
      out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n<script language=\"Javascript\">\r\n// 分页\r\n    function  Page_bottom(url)\r\n    {\r\n         form2.action = url;\r\n         form2.target = \"_self\";\r\n         form2.submit();\r\n   }\r\n</script>");
      out.write("\r\n                  </td>\r\n                </tr>\r\n             </form>\r\n            </table>\r\n          </td>\r\n        </tr>\r\n  \t  </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n");

// These reload the same request values read near the top. They are used to build the absolute URL
// of the loading image.
serverName = request.getServerName();
serverPort = Integer.toString(request.getServerPort());
contextPath = request.getContextPath();

      // The panel stays hidden until goUrl makes it visible.
      out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.write("/");
      out.print(contextPath);
      out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
      // CheckSearch blocks an empty key, so the search button cannot be used to clear a filter. It
      // posts to the current page number rather than page 1.
      out.write("\r\n\r\n<script language=\"Javascript\">\r\n  function  goUrl(url)\r\n   {\r\n        MSG.style.visibility = \"visible\";\r\n        document.location.href = url;\r\n   }\r\n</Script>\r\n\r\n<script language=\"Javascript\">\r\n   //查询\r\n   function  CheckSearch(theForm)\r\n   {\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n             alert (\"请输入查询内容！\");\r\n             theForm.searchKey.focus();\r\n             return false;\r\n        }\r\n       theForm.action=\"hytz_gr_list.jsp?page=");
      out.print(iCurPage);
      out.write("\";\r\n       theForm.target=\"_self\";\r\n       theForm.submit();\r\n   }\r\n\r\n   // 全选\r\n   function CheckAll(theForm)\r\n   {\r\n      for (var i=0;i<theForm.elements.length;i++)\r\n      {\r\n         var e = theForm.elements[i];\r\n         if (e.name != \"checkall\") {\r\n            e.checked = theForm.checkall.checked;\r\n         }\r\n       }\r\n   }\r\n\r\n   // 分页\r\n   function  Page_top(url)\r\n   {\r\n        form1.action = url;\r\n        form1.target = \"_self\";\r\n        form1.submit();\r\n   }\r\n   function  Page_bottom(url)\r\n   {\r\n        form2.action = url;\r\n        form2.target = \"_self\";\r\n        form2.submit();\r\n   }\r\n\r\n   //删除\r\n   function DelCheck(theForm)\r\n   {\r\n        flag=0;\r\n        for (j=0;j<formList.elements.length;j++)   {\r\n            if (formList.elements[j].checked==true && formList.elements[j].name==\"C_id\"){\r\n                flag=flag+1;\r\n                break;\r\n            }\r\n        }\r\n        if (flag !=0){\r\n            if (confirm(\"此操作为删除，请您确定！\"))  {\r\n                var url=\"hycy_delete.jsp?page=");
      out.print(iCurPage);
      out.write("\";\r\n                formList.action=url;\r\n                formList.submit();\r\n            }\r\n        }\r\n        else\r\n        {   alert(\"请在复选框内选择要删除的数据\");  }\r\n   }\r\n</script>\r\n\r\n");



  objConn.close();
  objConn1.close();
}catch(Exception ex){
    // The exception message is written into the page, and rendering continues to the closing body
    // and html tags.
    out.println("一般错误信息：" + ex.getMessage());
}finally{
  // The null checks cover failures that happen before either connection was created.
  if (objConn != null) objConn.close();
  if (objConn1 != null) objConn1.close();
}

      out.write("\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Discards any buffered partial output and then passes the throwable to the page context's
      // standard error handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, including the early return after the login redirect, so the page
      // context goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
