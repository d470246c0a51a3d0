/*
 * Renders, for a logged-in session user, an HTML page that shows one OA_HY_JBB row picked by the
 * HYID request parameter, then each OA_HY_TZB row with that HYID, and under each of those its
 * OA_HY_TZHFB reply rows joined to XT_YGB names, followed by counts. Each request first resolves
 * LMID from the second_barid parameter or the session's BarInfor, reloads that BarInfor, and asks
 * Right.isBarManager whether the extra admin tab is shown. The data section uses one DataConn for
 * the first two queries and opens a new one for the replies of each OA_HY_TZB row. SQL and other
 * exceptions in that section are printed into the page, and rendering goes on. The form it writes
 * lets the DelCheck script post the checked C_id boxes and the hidden HYID to hytz_delete.jsp.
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
import java.sql.SQLException;
import java.util.Date;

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
 * A single servlet class whose _jspService does all the work. HttpJspBase supplies the servlet
 * lifecycle and routes each request to _jspService.
 */
public class hytz_0005flist$jsp extends HttpJspBase {


    public hytz_0005flist$jsp( ) {
    }

    /**
     * Set once _jspx_init has run. It is static, so every instance of this class in the JVM shares
     * it.
     */
    private static boolean _jspx_inited = false;

    /**
     * Called once, under the flag check in _jspService, before the first request is served. Its
     * body is empty, so the call only marks initialisation as done.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Every character outside the five replaced ones is copied unchanged. Because both quote kinds
     * are replaced, the result can go inside attribute values as well as element text. A null
     * argument becomes the text "null" via String.valueOf, so a NULL column prints as that word.
     * Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(String s) {
        String v = String.valueOf(s);
        // Sized to the input length, which is the minimum the result can have, since each
        // character becomes at least one character.
        StringBuilder sb = new StringBuilder(v.length());
        for (int k = 0; k < v.length(); k++) {
            char c = v.charAt(k);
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

    /**
     * Runs once per request. It sets up the page context and writer, checks the session login,
     * writes the page top, runs the queries and writes the body, and always releases the page
     * context in the outer finally. Any Throwable that escapes the inner data try, such as a bad
     * second_barid number, goes to pageContext.handlePageException.
     */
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
            // Double-checked test: the unsynchronised check skips locking after the first request,
            // and the inner check stops two threads that both saw false from each running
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
            // The content type with its gb2312 charset is set before the page context and writer
            // are obtained, since a charset set after the writer exists no longer applies to the
            // Chinese literals written below.
            response.setContentType("text/html;charset=gb2312");
            // The arguments mean no error page URL, a required session, an 8192 buffer and
            // autoFlush on. So getSession below returns a session, and output is only committed
            // once the buffer fills or the page ends.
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

	// These locals carry values through the rest of the page. Admin stays false unless LMID
	// resolves to a non-zero value and the bar-manager check passes, and it alone decides whether
	// the extra tab is written.
	Object YGRQ = null;
    Object YGKS = null;
    Object YGKSMC = null;
    Object XTFS = null;

    String YGBH = "";
    String YGXM = "";
    boolean  Admin = false;
    int LMID = 0;
    int IJIPIN_KSGL_BASE_MANAGER_Right = 0;



    // This is null when no UserInfor was stored in this session, which the check below treats the
    // same as a zero YGID.
    UserInfor userInfor = (UserInfor)session.getAttribute("UserInfor");
    String  contextPath  = request.getContextPath();
	String  serverName   = request.getServerName();
	String  serverPort   =  Integer.toString(request.getServerPort());

