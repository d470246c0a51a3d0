package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.QueryData;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

public class hy_0005ftemplate_0005fadd$jsp extends HttpJspBase {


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
		PageContext _jspx_page_context = null;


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
			response.setContentType("text/html;charset=gb2312");
			pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
			_jspx_page_context = pageContext;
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

	 	com.ijipin.database.DataConn ds=null;
		com.ijipin.system.BarInfor barInfor=null;
				
		String UrlFrom="";
		String currentmodlename="";
		boolean isManager = false;
		int LMID=0;
		int intYGID=0;
	
		com.ijipin.system.UserInfor userinfor = (com.ijipin.system.UserInfor)session.getAttribute("UserInfor");
		String contextPath = request.getContextPath();
		String serverName = request.getServerName();
    	String serverPort = Integer.toString(request.getServerPort());
		if (userinfor==null || userinfor.getYGID()==0)
		{
			response.sendRedirect(contextPath+"/logout.jsp");	
		}		
		else
		{
			//取得“second_barid”，为0时以Session中“BarInfor”的“LMID”为准
			int lmid = Integer.parseInt(com.ijipin.tool.Convert.toZeroStr(request.getParameter("second_barid")));
		    BarInfor barinfor = (BarInfor)session.getAttribute("BarInfor");

		    if(barinfor==null||barinfor.getLMID()==0||barinfor.getLMID()!=lmid||lmid==0){
		    	if(barinfor!=null&&barinfor.getLMID()!=0&&lmid==0){
		    		//session存在且LMID有效，而取到的second_barid无效，则以session中的值为准
		    		lmid=barinfor.getLMID();
		    	}
		    }
		    if (lmid!=0)
		    {
				ds = new com.ijipin.database.DataConn(); 
				Bar bar=new Bar(ds);
				
				BarInfor barInforSe = (BarInfor)bar.getInfor(lmid);
				if (barInforSe!=null)
				{
					session.setAttribute("BarInfor", barInforSe);		
					String pBarName = bar.getParentBarName(lmid);	
					String barName = barInforSe.getLMMC();
					
				}			
				Right right = new Right(ds);
				isManager = right.isBarManager(userinfor.getYGID(),lmid);	
				Module module = new Module(ds);
				ArrayList moduleList = module.getList("SXLM="+lmid+" order by SXSX");
				Iterator iterator = moduleList.iterator();			
				ds.close();
				ds=null;
			}			
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
	

String pflj=userinfor.getPFLJ();
String StrLocalPath = "../";
int moduleId = 63;
String ygxm=userinfor.getYGXM();
String ygid=String.valueOf(userinfor.getYGID());
String ygzh=userinfor.getYGZH();
String swlb="55";
String YGBM="0";

out.write("\r\n");
out.write("\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
out.print(Message.COMPANY_NAME);
out.write("</title>\r\n<link href=\"");
out.print(pflj);
out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n\r\n\r\n\r\n<script language=\"vbscript\">\r\n    sub dosave\r\n        if Trim(frmxx.name.value)=\"\" then\r\n            msgbox \"会议模板名称不能为空\"\r\n            frmxx.name.value = \"\"\r\n            frmxx.name.focus()\r\n        else\r\n            MSG.style.visibility = \"visible\"\r\n            frmxx.content.value=tbContentElement.DocumentHTML\r\n            frmxx.action=\"hy_template_addok.jsp\"\r\n            frmxx.submit\r\n        end if\r\n    end sub\r\n</script>\r\n</head>\r\n<script language = \"vbscript\">\r\n sub LoadContent\r\n     window_onresize\r\n     dim surl\r\n     surl=\"http://");
out.print(serverName);
out.write(":");
out.print(serverPort);
out.print(contextPath);
out.write("/share/editor/load.jsp?key=");
out.print(YGBM);
out.write("&module=");
out.print(moduleId);
out.write("\"\r\n     tbContentElement.LoadURL(sURL)\r\n end sub\r\n</script>\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\"  onload=\"vbscript:LoadContent\">\r\n");
out.write("<table border=0 cellPadding=0 cellSpacing=0 width=\"100%\">\r\n  <tr>\r\n    <td class=\"main_title\">&nbsp;&nbsp;<b>会议管理</b></td>\r\n  </tr>\r\n</table>");
out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n\r\n              <a href=\"hyxx_week.jsp\">会议周表</a>\r\n\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"attend_meeting.jsp\">待参加会议</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyxx_list.jsp\">会议计划</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hyjy_list.jsp\">会议纪要</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hytz_gr_list.jsp\">查看通知</a>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             <a href=\"hys_cx.jsp\">会议室检索</a>\r\n          </td>\r\n          ");
	if(isManager==true){
out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">\r\n             <a href=\"htgl_list.jsp\">后台管理</a></span>\r\n          </td>\r\n          ");
	}
