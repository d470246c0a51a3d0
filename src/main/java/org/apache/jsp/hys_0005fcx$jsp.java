/*
 * Renders a searchable, sortable, paged list of meeting rooms as a GB2312 HTML page, and sends a
 * user to logout.jsp when the session has no UserInfor or its YGID is 0. For a logged-in user,
 * _jspService first settles the current bar ID from the request or the session, reloads that bar's
 * BarInfor into the session and checks whether the user manages it, which decides whether an admin
 * tab is drawn. It then turns the searchFieldName, searchKey, sortField, order and page parameters
 * into a QueryData multi-record query over OA_HYSXXB. The rows are written as a table between two
 * matching search and paging forms. Dynamic text and error messages pass through escapeHtml before
 * they are written.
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

/**
 * 会议室查询
 */
public class hys_0005fcx$jsp extends HttpJspBase {

    public hys_0005fcx$jsp( ) {
    }

    /**
     * Static, so every instance shares it; it is set once the empty init hook has run for the
     * first request.
     */
    private static boolean _jspx_inited = false;

    /**
     * Init hook with no body; _jspService calls it at most once under the lock, before any page
     * output.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Replaces the five HTML-special characters with entities so values can go into element text
     * or quoted attributes, e.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null String goes
     * to String.valueOf(Object), so the result is the text "null", not null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return String.valueOf(s);
        }
        // Sized to the input length as a starting capacity; the buffer grows when entities make
        // the output longer.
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

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // Double-checked test: the unsynchronized read skips the lock on later requests, and
            // the second read inside the lock keeps two first requests from both running init.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context is created, so the writer obtained from it encodes in
            // gb2312 to match the meta tag.
            response.setContentType("text/html;charset=gb2312");
            // No error page URL, session required, an 8192-byte output buffer and autoflush on;
            // the buffer is what the outer catch clears before reporting an error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
// Declared outside both branches so the inner finally can close whichever connection was opened
// last.
DataConn conn=null ;

String strSql = "";
int i=0;
// Stays false unless a bar ID is found below; only then does the page offer the admin tab.
boolean isBarManager = false ;

// Login state comes only from the session; a missing object or a YGID of 0 leads to the redirect
// at the end.
UserInfor userinfor =(UserInfor) session.getAttribute("UserInfor");
String contextPath=request.getContextPath();
String serverName=request.getServerName();
String serverPort=Integer.toString(request.getServerPort());
if (userinfor!=null&&userinfor.getYGID() !=0)
{

    int BarId = 0;
    BarInfor barInfor = (BarInfor) session.getAttribute("BarInfor");
    // A second_barid that is present but not numeric makes parseInt throw; the outer Throwable
    // handler then reports it instead of rendering the page.
    BarId = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
    // 如果栏目信息为空 或者 当前栏目不等于上次栏目，并且栏目信息不为空,并且栏目ID为空，
    //则为修改属性时重新设置当前栏目ID
    if ((barInfor == null || barInfor.getLMID() == 0 || barInfor.getLMID() != BarId || BarId == 0) && barInfor != null && barInfor.getLMID() != 0 && BarId == 0)
    {
        // The compound test above reduces to: session BarInfor present, its LMID non-zero, and no
        // bar ID in the request. Example: no second_barid (0) with session LMID 7 gives BarId 7,
        // while second_barid=5 keeps 5.
        BarId = barInfor.getLMID();
    }
    // With BarId 0 there is no database work: the session BarInfor is left as it was and
    // isBarManager stays false.
    if (BarId != 0)
    {
        conn = new DataConn();
        //栏目操作对象
        Bar bar = new Bar(conn);
        // The session copy is replaced by a freshly loaded one on every request that resolves a
        // bar ID.
        barInfor = (BarInfor) bar.getInfor(BarId);
        session.setAttribute("BarInfor", barInfor);
        String preBarName = bar.getParentBarName(BarId);
        String curName = barInfor.getLMMC();
        Right rt = new Right(conn);
        // Checked per bar, so the same user can see the admin tab under one bar and not under
        // another.
        isBarManager = rt.isBarManager(userinfor.getYGID(), BarId);
        //模块列表
        Module mkm = new Module(conn);
        // Builds the condition handed to Module.getList; for BarId 7 it is "SXLM=7 order by SXSX".
        String moduleSql = new StringBuffer("SXLM=").append(BarId).append(" order by SXSX").toString();
        java.util.List listModule = mkm.getList(moduleSql);
        java.util.Iterator iterModule = listModule.iterator();
        // Closed right away; the query section below opens its own DataConn in the same variable.
        conn.close();
    }
    out.write("\r\n\r\n\r\n\r\n");

    //皮肤路径
    String skPath = userinfor.getPFLJ();
    String rootPath = "../"; //模块首页
    String jspname =  "hys_cx.jsp";
    int moduleId = 42 ;
    String ygxm = userinfor.getYGXM() ;
    String ygid =String.valueOf(userinfor.getYGID());
    String ygzh = userinfor.getYGZH();
    String swlb = "55" ;


out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
out.print(Message.COMPANY_NAME);
out.write("</title>\r\n<link href=\"");
out.print(skPath);
out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</head>\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n");
out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
// Tab strip for the meeting pages, with this search page's tab shown highlighted.
out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a></span>\r\n          </td>\r\n          ");

          // The admin tab depends only on the bar check above; with no bar ID it never appears.
          if(isBarManager){

out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a>\r\n          </td>\r\n          ");

          }

out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
out.write("\r\n\r\n");

    // Errors in this block are printed as text inside the page, and the closing body and html tags
    // after it are still written.
    try
    {
        //这些变量在每个页面上必须声明
        int intPage=1;
        // Rows per page passed to QueryData along with the requested page number.
        int pageSize=27;
        int mpage=0;
        int mcount=0;
        String strBGColor="#D0D7EF";
        int cnt =0;
        // The table alias a matches the a.-prefixed column names used in the select list, the sort
        // field and the search options.
        String strTable="OA_HYSXXB a ";
        String Column   = "a.HYSID, a.HYSMC ,a.FZR ,a.LXDH , a.HYSDD , a.KRNRS";
        String strSort  = "a.HYSID";
        // 1 is the starting sort direction; the headers draw a down arrow for 1 and an up arrow
        // for 0.
        int orderType = 1 ;

        String strSearchFieldName = ""; //查询字段名
        String strSearchKey  = ""; //查询字段值
        // A single space means no filter; it is passed to QueryData as the condition when no
        // search applies.
        String strQueryField=" "; //模糊查询字段

               if(request.getParameter("searchFieldName")!=null)
               {
                  strSearchFieldName= request.getParameter("searchFieldName").trim();
               }

               if(request.getParameter("searchKey")!=null)
               {
                 strSearchKey = request.getParameter("searchKey").trim();
               }

        Format format = new Format();
        // The key is converted and then run through Format.toSql before being placed inside a
        // quoted like pattern.
        strSearchKey=format.toSql(new ConvertChinese().toChinese(strSearchKey));

        // 字段名直接拼入SQL，只接受字段名字符
        if (!strSearchKey.equalsIgnoreCase("") && strSearchKey != null && strSearchFieldName.matches("[A-Za-z0-9_.]+"))
        {
            strQueryField = strSearchFieldName+" like '%"+strSearchKey+"%'";
        }

        // A missing page keeps page 1; a non-numeric value throws and is printed by the general
        // catch below.
        String pageparam = request.getParameter("page");
        if (pageparam!=null)
        {
            intPage = Integer.parseInt(pageparam);
        }

        // New connection for the listing; it is closed at the end of the block and again in
        // finally.
        conn = new DataConn();
        QueryData qd = new QueryData(conn);
        String strSortField =request.getParameter("sortField");
        String strOrder     =request.getParameter("order");
        String sortField        =ConvertChinese.toChinese(strSortField);
        String order        =ConvertChinese.toChinese(strOrder);
        // A requested sort field is taken only if it passes the same name pattern as the search
        // field; otherwise the list stays sorted by a.HYSID.
        if (!sortField.equals("") && sortField.matches("[A-Za-z0-9_.]+"))
        {
            strSort=sortField;
        }
        // No order parameter gives direction 1. Otherwise the sent value is flipped: order=1 gives
        // orderType 0 and order=0 gives 1, so clicking the same header again reverses the sort.
        if (order.equals(""))
        {
            orderType=1; //初始为1
            qd.setMultRecordSet(strTable,Column ,strQueryField,strSort,orderType,intPage,pageSize);
        }
        else
        {
            // A non-numeric order throws here and ends up in the general catch below.
            orderType=1-Integer.parseInt(order);
            qd.setMultRecordSet(strTable,Column ,strQueryField,strSort,orderType,intPage,pageSize);
        }
        // Header link prefix carrying the direction now in use and ending in "&sortField=", so
        // each header only appends its column name; the next request flips that direction. pageUrl
        // instead keeps the raw order and sortField and ends in "&page=".
        String url=new StringBuffer("hys_cx.jsp?searchFieldName=").append(strSearchFieldName).append("&searchKey=").append(strSearchKey).append("&order=").append(Integer.toString(orderType)).append("&sortField=").toString();
        String pageUrl  =new StringBuffer("hys_cx.jsp?searchFieldName=").append(strSearchFieldName).append("&searchKey=").append(strSearchKey).append("&order=").append(order).append("&sortField=").append(sortField).append("&page=").toString();


        // A QueryData error code of -1 prints the escaped message, but rendering goes on with
        // whatever result it holds.
        if (qd.getErrorCode()==-1)
        {
            out.print(new StringBuffer("错误信息:").append(escapeHtml(qd.getErrorMessage())).toString());
        }


        // The record count, page count and current page all come from the same QueryData state set
        // by setMultRecordSet.
        ResultSet rs=qd.getResultSet();
        int cntRecord=qd.getRecordCount();
        int mcountPage=qd.getPageCount();
        int mcurrPage=qd.getCurrentPage();

// The top form posts back to this page with hidden sortField and order inputs, so searching or
// paging keeps the current sort.
out.write("\r\n\r\n <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n\r\n    <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form1\"  action=\"hys_cx.jsp\"  method=\"post\">\r\n          <tr>\r\n            <td width=\"5\" align=\"center\" nowrap>&nbsp;</td>\r\n                        <!--排序 modified by zhoum-->\r\n     <input type=\"hidden\" name=\"sortField\" value=\"");
out.print(escapeHtml(sortField));
out.write("\">\r\n     <input type=\"hidden\" name=\"order\" value=\"");
out.print(escapeHtml(order));
out.write("\">\r\n            <td nowrap><select name=\"searchFieldName\" size=\"1\" class=\"search\" id=\"searchFieldName\">\r\n                                  <option  value=\"\">--查找--</option>\r\n\r\n                        <option ");
// Marks the option matching the field used in this request, so the dropdown keeps the last search.
if (strSearchFieldName.equalsIgnoreCase("a.HYSMC")) {
out.write(" selected ");
}
out.write(" value=\"a.HYSMC\">会议室名称</option>\r\n                        <option ");
if (strSearchFieldName.equalsIgnoreCase("a.HYSDD")) {
out.write(" selected ");
}
out.write(" value=\"a.HYSDD\">会议室地点</option>\r\n\r\n                              </select> <input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
out.print(escapeHtml(strSearchKey));
out.write("\"  maxlength=\"12\">\r\n                              <input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n                    </td>\r\n\r\n            <td align=\"right\" nowrap>");
out.write("            第");
out.print(mcurrPage);
out.write("页/共");
out.print(mcountPage);
out.write("页\r\n            ");
// 处理分页开始
              if (mcurrPage>1)
              {
// First and previous links appear only after page 1. They call Page_top, which posts form1 to
// hys_cx.jsp?page=N, so the form's hidden sort and search inputs go along in the body. On page 3
// the previous link asks for page=2.
out.write("\r\n              <a href=\"javaScript:Page_top('");
out.print("hys_cx.jsp");
out.write("?page=1');\"><img src=\"");
out.print(skPath);
out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
out.print("hys_cx.jsp");
out.write("?page=");
out.print(mcurrPage-1);
out.write("');\"><img src=\"");
out.print(skPath);
out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");
}
              else
              {
// On the first page the same icons are shown without links.
out.write("\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");
}
out.write("\r\n            ");

             if (mcurrPage< mcountPage)
             {
// Next and last links only while pages remain; on page 3 of 5 they ask for page 4 and page 5.
out.write("\r\n              <a href=\"javaScript:Page_top('");
out.print("hys_cx.jsp");
out.write("?page=");
out.print(mcurrPage+1);
out.write("');\"><img src=\"");
out.print(skPath);
out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
out.print("hys_cx.jsp");
out.write("?page=");
out.print(mcountPage);
out.write("');\"><img src=\"");
out.print(skPath);
out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");
}
             else
             {
out.write("\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");
}
// The jump box is named page, so submitting form1 sends the typed number as the page parameter
// read above.
out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
out.print(mcurrPage);
// The Page_top defined in the final script block, which also shows the MSG layer, replaces this
// one once that later block has run.
out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n\r\n<script language=\"Javascript\">\r\n// 分页\r\nfunction  Page_top(url)\r\n{\r\n     form1.action = url;\r\n     form1.target = \"_self\";\r\n     form1.submit();\r\n}\r\n</script>\r\n");
// 处理分页结束
out.write("\r\n            </td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" bgcolor=\"#D4D0C8\">\r\n  <form name=\"formList\"  action=\"hys_cx.jsp\"  method=\"post\">\r\n    <tr class=\"toptr\">\r\n        <!--排序 modified by zhoum-->\r\n     <input type=\"hidden\" name=\"sortField\" value=\"");
// The list form carries the same hidden sort inputs as the search forms.
out.print(escapeHtml(sortField));
out.write("\">\r\n     <input type=\"hidden\" name=\"order\" value=\"");
out.print(escapeHtml(order));
out.write("\">\r\n      <td width=\"2%\" height=22 align=\"center\">\r\n      </td>\r\n      <td width=\"20%\" height=\"22\" >\r\n        <p align=\"left\">\r\n                <a href=\"");
// Each header is url plus its column name, e.g. with orderType 1 now, the name header asks for
// order=1&sortField=a.HYSMC, which the next request turns into direction 0. Escaping turns & into
// &amp;, which the browser decodes back in the href.
out.print(escapeHtml(url));
out.write("a.HYSMC\">会议室名称\r\n  ");
 // The arrow is drawn only on the column now sorted: down for direction 1, up for 0.
 if (orderType==1&&strSort.equals("a.HYSMC"))
 {
out.write("<img src=\"../skin/image1/common/order_down.gif\" border=\"0\">");
 }
 else if (orderType==0&&strSort.equals("a.HYSMC"))
 {
out.write("<img src=\"../skin/image1/common/order_up.gif\" border=\"0\">");
 }
out.write("\r\n</a>\r\n                </p>\r\n      </td>\r\n      <td height=\"22\" width=\"15%\" >\r\n          <a href=\"");
out.print(escapeHtml(url));
out.write("a.FZR\">负责人\r\n  ");
 if (orderType==1&&strSort.equals("a.FZR"))
 {
out.write("<img src=\"../skin/image1/common/order_down.gif\" border=\"0\">");
 }
 else if (orderType==0&&strSort.equals("a.FZR"))
 {
out.write("<img src=\"../skin/image1/common/order_up.gif\" border=\"0\">");
 }
out.write("\r\n</a>\r\n\r\n      </td>\r\n      <td height=\"22\" width=\"15%\" >\r\n      <p align=\"left\">\r\n                    <a href=\"");
out.print(escapeHtml(url));
out.write("a.LXDH\">联系电话\r\n  ");
 if (orderType==1&&strSort.equals("a.LXDH"))
 {
out.write("<img src=\"../skin/image1/common/order_down.gif\" border=\"0\">");
 }
 else if (orderType==0&&strSort.equals("a.LXDH"))
 {
out.write("<img src=\"../skin/image1/common/order_up.gif\" border=\"0\">");
 }
out.write("\r\n</a>\r\n\r\n      </td>\r\n      <td height=\"22\" width=\"15%\" >\r\n      <p align=\"left\">\r\n                              <a href=\"");
out.print(escapeHtml(url));
out.write("a.HYSDD\">会议室地点\r\n  ");
 if (orderType==1&&strSort.equals("a.HYSDD"))
 {
out.write("<img src=\"../skin/image1/common/order_down.gif\" border=\"0\">");
 }
 else if (orderType==0&&strSort.equals("a.HYSDD"))
 {
out.write("<img src=\"../skin/image1/common/order_up.gif\" border=\"0\">");
 }
out.write("\r\n</a>\r\n\r\n      </td>\r\n      <td width=\"10%\" align=\"center\" height=\"22\" >操作</td>\r\n    </tr>\r\n    ");
 //记录显示区
           String hysmc="";
           String hysdd = "";
           String krnrs = "";
           int hysid = 0 ;
           String fzr = "" ;
           String lxdh = "";


           // Counts the rows written so an empty result can show a placeholder row.
           cnt=0;

           while (rs.next())
           {
               hysid = rs.getInt("HYSID");
               // The room name is trimmed before truncation; the other columns are passed to trunc
               // as read. Every displayed value is cut by Format.trunc with limit 12.
               hysmc = format.trunc(rs.getString("HYSMC").trim(),12);
               fzr = format.trunc(rs.getString("FZR"),12);
               lxdh = format.trunc(rs.getString("LXDH"),12);
               hysdd = format.trunc(rs.getString("HYSDD"),12);
               krnrs = format.trunc(rs.getString("KRNRS"),12);


out.write("\r\n\r\n    <tr class=\"toptr3\" onMouseOver=\"javascript:this.style.background= '#ECF2FC'\" onMouseOut=\"javascript:this.style.background = '#FFFFFF'\">\r\n      <td width=\"2%\" align=\"center\" height=\"23\"> </td>\r\n      <td width=\"20%\" height=\"23\"><p align=\"left\">&nbsp;");
out.print(escapeHtml(hysmc));
out.write("</td>\r\n      <td height=\"23\" width=\"15%\"><p align=\"left\">&nbsp;");
out.print(escapeHtml(fzr));
out.write("</td>\r\n      <td height=\"23\" width=\"15%\"><p align=\"left\">");
out.print(escapeHtml(lxdh));
out.write("</td>\r\n      <td height=\"23\" width=\"15%\"><p align=\"left\">");
out.print(escapeHtml(hysdd));
// The room ID is an int from the result set and goes into the link unescaped; goUrl shows the MSG
// layer and then navigates to the usage page.
out.write("</td>\r\n      <td width=\"10%\"  align=\"center\" height=\"23\"><a href=\"javaScript:goUrl('hys_show_use.jsp?HYSID=");
out.print(hysid);
out.write("');\">使用详情</a> </td>\r\n    </tr>\r\n    ");
cnt++;
    }
out.write("\r\n         ");
 // With no rows, a single cell spanning all six columns says there are no records.
 if (cnt==0)
    {
out.write("\r\n            <tr  class=\"toptr3\"><td colspan=6 align=\"center\">没有任何记录&nbsp;</td></tr>\r\n    ");

    }

// The bottom form repeats the top one under the name form2, so the Page_bottom links post its
// inputs instead of form1's.
out.write("\r\n  </form>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n     <tr>\r\n       <td>\r\n         <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 >\r\n           <form name=\"form2\"  action=\"hys_cx.jsp\"  method=\"post\">\r\n                <tr >\r\n                  <td width=\"5\" nowrap>&nbsp;</td>\r\n                                  <!--排序 modified by zhoum-->\r\n     <input type=\"hidden\" name=\"sortField\" value=\"");
out.print(escapeHtml(sortField));
out.write("\">\r\n     <input type=\"hidden\" name=\"order\" value=\"");
out.print(escapeHtml(order));
out.write("\">\r\n                  <td nowrap><select name=\"searchFieldName\" size=\"1\" class=\"search\" id=\"searchFieldName\">\r\n                                  <option  value=\"\">--查找--</option>\r\n                        <option ");
if (strSearchFieldName.equalsIgnoreCase("a.HYSMC")) {
out.write(" selected ");
}
out.write(" value=\"a.HYSMC\">会议室名称</option>\r\n                        <option ");
if (strSearchFieldName.equalsIgnoreCase("a.HYSDD")) {
out.write(" selected ");
}
out.write(" value=\"a.HYSDD\">会议室地点</option>\r\n\r\n                    </select> <input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
out.print(escapeHtml(strSearchKey));
out.write("\"  maxlength=\"12\">\r\n                    <input name=\"B2\" type=\"button\" class=\"buttonSearch\" id=\"B2\"  onclick=\"CheckSearch(this.form)\"  value=\"\">\r\n                  </td>\r\n                  <td align=\"right\" nowrap>");
out.write("            第");
out.print(mcurrPage);
out.write("页/共");
out.print(mcountPage);
out.write("页\r\n            ");
// 处理分页开始
              if (mcurrPage>1)
              {
// Same link rules as the top bar, but through Page_bottom so form2 is the one submitted.
out.write("\r\n              <a href=\"javaScript:Page_bottom('");
out.print("hys_cx.jsp");
out.write("?page=1');\"><img src=\"");
out.print(skPath);
out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
out.print("hys_cx.jsp");
out.write("?page=");
out.print(mcurrPage-1);
out.write("');\"><img src=\"");
out.print(skPath);
out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");
}
              else
              {
out.write("\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");
}
out.write("\r\n            ");

             if (mcurrPage< mcountPage)
             {
out.write("\r\n              <a href=\"javaScript:Page_bottom('");
out.print("hys_cx.jsp");
out.write("?page=");
out.print(mcurrPage+1);
out.write("');\"><img src=\"");
out.print(skPath);
out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
out.print("hys_cx.jsp");
out.write("?page=");
out.print(mcountPage);
out.write("');\"><img src=\"");
out.print(skPath);
out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");
}
             else
             {
out.write("\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
out.print(skPath);
out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");
}
out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
out.print(mcurrPage);
out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n<script language=\"Javascript\">\r\n// 分页\r\n    function  Page_bottom(url)\r\n    {\r\n         form2.action = url;\r\n         form2.target = \"_self\";\r\n         form2.submit();\r\n   }\r\n</script>");
// 处理分页结束
out.write("\r\n                  </td>\r\n                </tr>\r\n             </form>\r\n            </table>\r\n          </td>\r\n        </tr>\r\n            </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n");
// Request values are read again to build an absolute http URL for the loading image in the MSG
// layer.
serverName=request.getServerName();
serverPort=Integer.toString(request.getServerPort());
contextPath=request.getContextPath();
// Hidden layer that goUrl, CheckSearch and both paging functions make visible while the next page
// loads.
out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
out.print(serverName);
out.write(":");
out.print(serverPort);
out.write("/");
out.print(contextPath);
out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
// CheckSearch stops the submit unless both a field and a key are chosen, then posts the form with
// the current page number in the action URL.
out.write("\r\n\r\n<script language=\"Javascript\">\r\n\r\n   function  goUrl(url)\r\n   {\r\n             MSG.style.visibility = \"visible\";\r\n             document.location.href = url ;\r\n   }\r\n\r\n   //查询\r\n   function  CheckSearch(theForm)\r\n   {\r\n        if (theForm.searchFieldName.value == \"\")\r\n        {\r\n             alert (\"请选择查询字段！\");\r\n             theForm.searchFieldName.focus();\r\n             return false;\r\n        }\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n             alert (\"请输入查询内容！\");\r\n             theForm.searchKey.focus();\r\n             return false;\r\n        }\r\n        MSG.style.visibility = \"visible\";\r\n       theForm.action=\"hys_cx.jsp?page=");
out.print(mcurrPage);
out.write("\";\r\n       theForm.target=\"_self\";\r\n       theForm.submit();\r\n   }\r\n\r\n   // 分页\r\n   function  Page_top(url)\r\n   {\r\n             MSG.style.visibility = \"visible\";\r\n        form1.action = url;\r\n        form1.target = \"_self\";\r\n        form1.submit();\r\n   }\r\n   function  Page_bottom(url)\r\n   {\r\n             MSG.style.visibility = \"visible\";\r\n        form2.action = url;\r\n        form2.target = \"_self\";\r\n        form2.submit();\r\n   }\r\n</script>\r\n");
// Normal-path close; the finally block also closes whenever conn is non-null, which covers the
// error paths.
conn.close();
}
catch(java.sql.SQLException Err_Sql)
{
    // SQL errors are shown inline with the message escaped, in place of the rest of the listing.
    out.println(new StringBuffer("SQL错误信息：").append(escapeHtml(Err_Sql.getMessage())).toString());

}
catch(Exception Err)
{
    // Catches every other exception from the block, including number format errors from the page
    // or order parameters.
    out.println(new StringBuffer("一般错误信息：").append(escapeHtml(Err.getMessage())).toString());
}
finally
{
    if (conn != null) conn.close();
}

// Written after the inner try, whatever it did, so the document is always closed for a logged-in
// user.
out.write("\r\n\r\n</body>\r\n</html>\r\n");
    } else {
        // Users without a valid session are sent to logout.jsp under the application's context
        // path.
        response.sendRedirect(new StringBuffer(contextPath).append("/logout.jsp").toString());
    }
} catch (Throwable t) {
    // Any buffered page output is discarded before the error is passed to the page context to
    // report.
    if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
} finally {
    // Runs on every path, so the page context is returned to the factory even after an error or a
    // redirect.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