	 // Login gate: the redirect is the only response, because the whole rest of the page sits in
	 // the else branch, which closes just before the outer catch.
	 if ( userInfor  == null || userInfor.getYGID() == 0) {
           	response.sendRedirect(contextPath + "/logout.jsp");
      } else {
      	
      	   // A value that Integer.parseInt cannot read throws NumberFormatException here. This is
      	   // outside the inner try, so the exception reaches the outer Throwable handler.
      	   LMID    =  Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
	       BarInfor theBarInfor = (BarInfor) session.getAttribute("BarInfor");

	       // Resolves LMID. A non-zero request value is kept, and a zero request value is replaced
	       // by the session BarInfor's LMID when that is non-zero. Example: request 0 with session
	       // LMID 7 gives 7; request 5 with session LMID 7 takes the empty first branch and stays
	       // 5; with no session BarInfor the request value also stands.
	       if (theBarInfor == null || (theBarInfor != null && theBarInfor.getLMID() != 0 && theBarInfor.getLMID() != LMID && LMID != 0)){
	    	
	       } else if (LMID == 0 &&  (theBarInfor != null && theBarInfor.getLMID() != 0)){
	    	   LMID = theBarInfor.getLMID();
	       }
	       // Only for a non-zero LMID is the BarInfor reloaded through Bar and stored back in the
	       // session. A later request without second_barid then falls back to it through the
	       // branch above.
	       if (LMID != 0)
	       {
		       DataConn dc = new DataConn();
		       Bar clsBar = new Bar(dc);
		       theBarInfor = (BarInfor)clsBar.getInfor(LMID);
		       if(theBarInfor != null)
		       {
		           session.setAttribute("BarInfor", theBarInfor);
		           String barName = clsBar.getParentBarName(LMID);
		           barName = barName + "（"+ theBarInfor.getLMMC() +"）";
		       }
		       
		       // Admin is computed from the user's YGID and the resolved LMID on the same
		       // DataConn, before that connection is closed below.
		       Admin  =  (new Right(dc)).isBarManager(userInfor.getYGID(),LMID);
		       
		       Module clsModule = new Module(dc);		   
		       java.util.Iterator iterator = clsModule.getList("SXLM="+ LMID +" order by SXSX").iterator();
		       
		       dc.close();
	       }
	       
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

       // pflj is used directly as a prefix for the stylesheet link, so it has to end with a path
       // separator. For example, skin/ gives skin/css.css.
       String pflj = userInfor.getPFLJ();   //--皮肤
       String rootPath = "../";
       int    moduleId = 42;

       YGXM = userInfor.getYGXM();
       String ygid = String.valueOf(userInfor.getYGID());
       String YGZH = userInfor.getYGZH();

       String  swlb = "55";
       
      
      
      

      
/*------------------------------------------------------------------------
                              HTML部分

------------------------------------------------------------------------*/

      
      
      
      

      out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
      out.print(Message.COMPANY_NAME);
      out.write("</title>\r\n<link href=\"");
      out.print(pflj);
      out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<script language=vbscript src=\"../share/fun_checkdata.vbs\"></script>\r\n</head>\r\n\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n<form name=\"form\"  action=\"hytz_list.jsp\"  method=\"post\">\r\n");
      out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
      out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a></span>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");
      // The tab linking to htgl_list.jsp is written only when Admin was set to true above.
      if( Admin ){
      out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a>\r\n          </td>\r\n          ");
      }
      out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");

/****************************************************************/
/*                代码部分                                      */
/***************************************************************/