out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
out.write("\r\n");

	String strSQL;
	com.ijipin.database.QueryData  data;
	java.sql.ResultSet RS; 
	
	String sFields = "LBID,LBMC";	//取出来的字段
	String sTable="OA_HYLBB";	//类别表
	String sWhere = "";
	
	ds=new DataConn();
	data=new QueryData(ds);
	data.setMultRecordSet(sTable,sFields,sWhere);
	RS  = data.getResultSet();
		
out.write("\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"5%\"><input type=\"button\" name=\"subSave\" value=\"\" class=\"buttonSave\" onClick=\"vbscript:dosave\"></td>\r\n            <td width=\"5%\"><input type=\"button\" name=\"btnAdd3\" value=\"\" class=\"buttonReset\" onclick=\"document.location.href='hy_template_add.jsp'\"></td>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>　\r\n\r\n<table width=\"99%\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" align=\"center\">\r\n        <form name=\"frmxx\" id=\"frmxx\" action=\"hy_template_addok.jsp\" method=\"post\">\r\n          <input id=gwxh name=gwxh type=hidden value=\"1\">\r\n          <input id=content name=content type=text style=\"display:none\">\r\n          <tr>\r\n            <td  align=\"right\"><p align=\"right\">会议类别：</p>\r\n            </td>\r\n            <td><SELECT name=\"type\" class=\"drpdwn\" style=\"width:200\">\r\n                <option value=\"\">==请选择会议类别==</option>\r\n                ");
 while(RS.next()){
                 	int lbid = RS.getInt("LBID"); 
                 	String sName = RS.getString("LBMC");
                 
out.write("\r\n                <option value=\"");
out.print(lbid);
out.write("\">");
out.print(sName);
out.write("&nbsp;</option>\r\n                ");
 }
