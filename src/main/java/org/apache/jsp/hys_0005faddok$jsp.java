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
    String url_1 = request.getContextPath();
    String servername = request.getServerName();
    String serverport = Integer.toString(request.getServerPort());
    if (ui== null || (ui.getYGID()== 0 )) {
        response.sendRedirect( url_1+"/logout.jsp");
    } else {
 
	String UserName = "";
	String UserMC = "";

	boolean manage = false;
	DataConn dc = null;

	int lmid = 0;
	int readOnly = 0;  //是否为浏览
	
	String barurl = "";	
	String parentbarname = "";

	lmid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));	
	BarInfor olbi = (BarInfor) session.getAttribute("BarInfor");
	if ((olbi != null) && (olbi.getLMID() !=0) ){
		if (olbi.getLMID() != lmid) {
			if (lmid==0) lmid =olbi.getLMID();
		}
	} else {
		if ((olbi !=null) && (olbi.getLMID()!=0)) {
			if (lmid==0) lmid = olbi.getLMID();
		}
	}
	if ( lmid != 0) {
		dc = new DataConn();
		Bar mybar = new Bar(dc);
    	BarInfor lbi = (BarInfor) mybar.getInfor(lmid);
    	if (lbi != null) {
    		session.setAttribute("BarInfor",lbi);
		    parentbarname = mybar.getParentBarName(lmid);
		    String barname = lbi.getLMMC();
    	}

    	manage = new Right(dc).isBarManager(ui.getYGID() , lmid);
		Module  UserModule = new Module (dc);
    	Collection module = UserModule.getList("SXLM="+lmid+" order by SXSX");
    	Iterator r_iterator = module.iterator();

	    dc.close();
    }
    
    boolean barManager = manage;
    

    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");

    String css = ui.getPFLJ();

String srcurl="../";
int index=42;  //导航栏位
String bzkey = ui.getYGXM();
String bzid = String.valueOf(ui.getYGID());
String bzname = ui.getYGZH();
String userid = bzid;

    out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
    out.print(Message.COMPANY_NAME);
    out.write("</title>\r\n<link href=\"");
    out.print(css);
    out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n\r\n");

  try {
	if(!barManager){
		out.println("<Script Language='javaScript'>");
		out.println("alert('您没有管理本栏目的权限!');");
		out.println("document.location.href=\"hys_list.jsp\"");
		out.println("</Script>");
		return;
	}
	String table_name = "OA_HYSXXB";

	String field_name = "HYSID,HYSMC,FZR,LXDH,HYSDD,KRNRS,SBQK,SYSM,BZ,GLRY";
	String flag = "";


	Format fm = new Format();
	String topic_str = fm.toSpaceStr(request.getParameter("HYSMC"));
	String name_str = fm.toSpaceStr(request.getParameter("FZR"));
	String pro_str = fm.toSpaceStr(request.getParameter("LXDH"));
	String text_str = fm.toSpaceStr(request.getParameter("HYSDD"));
	String sus_str = fm.toSpaceStr(request.getParameter("KRNRS"));
	String status_str = fm.toSpaceStr(request.getParameter("SBQK"));
	String fsfw_str = fm.toSpaceStr(request.getParameter("SYSM"));
	String bz_str = fm.toSpaceStr(request.getParameter("BZ"));
	String fbry_str = "0";
	//解决GB2312编码的问题
	ConvertChinese ch=new ConvertChinese();
	String topic_name = ch.toChinese(topic_str);
	topic_str = fm.toSql( topic_name );
	name_str= fm.toSql ( ch.toChinese(name_str) );
	pro_str = fm.toSql( ch.toChinese(pro_str) );
	text_str = fm.toSql ( ch.toChinese(text_str) );
	sus_str = fm.toSql( ch.toChinese(sus_str) );
	status_str = fm.toSql( ch.toChinese( status_str));
	fsfw_str= fm.toSql ( ch.toChinese( fsfw_str));
	bz_str= fm.toSql ( ch.toChinese( bz_str));
	dc = new DataConn();
	InsertData id = new InsertData(dc);


if(topic_str!=null)topic_str =topic_str.trim();
if(topic_name!=null)topic_name =topic_name.trim();
String sql=" select HYSMC from OA_HYSXXB where HYSMC = ?";
int iReturn = -1;
String output_pro = "hys_list.jsp";

Connection conn = dc.getConnection();
ResultSet rs = null;
try {
    PreparedStatement stmt = conn.prepareStatement(sql);
    stmt.setString(1, topic_name);
    rs = stmt.executeQuery();
} catch (SQLException e) {
    System.err.println(e);
    throw e;
}

		if (rs.next()){

			out.println("<Script Language='javaScript'>");
			out.println("alert('会议室名称已存在!');");
			out.println("JavaScript:history.go(-1);");
			out.println("</Script>");
			iReturn = 1;
		}else {

		    int nHYSID = KeyGenerator.getInstance().getNextKey(table_name);

			iReturn = id.addInsert(table_name,field_name,nHYSID+",\'"+topic_str+"\',\'"+name_str+"\',\'"+pro_str+"\',\'"
			+text_str+"\',\'"+sus_str+"\',\'"+status_str+"\',\'"+fsfw_str+"\',\'"+bz_str+"\',"+fbry_str);
		}
		flag = "";
        if (iReturn==0) {
		out.println("<Script Language='javaScript'>");
		out.println("alert('添加数据成功!');");
		out.println("document.location.href=\""+output_pro+"\"");
		out.println("</Script>");
	}else if (iReturn == -1) {
	    out.println("<Script Language='javaScript'>");
        out.println("alert('添加数据失败! 错误原因:"+id.getErrorMessage()+"');");
        out.println("document.location.href=\""+output_pro+"\"");
        out.println("</Script>");
	}
	dc.close();
  } catch (Exception e) {
			out.println("一般性错误信息:"+e.getMessage());
	} finally {
			if (dc != null) dc.close();
	}


    }

    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (context != null) context.handlePageException(t);
    } finally {
      if (factory != null) factory.releasePageContext(context);
    }
  }

  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

}
