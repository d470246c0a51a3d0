/*
 * Serves one handling step of a meeting record's flow for the signed-in user: after checking the
 * session user and resolving the current section and its manager right, it shows the meeting named
 * by XXID, the handling history for that meeting, and an editor for the recipients of the next
 * flow node. The HYSX parameter picks one of two detail layouts: "1" gives a read-only view with
 * attachments, and any other value gives a form with editable CYRXM, LDYJ and BZ fields plus
 * detail rows. BLID names the current handling record, and that record's flow template and node
 * decide which next-node users are preloaded into form_flow through the subcat_jd_flow script
 * array. Before posting, client script copies the form_flow rows into hidden inputs of the
 * tabfj_mblc table inside form, which then goes to the pass, reject or finish page. The session
 * attributes UserInfor and BarInfor are shared with other pages, and each database section opens
 * its own DataConn.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.QueryData;
import com.ijipin.flow.FactNode;
import com.ijipin.flow.NodeInfor;
import com.ijipin.flow.Transact;
import com.ijipin.flow.TransactInfor;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.User;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.ConvertDate;
import com.ijipin.tool.Format;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

/**
 * All request data lives in locals of _jspService. The one field is a static init flag, so
 * instances hold no per-request state and concurrent requests do not share values through fields.
 */
public class hyxx_0005ftransact_0005fupdate$jsp extends HttpJspBase {

  public hyxx_0005ftransact_0005fupdate$jsp( ) {
  }

  /**
   * Static, so it is shared by every instance of the class. It turns true after the first guarded
   * call to _jspx_init, and from then on requests skip the synchronized block.
   */
  private static boolean _jspx_inited = false;

  /**
   * Runs from _jspService before the first request is served. The body is empty, so the call only
   * leads to the flag being set.
   */
  public final void _jspx_init() throws JspException {
  }

  // 只允许纯整数进入 SQL 文本, 其它输入变成不匹配任何记录的 null
  private static String toSqlNumber(String value) {
    // Accepts an optional leading minus and then one or more digits, with nothing before or after.
    // "12" and "-3" pass unchanged, while "12a", "", " 12" and null fall through. Only the text is
    // checked, so a number too large for an int, such as an eleven-digit string, still passes as
    // written.
    if (value != null && value.matches("-?\\d+")) {
      return value;
    }
    // The result is pasted straight into SQL text by the callers. For example, XXID "7 or 1=1"
    // becomes "HYID=null", so nothing from the parameter reaches the query except a plain integer.
    return "null";
  }