      out.write("\r\n\r\n");
             // These are declared outside the try so the finally below can close whichever
             // connections were created, even when a query or the row loop throws.
             DataConn theCon=null;
             DataConn theCon_h=null;
             try {


                String HYID =request.getParameter("HYID");
                // HYID goes unquoted into SQL and into the page, so only digits pass
                if (HYID != null && !HYID.matches("\\d+")) {
                    HYID = "0";
                }
                    

	    
	    YGRQ = Convert.dateToString(new Date());
	    String strTableName= "OA_HY_JBB" ;
	    String strField="HYMC,HYBT,CYRXM";
	    // HYID is concatenated into the condition, so after the digit check it is either null or a
	    // digit string. For HYID 12, the condition reads 1=1 and HYID=12.
	    String strWhere = " 1=1  and HYID="+ HYID +"";
	    String CH = "";
	    int RecbackQuantity =0;
        theCon=new DataConn();
        QueryData theData=new QueryData(theCon);

        theData.setMultRecordSet(strTableName,strField,strWhere);
        ResultSet rs = theData.getResultSet();
        String HYMC  ="";
        String HYBT  ="";
        String CYRXM  ="";
        String HYZT  ="";

		// Only the first matching row is read. When none match, HYMC, HYBT and CYRXM keep their
		// empty defaults, and the two fields print blank.
		if(rs.next()){
            HYMC = rs.getString("HYMC");
            HYBT = rs.getString("HYBT");
            // CYRXM is not printed. It feeds the expected-count split inside the row loop below.
            CYRXM = new Format().toSpaceStr(rs.getString("CYRXM"));
		}
		
		

			out.write("\r\n <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t<tr class=\"toptr2\">\r\n    <td>\r\n\t  <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"5%\"><input type=\"button\" name=\"btnAdd3\" onClick=\"javascript:goUrl('hyxx_detail.jsp?HYID=");
            // HYID is printed unescaped. After the digit check it is digits, or the word null when
            // the parameter is absent, since JspWriter prints a null String that way.
            out.print(HYID);
            out.write("&HYSX=1');\" value=\"会议详情\"  class=\"sbttn\" ></td>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">\r\n            </td>\r\n          </tr>\r\n       </table>\r\n     </td>\r\n   </tr>\r\n </table>\r\n\r\n<br>\r\n\r\n<div align=\"center\">\r\n  <center>\r\n  <table border=\"0\" width=\"70%\">\r\n    <tr>\r\n      <td width=\"100%\" height=\"40\"><input type=\"checkbox\" name=\"checkall\" value=\"1\"  onclick=\"javascript:CheckAll(this.form);\">全选&nbsp;\r\n        <a  href=\"#\" onclick=\"javascript:DelCheck(this.form);\">删除</a>\r\n      </td>\r\n    </tr>\r\n    <tr>\r\n      <td width=\"100%\">\r\n      \t\t\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\" width=\"100%\">\r\n\t\t          <tr>\r\n        \t\t    <td bgcolor=\"#FFFFFF\">\r\n                    <div align=\"left\">\r\n                      <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" width=\"100%\">\r\n                        <tr>\r\n                          <td width=\"25%\">会议名称：</td>\r\n                          <td width=\"75%\">");
             out.print(escapeHtml(HYMC));
            out.write("</td>\r\n                        </tr>\r\n                        <tr>\r\n                          <td width=\"25%\">会议议题：</td>\r\n                          <td width=\"75%\">");
             out.print(escapeHtml(HYBT));
            out.write("</td>\r\n                        </tr>\r\n                      </table>\r\n                    </div>\r\n        \t\t    </td>\r\n        \t\t  </tr>\r\n        \t\t</table>\r\n      </td>\r\n    </tr>\r\n    <tr>\r\n      <td width=\"100%\" height=\"8\"></td>\r\n    </tr>\r\n\r\n");


		Format fmt = new Format();
		int offset=0;
        String strTableName_t=" OA_HY_TZB  ";
  		String strField_t=" TZID , TZBT, TZFW , TZSJ , TZNR";
	    String Tme_Id="TZID";
	    int n=1;
		// The second query reuses theData and its connection. The rs from the first query is not
		// read after this point.
		theData.setMultRecordSet(strTableName_t,strField_t,"  HYID="+ HYID +"");
		ResultSet rs_t=theData.getResultSet();
		int i =0;
		int TZID = 0;
		String TZBT = "";
		String TZFW = "";
		String TZSJ = "";
		String TZNR = "";
		
		// One bordered block is written per OA_HY_TZB row, each with a C_id checkbox whose value
		// is its TZID for the delete form.
		while (rs_t.next()){
			

			 
			 TZID = rs_t.getInt("TZID");
			 TZBT = rs_t.getString("TZBT");
			 TZFW = rs_t.getString("TZFW");
			 TZSJ = rs_t.getString("TZSJ");
             // A NULL TZBT makes trim throw NullPointerException. The catch (Exception) below then
             // prints it as an error line in place of the rest of the list.
             TZBT  = TZBT.trim();
			
			 String YGID_ArrayXM = theData.getYGXM_array(TZFW);
			 
			TZNR = rs_t.getString("TZNR");

			out.write("\r\n\r\n    <tr>\r\n      <td width=\"100%\">\r\n\r\n   \t\t\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" bgcolor=\"#000000\" width=\"100%\">\r\n\t\t          <tr>\r\n        \t\t    <td bgcolor=\"#FFFFFF\">\r\n                    <div align=\"left\">\r\n                      <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" width=\"100%\">\r\n                        <tr>\r\n                          <td width=\"5%\"><input type=\"checkbox\" name=\"C_id\" value=\"");
                        out.print(TZID);
                        out.write("\"></td>\r\n                          <td>\r\n                            <p align=\"right\">通知标题：</p>\r\n                        </td>\r\n                          <td>\r\n                            <p align=\"left\">");
                        out.print(escapeHtml(TZBT));
                        out.write("</td>\r\n                        </tr>\r\n                        <tr>\r\n                          <td width=\"5%\"></td>\r\n                          <td>\r\n                            <p align=\"right\">通知时间：</p></td>\r\n                          <td>");
                        out.print(escapeHtml(TZSJ));
                        out.write("</td>\r\n                        </tr>\r\n                        <tr>\r\n                          <td width=\"5%\"></td>\r\n                          <td>\r\n                            <p align=\"right\">通知范围：</p></td>\r\n                          <td>");
                        out.print(escapeHtml(YGID_ArrayXM));
                        out.write("</td>\r\n                        </tr>\r\n                        <tr>\r\n                          <td width=\"5%\"></td>\r\n                          <td>\r\n                            <p align=\"right\">通知内容：</p></td>\r\n                          <td>");
                        out.print(escapeHtml(TZNR));
                        out.write("</td>\r\n                        </tr>\r\n                        <tr>\r\n                          <td width=\"5%\"></td>\r\n                          <td valign=\"top\">\r\n                            <p align=\"right\">回复一览表：</td>\r\n                          <td>\r\n\r\n              <table border=\"1\" width=\"100%\" bordercolorlight=\"#000000\" cellspacing=\"0\" cellpadding=\"2\" bordercolordark=\"#E6E6F2\">\r\n                <tr>\r\n                  <td width=\"20%\" bgcolor=\"#EEEEF7\">\r\n                    <p align=\"center\"><nobr>应参与人</nobr></td>\r\n                  <td width=\"20%\" bgcolor=\"#EEEEF7\">\r\n                    <p align=\"center\"><nobr>是否参与</nobr></td>\r\n                  <td width=\"20%\" bgcolor=\"#EEEEF7\">\r\n                    <p align=\"center\"><nobr>回复时间</nobr></td>\r\n                  <td width=\"40%\" bgcolor=\"#EEEEF7\">\r\n                    <p align=\"center\"><nobr>回复说明</nobr></td>\r\n                </tr>\r\n");

    // TZID is an int, so only digits are concatenated into this join condition. The query pairs
    // each reply row of this TZID with the matching XT_YGB YGXM.
    String strTableName_h="OA_HY_TZHFB a, XT_YGB  b ";
	String strField_h=" b.YGXM , a.SFCX, a.HFSM , a.HFSJ ";
	String strWhere_h=" a.YGID = b.YGID  and  a.TZID="+ TZID +"";

	String HFSJ =""; 
	String HFSJ_t =""; 
	// These counters are declared inside the loop body, so they start from zero for each OA_HY_TZB
	// row.
	int HFS =0;
	int ISC =0;
	int CXS =0;
	int WHFS =0;
	int BCX = 0;

    // The replies run on a new DataConn and QueryData rather than on theData, whose rs_t the outer
    // loop is still reading. This connection is closed at the end of each pass.
    theCon_h=new DataConn();
    QueryData theData_h=new QueryData(theCon_h);
	
	theData_h.setMultRecordSet(strTableName_h,strField_h,strWhere_h);
	ResultSet rs_h = theData_h.getResultSet();
    String YGXM_h  ="";
	
	
	
	int YCRS = 0;
	// The expected count is the number of comma-separated entries in the first query's CYRXM, so
	// it is the same for every row of the outer loop. Example: "A,B,C" gives 3, and an empty
	// string gives 1, because split returns one empty element.
	String[] CYR = CYRXM.split(",");
	
	
	if ( CYR != null)
	    YCRS  = CYR.length;

	while(rs_h.next()){

		 YGXM_h = rs_h.getString("YGXM");
		 ISC  = rs_h.getInt("SFCX");
	     String CXZT ="";
		// Only an SFCX equal to 1 counts as attending. Any other value counts as not attending,
		// including SQL NULL, which getInt returns as 0.
		if (ISC == 1){
        
        CXZT = "出席";
		CXS = CXS + 1;
	    }	
	    else {
        	CXZT = "不出席";
		    BCX = BCX + 1;
	    }
        String HFSM = rs_h.getString("HFSM");
        String HFSJ_h = rs_h.getString("HFSJ");
	    // Every reply row counts as replied whatever its SFCX, so HFS always equals CXS plus BCX.
	    HFS = HFS + 1;		
			
		out.write("\r\n                <tr>\r\n                  <td width=\"20%\"><p align=\"center\">&nbsp;");
            out.print(escapeHtml(YGXM_h));
            out.write("</td>\r\n                  <td width=\"20%\"><p align=\"center\">&nbsp;");
            out.print(CXZT);
            out.write("</td>\r\n                  <td width=\"20%\"><p align=\"center\">&nbsp;");
            out.print(escapeHtml(HFSJ_h));
            out.write("</td>\r\n                  <td width=\"40%\"><p align=\"center\">&nbsp;");
            out.print(escapeHtml(HFSM));
            out.write("</td>\r\n                </tr>\r\n");
			
		}
		theCon_h.close();

			out.write("\r\n              </table>\r\n\r\n\r\n\r\n                          </td>\r\n                        </tr>\r\n                        <tr>\r\n                          <td width=\"5%\"></td>\r\n                          <td valign=\"top\"></td>\r\n                          <td>应出席数：<font color=red><b>");
            out.print(YCRS);
            out.write("</b></font>\r\n\t 已回复数：<font color=red><b>");
            out.print(HFS);
            out.write("</b></font>\r\n\t 未回复数：<font color=red><b>");
            // The unreplied figure is derived, not counted. With YCRS 3 and two reply rows, one of
            // them with SFCX 1, the line shows 3, 2, 1, 1 and 1.
            out.print(YCRS - HFS);
            out.write("</b></font>\r\n\t 出席人数：<font color=red><b>");
            out.print(CXS);
            out.write("</b></font>\r\n\t 不出席人数：<font color=red><b>");
            out.print(BCX);
            out.write("</b></font>\r\n\r\n                          </td>\r\n                        </tr>\r\n                      </table>\r\n                    </div>\r\n                    </center>\r\n        \t\t    </td>\r\n        \t\t  </tr>\r\n        \t\t</table>\r\n      </td>\r\n    </tr>\r\n    <tr>\r\n      <td width=\"100%\" height=\"8\"></td>\r\n    </tr>\r\n    ");

		offset++;
	}
	
	
			out.write("\r\n  </table>\r\n </div>\r\n <p>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"5%\"><input type=\"button\" name=\"btnAdd3\" onClick=\"javascript:goUrl('hyxx_detail.jsp?HYID=");
            out.print(HYID);
            out.write("&HYSX=1');\" value=\"会议详情\"  class=\"sbttn\" ></td>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\t<input type=\"hidden\"  name=\"HYID\" value=\"");
            // The hidden HYID field is posted together with the checked C_id values when DelCheck
            // submits the form.
            out.print(HYID);
            out.write("\">\r\n</form>\r\n\r\n");
         theCon.close();

              } catch (SQLException e) {
                 // Errors in the data section are written into the page rather than rethrown, so
                 // the loading div and scripts below are still written after the message.
                 out.println("SQL错误信息：" + e.getMessage());
              }
              catch (Exception e) {
                  out.println("一般错误信息：" + e.getMessage());
              }
              finally {
                  // Runs after both normal completion and a caught exception, calling close on
                  // each connection that had been created.
                  if (theCon_h != null) theCon_h.close();
                  if (theCon != null) theCon.close();
              }
			

