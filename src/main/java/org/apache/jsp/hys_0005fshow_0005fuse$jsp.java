/*
 * Renders one meeting room's schedule for a single day, next to a month calendar for picking
 * another day. The request is checked against the session user, the current bar is resolved and
 * kept in the session, and a manager check decides whether the admin tab appears. Year, month and
 * day parameters become a normalized date. A shared QueryData on one DataConn then runs one count
 * query per time slot against OA_HY_JBB and colours each slot by how many meetings cover it. Each
 * busy slot gets one detail link per meeting, and the day links, the selects and the calendar all
 * re-enter this page with HYSID, year, month and day.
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

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

public class hys_0005fshow_0005fuse$jsp extends HttpJspBase {

    /**
     * Set on the first request so _jspx_init runs once; the flag is checked again inside the
     * synchronized block so that two concurrent first requests don't both run it.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    /**
     * Escapes the five characters that are special in HTML text and attributes and copies all
     * others unchanged; null gives null. For example "a<b&c" becomes "a&lt;b&amp;c". Used on the
     * room id wherever it lands in markup.
     */
    private static String htmlEncode(String s) {
        if (s == null) return null;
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

    private static String jsEncode(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                sb.append(ch);
            } else {
                String hex = Integer.toHexString(ch);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {
    
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
    // Stays false unless a bar id is resolved and Right.isBarManager confirms it; it decides
    // whether the admin tab is written.
    boolean isManager = false;
    UserInfor ui = null;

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
      // Set before the page context hands out the writer, so the output is encoded as gb2312,
      // matching the meta tag written later.
      response.setContentType("text/html;charset=gb2312");
      // Session enabled, 8 KB buffer with autoflush; that buffer is what the catch block clears on
      // error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
    
    ui = (UserInfor)session.getAttribute("UserInfor");
    String contextPath = request.getContextPath();
    // Without a session user, or with user id 0, the request ends here with a redirect, so every
    // later use of ui can rely on it being set.
    if(ui==null || ui.getYGID()==0){
        response.sendRedirect(contextPath+"/logout.jsp");
        return;
    }
   
    String barParam=Convert.toZeroStr(request.getParameter("second_barid"));
	// Integer.parseInt throws on a non-numeric value; the exception reaches the catch block and
	// the page exception handler.
	int barid=Integer.parseInt(barParam);
    BarInfor sessionBar=(BarInfor)session.getAttribute("BarInfor");

	 // The condition reduces to this: no bar was requested (barid 0) while the session already
	 // holds a bar with a nonzero id. Only in that case does the session bar's id take over. A
	 // request with its own nonzero id keeps that id.
	 if((sessionBar==null || sessionBar.getLMID()==0 || sessionBar.getLMID()!=barid || barid==0)
	     && sessionBar!=null && sessionBar.getLMID()!=0 && barid==0)
     {
	      barid=sessionBar.getLMID();
      }
	 // With barid still 0, the bar lookup and the manager check are skipped, so isManager stays
	 // false.
	 if(barid!=0) {
            // One connection serves the bar, right and module lookups, and the finally block
            // closes it even if one of them throws.
            DataConn barConn = new DataConn();
            try {
            Bar bar = new Bar(barConn);
            BarInfor barInfor = (BarInfor)bar.getInfor(barid);

            if(barInfor!=null){
            // Replaces the session bar only when the lookup found one; later requests without
            // second_barid fall back to it through the check above.
            session.setAttribute("BarInfor",barInfor);
          
            bar.getParentBarName(barid);
            barInfor.getLMMC();
            }

            Right rt = new Right(barConn);
            // Manager status depends on both the session user id and the resolved bar id.
            isManager = rt.isBarManager(ui.getYGID(), barid);

            Module module = new Module(barConn);
            module.getList("SXLM="+barid+" order by SXSX");
          
          } finally {
          barConn.close();
          }
    }

      out.write("\r\n\r\n\r\n\r\n");

    // Skin path prefix from the user; it is printed directly in front of css.css in the stylesheet
    // link.
    String pflj = ui.getPFLJ();

      out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
      out.print(Message.COMPANY_NAME);
      out.write("</title>\r\n<link href=\"");
      out.print(pflj);
      out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<script language=vbscript src=\"../share/fun_formatDT.vbs\"></script>\r\n</head>\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n<form name=\"form\"  action=\"\"  method=\"post\"  onsubmit=\"javaScript:return check_validate(this.form);\">\r\n");
      out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
      out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a></span>\r\n          </td>\r\n          ");

    // The admin tab is added only for bar managers.
    if(isManager){

      out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a>\r\n          </td>\r\n          ");

    }

      out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n\r\n");

      String vHYSID = request.getParameter("HYSID");
      Format f=new Format();

      // The converted room id feeds both the HYDD conditions in the SQL and every link and label
      // on the page.
      String vID = f.toSql(ConvertChinese.toChinese(vHYSID));
      int busy=0;
      Date mydate;
      mydate= new Date();
      String vYear,vMonth,vDay  ;
      int mYear,mMonth,mDate;
      vYear = request.getParameter("year");
      vMonth =request.getParameter("month");
      vDay = request.getParameter("day");
      // Defaults to today's fields, and each parameter that is present overrides its field. Date
      // counts years from 1900 and months from 0, hence the -1900 and the -1.
      mYear = mydate.getYear();
      mMonth= mydate.getMonth();
      mDate =mydate.getDate();
      if(vYear != null)
      mYear =Integer.parseInt(vYear) - 1900;

      if (vMonth != null)
      mMonth=Integer.parseInt(vMonth) - 1;
      if (vDay != null){
          mDate =Integer.parseInt(vDay);
      }
      // The deprecated Date constructor is lenient, so out-of-range fields roll over and are read
      // back normalized. For example month=3 with day=0 gives the last day of the month before,
      // and day 32 in a 31-day month gives day 1 of the next month. This is why the previous and
      // next day links can simply print mDate-1 and mDate+1.
      mydate= new Date(mYear,mMonth,mDate);
      mYear = mydate.getYear();
      mMonth = mydate.getMonth();
      mDate = mydate.getDate();
      
      // The weekday of the first (0 = Sunday) is the number of blank cells before day 1 in the
      // calendar; iYear and iMonth drive the month and year selects and arrows.
      Date firstDay = new Date(mYear,mMonth,1);
      int iYear= firstDay.getYear();
      int iMonth=firstDay.getMonth();
      int iDay=firstDay.getDay();

      int iDate=0;
     // day 0 of the next month is the last day of this month
     Date lastDay= new Date(mYear,mMonth+1,0);
     iDate=lastDay.getDate();
     // The weekday of the last day decides how many blank cells close the final calendar row.
     int iDay1=lastDay.getDay();
     int find=0;
     int tiaonum=0;

      out.write("\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n\t \t<table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n<br>\r\n\r\n");

      // dayText, in yyyy-MM-dd form, prefixes every time bound in the slot queries, so all slots
      // refer to the normalized day.
      SimpleDateFormat standardtime = new SimpleDateFormat("yyyy-MM-dd");
	  String dayText = standardtime.format(mydate);


// A single connection and QueryData serve every slot query below; dc is closed after the last one.
DataConn dc = new DataConn();
QueryData qd = null;
ResultSet rs = null;

 qd = new QueryData(dc);


      out.write("\r\n\r\n<div align=\"center\">\r\n<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" bgcolor=\"#FFFFFF\" bordercolorlight=\"#000000\" bordercolordark=\"#FFFFFF\" height=100% width=95%>\r\n  <tr>\r\n\t<td width=\"70%\" valign=\"top\" align=\"center\">\r\n\t  <table border=0 cellpadding=0 cellspacing=0 width=100%>\r\n\t\t<tr>\r\n\t\t\t<td valign=\"top\">\r\n\r\n\t          <CENTER>\r\n              <b><a href=\"hys_show_use.jsp?HYSID=");
      out.print(htmlEncode(vID));
      out.write("&year=");
      out.print(mYear+1900);
      out.write("&month=");
      out.print(mMonth+1);
      out.write("&day=");
      out.print(mDate-1);
      out.write("\"><<前一天</a>&nbsp;\r\n\r\n                 <a href=\"hys_show_use.jsp?HYSID=");
      out.print(htmlEncode(vID));
      out.write("&year=");
      out.print(mYear+1900);
      out.write("&month=");
      out.print(mMonth+1);
      out.write("&day=");
      out.print(mDate+1);
      out.write("\">后一天>></a></b><br>\r\n\r\n            <table border=1 cellpadding=0 cellspacing=0 bordercolorlight=\"#C0C0C0\" bordercolordark=\"#FFFFFF\" width=\"95%\" height=\"279\">\r\n            \t<caption align=left><img src=\"skin/images/busy.jpg\" valign=middle border=0 width=\"10\" height=\"10\">&nbsp;占用&nbsp;&nbsp;<img src=\"skin/images/free.jpg\" valign=middle border=0 width=\"10\" height=\"10\">&nbsp;空闲&nbsp;&nbsp;<img src=\"skin/images/conflict.jpg\" valign=middle border=0 width=\"10\" height=\"10\">&nbsp;冲突</caption>\r\n        \t<tr>\r\n\t        \t<td width=20% height=\"23\">&nbsp;</td><td width=15% height=\"23\">名称</td>\r\n          \t\t<td align=center height=\"23\" width=\"55%\"><table border=0 cellpadding=0 cellspacing=0><tr><td height=20>");
      out.print(htmlEncode(vID));
      out.write("</td><td valign=top>\r\n          \t\t<a href=\"javaScript:goUrl('hyxx_add.jsp?HYSID=");
      // jsEncode comes first because the id sits inside a quoted string in a javascript: URL, and
      // htmlEncode follows because that URL is an href attribute.
      out.print(htmlEncode(jsEncode(vID)));
      out.write("');\"><img border=\"0\" src=\"skin/images/plus.gif\" alt=\"预定\" width=\"16\" height=\"16\"></a></td></tr></table></td>\r\n        \t</tr>\r\n");

					// color and busy carry across slots. Each query overwrites them only when it
					// returns a row; otherwise the previous slot's values are drawn again.
					String color="#FFFFFF";

					// number of meetings in this room covering the slot; the cell colour follows the count
					String hys_top = "OA_HY_JBB";
					// A meeting counts for a slot only if it starts at or before the slot start
					// and ends at or after the slot end, so it must cover the whole window. A
					// meeting that ends at 06:00 does not mark 00:00-08:00.
					String sqlshoujie="HYDD = '"+vID+"'" ;

					String qssj1="00:00:01";
					String jssj1="07:59:00";
					
				   
					sqlshoujie=sqlshoujie+" and  HYQSSJ<='"+dayText+" 00:00:01'";
					sqlshoujie=sqlshoujie+" and  HYJSSJ>='"+dayText+" 07:59:00'";
					
				
					// Every slot follows the same order: set table, count expression and where
					// clause on qd, then take its result set and read the single count row.
					qd.setMultRecordSet(hys_top,"count(HYid) as count1",sqlshoujie);
					rs= qd.getResultSet();
					if(rs.next()){
					   busy=rs.getInt("count1");
					   // 0 meetings give white (free), 1 gives green (busy), and 2 or more give
					   // yellow (conflict), matching the legend in the caption.
					   switch(busy){
					       case 0: color="#FFFFFF"; break;
						   case 1: color="#99FFCC"; break;
						   default : color="#EEEE00"; break;
				    	}
				     }

      out.write("\r\n           <tr><td width=20% height=\"18\">&nbsp;</td>\r\n        \t\t<td bgcolor=\"#F3F3F3\" height=\"18\" width=\"15%\">00:00-08:00</td>\r\n\t\t    <td bgcolor=\"");
      out.print(color);
      out.write("\"  width=55% align=center height=\"18\">&nbsp;\r\n\t\t    ");

         // One busy.gif link per counted meeting; each opens hys_show_detail.jsp for this room,
         // day and slot bounds in a popup through js_openpage.
         for(find =1;find<=busy;find++){
          
      out.write("\r\n            <a href=\"hys_show_detail.jsp?HYID=");
      out.print(htmlEncode(vID));
      out.write("&beginTime=");
      out.print(dayText);
      out.write("&beginMinute=");
      out.print(qssj1);
      out.write("&endMinute=");
      out.print(jssj1);
      out.write("\" onClick=\"javaScript:return js_openpage(this.href);\"><img border=\"0\" src=\"skin/images/busy.gif\" width=\"13\" height=\"10\">\r\n            ");

			}

      out.write("\r\n      \t   </tr>\r\n");

				// Hours 8 to 20 each get two half-hour rows, HH:00-HH:30 and HH:30-HH:59, each
				// with its own count query; the hour label spans both rows.
				for(tiaonum=8;tiaonum<=20;tiaonum++){
					
					String hys_top1 = "OA_HY_JBB";
					String sqlshoujie1="HYDD = '"+vID+"'" ;

					String qssj=new StringBuffer().append(tiaonum).append(":00:00").toString() ;
				  	String jssj=new StringBuffer().append(tiaonum).append(":30:00").toString() ;
					
					// Only hours 8 and 9 take the leading zero. For tiaonum=9 this gives qssj
					// "09:00:00" and jssj "09:30:00", and the conditions read dayText+" 09:00:00"
					// and dayText+" 09:30:00".
					if (tiaonum <10)
					{
						qssj =new StringBuffer().append("0").append(tiaonum).append(":00:00").toString() ;
				        jssj =new StringBuffer().append("0").append(tiaonum).append(":30:00").toString() ;
						
					sqlshoujie1=sqlshoujie1+" and  HYQSSJ<='"+dayText+" 0"+tiaonum+":00:00'";
					sqlshoujie1=sqlshoujie1+" and  HYJSSJ>='"+dayText+" 0"+tiaonum+":30:00'";
					qd.setMultRecordSet(hys_top1,"count(HYid) as count1",sqlshoujie1);
					rs= qd.getResultSet();
					if(rs.next()){
					   busy=rs.getInt("count1");
					   switch(busy){
					       case 0: color="#FFFFFF"; break;
						   case 1: color="#99FFCC"; break;
						   default : color="#EEEE00"; break;
						   
				    	}
				     }
				
					}else {
					sqlshoujie1=sqlshoujie1+" and  HYQSSJ<='"+dayText+" "+tiaonum+":00:00'"; 
				    sqlshoujie1=sqlshoujie1+" and  HYJSSJ>='"+dayText+" "+tiaonum+":30:00'";
					qd.setMultRecordSet(hys_top1,"count(HYid) as count1",sqlshoujie1);
					rs= qd.getResultSet();

					if(rs.next()){
					  busy=rs.getInt("count1");
					  switch(busy){
					      case 0: color="#FFFFFF"; break;
						  case 1: color="#99FFCC"; break;
						  default : color="#EEEE00"; break;
		    				}
				          }
		
					}

      out.write("\r\n\t<tr>\r\n\t\t<td rowspan=2 align=right height=\"38\" width=\"20%\"><font face=\"Arial Black\" size=3>");
      out.print(tiaonum);
      out.write("</font></td>\r\n\t\t<td bgcolor=\"#F3F3F3\" height=\"18\" width=\"15%\">00</td>\r\n\t    <td bgcolor=\"");
      out.print(color);
      out.write("\"  width=55% align=center height=\"18\">&nbsp;\r\n\t\t    ");
 
         for(find =1;find<=busy;find++){
          
      out.write("\r\n            <a href=\"hys_show_detail.jsp?HYID=");
      out.print(htmlEncode(vID));
      out.write("&beginTime=");
      out.print(dayText);
      out.write("&beginMinute=");
      out.print(qssj);
      out.write("&endMinute=");
      out.print(jssj);
      out.write("\" onClick=\"javaScript:return js_openpage(this.href);\"><img border=\"0\" src=\"skin/images/busy.gif\" width=\"13\" height=\"10\">\r\n            ");

			}

      out.write("\r\n\t    </td>\r\n\t</tr>\r\n");

					// Second half of the hour, from HH:30:00 to HH:59:00, queried and coloured the
					// same way as the first half.
					String hys_bottom = "OA_HY_JBB";
					String sqlshoujie2="HYDD = '"+vID+"'";

					String qssj2=new StringBuffer().append(tiaonum).append(":30:00").toString() ;
				   	String jssj2=new StringBuffer().append(tiaonum).append(":59:00").toString();
					
					if (tiaonum <10)
					{
						qssj2 =new StringBuffer().append("0").append(tiaonum).append(":30:00").toString() ;
					  	jssj2 =new StringBuffer().append("0").append(tiaonum).append(":59:00").toString();
						
					sqlshoujie2=sqlshoujie2+" and  HYQSSJ<='"+dayText+" 0"+tiaonum+":30:00'";
					sqlshoujie2=sqlshoujie2+" and  HYJSSJ>='"+dayText+" 0"+tiaonum+":59:00'";
					qd.setMultRecordSet(hys_bottom,"count(HYid) as count1",sqlshoujie2);
					rs= qd.getResultSet();
					if(rs.next()){
					   busy=rs.getInt("count1");
					   switch(busy){
					       case 0: color="#FFFFFF"; break;
						   case 1: color="#99FFCC"; break;
						   default : color="#EEEE00"; break;
		    				}
				          }
				
					}else {
					sqlshoujie2=sqlshoujie2+" and  HYQSSJ<='"+dayText+" "+tiaonum+":30:00'";
					sqlshoujie2=sqlshoujie2+" and  HYJSSJ>='"+dayText+" "+tiaonum+":59:00'";
					qd.setMultRecordSet(hys_bottom,"count(HYid) as count1",sqlshoujie2);
					rs= qd.getResultSet();
					if(rs.next()){
					  busy=rs.getInt("count1");
					  switch(busy){
					      case 0: color="#FFFFFF"; break;
						  case 1: color="#99FFCC"; break;
						  default : color="#EEEE00"; break;
		    				}
				          }
		
					}

      out.write("\r\n\t<tr>\r\n\t\t<td bgcolor=\"#F3F3F3\" height=\"18\" width=\"15%\">&nbsp;</td>\r\n        <td bgcolor=\"");
      out.print(color);
      out.write("\" width=55% align=center height=\"18\">&nbsp;\r\n\t\t    ");
 
         for(find =1;find<=busy;find++){
                    
          // Rebuilds the same qssj2 and jssj2 values as the query step, so each link carries this
          // slot's bounds.
          if (tiaonum < 10 )
          {
          qssj2 =new StringBuffer().append("0").append(tiaonum).append(":30:00").toString() ;
		  jssj2 =new StringBuffer().append("0").append(tiaonum).append(":59:00").toString() ;
          }
          else
          {
           qssj2 =new StringBuffer().append(tiaonum).append(":30:00").toString();
		   jssj2 =new StringBuffer().append(tiaonum).append(":59:00").toString();
          } 
          
      out.write("\r\n             <a href=\"hys_show_detail.jsp?HYID=");
      out.print(htmlEncode(vID));
      out.write("&beginTime=");
      out.print(dayText);
      out.write("&beginMinute=");
      out.print(qssj2);
      out.write("&endMinute=");
      out.print(jssj2);
      out.write("\" onClick=\"javaScript:return js_openpage(this.href);\"><img border=\"0\" src=\"skin/images/busy.gif\" width=\"13\" height=\"10\">\r\n            ");

			}

      out.write("\r\n        </td>\r\n\t</tr>\r\n");

				}

      out.write("\r\n\r\n");

					// The evening slot queries with 21:00:01 to 23:59:00, while its detail links
					// carry jssj3, 24:00:00, as endMinute.
					String hys_bottom3 = "OA_HY_JBB";
					String sqlshoujie3="HYDD = '"+vID+"'";

                    String qssj3  = "21:00:01";
					String jssj3 = "24:00:00";
					sqlshoujie3=sqlshoujie3+" and   HYQSSJ<='"+dayText+" 21:00:01'";
					sqlshoujie3=sqlshoujie3+" and   HYJSSJ>='"+dayText+" 23:59:00'";
				
					qd.setMultRecordSet(hys_bottom3,"count(HYid) as count1",sqlshoujie3);
					rs= qd.getResultSet();
					if(rs.next()){
					  busy=rs.getInt("count1");
					  switch(busy){
					      case 0: color="#FFFFFF"; break;
						  case 1: color="#99FFCC"; break;
						  default : color="#EEEE00"; break;
		    				}
				          }
					// Closed after the last count query; the calendar below needs no database
					// access.
					dc.close();

      out.write("\r\n           <tr><td height=\"18\">&nbsp;</td>\r\n\t              <td bgcolor=\"#F3F3F3\" height=\"18\" width=\"15%\">21:00-24:00</td>\r\n\t        <td bgcolor=\"");
      out.print(color);
      out.write("\" width=55% align=center height=\"18\">&nbsp;\r\n\t\t    ");
 
         for(find =1;find<=busy;find++){
          
      out.write("\r\n            <a href=\"hys_show_detail.jsp?HYID=");
      out.print(htmlEncode(vID));
      out.write("&beginTime=");
      out.print(dayText);
      out.write("&beginMinute=");
      out.print(qssj3);
      out.write("&endMinute=");
      out.print(jssj3);
      out.write("\" onClick=\"javaScript:return js_openpage(this.href);\"><img border=\"0\" src=\"skin/images/busy.gif\" width=\"13\" height=\"10\">\r\n            ");

			}

      // changeDate receives months counted from 1, so passing the 0-based iMonth selects the
      // previous month and iMonth+2 the next. For January, 0 becomes month -1 on the next request,
      // and the lenient Date rolls that to December of the year before; December's 13 rolls to
      // January of the next year. The current day is kept and normalized the same way.
      out.write("\r\n        </td>\r\n\t       </tr>\r\n\t   </table>\r\n              </center>\r\n\t  </td>\r\n\t </tr>\r\n\t</table>\r\n\t</td>\r\n\r\n\t<td width=\"30%\" valign=\"top\">\r\n\t  <table><tr><td height=32>&nbsp;</td></tr></table>\r\n           <table border=\"0\" width=\"100%\" height=\"42\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t    <tr>\r\n\t\t  <td width=\"100%\">\r\n                    <table border=\"1\" bordercolorlight=\"#C0C0C0\" bordercolordark=\"#FFFFFF\" cellspacing=\"0\">\r\n                    <tr>\r\n                    <td width=\"98%\" align=\"center\" colspan=\"7\" bgcolor=\"#E4E4E4\">\r\n                       <input type=\"button\" name=\"btnAdd5\" onclick=\"javaScript:changeDate(");
      out.print(iMonth);
      out.write(",");
      out.print(iYear+1900);
      out.write(");\" value=\"<\" class=\"sbttn\" onClick=\"javaScript:history.go(-1);\">&nbsp;\r\n                       <select size=\"1\" name=\"month_1\" onchange=\"javaScript:changeDate(form.month_1.value,form.year_1.value);\">\r\n      ");

    String k1="";
    // The two tests are complementary, so each month appears exactly once and only the displayed
    // month is marked selected.
    for(int j1=1;j1<=12;j1++)
    {
    k1=j1+"月";
    
     if(iMonth+1==j1){
    
      out.println("<option selected value="+j1+">"+k1+"</option>");}
     
     if(iMonth+1!=j1)
        out.println("<option value="+j1+">"+k1+"</option>");
    }

      out.write("\r\n       </select>月\r\n       <select size=\"1\" name=\"year_1\" onchange=\"javaScript:changeDate(form.month_1.value,form.year_1.value);\">\r\n      ");

    // Fixed year range 1900 to 2100; a displayed year outside it has no selected option.
    for(int j2=1900;j2<=2100;j2++)
    {
    
     if(iYear+1900==j2){
      out.println("<option selected value="+j2+">"+j2+"</option>");}
     if(iYear+1900!=j2)
        out.println("<option value="+j2+">"+j2+"</option>");
    }

      out.write("\r\n       </select> 年&nbsp;<input type=\"button\" onclick=\"javaScript:changeDate(");
      out.print(iMonth+2);
      out.write(",");
      out.print(iYear+1900);
      out.write(")\"  name=\"btnAdd4\" value=\">\" class=\"sbttn\" onClick=\"javaScript:history.go(-1);\">\r\n       </td>\r\n    </tr>\r\n\r\n    <tr>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>日</b></font> </td>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>一</b></font> </td>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>二</b> </font> </td>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>三</b> </font> </td>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>四</b> </font> </td>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>五</b> </font> </td>\r\n      <td width=\"14%\" align=\"center\"><font color=\"#000000\"><b>六</b> </font> </td>\r\n    </tr>\r\n\r\n    <!--第一行可能有空格-->\r\n\r\n    <tr bgcolor='#ffffff'>\r\n    ");
 // iDay blank cells push day 1 under its weekday column; a month starting on Sunday gets none.
 for(int j=0;j<iDay;j++){
    
      out.write("\r\n      <td bgcolor='#ffffff' height=\"30\">&nbsp;</td>\r\n    ");
}
    
    // Each day links back to this page for the same room, month and year; the displayed day is
    // drawn in red bold.
    for(int j3=1;j3<iDate+1;j3++)
    {
    
      out.write("\r\n      <td valign=top align=\"left\"  bgcolor='#ffffff' height=\"30\">\r\n      <p align=\"center\">\r\n          ");

    if (mDate==j3)
       {
    
      out.write("\r\n          \t<a href=\"hys_show_use.jsp?HYSID=");
      out.print(htmlEncode(vID));
      out.write("&year=");
      out.print(mYear+1900);
      out.write("&month=");
      out.print(mMonth+1);
      out.write("&day=");
      out.print(j3);
      out.write("\"><font color=red><b>");
      out.print(j3);
      out.write("</b></font>\r\n          ");

    }
    else
    {
    
   out.write("<a href=\"hys_show_use.jsp?HYSID=");
     out.print(htmlEncode(vID));
      out.write("&year=");
      out.print(mYear+1900);
      out.write("&month=");
      out.print(mMonth+1);
      out.write("&day=");
      out.print(j3);
     out.write("\">");
    out.print(j3);
   
    }

      out.write("\r\n\r\n         ");

    if (mDate==j3)
    {
    out.print(" ");
    }

      out.write("\r\n      </p>\r\n      </font>\r\n       </td>\r\n    ");

    // Starts a new row after each Saturday cell. With iDay=3 (first day a Wednesday), breaks
    // follow days 4, 11, 18 and 25. The j3<iDate test avoids an empty row when the last day is
    // itself a Saturday.
    if ((j3+iDay)%7==0&&j3<iDate){
    
      out.write("\r\n    </tr>\r\n    <tr bgcolor='#ffffff'>\r\n    ");

    }
    }
 // Fills the last row up to Saturday with 6-iDay1 cells. In a 30-day month starting on Wednesday,
 // day 30 is a Thursday (iDay1=4), so two blanks follow days 26 to 30, seven cells in all.
 for(int j=iDay1;j<6;j++){
    
      out.write("\r\n      <td bgcolor='#ffffff' height=\"30\">\r\n        <p align=\"center\">&nbsp;</p>\r\n    </td>\r\n    ");
}
    
      out.write("\r\n\t\t    </tr>\r\n\t\t </table>\r\n\t  </td>\r\n     </tr>\r\n    </table>\r\n   </td>\r\n  </tr>\r\n</table>\r\n</div>\r\n\r\n<br>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n\t  <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n</form>\r\n\r\n</body>\r\n</html>\r\n\r\n");

    	// The host and port of this request build the absolute URL of the loading image that goUrl
    	// reveals.
    	String serverName = request.getServerName();
    	int port = request.getServerPort();
    	String serverPort = Integer.toString(port);
    
      out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
      out.print(serverName);
      out.write(":");
      out.print(serverPort);
      out.write('/');
      out.print(contextPath);
      out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");

      // goUrl shows the MSG layer before navigating, and the booking link uses it. changeDate
      // rebuilds this page's URL with the script-escaped room id and the current day. js_openpage
      // returns false so the clicked link does not also navigate the main window.
      out.write("\r\n\r\n\r\n<Script Language=\"javaScript\">\r\n\tfunction goUrl(url)\r\n\t{\r\n\t\tMSG.style.visibility = \"visible\";\r\n\t\tdocument.location.href = url ;\r\n\t}\r\n\r\n   function changeDate(month_value,year_value){\r\n\t\tdocument.location.href = \"hys_show_use.jsp?HYSID=");
      out.print(jsEncode(vID));
      out.write("&year=\" + year_value + \"&month=\" + month_value + \"&day=");
      out.print(mDate);
      out.write("\" ;\r\n   }\r\n\r\n   function js_openpage(url)\r\n   {\r\n\t  var\r\n\t  newwin=window.open(url,\"NewWin\",\"toolbar=no,resizable=yes,location=no,directories=no,status=no,menubar=no,scrollbars=yes,top=150,left=120,width=600,height=250\");\r\n\t  return false;\r\n   }\r\n</Script>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
    }catch (Throwable t) {
        // Falls back to the original writer and clears any buffered output not yet sent, then lets
        // the page context handle the error.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path, including the early return after the logout
      // redirect.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