  // 输出到 HTML 属性值中的文本进行字符转义
  private static String toHtmlAttr(String value) {
    // Null comes back as null, and JspWriter.print of a null String writes the text "null". A null
    // column passed through here therefore shows on the page as the word null.
    if (value == null) {
      return null;
    }
    // Starts with room for the input length and grows when entities expand the text; for example
    // "a<b" becomes "a&lt;b". The page also uses this for text between tags, where the same five
    // replacements keep the markup intact.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Only these five characters are replaced; everything else, including non-ASCII text, is
      // copied as is. For example, O'Neil "x" becomes O&#39;Neil &quot;x&quot;.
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
   * Writes the whole page in document order. Each database section runs inline between the writes,
   * so a failure part-way leaves the HTML written so far in the buffer for the outer catch to deal
   * with.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;


    // Everything up to the end of the page runs inside this try. Any Throwable, including parse
    // errors from request parameters, reaches the catch at the bottom, and the finally there
    // releases the page context.
    try {
      // Double-checked test on the static flag: the outer check avoids locking on every request,
      // and the inner check inside the lock stops two first requests on the same instance from
      // both running _jspx_init.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset must be set before the writer is obtained in getPageContext, or the gb2312
      // encoding would not apply to the Chinese text written below.
      response.setContentType("text/html;charset=gb2312");
      // Asks for a session, an 8192-character buffer and autoflush. Output beyond the buffer is
      // sent as it is written, which limits what the error handler can discard later.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
      // Both return values are discarded, so these two calls have no effect on what the page
      // writes.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      // These writes emit only blank lines into the page.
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

  // 以下代码为检查在线合法性

  UserInfor pc_userinfor = (UserInfor)session.getAttribute("UserInfor");
  // Reused for the logout redirect and as the path prefix of the popup URLs written into the
  // client scripts.
  String pc_contextpath = request.getContextPath() ;
  String serverName = request.getServerName();
  String serverPort = Integer.toString(request.getServerPort());

  // A missing session user, or one whose YGID is 0, is sent to logout.jsp. The return stops the
  // page, but the finally still releases the page context.
  if (pc_userinfor == null || pc_userinfor.getYGID()==0 )
  {
	  response.sendRedirect(pc_contextpath + "/logout.jsp");
      return ;
  }
   //上级栏目ID代号
  int  pc_firstbarid=0 ;
  // Integer.parseInt throws NumberFormatException for any text that is not an int after
  // Convert.toZeroStr. That exception goes to the outer catch instead of producing a page.
  pc_firstbarid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid"))) ;

  // 缺省的论坛代码

  BarInfor pc_barinfo = (BarInfor)session.getAttribute("BarInfor");
  // The only effect of this block is to fall back to the session's section. For example, with
  // second_barid 0 and a session BarInfor whose LMID is 12, pc_firstbarid becomes 12. A non-zero
  // parameter such as 5 is kept even when the session holds 12.
  if ( pc_barinfo == null || pc_barinfo.getLMID()==0 || (pc_barinfo.getLMID()!=pc_firstbarid) || pc_firstbarid==0)
  {
     if ( pc_barinfo != null &&  pc_barinfo.getLMID()!=0 && pc_firstbarid==0 )
     {
        pc_firstbarid = pc_barinfo.getLMID() ;
     }

  }


  // Defaults used when no section is resolved; pflj, ygxm, ygid and ygzh are filled from the
  // session user below.
  String pflj = "";
  String ygxm = "" ;
  String ygid ="";
  String ygzh = "";
  String swlb = "";
  boolean pc_bar_manager_flag =false;
  String parentBarName = "" ;
  String barName = "" ;

  // With section 0 none of these lookups run, so the manager flag stays false and the back-office
  // tab is not shown. Bar, Right and Module share the one connection, which is closed at the end
  // of the block.
  if (pc_firstbarid!=0)
  {
      DataConn Conn = new DataConn() ;
      Bar bar = new Bar(Conn) ;
      // Reloads the section by ID and stores it back in the session, so later pages see the
      // section chosen here even when it came from the request parameter.
      pc_barinfo = (BarInfor)bar.getInfor(pc_firstbarid) ;
      if (pc_barinfo != null)
      {
          session.setAttribute("BarInfor",pc_barinfo);
          //取栏目名称
          parentBarName = bar.getParentBarName(pc_firstbarid) ;
          barName = pc_barinfo.getLMMC() ;
      }
      //查看权限
      pc_bar_manager_flag = new Right(Conn).isBarManager(pc_userinfor.getYGID(),pc_firstbarid) ;
      new Module(Conn).getList("SXLM="+pc_firstbarid+" order by SXSX").iterator();
      Conn.close() ;
  }


  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
 // 用户信息常量设置

  pflj = pc_userinfor.getPFLJ();
  // Fixed category code. It becomes the SWLB filter of the handling-history query, a hidden form
  // field and the SWLB argument passed to the selection popups.
  swlb = "55";

  ygxm = pc_userinfor.getYGXM();
  // The user ID as text; it fills both hidden DJR inputs, so the posted DJR is always the current
  // user, not the stored one.
  ygid = String.valueOf(pc_userinfor.getYGID()) ;
  ygzh = pc_userinfor.getYGZH();


  // The no-cache and Expires meta tags ask the browser not to reuse a cached copy, so the flow
  // state shown is refetched on each visit.
  out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
      out.print(Message.COMPANY_NAME );
      out.write("</title>\r\n<link href=\"");
      out.print(pflj );
      out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</head>\r\n\r\n<body>\r\n");
      out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
      out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a></span>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");

          // Managers of the resolved section get one extra tab linking to htgl_list.jsp.
          if (pc_bar_manager_flag){

          out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a>\r\n          </td>\r\n          ");
      }
          out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n\r\n");


    // These three request parameters drive the page. HYSX picks the layout, XXID identifies the
    // meeting row in OA_HY_JBB and is the BLXXID of the history, and BLID names the current
    // handling record.
    String hysx=request.getParameter("HYSX");
    String xxid = request.getParameter("XXID");
    String blid = request.getParameter("BLID");
    String swlb_flow = swlb ;        //业务类别
    String xxid_flow = xxid ;        //相关信息id标识
    // Fixed table code sent back as XXBM_flow, matching the XXBM filter used in the history query.
    String xxbm_flow = "OA_HY_JBB" ; //相关信息编码
    String blid_flow = blid ;        //办理标识
    String linkaddr_flow = "";

    // The form posts as multipart, and onsubmit returns false so pressing Enter does nothing. Only
    // the script functions at the bottom submit it, because form.submit() does not fire onsubmit.
    out.write("\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"B8B8D8\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n\t\t<form name=\"form\"  action=\"#\"  method=\"post\"  onsubmit=\"return false;\" ENCTYPE=\"multipart/form-data\">\r\n        <tr>\r\n          <td>\r\n              <input type=\"button\" name=\"btnBack\" value=\"转发\" class=\"sbttn\" onClick=\"javaScript:return SubPass();\">\r\n              <input type=\"button\" name=\"btnBack\" value=\"否决\" class=\"sbttn\" onClick=\"javaScript:return SubReject();\">\r\n              <input type=\"button\" name=\"btnBack\" value=\"办结\" class=\"sbttn\" onClick=\"javaScript:return SubFinish();\">\r\n              <input type=\"button\" name=\"btnBack\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\">\r\n          </td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<br>\r\n\t<input type=\"hidden\"  name=\"LinkAddr_flow\"  value=\"");
      out.print(linkaddr_flow );
      out.write("\">\r\n\t<input type=\"hidden\"  name=\"SWLB_flow\"  value=\"");
      out.print(swlb_flow );
      out.write("\">\r\n\t<input type=\"hidden\"  name=\"XXID_flow\"  value=\"");
      // XXID and BLID come straight from the request, so they are escaped before going into the
      // value attributes; the other hidden values here are fixed text.
      out.print(toHtmlAttr(xxid_flow) );
      out.write("\">\r\n\t<input type=\"hidden\"  name=\"XXBM_flow\"  value=\"");
      out.print(xxbm_flow );
      out.write("\">\r\n\t<input type=\"hidden\"  name=\"BLID_flow\"  value=\"");
      out.print(toHtmlAttr(blid_flow) );
      out.write("\">\r\n\r\n<div align=\"center\">\r\n  <center>\r\n<table border=\"0\" width=\"97%\" bgcolor=\"#FFFFFF\" cellpadding=\"2\">\r\n\r\n<!--- 显示会议详情代码开始---->\r\n  <tr>\r\n    <td width=\"100%\" bgcolor=\"#FFFFFF\">");
// HYSX must be present. Exactly "1" selects the read-only view with attachments, and any other
// value selects the form view in the else branch.
if (hysx.equals("1")){
      out.write("<!---- 编辑器代码开始----->\r\n");

        // Non-integer XXID text turns into the SQL literal null, so both queries below return no
        // rows and the fields keep their empty defaults.
        String  hyid_hysx = toSqlNumber(xxid) ;

      out.write("\r\n\r\n");
// The whole read-only view, including the attachment query, sits in this try. A failure anywhere
// replaces the rest of the view with the message printed in the catch.
java.sql.ResultSet rs_hysx = null ;
        try
        {
          String strTable  = "OA_HY_JBB";
          String strWhat   = "HYSX";
          String strWhere  = "HYID="+hyid_hysx;
          DataConn conn_hysx = new DataConn() ;
          QueryData query_hysx = new QueryData(conn_hysx);
          strTable = "OA_HY_JBB a, OA_HYLBB b  " ;
          strWhat = "a.LBID,a.HYMC, a.HYBT,a.ZBDW, a.HYQSSJ, a.HYJSSJ, a.FYYS, a.HYNR, a.CYRXM, a.HYDD, a.DJR, a.DJSJ, a.ZJR, a.CYLD,a.BZ, b.LBMC" ;
          // The join needs a matching category row. A meeting whose LBID has no row in OA_HYLBB
          // returns nothing, and the view shows empty fields.
          strWhere = " a.LBID = b.LBID  and a.HYID="+hyid_hysx ;

          // Runs the select built from the three parts, and getResultSet hands back its rows. The
          // attachment query reuses the same variables later with new values.
          query_hysx.setMultRecordSet(strTable,strWhat,strWhere);
          rs_hysx = query_hysx.getResultSet();
          Format format = new Format();

         Date dt=new Date();
         SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         SimpleDateFormat f_h=new SimpleDateFormat("HH");
		 SimpleDateFormat f_m=new SimpleDateFormat("mm");
		 SimpleDateFormat f_d=new SimpleDateFormat("yyyy-MM-dd");
		 SimpleDateFormat hysj=new SimpleDateFormat("yyyy-MM-dd HH:mm");
         int lbid = 0;
         String hymc = "";
         String hybt = "" ;
         String zbdw = "";
         String hyqssj = "";
         String hyjssj = "";
         String fyys = "";
         String hynr = "";
         String cyrxm = "";
         String hydd = "";
         String djr = "";
         String djsj = "";
         String zjr = "";
         String cyld = "";
         String bz = "";
		 String lbmc = "";
		 String hy_sj = "";
		 String hy_jn = "";
		 String hy_js = "";
         java.sql.Timestamp qssj = null;
         java.sql.Timestamp jssj = null;
         // Only the first row is read. If there is none, every field stays "" except lbid (0), and
         // the attachment list is still queried.
         if (rs_hysx.next()){
          lbid = rs_hysx.getInt("LBID");
          hymc = format.toSpaceStr(rs_hysx.getString("HYMC"));
          hybt = format.toSpaceStr(rs_hysx.getString("HYBT"));
          zbdw = format.toSpaceStr(rs_hysx.getString("ZBDW"));
          qssj = rs_hysx.getTimestamp("HYQSSJ");
          jssj = rs_hysx.getTimestamp("HYJSSJ");
		  // Several of these assignments overwrite each other, and only hy_sj (start) and hyjssj
		  // (end) are printed. Both use yyyy-MM-dd HH:mm, so seconds are dropped.
		  hyqssj=f_d.format(qssj);
		  hy_jn=f_d.format(qssj);
		  hy_js=f_d.format(qssj);
		  hy_sj = hysj.format(qssj);
		  hyjssj = hysj.format(jssj);
		  hy_js=f_d.format(jssj);
		  hy_jn=f_d.format(jssj);
		  hyqssj=f_d.format(jssj);
          // FYYS, HYNR and HYDD skip toSpaceStr. When any of them is null, toHtmlAttr returns null
          // and the page prints the word null.
          fyys = rs_hysx.getString("FYYS");
          hynr = rs_hysx.getString("HYNR");
          cyrxm = format.toSpaceStr(rs_hysx.getString("CYRXM"));
          hydd = rs_hysx.getString("HYDD");
          djr = String.valueOf(rs_hysx.getInt("DJR"));
          // SimpleDateFormat.format throws on a null timestamp. A null DJSJ, like a null start or
          // end time above, sends control to the catch, which prints the error text instead of the
          // details.
          djsj = f.format(rs_hysx.getTimestamp("DJSJ"));
          zjr = format.toSpaceStr(rs_hysx.getString("ZJR"));
          cyld = format.toSpaceStr(rs_hysx.getString("CYLD"));
          bz = format.toSpaceStr(rs_hysx.getString("BZ"));
		  lbmc = format.toSpaceStr(rs_hysx.getString("LBMC"));

           //开始设置参会人员名称
          cyrxm = query_hysx.getYGXM_array(cyrxm) ;
         }

      // Every stored text field is escaped before printing. The two times are formatter output and
      // are printed directly.
      out.write("\r\n\r\n <br>\r\n\r\n    <div align=\"center\">\r\n  <center>\r\n  <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    <tr>\r\n      <td>\r\n        <div align=\"left\">\r\n\r\n      <table  border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\" width=\"100%\">\r\n         <tr>\r\n         <td bgcolor=\"#FFFFFF\">\r\n\r\n\t\t\t\t <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">会议类别：</td>\r\n            <td height=\"22\" >");
      out.print(toHtmlAttr(lbmc));
      out.write("\r\n            </td>\r\n            <td height=\"22\" ></td>\r\n            <td height=\"22\" ></td>\r\n          </tr>\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">会议名称：</td>\r\n            <td height=\"22\" >");
      out.print(toHtmlAttr(hymc));
      out.write("\r\n            </td>\r\n            <td height=\"22\" ><p align=\"right\"></td>\r\n            <td height=\"22\" ></td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">会议议题：</td>\r\n            <td height=\"22\" >");
      out.print(toHtmlAttr(hybt));
      out.write("\r\n            </td>\r\n            <td height=\"22\" >\r\n              <p align=\"right\"></td>\r\n            <td height=\"22\" ></td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"22\">费用预算：</td>\r\n            <td height=\"22\" >");
      out.print(toHtmlAttr(fyys));
      out.write("<font color=\"#808080\">(人民币)</font>\r\n            </td>\r\n            <td height=\"22\" >\r\n              <p align=\"right\"></td>\r\n            <td height=\"22\" ></td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">主办单位： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(toHtmlAttr(zbdw));
      out.write("</td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">起始时间： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(hy_sj);
      out.write("</td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">结束时间： </td>\r\n            <td height=\"20\" colspan=\"3\" >");
      out.print(hyjssj);
      out.write("</td>\r\n          </tr>\r\n\r\n\t      <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">召集人： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(toHtmlAttr(zjr));
      out.write("\r\n\t\t\t </td>\r\n          </tr>\r\n\t     <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">参会领导： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(toHtmlAttr(cyld));
      out.write("</td>\r\n          </tr>\r\n\t        <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">参与人： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(toHtmlAttr(cyrxm));
      out.write("</td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">会议地点： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(toHtmlAttr(hydd));
      out.write("\r\n\t\t      </td>\r\n          </tr>\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\">会议内容： </td>\r\n            <td height=\"20\" colspan=\"3\">");
      out.print(toHtmlAttr(hynr));
      out.write("\r\n    \t      </td>\r\n          </tr>\r\n    \t  </table>\r\n\r\n         </td>\r\n        </tr>\r\n       </table>\r\n\r\n\t\t<br>\r\n\r\n          <input type=\"hidden\"  name=\"DJR\" value=\"");
      // DJR is filled with the current user's ID and DJSJ with the stored registration time, each
      // as a hidden input posted with the form.
      out.print(ygid);
      out.write("\" class=\"tex1\" size=\"14\">\r\n          <input type=\"hidden\" readonly name=\"DJSJ\"  value=\"");
      out.print(djsj);
      out.write("\" class=\"tex1\" size=\"14\">\r\n\r\n      <table  border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\">\r\n        <tr>\r\n        <td bgcolor=\"#FFFFFF\">\r\n    \t <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\" height=\"20\"> 附件： </td>\r\n            <td height=\"20\" colspan=\"3\">\r\n            \t\t<table border=\"0\" align=\"center\"  id=tabfj name=tabfj cellspacing=\"0\">\r\n\t\t\t\t\t\t<tr  align=center>\r\n\t\t\t\t\t\t\t<td align=center  width=225>附件说明</td>\r\n\t\t\t\t\t\t\t<td align=center width=225>附件文件</td>\r\n\t\t\t\t\t\t\t<td align=center  width=80></td>\r\n\t\t\t\t\t\t</tr>\r\n");

        // Counts attachment rows so the table rows get distinct ids and edit_count reports how
        // many were listed.
        int fjcount_hysx = 0;
        String fjmc_hysx = "";
        String fjbt_hysx = "";

              strTable = "OA_HY_JBFJB ";
              strWhat = "FJID, FJBT,FJMC ";
              strWhere  = "HYID="+hyid_hysx;

              // The attachment query uses a second connection while conn_hysx is still open, and
              // closes it after the loop.
              DataConn pc_Conn = new DataConn() ;
              QueryData pc_query = new QueryData(pc_Conn) ;
              ResultSet pc_rs = null ;

              pc_query.setMultRecordSet(strTable,strWhat,strWhere);
              pc_rs = pc_query.getResultSet();

              int id_fj = 0;
              while (pc_rs.next())
              {
                     id_fj = pc_rs.getInt("FJID");
                     fjbt_hysx = pc_rs.getString("FJBT");
                     fjmc_hysx = pc_rs.getString("FJMC");


      // Row ids run tryy0, tryy1 and so on. With three attachments the rows are tryy0 to tryy2 and
      // edit_count is 3.
      out.write("\r\n        <tr id=tryy");
      out.print( fjcount_hysx);
      out.write(" class=InputFrameLine>\r\n            <td align=center class=ListCellRow width=150>\r\n                ");
      out.print(toHtmlAttr(fjbt_hysx));
      // The link is relative: "../" plus the stored file name, escaped, so it resolves one
      // directory above this page.
      out.write("\r\n            </td>\r\n            <td align=center class=ListCellRow width=150><a target=_blank href=\"../");
      out.print(toHtmlAttr(fjmc_hysx));
      out.write("\">");
      out.print(toHtmlAttr(fjmc_hysx));
      out.write("<a></td>\r\n            <td align=center class=ListCellRow width=80></td>\r\n        </tr>\r\n        ");

                    fjcount_hysx++;
              }
              pc_Conn.close();

      // count is always 0 here, while edit_count carries the number of attachment rows written
      // above.
      out.write("\r\n\t\t<input type=\"hidden\"  name=\"count\"  value=\"0\">\r\n        <input type=\"hidden\"  name=\"edit_count\"  value=\"");
      out.print(fjcount_hysx);
      out.write("\">\r\n\t\t\t\t\t</table>\r\n              </td>\r\n            </tr>\r\n    \t  </table>\r\n         </td>\r\n        </tr>\r\n       </table>\r\n\r\n        </div>\r\n        </td>\r\n    </tr>\r\n  </table>\r\n  </center>\r\n    </div>\r\n\r\n");

        conn_hysx.close() ;
        }
        catch(Exception e)
        {

      // The message goes into the page inside the details cell, and the rest of the page (history
      // and flow sections) is still written.
      out.println("一般性错误信息:" + e.getMessage());

        }

      out.write("\r\n");
}
else{


      // Form view: the same integer-only guard is applied to XXID, so a bad value yields HYID=null
      // and no row.
      String hyid_jbxx = toSqlNumber(xxid) ;
      String strTable1 = "OA_HY_JBB ";
      String strWhat1 = "LBID,HYMC, HYBT,ZBDW,HYQSSJ,HYJSSJ,FYYS,HYNR,CYRXM,HYDD,DJR,DJSJ,ZJR,CYLD,BZ,LDSJ,LDDW,LDR,LXDH,LDYJ";
      // The leading "1=1" lets the HYID condition be appended with "and" without checking for a
      // first clause.
      String strWhere1 = " 1=1 "+" and HYID="+hyid_jbxx;

      DataConn mainconn_jbxx = new DataConn() ;
      java.sql.ResultSet Addrs_jbxx = null ;
      QueryData query_jbxx = new QueryData(mainconn_jbxx);

      query_jbxx.setMultRecordSet(strTable1, strWhat1, strWhere1);
      Addrs_jbxx = query_jbxx.getResultSet();
      Format format = new Format();

      Date dt=new Date();
      SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      SimpleDateFormat f_h=new SimpleDateFormat("HH");
      SimpleDateFormat f_m=new SimpleDateFormat("mm");
      SimpleDateFormat f_d=new SimpleDateFormat("yyyy-MM-dd");
         int lbid=0;
         String hymc = "";
         String hybt = "" ;
         String zbdw = "";
         String hyqssj = "";
         String hyjssj = "";
         String cyrxm = "";
         String cyrxmid = "";
         String hydd = "";
         int djr=0;
         String djsj = "";
         String zjr = "";
         String cyld = "" ;
         String bz = "";

   String ldr = "";
   String lddw = "";
   String lxdh = "";
   String ldyj = "";
   java.sql.Timestamp ldsj = null;


      // Only the first row is read, and without one the fields keep their defaults. Times here use
      // the full yyyy-MM-dd HH:mm:ss pattern, unlike the read-only view.
      if (Addrs_jbxx.next()){             
             lbid = Addrs_jbxx.getInt("LBID");
              hymc = format.toSpaceStr(Addrs_jbxx.getString("HYMC"));      
              hybt = format.toSpaceStr(Addrs_jbxx.getString("HYBT"));            
             zbdw = format.toSpaceStr(Addrs_jbxx.getString("ZBDW"));       
              java.sql.Timestamp qssj = Addrs_jbxx.getTimestamp("HYQSSJ");      
              java.sql.Timestamp jssj = Addrs_jbxx.getTimestamp("HYJSSJ");          
              hyqssj=f.format(qssj);   
              hyjssj = f.format(jssj);     
             cyrxm = format.toSpaceStr(Addrs_jbxx.getString("CYRXM"));          
             hydd = Addrs_jbxx.getString("HYDD");   
             djr = Addrs_jbxx.getInt("DJR");      
             djsj = f.format(Addrs_jbxx.getTimestamp("DJSJ"));
             zjr =format.toSpaceStr(Addrs_jbxx.getString("ZJR"));     
             cyld = format.toSpaceStr(Addrs_jbxx.getString("CYLD"));     
             bz = format.toSpaceStr(Addrs_jbxx.getString("BZ"));  
   
   // Keeps the stored CYRXM value for the hidden CYRID input, which is printed without escaping
   // next to the escaped textarea copy.
   cyrxmid = cyrxm;  
             
   ldsj = Addrs_jbxx.getTimestamp("LDSJ");      
   f.format(ldsj);  
   lddw = format.toSpaceStr(Addrs_jbxx.getString("LDDW"));
   ldr = format.toSpaceStr(Addrs_jbxx.getString("LDR"));  
   lxdh = format.toSpaceStr(Addrs_jbxx.getString("LXDH"));  
   ldyj = format.toSpaceStr(Addrs_jbxx.getString("LDYJ"));  
      }
   
      out.write("\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\"   onload=\"vbscript:LoadContent\">\r\n\r\n <br>\r\n");

// Failures in the category list, the field writes or the detail rows are printed into the page by
// the catch below. In that case the two connections are not reached by the closes at the end of
// this try.
try{

      out.write("\r\n    <div align=\"right\">\r\n  <table width=\"99%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    <tr>\r\n      <td> \r\n        <b> \r\n        <font color=\"#000080\">会议登记详情表&nbsp; [</font><font color=\"#FF0000\">外部</font><font color=\"#000080\">]</font></b>\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n      <td> \r\n        <div align=\"left\">\r\n      <table  border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\">\r\n         <tr>\r\n         <td bgcolor=\"#FFFFFF\">\r\n\t\t\t\t <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" width=\"552\">\r\n");

              // Reads every category, using 1=1 as the whole condition, to fill the drop-down.
              String strTable = "OA_HYLBB ";
              String strWhat = "LBID, LBMC ";
              String strWhere  = " 1=1";

              DataConn Conn = new DataConn() ;
              QueryData query = new QueryData(Conn) ;
              ResultSet rs = null ;

              query.setMultRecordSet(strTable,strWhat,strWhere);
              rs = query.getResultSet();

              int lbid_option = 0;
			  String lbmc = "";

      out.write("          \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"22\" width=\"88\">会议类别：</td>                                                         \r\n            <td height=\"22\"  >\r\n         <select size=\"1\" class=\"tex1\" name=\"LBID\" disabled>\r\n         <option value=\"\">--请选择--</option>\r\n");
        
                 // The option whose LBID equals the meeting's lbid is marked selected. With lbid 0
                 // (no meeting row) none is, and the first "please choose" option shows.
                 while (rs.next())
                 {
                     lbid_option=rs.getInt("LBID");
					 lbmc = rs.getString("LBMC").trim() ;
                  
      out.write("                      <option ");
// For example, lbid 3 writes option value="3" with selected, and every other category is written
// without it.
if(lbid_option ==lbid){
      out.write(" selected ");
}
      out.write("  value=\"");
      out.print(lbid_option );
      out.write("\">");
      out.print(toHtmlAttr(lbmc));
      out.write("</option>\r\n\r\n                ");
}
      // Disabled controls are not posted by browsers. LBID, LDSJ, LDDW, LDR, LXDH, HYBT, the
      // times, CYLD and HYSID are display-only, while the CYRXM, LDYJ and BZ textareas and the
      // hidden inputs are sent.
      out.write("\r\n           </select>                                                                                                                                                                                                                                                                               \r\n            </td>\r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"22\" width=\"88\">来文时间：</td>                                                         \r\n            <td height=\"22\"  ><input type=\"text\" name=\"LDSJ\"  disabled value=\"");
      out.print(ldsj);
      out.write("\" class=\"tex1\" size=\"20\"></td>\r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"22\" width=\"88\">来文单位：</td>                                                         \r\n            <td height=\"22\"  ><input type=\"text\" name=\"LDDW\"  disabled  value=\"");
      out.print(toHtmlAttr(lddw));
      out.write("\"  maxlength=\"100\" class=\"tex1\" size=\"20\">    \r\n            </td>\r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"22\" width=\"88\">来电人：</td>                                                         \r\n            <td height=\"22\"  ><input type=\"text\" name=\"LDR\"  disabled  value=\"");
      out.print(toHtmlAttr(ldr));
      out.write("\" maxlength=\"100\" class=\"tex1\" size=\"20\">    \r\n            </td>\r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"22\" width=\"88\">联系电话：</td>                                                         \r\n            <td height=\"22\"  ><input type=\"text\" name=\"LXDH\" disabled  value=\"");
      out.print(toHtmlAttr(lxdh));
      out.write("\" maxlength=\"100\" class=\"tex1\" size=\"20\">    \r\n            </td>\r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"22\" width=\"88\">会议议题：</td>                                                         \r\n            <td height=\"22\"  ><input type=\"text\" name=\"HYBT\" disabled  value=\"");
      out.print(toHtmlAttr(hybt));
      out.write("\"  maxlength=\"100\" class=\"tex1\" size=\"20\">    \r\n            </td>\r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">起始时间： </td>\r\n            <td height=\"20\" ><input type=\"text\" name=\"HYQSSJ\" disabled  value=\"");
      out.print(hyqssj);
      out.write("\" class=\"tex1\" size=\"20\"></td>                                                                                              \r\n          </tr>\r\n    \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">结束时间： </td>\r\n            <td height=\"20\"> <input type=\"text\" name=\"HYJSSJ\" disabled  value=\"");
      out.print(hyjssj);
      out.write("\" class=\"tex1\" size=\"14\"></td>                                                                                                       \r\n          </tr>\r\n          \r\n         \r\n\t     <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">参会领导： </td>\r\n            <td height=\"20\" ><input type=\"text\" name=\"CYLD\" disabled  value=\"");
      out.print(toHtmlAttr(cyld));
      // The participant text is editable here and posts as CYRXM. CYRID carries the value loaded
      // from the database alongside it.
      out.write("\"  style=\"width:400\" class=\"tex1\" size=\"14\"></td>                                                                                                                                                               \r\n          </tr>\r\n\t        <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">参与人： </td>\r\n            <td height=\"20\" ><textarea rows=\"5\"  name=\"CYRXM\"  style=\"width:400\" class=\"drpdwn\" cols=\"20\">");
      out.print(toHtmlAttr(cyrxm));
      out.write("</textarea>\r\n            <input type=\"hidden\" name=\"CYRID\"  value=\"");
      out.print(cyrxmid);
      out.write("\" style=\"width:400\" class=\"tex1\" size=\"14\"></td>                                                                                                                                                                                                                                                                                                                    \r\n          </tr>\r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">会议地点： </td>\r\n            <td height=\"20\" >\r\n                  <input type=\"text\" name=\"HYSID\" value=\"");
      out.print(toHtmlAttr(hydd));
      out.write("\" disabled  maxlength=\"100\" class=\"tex1\" size=\"20\"></td>\r\n          </tr>\r\n\r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">\r\n              领导意见：</td>\r\n            <td height=\"20\" >\r\n                  <textarea rows=\"5\" name=\"LDYJ\"  cols=\"40\" class=\"drpdwn\">");
      out.print(toHtmlAttr(ldyj));
      out.write("</textarea>                                                    \r\n    \t      </td>\r\n          </tr>\r\n\r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\" width=\"88\">\r\n              <p align=\"center\">会议精神摘要：</p></td>\r\n            <td height=\"20\" >\r\n                  <textarea rows=\"7\" name=\"BZ\" cols=\"40\"  class=\"drpdwn\">");
      out.print(toHtmlAttr(bz));
      // Same hidden pair as in the read-only view: DJR is the current user and DJSJ the stored
      // registration time.
      out.write("</textarea>                                                    \r\n    \t      </td>\r\n          </tr>\r\n\r\n    \t  </table>\r\n         </td>\r\n        </tr>\r\n       </table>\r\n         \r\n\t\t<br> \r\n\t\t\r\n          <input type=\"hidden\"  name=\"DJR\" value=\"");
          out.print(ygid);
          out.write("\" class=\"tex1\" size=\"14\">\r\n          <input type=\"hidden\" readonly name=\"DJSJ\"  value=\"");
          out.print(djsj);
          out.write("\" class=\"tex1\" size=\"14\">                                                                                                                            \r\n\r\n      <table  border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\">\r\n        <tr>\r\n        <td bgcolor=\"#FFFFFF\">\r\n    \t <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t \r\n          <tr> \r\n            <td align=\"right\" valign=\"top\" height=\"20\"> 附注： </td>\r\n            <td height=\"20\" colspan=\"3\"> \r\n            \t\t<table border=\"0\" align=\"center\"  id=tabfj name=tabfj cellspacing=\"0\">\r\n\t\t\t\t\t\t<tr  align=center>\r\n\t\t\t\t\t\t\t<td align=center  width=225>需要研究中承担的任务</td>\r\n\t\t\t\t\t\t\t<td align=center width=225>领导意见</td>\r\n\t\t\t\t\t\t\t<td align=center  width=80></td>\r\n\t\t\t\t\t\t</tr>\r\n");

        // Counts detail rows for the row ids and for edit_count, as the attachment list does in
        // the other layout.
        int row_count_yjtj= 0;
        // Reuses the main query object for the OA_HY_JBMX detail rows, and replaces the category
        // result set in rs, which is no longer needed.
        query_jbxx.setMultRecordSet("OA_HY_JBMX ", "MXID, CTDRW,LDYJ ", "HYID="+hyid_jbxx);
        rs = query_jbxx.getResultSet();

        int mxid = 0;
                String  ctdrw = "" ;
                String  ldyj_1 = "" ;

                 while(rs.next())
                 {
                     mxid = rs.getInt("MXID");
                     ctdrw = rs.getString("CTDRW");
                     ldyj_1 = rs.getString("LDYJ");

      // Row ids start at tryy0 again. Only one layout runs per request, so they cannot clash with
      // the attachment rows.
      out.write("\r\n        <tr id=tryy");
      out.print( row_count_yjtj);
      out.write(" class=InputFrameLine>\r\n            <td align=center class=ListCellRow width=150>\r\n            ");
      out.print(toHtmlAttr(ctdrw));
      out.write("\r\n            </td>\r\n            <td align=center class=ListCellRow width=150>");
      out.print(toHtmlAttr(ldyj_1));
      out.write("</td>\r\n            <td align=center class=ListCellRow width=80></td>\r\n        </tr>\r\n        ");


        row_count_yjtj = row_count_yjtj + 1;

                }//end of while


      // edit_count reports the number of detail rows written; count stays 0 as in the other
      // layout.
      out.write("\r\n\t\t\t\t\t\t<input type=\"hidden\"  name=\"count\"  value=\"0\">\r\n    \t\t   \t\t \t<input type=\"hidden\"  name=\"edit_count\"  value=\"");
      out.print(row_count_yjtj);
      out.write("\">\r\n\t\t\t\t</table>\r\n              </td>\r\n            </tr>\r\n    \t  </table>\r\n         </td>\r\n        </tr>\r\n       </table>\r\n        </div>\r\n        </td>\r\n    </tr>\r\n  </table>\r\n    </div>\r\n");

            // Both connections of this branch are released only after the last use of query_jbxx.
            Conn.close() ;
            mainconn_jbxx.close() ;

      }catch(Exception e){

      // As in the other layout, the error text replaces the remaining form fields, and the page
      // then continues with the shared handling section.
      out.println("一般性错误信息:" + e.getMessage());

            }

      out.write("\r\n\r\n\r\n");
}
      // Closes the details cell, and the code from here on runs for both layouts.
      out.write("</td>\r\n  </tr>\r\n </table>\r\n<!--- 显示会议详情代码结束---->\r\n\r\n\r\n<!----公用代码开始----->\r\n\r\n<!--显示办理详情代码开始-->\r\n<table border=\"0\" width=\"97%\" bgcolor=\"#FFFFFF\" cellpadding=\"2\">\r\n\r\n");

        // The XXID value is sanitized again because this section builds its own SQL condition from
        // it.
        String xxid_sql = toSqlNumber(xxid);
        swlb="55";
        String xxbm="OA_HY_JBB";
        int blid_value=0;
        // BLID must be an integer. Integer.parseInt throws NumberFormatException on null or other
        // text, which ends the page through the outer catch.
        blid_value=Integer.parseInt(blid);


      out.write("\r\n\r\n  <tr>\r\n    <td width=\"100%\" bgcolor=\"#FFFFFF\">");
      // Hidden table inside form. doGetdata_flow later appends hidden inputs to it so the
      // form_flow entries are posted with form.
      out.write("\r\n<table width=\"100%\" border=\"0\" cellpadding=\"3\" name=\"tabfj_mblc\" id=\"tabfj_mblc\"    cellspacing=\"1\" bgcolor=\"#000000\" style=\"display:none\">\r\n<tr id=\"tr_mblc\">\r\n<td><input type=\"hidden\"  name=\"id_back_flow\"  value=\"0\"></td>\r\n</tr>\r\n</table>");
      out.write("</td>\r\n  </tr>\r\n\r\n<!--显示办理详情代码结束-->\r\n\t  <tr>\r\n    \t<td width=\"100%\" height=\"10\" bgcolor=\"#FFFFFF\">");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n<!--  <table width=\"100%\" border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\">\r\n    <tr>\r\n    <td bgcolor=\"#FFFFFF\">\r\n\t <table width=100% class=tableframe>     -->\r\n\r\n <!-------显示办理意见-------->\r\n\r\n<table width=\"100%\">\r\n    <tr><td height=\"30\"><b>办理情况：</b></td></tr>\r\n    <tr>\r\n      <td>\r\n        <table width=\"100%\" border=\"1\" cellspacing=\"0\" bordercolorlight=\"#000000\" bordercolordark=\"#FFFFFF\">\r\n          <tr>\r\n            <td>办理类型</td>\r\n            <td>办理人员</td>\r\n            <td>接收日期</td>\r\n            <td>办理日期</td>\r\n            <td width=\"30\">期限</td>\r\n            <td width=\"30\">剩余</td>\r\n            <td width=\"45\">状态</td>\r\n            <td width=\"45\">总状态</td>\r\n\t    <td width=\"60\">意见</td>\r\n          </tr>\r\n          ");

          // Separate connection for the handling-history list, closed after the loop.
          DataConn Conn=new DataConn();
          int tid = 0;
          Iterator lsIterator=null;
          int lsblqx=0;
          String lsjssj="";
          String lsblks="";
          String lsdbty="";
          String lspersonname="";
		  String lsqx="----";
		  String lsys="----";

          String strCond="";

          // Worked example: XXID "42" gives "BLXXID=42 and  SWLB='55' and  XXBM='OA_HY_JBB'  order
          // by BLID". Only the ID varies; the quoted values are fixed in this page.
          strCond = "BLXXID=" + xxid_sql +
                     " and  SWLB='" + swlb + "'"
                     +" and  XXBM='" + xxbm + "' "
				     +" order by BLID";

          // Writes the condition to standard output for each request.
          System.out.println("sCond=" + strCond);

          Transact tobj = new Transact(Conn);
          lsIterator = tobj.getList(strCond).iterator();
          ConvertDate condts=new ConvertDate();
          int lsinter=0;
          TransactInfor result = null;
          // The null check lets the loop handle an absent iterator. Each pass resets lsys, lsqx
          // and lsinter so a row without a limit does not show the previous row's numbers.
          while ( (lsIterator!=null) && (lsIterator.hasNext()) )
          {
              result = (TransactInfor)lsIterator.next();
              tid=result.getBLID();

              lsdbty=result.getBLLX();
              lspersonname=result.getBLRYXM() ;
              lsblqx=result.getBLQX();
              lsblks=result.getBLKS();
              lsjssj=result.getBLJS();
              lsys="--";
              lsqx="----";
              lsinter=0;

              // A limit greater than 0 shows that limit and the remaining time; otherwise the row
              // shows "----" and "--". While BLJS is empty, the remaining value is the limit minus
              // ConvertDate.interval from BLKS to now. With limit 5 and interval 2 the row shows
              // 3; with interval 7 it shows -2; a finished row keeps the full 5.
              if(lsblqx>0)
              {
                  lsqx=Integer.toString(lsblqx);
                  if(lsjssj.equals(""))
                  {
                      lsinter = condts.interval(condts.stringToDate(lsblks),new Date());
                  }
                  lsys=Integer.toString(lsblqx-lsinter);
              }
              // Turns the numeric overall state and personal state into display names through the
              // Transact object.
              String blzt=tobj.getStateName(result.getBLZT());
              String personState=tobj.getPersonStateName(result.getBLGRZT());

          out.write("\r\n          <tr>\r\n            <td>");
          out.print(toHtmlAttr(lsdbty));
          out.write("&nbsp;</td>\r\n            <td>");
          out.print(toHtmlAttr(lspersonname));
          out.write("&nbsp;</td>\r\n            <td>");
          out.print(lsblks);
          out.write("&nbsp;</td>\r\n            <td>");
          out.print(lsjssj);
          out.write("&nbsp;</td>\r\n            <td width=\"30\">");
          out.print( lsqx);
          out.write("&nbsp;</td>\r\n            <td width=\"30\">");
          out.print( lsys);
          out.write("&nbsp;</td>\r\n            <td width=\"45\">");
          out.print(personState);
          out.write("&nbsp;</td>\r\n            <td width=\"45\">");
          out.print(blzt);
          out.write("&nbsp;</td>\r\n            <td width=\"60\">");
          // Personal state 0 shows BLSM as the tooltip of the link; any other state shows BLYJ.
          // The tooltip text is escaped because it goes into an attribute.
          if (result.getBLGRZT()==0){
          out.write("<a title=\"");
          out.print(toHtmlAttr(result.getBLSM()));
          out.write("\">办理说明</a>\r\n                ");
}
else{
          out.write("<a title=\"");
          out.print(toHtmlAttr(result.getBLYJ()));
          out.write("\">办理意见</a>");
}
          out.write("</td>\r\n          </tr>\r\n");


	      }//end of while
		  Conn.close();

          out.write("\r\n       </table>\r\n      </td>\r\n  </tr>\r\n </table>");
          out.write("</td>\r\n\t  </tr>\r\n\t  <tr>\r\n    \t<td width=\"100%\" height=\"10\" bgcolor=\"#FFFFFF\">");
          // The opinion textarea sits inside form, so opinion_flow is posted with pass, reject and
          // finish.
          out.write("<table>\r\n  <tr>\r\n    <td valign=\"top\">办理意见:</td>\r\n    <td><textarea name=\"opinion_flow\" rows=\"5\" cols=\"42\"></textarea></td>\r\n  </tr>\r\n</table>");
          // form closes here. The form_flow that follows is a separate form, which is why its rows
          // are copied into tabfj_mblc before posting.
          out.write("</td>\r\n\t  </tr>\r\n\r\n\t</form>\r\n\r\n\t\t<tr>\r\n\t    \t<td width=\"100%\" bgcolor=\"#FFFFFF\">");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // form_flow is never submitted itself, because onsubmit returns false; it only holds the
          // editable next-node rows.
          out.write("\r\n");
 /*---------------流程功能代码开始----------------------------------*/          out.write("\r\n<form name=\"form_flow\"  action=\"#\"  method=\"post\"  onsubmit=\"javascript:return false;\">\r\n");

      // One connection serves the flow lookups and the user-name lookups, and the finally below
      // closes it whether or not this section fails.
      DataConn conn_flow = new DataConn();
	  try
      {
     int value_flow = 0;
	 int jd_value_flow=0;
     String pre_select_flowmb = "";
     Transact tobj_flow = new Transact(conn_flow);
     // Loads the current handling record. Its flow template ID and current node ID decide the next
     // node; both stay 0 when no record is found.
     TransactInfor result_flow = (TransactInfor)tobj_flow.getInfor(blid_value);
     if (result_flow != null )
     {
        value_flow  = result_flow.getBLLCID();
		jd_value_flow = result_flow.getBLJDID();      //当前节点 ( 节点 id )  
     }


      out.write("\r\n\r\n  <table width=\"100%\" border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\">\r\n\t<tr>\r\n\t   <td bgcolor=\"#FFFFFF\">\r\n\t     <table width=\"100%\" class=tableframe cellspacing=\"0\">\r\n\t     ");
      // The link to the flow diagram appears only when the current record belongs to a flow. It
      // passes the template, the current node and the category code to search_flow_detail.
      if(value_flow != 0){
      out.write("\r\n               <tr>\r\n    \t        <td bgcolor=\"#FFFFFF\" height=\"40\">流程名称：");
      out.print(pre_select_flowmb );
      out.write("  <a href=\"#\" onclick=\"javaScript:search_flow_detail('");
      out.print(value_flow);
      out.write("','");
	  out.print(jd_value_flow);
      out.write("','");
      out.print(swlb);
      out.write("');\"><<查看流程>></a></td>\r\n               </tr>\r\n            ");
      }
      out.write("\r\n");


       // Selects the node whose JDSX is one more than that of the current record's node, within
       // the same template. For example, if BLID 8 sits on a node with JDSX 2 in template 4, the
       // condition matches nodes with JDSX 3 and JDMB=4.
       FactNode node_obj = new FactNode(conn_flow);
	   // 当前办理节点在流程中的下一个节点
	   String sCond = " JDSX in ( select JDSX +1  from LC_SJJD where JDID in ( "
			  + " select BLJDID  from LC_BL  where BLID=" + blid_value + "))";
	   sCond += " and JDMB=" + value_flow;
	   Iterator ite = node_obj.getList(sCond).iterator();

       int nodeid_flow = 0;
       String  nodeusers_flow = "";
       String  nodetype_flow = "";
       String  nodeuser_id_flow = "";
       String nodeuser_name_flow = "" ;
       int max_days_flow = 0;
       String node_desc_flow = "";
       int node_meet_flow = 0 ;
       User user_obj_flow = new User(conn_flow);

      out.write("\r\n\r\n  <script language = \"JavaScript\">\r\n        var onecount_jd_flow;\r\n        onecount_jd_flow = 0;\r\n        subcat_jd_flow = new Array();\r\n        ");

      // Counts the array entries written, not the nodes. A node with three users adds three
      // entries.
      int onecount_jd_flow = 0;
      while ( (ite != null) && ite.hasNext()  )
      {
         NodeInfor node_result_flow    = (NodeInfor)ite.next() ;
         // The query already limits JDMB to value_flow, so this keeps the same template ID
         // whenever any node is found.
         value_flow = node_result_flow.getJDMB() ;          //流程id
         nodeid_flow     =  node_result_flow.getJDID() ;    //节点id
         nodetype_flow   =  node_result_flow.getJDLXMC() ;  //办理类型
         nodeusers_flow   =  node_obj.getNodeUserID(nodeid_flow,pc_userinfor) ;
         max_days_flow   =  node_result_flow.getJDBLQX() ;  //办理期限
         node_desc_flow  =  node_result_flow.getJDBLSM() ;  //办理说明
         node_meet_flow  =  node_result_flow.getJDHQ() ;    //会签

         // Both a semicolon and a full-width comma become ASCII commas before splitting.
         // StringTokenizer skips empty tokens, so "3;5，0,,7" yields 3, 5, 0 and 7.
         nodeusers_flow = nodeusers_flow.replace (';' , ',' ) ;
         nodeusers_flow = nodeusers_flow.replace ('，', ',') ;
         StringTokenizer st_flow = new StringTokenizer(nodeusers_flow,",",false);
         while ( st_flow.hasMoreElements() )
         {
               nodeuser_id_flow = st_flow.nextElement().toString().trim() ;
               // A user ID of "0" or a blank after trimming adds no entry.
               if ((nodeuser_id_flow.equals("0")) || (nodeuser_id_flow.equals(""))  ) continue ;

               nodeuser_name_flow = user_obj_flow.getYGXMS(nodeuser_id_flow) ;

      // Entry layout: 0 node ID, 1 template ID, 2 handling type, 3 user name, 4 user ID, 5 days
      // limit, 6 description, 7 meet flag. The client loop reads these indexes, so the order has
      // to match.
      out.write("\r\n                     subcat_jd_flow[");
      out.print(onecount_jd_flow );
      out.write("] = new Array(\"");
      out.print( nodeid_flow);
      out.write("\",\"");
      out.print( value_flow);
      out.write("\",\"");
      out.print( nodetype_flow);
      out.write("\",\"");
      out.print( nodeuser_name_flow);
      out.write("\",\"");
      out.print( nodeuser_id_flow);
      out.write("\",\"");
      out.print( max_days_flow);
      out.write("\",\"");
      out.print( node_desc_flow);
      out.write("\",\"");
      out.print( node_meet_flow);
      out.write("\");\r\n                     ");

                 onecount_jd_flow = onecount_jd_flow + 1;

               } //=== end of while( st_flow.hasMoreElements() )
         }

      // Tells the client loop how many entries to scan.
      out.write("\r\n  onecount_jd_flow = ");
      out.print(onecount_jd_flow);
      // Starts the recipient table with one blank row numbered 1, and lcount_flow holds the row
      // count that the VBScript routines read and update.
      out.write(";\r\n</script>\r\n\r\n          <tr>\r\n            <td bgcolor=\"#FFFFFF\">\r\n              <table border=\"0\" align=\"left\"  id=tabfj_flow name=tabfj_flow cellspacing=\"0\" width=\"100%\">\r\n                <tr id=\"tr_flow0\">\r\n                  <td bgcolor=\"#E8EBFD\">办理类型</td>\r\n                  <td bgcolor=\"#E8EBFD\">办理人员</td>\r\n                  <td bgcolor=\"#E8EBFD\">期限</td>\r\n                  <td bgcolor=\"#E8EBFD\">办理说明</td>\r\n                  <td bgcolor=\"#E8EBFD\"><input type=button class='sbttn'  id=\"Insert_node_button\"   value='插入'  onclick=\"vbscript:doAddFJ_flow\"></td>\r\n                </tr>\r\n                <tr id=\"tr_flow1\">\r\n                  <td><input type=\"text\" name=\"flow_type1\"  class=\"tex\" style=\"width:100\"> <a href=\"#bottom\" OnClick=\"javaScript:TypeSelect_flow('");
      out.print(swlb);
      out.write("','1');\">>></a>&nbsp;&nbsp;</td>\r\n                  <td><input type=\"text\" name=\"flow_person1\" class=\"tex\" style=\"width:120\" readonly> <a href=\"#bottom\" OnClick=\"javaScript:PersonSelect_flow('");
      out.print(swlb);
      // The popup URLs are built as http plus the request's server name, port and context path, so
      // they point back at the host the page was requested from.
      out.write("','1');\">>></a>&nbsp;&nbsp;</td>\r\n                    <input type=\"hidden\" name=\"flow_personid1\">\r\n                  <td><input type=\"text\" name=\"flow_days1\" class=\"tex\" style=\"width:40\">天</td>\r\n                  <td><input type=\"text\" name=\"flow_desc1\" class=\"tex1\"></td>\r\n                  <td><p align=\"center\"><input type=button id=bscfj name=bscfj  value='删除'  class='sbttn'  onclick='vbscript:doscfj_flow(1)'></td>\r\n                </tr>\r\n\r\n              </table>\r\n            </td>\r\n          </tr>\r\n        </table>\r\n       </td>\r\n     </tr>\r\n    </table>\r\n    <input type=\"hidden\"  name=\"lcount_flow\"  value=\"1\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n    //查看流程详情\r\n    var flowWin = null;\r\n    var tableWin = null;\r\n    var typeWin = null;\r\n\r\n    function  search_flow_detail(flow_id,current_node,swlb){\r\n        if (flow_id == \"\") {\r\n            alert(\"请选择流程\");\r\n        }else {\r\n            var url = \"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.print(pc_contextpath);
      out.write("/share/flow/fact/win_fact_flow.jsp?MBID=\" + flow_id + \"&current_node=\" + current_node ;\r\n            typeWin = window.open(url ,'','left=80,top=60,scrollbars=yes,resizable=yes,status=no,width=400,height=450');\r\n        }\r\n    }\r\n    //选择事项\r\n    function TableSelect_flow(SWLB,lcount) {\r\n        var obj1 = \"form_flow.flow_table_describe\" + lcount ;\r\n        var obj2 = \"form_flow.flow_table\" + lcount ;\r\n\r\n        var url = \"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.print(pc_contextpath);
      out.write("/share/flow/table_select.jsp?SWLB=\" + SWLB + \"&fieldnum=\" + lcount + \"&obj1=\"  + obj1 + \"&obj2=\" + obj2 ;\r\n        typeWin = window.open(url ,'','left=120,top=120,scrollbars=no,resizable=no,status=no,width=160,height=300');\r\n    }\r\n\r\n    //选择办理类型\r\n    function TypeSelect_flow(SWLB,lcount) {\r\n        var obj1 = \"form_flow.flow_type\" + lcount ;\r\n        var url = \"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.print(pc_contextpath);
      out.write("/share/flow/name/name_select.jsp?SWLB=\" + SWLB + \"&obj1=\" + obj1 ;\r\n        typeWin = window.open(url ,'','left=120,top=120,scrollbars=no,resizable=no,status=no,width=160,height=300');\r\n    }\r\n\r\n    //选择办理人员\r\n    function PersonSelect_flow(SWLB,lcount) {\r\n        var obj1 = \"form_flow.flow_personid\" + lcount ;\r\n        var obj2 = \"form_flow.flow_person\" + lcount ;\r\n        var url = \"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.print(pc_contextpath);
      // doAddFJ_flow numbers each new row's inputs from the current count plus one, and
      // doscfj_flow removes the row with the given number and lowers the count. checkData_flow and
      // doGetdata_flow read rows 1 to the count by those names.
      out.write("/share/select/win_user.jsp?obj_id=\"  + obj1 + \"&obj_name=\" + obj2 ;\r\n        personWin = window.open( url ,'','left=120,top=120, scrollbars=no,resizable=no,status=no,width=280,height=380');\r\n    }\r\n</SCRIPT>\r\n\r\n\t<script language=\"vbscript\">\r\n\t<!--\r\n\t\tdim lcount_flow\r\n\t\tlcount_flow = 1\r\n\r\n        '========== 动态插入 表格行\r\n\t\tsub doAddFJ_flow\r\n\r\n\t\t\tlcount_flow = Cint(form_flow.lcount_flow.value) + 1\r\n\r\n\t\t\tdim oRow,oCell\r\n\t\t\tset oRow = tabfj_flow.insertRow\r\n\t\t\torow.id=\"tr_flow\" & lcount_flow\r\n\t\t\torow.classname=\"InputFrameLine\"\r\n\r\n\t\t\tset ocell = orow.insertcell\r\n\t\t\tocell.classname=\"ListCellRow\"\r\n\t\t\tocell.innerhtml=\"<input type='text' name='flow_type\" & lcount_flow & \"'   class='tex' style='width:100'> <a href='#bottom' OnClick=javaScript:TypeSelect_flow('");
      out.print(swlb);
      out.write("','\" & lcount_flow & \"')>>></a>\"\r\n\r\n\t\t\tset ocell = orow.insertcell\r\n\t\t\tocell.classname=\"ListCellRow\"\r\n\t\t\tocell.innerhtml=\"<input type='text' name='flow_person\" & lcount_flow & \"'   class='tex' style='width:120' readonly> <a href='#bottom'  OnClick=javaScript:PersonSelect_flow('");
	out.print(swlb);
      out.write("','\" & lcount_flow & \"')>>></a> <input type='hidden' name='flow_personid\"& lcount_flow &\"'>\"\r\n\r\n\t\t\tset ocell = orow.insertcell\r\n\t\t\tocell.classname=\"ListCellRow\"\r\n\t\t\tocell.innerhtml=\"<input type='text' name='flow_days\"& lcount_flow &\"'  class='tex' style='width:40'>天\"\r\n\r\n\t\t\tset ocell = orow.insertcell\r\n\t\t\tocell.classname=\"ListCellRow\"\r\n\t\t\tocell.innerhtml=\"<input type='text' name='flow_desc\" & lcount_flow  & \"'   class='tex1'>\"\r\n\r\n\t\t\tset ocell = orow.insertcell\r\n\t\t\tocell.align=\"center\"\r\n\t\t\tocell.innerhtml=\"<input type=button id=bscfj name=bscfj  value='删除'  class='sbttn'  onclick='vbscript:doscfj_flow(\" &  lcount_flow & \")'>\"\r\n\r\n\t\t\tform_flow.lcount_flow.value = Cint(form_flow.lcount_flow.value)+1\r\n\t\tend sub\r\n\r\n        '========== 动态删除 表格行\r\n\t\tsub doscfj_flow(l)\r\n\t\t\ttabfj_flow.deleteRow document.getElementById(\"tr_flow\" & l).rowindex\r\n\t\t\tform_flow.lcount_flow.value=Cint(form_flow.lcount_flow.value)-1\r\n\t   end sub\r\n//-->\r\n</script>\r\n\r\n<Script language=\"javaScript\">\r\n   //=====初始化 HTML 信息\r\n   function initialize_HTM()\r\n   {\r\n       form_flow.lcount_flow.value = 0 ;\r\n       doAddFJ_flow() ;\r\n       document.getElementById(\"Insert_node_button\").style.visibility = \"visible\";\r\n       document.form_flow.flow_node_id.value = \"0\" ;\r\n       document.form_flow.flow_meet_sign.value = \"1\";\r\n       document.form_flow.flow_node_id_pre.value = \"0\";\r\n   }\r\n\r\n   //=====删除原 HTML 信息\r\n   function del_HTML()\r\n   {\r\n       var len_lount = parseInt(form_flow.lcount_flow.value);\r\n       for (var jj=1;jj<= len_lount;jj++){ doscfj_flow(jj); }\r\n    \tdocument.getElementById(\"Insert_node_button\").style.visibility = \"hidden\";\r\n   }\r\n</Script>\r\n\r\n<Script Language=\"vbscript\">\r\n\tfunction doAddFJ_line_flow(flow_type,flow_person,flow_personid,flow_days,flow_desc)\r\n\r\n\t\tlcount_flow = Cint(form_flow.lcount_flow.value) + 1\r\n\t\tdim oRow,oCell\r\n\t\tset oRow = tabfj_flow.insertRow\r\n\t\torow.id=\"tr_flow\" & lcount_flow\r\n\t\torow.classname=\"InputFrameLine\"\r\n\r\n\t\tset ocell = orow.insertcell\r\n\t\tocell.classname=\"ListCellRow\"\r\n\t\tocell.innerhtml=\"<input type='text' name='flow_type\" & lcount_flow & \"'  value='\" & flow_type & \"'    class='tex' style='width:100'> <a href='#bottom' OnClick=javaScript:TypeSelect_flow('");
      out.print(swlb);
      out.write("','\" & lcount_flow & \"')>>></a>\"\r\n\r\n\t\tset ocell = orow.insertcell\r\n\t\tocell.classname=\"ListCellRow\"\r\n\t\tocell.innerhtml=\"<input type='text' name='flow_person\" & lcount_flow & \"' value='\"& flow_person &\"'  readonly  class='tex' style='width:120' readonly> <a href='#bottom'  OnClick=javaScript:PersonSelect_flow('");
	out.print(swlb);
      // flow_node_id_pre carries the current node and flow_template_id the template. The script
      // below overwrites the template and flow_node_id with the values of the matched next node.
      out.write("','\" & lcount_flow & \"')>>></a> <input type='hidden' name='flow_personid\"& lcount_flow &\"' value='\"& flow_personid &\"'>\"\r\n\r\n\t\tset ocell = orow.insertcell\r\n\t\tocell.classname=\"ListCellRow\"\r\n\t\tocell.innerhtml=\"<input type='text' name='flow_days\"& lcount_flow &\"' value='\"& flow_days &\"'   class='tex' style='width:40'>天\"\r\n\r\n\t\tset ocell = orow.insertcell\r\n\t\tocell.classname=\"ListCellRow\"\r\n\t\tocell.innerhtml=\"<input type='text' name='flow_desc\" & lcount_flow  & \"' value='\"& flow_desc &\"'  class='tex1'>\"\r\n\r\n\t\tset ocell = orow.insertcell\r\n\t\tocell.align=\"center\"\r\n\t\tocell.innerhtml=\"\"\r\n\r\n\t\tform_flow.lcount_flow.value = Cint(form_flow.lcount_flow.value) + 1\r\n\r\n\tend function\r\n</script>\r\n\r\n\t<input type=\"hidden\" name=\"flow_node_id\" value=\"0\">          <!--- 当选择流程时， 此 数值记载 节点 对应的节点ID--->\r\n\r\n\t<input type=\"hidden\" name=\"flow_node_id_pre\" value=\"");
      out.print(jd_value_flow );
      out.write("\">\r\n\r\n\t<input type=\"hidden\" name=\"flow_template_id\" value=\"");
      out.print(value_flow);
      out.write("\">      <!--- 当选择流程时， 此 数值记载 此当前节点 对应的流程ID--->\r\n\r\n\t<input type=\"hidden\" name=\"flow_node_sign_count\" value=\"0\"> <!--- 当选择流程时， 此 数值记载 此当前节点 未办理的人数--->\r\n\r\n\t<input type=\"hidden\" name=\"flow_meet_sign\" value=\"0\">\t    <!--- 当选择流程时， 此 数值记载 此当前节点 总办理的人数--->\r\n\r\n<Script language=\"javaScript\">\r\n\r\n    //=== 选择了流程时, 用此节点的下一个节点信息 动态产生HTML 代码,  并初始化 表格 信息\r\n   ");

   // With no flow, nothing runs here and the blank editable row stays. Otherwise the script clears
   // the rows, adds one fixed row per array entry of this template (its delete cell left empty),
   // and counts entries whose meet flag is 1, with a minimum of 1. Three entries with two flagged
   // give 2. When there are no entries it restores one blank row and node ID 0.
   if (value_flow == 0)
   {

      out.write("\r\n   ");
}else{      
      out.write("\r\n\r\n   \t\tvar ii = 0 ;\r\n   \t\tvar count_sign = 0;\r\n   \t\tvar next_node_flag = 0 ; // 判断是否有下一个节点\r\n\t\tdel_HTML() ;\t \t\t //===== 删除原 HTML 信息\r\n\r\n\t    for (ii=0;ii < onecount_jd_flow; ii++)\r\n        {\r\n               if  (subcat_jd_flow[ii][1] == ");
      out.print(value_flow);
      out.write(")\r\n               {\r\n\r\n\t                  doAddFJ_line_flow(subcat_jd_flow[ii][2],subcat_jd_flow[ii][3],subcat_jd_flow[ii][4],subcat_jd_flow[ii][5],subcat_jd_flow[ii][6]) ;\r\n\t                  document.form_flow.flow_node_id.value = subcat_jd_flow[ii][0] ;\r\n\t                  document.form_flow.flow_template_id.value = subcat_jd_flow[ii][1] ;\r\n\t                  next_node_flag = next_node_flag + 1;\r\n\t\t  \t         if (subcat_jd_flow[ii][7] == 1){  count_sign = count_sign + 1 ; }\r\n               }\r\n\t    }\r\n\r\n\t    if (count_sign == 0) { count_sign = count_sign + 1;}\r\n\t    document.form_flow.flow_node_sign_count.value = count_sign ;\r\n\t    document.form_flow.flow_meet_sign.value = count_sign ;\r\n\r\n\t    if (next_node_flag==0) {  // 当下一个节点为空时\r\n\t    \tdel_HTML() ;\r\n\t    \tinitialize_HTM() ;\r\n\t    }\r\n\r\n   ");
}


      // checkData_flow rejects a count of 0, an empty person, or days containing anything but
      // digits and dots; "2.5" passes and "3d" fails. Only after that does it call doGetdata_flow.
      // That routine copies rows 1 to the count into tabfj_mblc and appends the summary fields to
      // the last copied row, which the earlier check guarantees exists.
      out.write("\r\n</Script>\r\n\r\n</form>\r\n\r\n<script language=\"vbscript\">\r\n<!--\r\n\tsub doGetdata_flow\r\n\r\n\t\tdim lcount_mblc\r\n\t\tlcount_mblc = 0\r\n\t\tlcount_mblc = Cint(form_flow.lcount_flow.value)\r\n\t\tdim oRow_mblc,oCell_mblc\r\n\t\tdim table_flow\r\n\r\n\t\tdim  ii\r\n\t\tii = 0\r\n\t\tfor ii = 1 to  Cint(lcount_mblc)\r\n\r\n\t\t\tset oRow_mblc = tabfj_mblc.insertRow\r\n\t\t\toRow_mblc.id=\"tr_mblc\" & ii\r\n\r\n\t\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t\t\ttype_flow = document.form_flow(\"flow_type\" & ii).value\r\n\t\t\toCell_mblc.innerhtml=\"<input type='hidden' name='type_flow\" & ii & \"' value=\"& type_flow  &\">\"\r\n\r\n\t\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t\t\tperson_flow = document.form_flow(\"flow_person\" & ii).value\r\n\t\t\toCell_mblc.innerhtml=\"<input type='hidden' name='person_flow\" & ii & \"' value=\"& person_flow  &\">\"\r\n\r\n\t\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t\t\tpersonid_flow = document.form_flow(\"flow_personid\" & ii).value\r\n\t\t\toCell_mblc.innerhtml=\"<input type='hidden' name='personid_flow\" & ii & \"' value=\"& personid_flow  &\">\"\r\n\r\n\t\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t\t\tdays_flow = document.form_flow(\"flow_days\" & ii).value\r\n\t\t\toCell_mblc.innerhtml=\"<input type='hidden' name='days_flow\" & ii & \"' value=\"& days_flow  &\">\"\r\n\r\n\t\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t\t\tdesc_flow = document.form_flow(\"flow_desc\" & ii).value\r\n\t\t\toCell_mblc.innerhtml=\"<input type='hidden' name='desc_flow\" & ii & \"' value=\"& desc_flow  &\">\"\r\n\t\tnext\r\n\r\n\t\toRow_mblc.id=\"tr_mblc\" & (ii + 1)\r\n\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t    oCell_mblc.innerhtml=\"<input type='hidden' name='person_count_flow' value='\"& lcount_mblc &\"'>\"\r\n\r\n\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t    oCell_mblc.innerhtml=\"<input type='hidden' name='node_id_flow' value='\"& document.form_flow.flow_node_id.value &\"'>\"\r\n\r\n\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t    oCell_mblc.innerhtml=\"<input type='hidden' name='node_id_pre_flow' value='\"& document.form_flow.flow_node_id_pre.value &\"'>\"\r\n\r\n\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t    oCell_mblc.innerhtml=\"<input type='hidden' name='template_id_flow' value='\"& document.form_flow.flow_template_id.value &\"'>\"\r\n\r\n\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t    oCell_mblc.innerhtml=\"<input type='hidden' name='node_sign_count_flow' value='\"& document.form_flow.flow_node_sign_count.value &\"'>\"\r\n\r\n\t\tset oCell_mblc = oRow_mblc.insertcell\r\n\t    oCell_mblc.innerhtml=\"<input type='hidden' name='meet_sign_flow' value='\"& document.form_flow.flow_meet_sign.value &\"'>\"\r\n  end sub\r\n//-->\r\n</script>\r\n\r\n<Script Language=\"javaScript\">\r\n\t//===== 检测数据是否输入合法..\r\n\tfunction  checkData_flow()\r\n\t{\r\n\t\tvar lount = 0 ;\r\n\t\tlount = form_flow.lcount_flow.value ;\r\n\t\tvar ii;\r\n\t\tif (lount==0)\r\n\t\t{\r\n\t\t\talert(\"请插入接收人\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\tfor (ii=1;ii <=lount; ii++) {\r\n\t\t\tvar flow_person = eval(\"form_flow.flow_person\"+ ii) ;\r\n\t\t\tvar flow_days = eval(\"form_flow.flow_days\"+ ii) ;\r\n\t\t\tif (flow_person.value==\"\")\r\n\t\t\t{\r\n\t\t\t\talert(\"请选择办理人员\");\r\n\t\t\t\tflow_person.focus();\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (flow_days.value !=\"\")\r\n\t\t\t{\r\n\t\t\t\tif (!isNum_flow(flow_days.value))\r\n\t\t\t\t{\r\n\t\t\t\t\talert(\"办理期限应输入数字\");\r\n\t\t\t\t\tflow_days.focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tdoGetdata_flow();\r\n\t\treturn true;\r\n\t}\r\n\r\n    //检查是否全部为数字\r\n    function isNum_flow(str) {\r\n        var len = 0;\r\n        len = str.length;\r\n        var i = 0;\r\n        for( i=0; i< len; i++) {\r\n            temp = str.substring(i,i+1);\r\n            if  ((temp >=\"0\" && temp<=\"9\") || (temp==\".\") ) {\r\n                continue;\r\n            }\r\n            else {\r\n                return false;\r\n            }\r\n        }\r\n        return true;\r\n   }\r\n</script>\r\n\r\n");
 
     }catch(Exception EM){ 
        // Errors here go only to standard output. The page still finishes, possibly with the flow
        // script or form_flow cut short.
        System.out.println("EM====" + EM);
     }finally {
         // Closes the flow connection on every path and clears the reference so the close runs
         // once.
         if (conn_flow!=null)
         {
           conn_flow.close();
           conn_flow=null;
         }
     }

      out.write("\r\n\r\n\r\n");
      // The bottom button bar repeats the top one and calls the same script functions, then closes
      // body and html. The loading box and the submit script that follow are written after the
      // closing html tag.
      out.write("</td>\r\n\t\t</tr>\r\n\t</table>\r\n</center>\r\n</div>\r\n\r\n<!----公用代码开始----->\r\n\r\n<br>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"B8B8D8\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 class=\"msglistcntrl\" id=\"msglistcntrl\" height=\"26\">\r\n        <tr>\r\n          <td height=\"18\">\r\n\r\n              <input type=\"button\" name=\"btnBack\" value=\"转发\" class=\"sbttn\" onClick=\"javaScript:return SubPass();\">\r\n              <input type=\"button\" name=\"btnBack\" value=\"否决\" class=\"sbttn\" onClick=\"javaScript:return SubReject();\">\r\n              <input type=\"button\" name=\"btnBack\" value=\"办结\" class=\"sbttn\" onClick=\"javaScript:return SubFinish();\">\r\n              <input type=\"button\" name=\"btnBack\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\">\r\n\r\n          </td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n</body>\r\n</html>\r\n\r\n");


  String pc_serverName = request.getServerName();
  String pc_serverPort = Integer.toString(request.getServerPort());
  String pc_mycontextpath = request.getContextPath() ;

      // Hidden box that the submit functions make visible while the target page loads. Its image
      // URL is built from the request's host, port and context path.
      out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
      out.print(pc_serverName );
      out.write(":");
      out.print(pc_serverPort);
      out.write("/");
      out.print(pc_mycontextpath);
      out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
      out.write("\r\n\r\n");

  pc_serverName = request.getServerName();
  pc_serverPort = Integer.toString(request.getServerPort());

      // SubReject and SubFinish show the loading box, ask for confirmation and post form to their
      // pages. SubPass first runs checkData_flow, which also copies the flow rows into form, and
      // posts to hyxx_transact_pass.jsp only if that check returns true.
      out.write("\r\n\r\n<script language=\"javascript\">\r\n  //否决\r\n  function SubReject() {\r\n\r\n      MSG.style.visibility = \"visible\"\r\n\t  if (confirm(\"确定要否决？\")) {\r\n\t      form.action=\"hyxx_transact_reject.jsp\";\r\n\t      form.submit();\r\n\t  }\r\n  }\r\n\r\n  //办结\r\n  function SubFinish() {\r\n\r\n      MSG.style.visibility = \"visible\";\r\n\t  if (confirm(\"确定要办结？\")) {\r\n\t      form.action=\"hyxx_transact_finish.jsp\";\r\n\t      form.submit();\r\n\t  }\r\n  }\r\n\r\n  function SubPass()\r\n  {\r\n  \t\tif  (!checkData_flow()){\r\n\t   \t\treturn false;\r\n\t\t}\r\n\t    MSG.style.visibility = \"visible\" ;\r\n\t    form.action = \"hyxx_transact_pass.jsp\";\r\n\t    form.submit();\r\n  }\r\n</script>\r\n");
    } catch (Throwable t) {
      // Discards only what is still in the 8192-character buffer; anything already flushed by
      // autoflush stays in the response before the page context handles the error.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every exit, including the early return after the logout redirect, so the page
      // context is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
