/*
 * Handles the submitted edit of one record in table OA_HYLBB for a logged-in user. It reads the
 * user from the session and works out a column ID from the request or the session. If that ID is
 * nonzero, it loads the column and checks whether the user manages it. Managers get an update of
 * LBMC and BZ keyed by LBID; everyone else gets a script alert. Either way the browser is sent
 * back to hylb_list.jsp. With no session user, or a user whose YGID is zero, it redirects to
 * logout.jsp instead.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.UpdateData;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.ConvertChinese;
import com.ijipin.tool.Format;
import com.ijipin.tool.Message;

import java.util.Iterator;
import java.util.List;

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

public class hylb_0005fupdateok$jsp extends HttpJspBase {

	public hylb_0005fupdateok$jsp( ) {
	}

	/**
	 * The guarded one-time init below only calls _jspx_init, which has an empty body.
	 */
	private static boolean _jspx_inited = false;

	public final void _jspx_init() throws JspException {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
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
			// The content type is set before the page context creates its writer, so output is
			// encoded as gb2312.
			response.setContentType("text/html;charset=gb2312");
			// The arguments give no error page, a session, an 8192-byte buffer and auto-flush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");



UserInfor UserInfor_JSP = null;
BarInfor BarInfor_JSP = null;

String contextPath=null;
String serverName=null;
String UnitCode_group="";
String ygzh="";
String ygid="";
String BarID_Session="";
String rootPath="";
String pflj="";
boolean BarManager=false;
int BarID=0;
Format formatTool=null;
int moduleId=0;
Right RightTool=null;

UserInfor_JSP =(UserInfor) session.getAttribute("UserInfor");
contextPath=request.getContextPath();  //系统地址
serverName=request.getServerName();
String serverPort=Integer.toString(request.getServerPort());

		if(UserInfor_JSP!=null){

if(UserInfor_JSP.getYGID()!=0){
	// A non-numeric value makes parseInt throw, which reaches the outer Throwable handler.
	BarID=Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
	BarInfor_JSP=(BarInfor) session.getAttribute("BarInfor");
	String LMMC_Second="";
	String LMUrl="";
	//未指定栏目时沿用会话中的栏目
	if((BarInfor_JSP == null) || (BarInfor_JSP.getLMID()==0) || (BarInfor_JSP.getLMID()!=BarID) || (BarID==0)){
		if((BarInfor_JSP != null) && (BarInfor_JSP.getLMID()!=0) && (BarID==0)){
			BarID=BarInfor_JSP.getLMID();
		}
	}
	// When no ID is found, BarManager stays false, so the update below is refused.
	if(BarID!=0){
			Bar Bar_JSP=null;
			DataConn barConn = new DataConn();
			try {
			Bar_JSP = new Bar(barConn);
			BarInfor barInfor=(BarInfor) Bar_JSP.getInfor(BarID);	
			if(barInfor!=null){
				// The session's column is replaced only when the lookup returns a record.
				session.setAttribute("BarInfor",barInfor);
				Bar_JSP.getParentBarName(BarID);
				barInfor.getLMMC();
			}
			RightTool=new Right(barConn);
			// This flag alone decides whether the update runs.
			BarManager=RightTool.isBarManager(UserInfor_JSP.getYGID(),BarID);
									
			List moduleList=new Module(barConn).getList("SXLM="+BarID+" order by SXSX"); 	
			Iterator iterator = moduleList.iterator(); 

			} finally {
			// The column connection is closed here, before the update opens its own.
			barConn.close();
			}
	}


out.write("\r\n\r\n\r\n\r\n");

pflj=UserInfor_JSP.getPFLJ();			//用户样式文件路径
rootPath = "../";					//返回原始页面
moduleId =42;		//权限ID

UserInfor_JSP.getYGXM();
ygid=String.valueOf(UserInfor_JSP.getYGID());			//系统用户ID
ygzh=UserInfor_JSP.getYGZH();		//系统用户账号


out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
out.print( Message.COMPANY_NAME);
out.write("</title>\r\n<link href=\"");
out.print( pflj);
out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n\r\n");

DataConn conn =	null;					//建立链接
try{
	// Returning here still runs both finally blocks, so the page context is released.
	if(!BarManager){
		out.println("<Script Language='javaScript'>");
		out.println("alert('您没有管理本栏目的权限!');");
		out.println("document.location.href=\"hylb_list.jsp\"");
		out.println("</Script>");
		return;
	}
	formatTool=new Format();
	// If LBID is absent, trim throws here, and the catch below prints the message.
	String Lbid = request.getParameter("LBID").trim();		//收集查询参数
	String Lbmc = formatTool.toSpaceStr(request.getParameter("LBMC"));		//收集查询参数
	String Old_LBmc=formatTool.toSpaceStr(request.getParameter("old_LBMC")); 
	String Bz=formatTool.toSpaceStr(request.getParameter("BZ"));

    ConvertChinese cv=new ConvertChinese();
	// Each text value is converted first and then passed through toSql before being joined into
	// the statement.
	Lbmc = cv.toChinese(Lbmc);
    Lbmc = formatTool.toSql(Lbmc);
    Old_LBmc= cv.toChinese(Old_LBmc);
	Old_LBmc = formatTool.toSql(Old_LBmc);
	Bz=cv.toChinese(Bz);
 	Bz = formatTool.toSql(Bz);

	String TableCode="OA_HYLBB";					//参数表名称

	
	String UpdValue="";				//更新的值
	String ZDWhere="";				//更新条件
	UpdValue=" LBMC='"+Lbmc+"',BZ='"+Bz+"'";
	// LBID must parse as a long, so "12" gives "  LBID=12". Any other text throws before a
	// connection is opened.
	ZDWhere="  LBID="+Long.parseLong(Lbid);
	

	conn = new DataConn();
	UpdateData Updateobj=new UpdateData(conn); 
	int succ=Updateobj.update(TableCode,UpdValue,ZDWhere);
	
	String listPage="hylb_list.jsp";		//返回页面
	// A result of zero is reported as success; any other value is reported as failure. Both paths
	// go back to the list page.
	if (succ==0){			
		out.println("<Script Language='javaScript'>");
		out.println("alert('修改数据成功!');");
		out.println("document.location.href=\""+listPage+"\"");
		out.println("</Script>");	
	}else{
		out.println("<Script Language='javaScript'>");
		out.println("alert('修改数据失败!');");
		out.println("document.location.href=\""+listPage+"\"");
		out.println("</Script>");
	}
	conn.close();

}catch(Exception e){
	// The error text is written into the page after the head markup already sent.
	out.println("一般性错误信息:"+e.getMessage());	//一般错误捕捉
}finally{
	if(conn!=null) conn.close();
}


out.write("\r\n");

		}else
		{			//用户ID无效，重新定向到注销页面
			// The session user exists but has YGID 0.
			response.sendRedirect(contextPath+"/logout.jsp");
		}
	}else{
		//用户未登录，重新定向到注销页面
		response.sendRedirect(contextPath+"/logout.jsp");
		}

		} catch (Throwable t) {
			// Buffered output is dropped so the error page does not follow partial HTML.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// The page context is released on every path, including early returns and exceptions.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