out.write("\r\n              </select> </td>\r\n          </tr>\r\n          <tr>\r\n            <td align=\"right\">模板名称：</td>\r\n            <td><input type=\"text\" name=\"name\" class=\"tex1\" maxlength=\"50\"  size=\"20\"></td>\r\n          </tr>\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\">模板说明：</td>\r\n            <td><textarea name=\"description\" rows=\"5\" class=\"drpdwn\" cols=\"40\"></textarea></td>\r\n          </tr>\r\n       </form>\r\n          <tr>\r\n            <td align=\"right\" valign=\"top\">模板正文：</td>\r\n            <td>");
out.write("<head>\r\n<link href=\"");
out.print( StrLocalPath );
out.write("share/editor1/toolbars.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print( StrLocalPath );
out.write("share/editor1/dhtmled.js\"></script>\r\n<script LANGUAGE=\"vbScript\" SRC=\"");
out.print( StrLocalPath );
out.write("share/editor1/edit.vbs\"></script>\r\n\r\n<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print( StrLocalPath );
out.write("share/editor1/edit.js\"></script>\r\n\r\n<script LANGUAGE=\"vbscript\" FOR=\"tbContentElement\" EVENT=\"DisplayChanged\">\r\n                'call tbContentElement_DisplayChanged\r\n</script>\r\n<script LANGUAGE=\"javascript\" FOR=\"tbContentElement\" EVENT=\"ShowContextMenu\">\r\n<!--\r\n                return tbContentElement_ShowContextMenu();\r\n//-->\r\n</script>\r\n<script LANGUAGE=\"javascript\" FOR=\"tbContentElement\" EVENT=\"ContextMenuAction(itemIndex)\">\r\n<!--\r\n        return tbContentElement_ContextMenuAction(itemIndex);\r\n//-->\r\n</script>\r\n<SCRIPT LANGUAGE=vbscript FOR=window EVENT=onresize>\r\n<!--\r\n                window_onresize\r\n//-->\r\n</SCRIPT>\r\n<Script language=vbscript>\r\n    sub window_onresize\r\n        tbContentElement.style.Height=document.body.offsetheight-tbContentElement.style.postop-115\r\n    end sub\r\n</script>\r\n</head>\r\n\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<table border=0 cellspacing=0 cellpadding=0 class=tbToolbar width=99% style=\"margin-left:1%\">\r\n\t<tr>\r\n\t\t<td style=\"padding-left:2px\"><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<select ID=\"selFontName\" style=\"width:120\" TITLE=\"Font Name\" onchange=\"vbscript:setFontName\">\r\n\t\t\t\t<option value=\"Arial\">Arial</option>\r\n\t\t\t\t<option value=\"Arial Black\">Arial Black</option>\r\n\t\t\t\t<option value=\"Arial Narrow\">Arial Narrow</option>\r\n\t\t\t\t<option value=\"Century\">Century</option>\r\n\t\t\t\t<option value=\"Comic Sans MS\">Comic Sans MS</option>\r\n\t\t\t\t<option value=\"Courier\">Courier</option>\r\n\t\t\t\t<option value=\"Courier New\">Courier New</option>\r\n\t\t\t\t<option value=\"Fixedsys\">Fixedsys</option>\r\n\t\t\t\t<option value=\"Garamond\">Garamond</option>\r\n\t\t\t\t<option value=\"Impact\">Impact</option>\r\n\t\t\t\t<option value=\"MS Sans Serif\">MS Sans Serif</option>\r\n\t\t\t\t<option value=\"MS Serif\">MS Serif</option>\r\n\t\t\t\t<option value=\"Roman\">Roman</option>\r\n\t\t\t\t<option value=\"Symbol\">Symbol</option>\r\n\t\t\t\t<option value=\"System\">System</option>\r\n\t\t\t\t<option value=\"Times New Roman\">Times New Roman</option>\r\n\t\t\t\t<option value=\"Verdana\">Verdana</option>\r\n\t\t\t\t<option selected value=\"Simsun\">宋体</option>\r\n\t\t\t\t<option value=\"Simhei\">黑体</option>\r\n\t\t\t</select>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<select ID=\"selFontSize\" style=\"width:40\" TITLE=\"Font Size\" onchange=\"vbscript:setFontSize\">\r\n\t\t\t\t<option value=\"1\">8</option>\r\n\t\t\t\t<option value=\"2\">10</option>\r\n\t\t\t\t<option value=\"3\">12</option>\r\n\t\t\t\t<option value=\"4\">14</option>\r\n\t\t\t\t<option value=\"5\">18</option>\r\n\t\t\t\t<option value=\"6\">24</option>\r\n\t\t\t\t<option value=\"7\">36</option>\r\n\t\t\t</select>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<select id=\"selSpecialType\" style=\"width:75\" onchange=\"vbscript:doselSpecialType\">\r\n\t\t\t\t<option VALUE=\"\">特殊格式</option>\r\n\t\t\t\t<option VALUE=\"SUP\">上标</option>\r\n\t\t\t\t<option VALUE=\"SUB\">下标</option>\r\n\t\t\t\t<option VALUE=\"DEL\">删除线</option>\r\n\t\t\t</select>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_BOLD\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_BOLD\")' onmouseover='vbscript:call domouseover(\"tbDECMD_BOLD\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/bold.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"粗体\" onclick='vbscript:doopt(DECMD_BOLD)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_ITALIC\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_ITALIC\")' onmouseover='vbscript:call domouseover(\"tbDECMD_ITALIC\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/italic.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"斜体\" onclick='vbscript:doopt(DECMD_ITALIC)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_UNDERLINE\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_UNDERLINE\")' onmouseover='vbscript:call domouseover(\"tbDECMD_UNDERLINE\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/under.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"下划线\" onclick='vbscript:doopt(DECMD_UNDERLINE)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_JUSTIFYLEFT\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_JUSTIFYLEFT\")' onmouseover='vbscript:call domouseover(\"tbDECMD_JUSTIFYLEFT\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/left.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"左对齐\" onclick='vbscript:doopt(DECMD_JUSTIFYLEFT)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_JUSTIFYCENTER\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_JUSTIFYCENTER\")' onmouseover='vbscript:call domouseover(\"tbDECMD_JUSTIFYCENTER\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/center.gif\" width=\"23\" height=\"22\" alt=\"居中\" onclick='vbscript:doopt(DECMD_JUSTIFYCENTER)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_JUSTIFYRIGHT\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_JUSTIFYRIGHT\")' onmouseover='vbscript:call domouseover(\"tbDECMD_JUSTIFYRIGHT\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/right.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"右对齐\" onclick='vbscript:doopt(DECMD_JUSTIFYRIGHT)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_ORDERLIST\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_ORDERLIST\")' onmouseover='vbscript:call domouseover(\"tbDECMD_ORDERLIST\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/numlist.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"数字编号\" onclick='vbscript:doopt(DECMD_ORDERLIST)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_UNORDERLIST\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_UNORDERLIST\")' onmouseover='vbscript:call domouseover(\"tbDECMD_UNORDERLIST\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/bullist.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"符号编号\" onclick='vbscript:doopt(DECMD_UNORDERLIST)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_OUTDENT\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_OUTDENT\")' onmouseover='vbscript:call domouseover(\"tbDECMD_OUTDENT\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/deindent.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"减少缩进\" onclick='vbscript:doopt(DECMD_OUTDENT)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_INDENT\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_INDENT\")' onmouseover='vbscript:call domouseover(\"tbDECMD_INDENT\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/inindent.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"增加缩进\" onclick='vbscript:doopt(DECMD_INDENT)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_SETFORECOLOR\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_SETFORECOLOR\")' onmouseover='vbscript:call domouseover(\"tbDECMD_SETFORECOLOR\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/fgcolor.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"设置前景颜色\" onclick='vbscript:setForeColor'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_SETBACKCOLOR\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_SETBACKCOLOR\")' onmouseover='vbscript:call domouseover(\"tbDECMD_SETBACKCOLOR\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/bgcolor.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"设置背景颜色\" onclick='vbscript:setBackColor'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n    </tr>\r\n\t<tr><td colspan=\"21\">\r\n\t<table><tr>\r\n\t<td>\t\t\t<div ID=\"tbDECMD_HYPERLINK\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_HYPERLINK\")' onmouseover='vbscript:call domouseover(\"tbDECMD_HYPERLINK\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/link.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"插入超链接\" onclick='vbscript:doopt(DECMD_HYPERLINK)'>\r\n\t\t\t</div>\r\n\r\n\t\t</td>\r\n\t<td><div ID=\"tbDECMD_CUT\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_CUT\")' onmouseover='vbscript:call domouseover(\"tbDECMD_CUT\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/cut.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"剪切\" onclick='vbscript:doopt(DECMD_CUT)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t<td>\t<div ID=\"tbDECMD_COPY\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_COPY\")' onmouseover='vbscript:call domouseover(\"tbDECMD_COPY\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/copy.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"复制\" onclick='vbscript:doopt(DECMD_COPY)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t<td><div ID=\"tbDECMD_PASTE\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_PASTE\")' onmouseover='vbscript:call domouseover(\"tbDECMD_PASTE\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/paste.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"粘贴\" onclick='vbscript:doopt(DECMD_PASTE)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t<td><div ID=\"tbDECMD_UNDO\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_UNDO\")' onmouseover='vbscript:call domouseover(\"tbDECMD_UNDO\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/undo.gif\" width=\"23\" height=\"22\" alt=\"撤销操作\" onclick='vbscript:doopt(DECMD_UNDO)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t<td><div ID=\"tbDECMD_REDO\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_REDO\")' onmouseover='vbscript:call domouseover(\"tbDECMD_REDO\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/redo.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"重作操作\" onclick='vbscript:doopt(DECMD_REDO)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t<td>\r\n\t\t<table>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_FindText\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_FindText\")' onmouseover='vbscript:call domouseover(\"tbDECMD_FindText\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/find.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"查找文字\" onclick='vbscript:doopt(DECMD_FindText)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbInsLine\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbInsLine\")' onmouseover='vbscript:call domouseover(\"tbInsLine\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/line.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"插入横线\" onclick='vbscript:doInsHR'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_INSERTTABLE\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_INSERTTABLE\")' onmouseover='vbscript:call domouseover(\"tbDECMD_INSERTTABLE\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/instable.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"插入表格\" onclick='javascript:doInsertTable();'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_INSERTROW\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_INSERTROW\")' onmouseover='vbscript:call domouseover(\"tbDECMD_INSERTROW\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/insrow.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"插入行\" onclick='vbscript:doopt(DECMD_INSERTROW)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_DELETEROWS\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_DELETEROWS\")' onmouseover='vbscript:call domouseover(\"tbDECMD_DELETEROWS\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/delrow.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"删除行\" onclick='vbscript:doopt(DECMD_DELETEROWS)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_INSERTCOL\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_INSERTCOL\")' onmouseover='vbscript:call domouseover(\"tbDECMD_INSERTCOL\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/inscol.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"插入列\" onclick='vbscript:doopt(DECMD_INSERTCOL)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_DELETECOLS\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_DELETECOLS\")' onmouseover='vbscript:call domouseover(\"tbDECMD\u0101?\u0003?\\uFFFD?????\u0003?\u5300???\u4f20\\uFFFD\\uFFFD\\uFFFD?\u666e?\\uFFFD\\uFFFD\u7441\\uFFFD????\u7261\\uFFFD?\\uFFFD\u7470\\uFFFD\u226e??\\uFFFD\\uFFFD\\uFFFD\u656c\\uFFFD\u6f66?\\uFFFD\\uFFFD\\uFFFD????\u6120\u7272?\u6e20\\uFFFD?????\u7261??\\uFFFD\\uFFFD\u6f4d\\uFFFD?\\uFFFD\\uFFFD?\u2220\\uFFFD\\uFFFD\\uFFFD\u656c\\uFFFD\\uFFFD?????????????????\u6120\u6772?????????????????\u2220\u6f66\\uFFFD\u662d\\uFFFD\u6c69?\u6556\\uFFFD\\uFFFD?\u6620\\uFFFD?\\uFFFD\\uFFFD??\u6420\\uFFFD\\uFFFD\\uFFFD\u6469\u6874?\u6534?\u6420\\uFFFD\\uFFFD?\\uFFFD\u6867??\\uFFFD????\u6920?\\uFFFD\u7272??\\uFFFD\\uFFFD????????\\uFFFD\\uFFFD\\uFFFD\\uFFFD\\uFFFD\\uFFFD\\uFFFD\u656c\u6f20\\uFFFD\\uFFFD????\u6620\u726f?\\uFFFD\u656c?\\uFFFD\u6120\u7272?\u7b20?????\\uFFFD?\u4e22\\uFFFD\\uFFFD\\uFFFD??\\uFFFD\u656c??\u6120\u7272?\u754e\\uFFFD\\uFFFD???\u6e20\\uFFFD?\u7b20??????\\uFFFD\\uFFFD\\uFFFD\u656c\\uFFFD\u6f66\\uFFFD\\uFFFD\\uFFFD\\uFFFD?\u6120\u7272?\u754e\\uFFFD\\uFFFD????????\\uFFFD\\uFFFD\u6920?\u2228\u754e?\\uFFFD???\\uFFFD\\uFFFD?\u2026\u7261\\uFFFD\u4e22\\uFFFD\\uFFFD\u736c\\uFFFD??\\uFFFD\\uFFFD???????\u4f20\\uFFFD\\uFFFD\\uFFFD?\u666e?\u754e?\\uFFFD??\u7261\\uFFFD\u4e22\\uFFFD\\uFFFD\u736c\\uFFFD?????\u7d20\\uFFFD\u736c?\\uFFFD?\\uFFFD\\uFFFD\u656c\u7441\\uFFFD???\\uFFFD\\uFFFD???????\u4f20\\uFFFD\\uFFFD\\uFFFD?\u666e?\\uFFFD\\uFFFD?\\uFFFD\\uFFFD?\u6120\u7272?\\uFFFD\\uFFFD?\\uFFFD\\uFFFD\\uFFFD?????\u7d20\\uFFFD\u736c?\\uFFFD??\\uFFFD?\\uFFFD\\uFFFD??\\uFFFD\u656c?\u7b20??????\\uFFFD\\uFFFD\\uFFFD\u656c\\uFFFD\u6f66?\\uFFFD?\\uFFFD\\uFFFD?\u6120\u7272?\\uFFFD\\uFFFD\u7441\\uFFFD????????\\uFFFD\\uFFFD\u6920?\u2228\\uFFFD\u7470\\uFFFD\u226e??\\uFFFD\\uFFFD???????\u4f20\\uFFFD\\uFFFD\\uFFFD?\u666e?\\uFFFD\u7470\\uFFFD??\u7261\\uFFFD?\\uFFFD\\uFFFD\\uFFFD\\uFFFD?????\u7d20????????\\uFFFD?\\uFFFD\u6574\\uFFFD\\uFFFD\\uFFFD\\uFFFD?\u7845\\uFFFD\\uFFFD\\uFFFD\\uFFFD???\\uFFFD\u4e49?\u5452??????\\uFFFD?\u504f\\uFFFD\\uFFFD????\\uFFFD\\uFFFD????\u7d20????_DELETECOLS\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/delcol.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"删除列\" onclick='vbscript:doopt(DECMD_DELETECOLS)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_INSERTCELL\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_INSERTCELL\")' onmouseover='vbscript:call domouseover(\"tbDECMD_INSERTCELL\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/inscell.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"插入单元格\" onclick='vbscript:doopt(DECMD_INSERTCELL)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_DELETECELLS\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_DELETECELLS\")' onmouseover='vbscript:call domouseover(\"tbDECMD_DELETECELLS\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/delcell.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"删除单元格\" onclick='vbscript:doopt(DECMD_DELETECELLS)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_MERGECELLS\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_MERGECELLS\")' onmouseover='vbscript:call domouseover(\"tbDECMD_MERGECELLS\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/mrgcell.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"合并单元格\" onclick='vbscript:doopt(DECMD_MERGECELLS)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div ID=\"tbDECMD_SPLITCELL\" class=tbbutton onmouseout='vbscript:call domouseout(\"tbDECMD_SPLITCELL\")' onmouseover='vbscript:call domouseover(\"tbDECMD_SPLITCELL\")'>\r\n\t\t\t\t<img src=\"");
out.print( StrLocalPath );
out.write("share/editor1/images/spltcell.gif\" WIDTH=\"23\" HEIGHT=\"22\" alt=\"拆分单元格\" onclick='vbscript:doopt(DECMD_SPLITCELL)'>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td><div class=tbSeparator></div></td>\r\n\r\n\t\t<td width=100%>&nbsp;</td></tr></table></td></tr>\r\n\r\n\t<tr><td colspan=21 height=1></td></tr>\r\n</table>\r\n<table width=100% border=1 cellspacing=0 cellpadding=0 style=\"margin-left:1%\">\r\n<tr><td>\r\n<!-- DEInsertTableParam Object -->\r\n<object ID=\"ObjTableInfo\" CLASSID=\"clsid:47B0DFC7-B7A3-11D1-ADC5-006008A5848C\" VIEWASTEXT style=\"display:none\"></object>\r\n<!-- DEGetBlockFmtNamesParam Object -->\r\n<object ID=\"ObjBlockFormatInfo\" CLASSID=\"clsid:8D91090E-B955-11D1-ADC5-006008A5848C\" VIEWASTEXT style=\"display:none\"></object>\r\n<!--<input type=button value=\"查看html\" onclick=\"vbscript:msgbox tbContentElement.DocumentHtml\">-->\r\n<object ID=\"tbContentElement\" CLASSID=\"clsid:2D360201-FFF5-11D1-8D03-00A0C959BC0A\" VIEWASTEXT style=\"width:100%;height=10px\">\r\n\t<param NAME=\"ActivateApplets\" VALUE=\"0\">\r\n\t<param NAME=\"ActivateActiveXControls\" VALUE=\"0\">\r\n\t<param NAME=\"ActivateDTCs\" VALUE=\"-1\">\r\n\t<param NAME=\"ShowDetails\" VALUE=\"0\">\r\n\t<param NAME=\"ShowBorders\" VALUE=\"1\">\r\n\t<param NAME=\"Appearance\" VALUE=\"1\">\r\n\t<param NAME=\"Scrollbars\" VALUE=\"-1\">\r\n\t<param NAME=\"ScrollbarAppearance\" VALUE=\"1\">\r\n\t<param NAME=\"SourceCodePreservation\" VALUE=\"-1\">\r\n\t<param NAME=\"AbsoluteDropMode\" VALUE=\"0\">\r\n\t<param NAME=\"SnapToGrid\" VALUE=\"0\">\r\n\t<param NAME=\"SnapToGridX\" VALUE=\"50\">\r\n\t<param NAME=\"SnapToGridY\" VALUE=\"50\">\r\n\t<param NAME=\"UseDivOnCarriageReturn\" VALUE=\"-1\">\r\n</object>\r\n</tr></td></table>\r\n");
out.write("</td>\r\n          </tr>\r\n\r\n\t</table>\r\n<br>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=1 >\r\n          <tr>\r\n            <td width=\"5%\"><input type=\"button\" name=\"subSave1\" value=\"\" class=\"buttonSave\" onClick=\"vbscript:dosave\"></td>\r\n            <td width=\"5%\"><input type=\"button\" name=\"btnAdd3\" value=\"\" class=\"buttonReset\" onclick=\"document.location.href='hy_template_add.jsp'\"></td>\r\n            <td width=\"3%\"><input type=\"button\" name=\"btnAdd\" value=\"\" class=\"buttonBack\" onClick=\"javaScript:history.go(-1);\"></td>\r\n            <td width=\"87%\">&nbsp;</td>\r\n          </tr>\r\n       </table>\r\n    </td>\r\n  </tr>\r\n</table>　　　 　 　\r\n\r\n");

	String strServerName = request.getServerName();
    String strServerPort = Integer.toString(request.getServerPort());
	String strContextPath = request.getContextPath();



out.write("\r\n<div id=\"MSG\" style=\"position:absolute; top:200; left:20; z-index:10; visibility:hidden\">\r\n        <TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n        <TR>\r\n        <td width=30%></td>\r\n        <TD bgcolor=#58a3cb>\r\n        <TABLE WIDTH=100% height=70 BORDER=0 CELLSPACING=2 CELLPADDING=0>\r\n        <TR><td bgcolor=#eeeeee align=center>正在处理, 请稍候<img src=\"http://");
out.print(strServerName);
out.write(":");
out.print(strServerPort);
out.write("/");
out.print(strContextPath);
out.write("/share/loading.gif\" ></td></tr>\r\n        </table>\r\n        </td>\r\n        <td width=30%></td>\r\n        </tr>\r\n        </table>\r\n</div>\r\n");
out.write("\r\n\r\n");

try{
      if(ds!=null)
      {
                ds.close();
                ds = null;
      }
}
catch(Exception e) 
{
}


out.write("\r\n</body>\r\n");
 } 
        } catch (Throwable t) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
