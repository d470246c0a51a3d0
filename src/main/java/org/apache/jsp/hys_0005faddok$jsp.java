/*
 * Adds one row to table OA_HYSXXB from a posted form and answers with a small script that shows an
 * alert and moves the browser on. The session user is checked first, then the column id lmid is
 * resolved from the request or the session's BarInfor. Bar-manager rights for that id are looked
 * up, and the session's BarInfor is refreshed on the way. After that, the form fields are
 * converted and checked against existing HYSMC values, and a new keyed row is inserted.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.InsertData;
import com.ijipin.database.KeyGenerator;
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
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

public class hys_0005faddok$jsp
 extends HttpJspBase {
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response) throws IOException,
      ServletException {
    JspFactory factory = null;
    PageContext context = null;
    Object output = null;
    Object exception = null;
    Object page = null;
    JspWriter out = null;
    hys_0005faddok$jsp self = this;
    Object config = null;
    try {
      // _jspx_init runs once, on the first request; the second check inside the synchronized block
      // stops two concurrent first requests from both running it.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }

          factory = JspFactory.getDefaultFactory();
          response.setContentType(
              "text/html;charset=gb2312");
          // Asks for a page context with a session, an 8192-byte buffer and auto-flush, which
          // supplies the session and writer used below.
          context = factory.getPageContext(this, request, response,
              "", true, 8192, true);
          ServletContext application = context.getServletContext();
          ServletConfig config0 = context.getServletConfig();
          HttpSession session = context.getSession();
          out = context.getOut();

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


    
UserInfor ui = null;
    ui = (UserInfor) session.getAttribute("UserInfor");    
    String contextPath = request.getContextPath();
    String serverName = request.getServerName();
    String serverPort = Integer.toString(request.getServerPort());
    // With no UserInfor in the session, or a YGID of 0, the only response is the redirect; all
    // page work sits in the else branch.
    if (ui== null || (ui.getYGID()== 0 )) {
        response.sendRedirect( contextPath+"/logout.jsp");
    } else {
 
	String UserName = "";
	String UserMC = "";

	boolean isManager = false;
	DataConn dc = null;

	int lmid = 0;
	int readOnly = 0;  //是否为浏览
	
	String barurl = "";	
	String parentbarname = "";

	// parseInt throws on a non-numeric second_barid, and the outer Throwable handler passes that
	// on to handlePageException.
	lmid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));	
	BarInfor sessionBar = (BarInfor) session.getAttribute("BarInfor");
	// A request id of 0 falls back to the session's column. For example, with no second_barid and
	// a session LMID of 7, lmid becomes 7; a nonzero request id always wins.
	if ((sessionBar != null) && (sessionBar.getLMID() !=0) ){
		if (sessionBar.getLMID() != lmid) {
			if (lmid==0) lmid =sessionBar.getLMID();
		}
	} else {
		if ((sessionBar !=null) && (sessionBar.getLMID()!=0)) {
			if (lmid==0) lmid = sessionBar.getLMID();
		}
	}
	// When lmid stays 0, no lookup happens, isManager stays false and the page later shows the
	// no-permission alert.
	if ( lmid != 0) {
		dc = new DataConn();
		Bar mybar = new Bar(dc);
    	BarInfor barInfor = (BarInfor) mybar.getInfor(lmid);
    	if (barInfor != null) {
    		session.setAttribute("BarInfor",barInfor);
		    parentbarname = mybar.getParentBarName(lmid);
		    String barname = barInfor.getLMMC();
    	}

    	isManager = new Right(dc).isBarManager(ui.getYGID() , lmid);
		Module  module = new Module (dc);
    	Collection moduleList = module.getList("SXLM="+lmid+" order by SXSX");
    	Iterator iterator = moduleList.iterator();

	    // This connection serves only the rights and column lookups; the insert below opens a
	    // second DataConn.
	    dc.close();
    }
    
    

    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");

    // pflj is the path prefix for the stylesheet link written into the head.
    String pflj = ui.getPFLJ();

String rootPath="../";
int moduleId=42;  //导航栏位
String ygxm = ui.getYGXM();
String ygid = String.valueOf(ui.getYGID());
String ygzh = ui.getYGZH();

    out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
    out.print(Message.COMPANY_NAME);
    out.write("</title>\r\n<link href=\"");
    out.print(pflj);
    out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n\r\n");

  try {
	// Returning here still runs the finally block below; dc is then null when lmid was 0.
	if(!isManager){
		out.println("<Script Language='javaScript'>");
		out.println("alert('您没有管理本栏目的权限!');");
		out.println("document.location.href=\"hys_list.jsp\"");
		out.println("</Script>");
		return;
	}
	String table_name = "OA_HYSXXB";

	String field_name = "HYSID,HYSMC,FZR,LXDH,HYSDD,KRNRS,SBQK,SYSM,BZ,GLRY";


	Format fm = new Format();
	// Each field goes through toSpaceStr, then toChinese, then toSql, in that order; roomName
	// keeps the converted name before toSql for the bound lookup.
	String txt_hysmc = fm.toSpaceStr(request.getParameter("HYSMC"));
	String txt_fzr = fm.toSpaceStr(request.getParameter("FZR"));
	String txt_lxdh = fm.toSpaceStr(request.getParameter("LXDH"));
	String txt_hysdd = fm.toSpaceStr(request.getParameter("HYSDD"));
	String txt_krnrs = fm.toSpaceStr(request.getParameter("KRNRS"));
	String txt_sbqk = fm.toSpaceStr(request.getParameter("SBQK"));
	String txt_sysm = fm.toSpaceStr(request.getParameter("SYSM"));
	String txt_bz = fm.toSpaceStr(request.getParameter("BZ"));
	// GLRY is always stored as 0 and is inserted without quotes.
	String txt_glry = "0";
	//解决GB2312编码的问题
	ConvertChinese ch=new ConvertChinese();
	String roomName = ch.toChinese(txt_hysmc);
	txt_hysmc = fm.toSql( roomName );
	txt_fzr= fm.toSql ( ch.toChinese(txt_fzr) );
	txt_lxdh = fm.toSql( ch.toChinese(txt_lxdh) );
	txt_hysdd = fm.toSql ( ch.toChinese(txt_hysdd) );
	txt_krnrs = fm.toSql( ch.toChinese(txt_krnrs) );
	txt_sbqk = fm.toSql( ch.toChinese( txt_sbqk));
	txt_sysm= fm.toSql ( ch.toChinese( txt_sysm));
	txt_bz= fm.toSql ( ch.toChinese( txt_bz));
	dc = new DataConn();
	InsertData insertData = new InsertData(dc);


if(txt_hysmc!=null)txt_hysmc =txt_hysmc.trim();
if(roomName!=null)roomName =roomName.trim();
// The name is bound as a parameter, so the duplicate check compares the converted and trimmed
// roomName, not the toSql text.
String sql=" select HYSMC from OA_HYSXXB where HYSMC = ?";
int iReturn = -1;
String listPage = "hys_list.jsp";

Connection conn = dc.getConnection();
ResultSet rs = null;
try {
    PreparedStatement stmt = conn.prepareStatement(sql);
    stmt.setString(1, roomName);
    rs = stmt.executeQuery();
} catch (SQLException e) {
    System.err.println(e);
    throw e;
}

		// A matching name sets iReturn to 1, which matches neither result branch below, so only
		// the alert and history step are sent.
		if (rs.next()){

			out.println("<Script Language='javaScript'>");
			out.println("alert('会议室名称已存在!');");
			out.println("JavaScript:history.go(-1);");
			out.println("</Script>");
			iReturn = 1;
		}else {

		    // The new HYSID comes from KeyGenerator for this table name before the row text is
		    // built.
		    int nHYSID = KeyGenerator.getInstance().getNextKey(table_name);

			// The values follow field_name in order: the key without quotes, eight quoted text
			// fields, then GLRY without quotes.
			iReturn = insertData.addInsert(table_name,field_name,nHYSID+",\'"+txt_hysmc+"\',\'"+txt_fzr+"\',\'"+txt_lxdh+"\',\'"
			+txt_hysdd+"\',\'"+txt_krnrs+"\',\'"+txt_sbqk+"\',\'"+txt_sysm+"\',\'"+txt_bz+"\',"+txt_glry);
		}
        // 0 means the insert succeeded and -1 means it failed with insertData's message; any other
        // value adds no output here.
        if (iReturn==0) {
		out.println("<Script Language='javaScript'>");
		out.println("alert('添加数据成功!');");
		out.println("document.location.href=\""+listPage+"\"");
		out.println("</Script>");
	}else if (iReturn == -1) {
	    out.println("<Script Language='javaScript'>");
        out.println("alert('添加数据失败! 错误原因:"+insertData.getErrorMessage()+"');");
        out.println("document.location.href=\""+listPage+"\"");
        out.println("</Script>");
	}
	dc.close();
  } catch (Exception e) {
			// Any exception from the permission check onward is shown as text in the page instead
			// of going to the error page.
			out.println("一般性错误信息:"+e.getMessage());
	} finally {
			// This runs on every exit from the try above, including the early return, whenever dc
			// was assigned.
			if (dc != null) dc.close();
	}


    }

    } catch (Throwable t) {
      // Buffered output is discarded so that the error page replaces any partly written HTML.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (context != null) context.handlePageException(t);
    } finally {
      // The page context is handed back to the factory whether the request succeeded or failed.
      if (factory != null) factory.releasePageContext(context);
    }
  }

  /**
   * The flag is static, so the init check is shared by every instance of this page class.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

}