      out.write("\r\n\r\n");
		  // These values are read again here to build the absolute loading.gif URL from the http
		  // literal, host, port and context path.
		  serverName = request.getServerName();
		  serverPort = Integer.toString( request.getServerPort());
		  contextPath = request.getContextPath();
		
      // The MSG div starts hidden. goUrl and DelCheck make it visible just before they leave the
      // page.
      out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.write('/');
      out.print(contextPath);
      out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
      // Client script: CheckAll copies the checkall box state to every other form element.
      // DelCheck submits the form to hytz_delete.jsp only when at least one C_id box is checked
      // and the confirm dialog is accepted; otherwise it shows an alert.
      out.write("\r\n\r\n<script language=\"Javascript\">\r\n\tfunction winOpen(url) {\r\n    \topenWin=window.open(url ,'','left=80,top=80,scrollbars=yes,resizable=yes,status=yes,width=650,height=440');\r\n\t}\r\n\r\n\tfunction  goUrl(url)\r\n    {\r\n        MSG.style.visibility = \"visible\";\r\n        document.location.href = url;\r\n    }\r\n\r\n    // 全选\r\n    function CheckAll(theForm)\r\n    {\r\n      for (var i=0;i<form.elements.length;i++)\r\n      {\r\n         var e = form.elements[i];\r\n         if (e.name != \"checkall\") {\r\n            e.checked = form.checkall.checked;\r\n         }\r\n       }\r\n    }\r\n\r\n    //删除\r\n   function DelCheck(theForm)\r\n   {\r\n        flag=0;\r\n        for (j=0;j<form.elements.length;j++)   {\r\n            if (form.elements[j].checked==true && form.elements[j].name==\"C_id\"){\r\n                flag=flag+1;\r\n                break;\r\n            }\r\n        }\r\n        if (flag !=0){\r\n            if (confirm(\"此操作为删除，请您确定！\"))  {\r\n\t            MSG.style.visibility = \"visible\";\r\n                var url=\"hytz_delete.jsp\";\r\n                form.action=url;\r\n                form.submit();\r\n            }\r\n        }\r\n        else\r\n        {   alert(\"请在复选框内选择要删除的数据\");  }\r\n   }\r\n</Script>\r\n\r\n</body>\r\n</html>\r\n");
} // 是否登录 end
          } catch (java.lang.Throwable t) {
            // Output already buffered is discarded before error handling, so a partial page is not
            // sent ahead of the error output. With a zero buffer there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
          } finally {
            // Hands the page context back to the factory on every path, including after the login
            // redirect.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
          }
    }
}
