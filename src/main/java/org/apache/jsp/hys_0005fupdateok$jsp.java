/*
 * Handles a form post that updates one row of table OA_HYSXXB, but only for a logged-in user who
 * manages the requested bar. It first resolves the bar id from the request or the session, loads
 * that bar's BarInfor into the session and checks manager rights through Right. It then reads the
 * form fields, converts each text field with ConvertChinese and then Format.toSql, and builds the
 * SET and WHERE text for UpdateData.update. The page replies with a script that shows an alert and
 * returns the browser to hys_list.jsp.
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

import java.io.IOException;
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

public class hys_0005fupdateok$jsp extends HttpJspBase {
   private static boolean _jspx_inited = false;

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      JspFactory factory = null;
      PageContext pageContext = null;
      Object application = null;
      Object config = null;
      Object sessionObject = null;
      JspWriter out = null;
      hys_0005fupdateok$jsp page = this;
      Object value = null;

      try {
         // Double-checked init: _jspx_init runs once per class before the first request, even when
         // requests arrive together.
         if(!_jspx_inited) {
            synchronized(this) {
               if(!_jspx_inited) {
                  this._jspx_init();
                  _jspx_inited = true;
               }
            }
         }

         factory = JspFactory.getDefaultFactory();
         response.setContentType("text/html;charset=gb2312");
         // Arguments: no error page URL, a session is needed, an 8192-byte buffer and autoFlush
         // on.
         pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         HttpSession session = pageContext.getSession();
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
         String barName = null;
         String ygid = "";
         boolean isManager = false;
         Iterator<?> iterator = null;
         UserInfor userinfor = (UserInfor)session.getAttribute("UserInfor");
         String contextPath = request.getContextPath();
         String serverName = request.getServerName();
         String serverPort = Integer.toString(request.getServerPort());
         
         // With no UserInfor in the session or a YGID of 0, the client is redirected to logout.jsp
         // and nothing else is written.
         if(userinfor == null || userinfor.getYGID() == 0) {
        	 response.sendRedirect(contextPath + "/" + "logout.jsp");
        	 return;
        	 
         }
         
         // A value that Integer.parseInt cannot read throws NumberFormatException, which the outer
         // Throwable handler passes to handlePageException.
         int lmid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
         BarInfor sessionBar = (BarInfor)session.getAttribute("BarInfor");
         
         // The inner branch only runs when the request gives no bar id: with second_barid missing
         // and a session bar whose LMID is 7, lmid becomes 7; a nonzero id in the request is kept
         // even if it differs from the session bar.
         if(sessionBar == null || sessionBar.getLMID() == 0 || sessionBar.getLMID() != lmid || lmid == 0) {
	          if(sessionBar != null && sessionBar.getLMID() != 0 && lmid == 0) {
	        	  lmid = sessionBar.getLMID();
	          }
          }
         // When lmid is still 0, isManager stays false, so the page later shows the alert and
         // sends the user back to hys_list.jsp.
         if(lmid != 0) {
        	DataConn dataconn = new DataConn();
        	// The finally block closes the connection even if a lookup throws, after Bar, Right
        	// and Module have all used it.
        	try {
        	Bar bar = new Bar(dataconn);
            BarInfor barInfor = (BarInfor)bar.getInfor(lmid);
            if(barInfor != null) {
            	// Replaces the session's BarInfor with the bar now being edited, so later requests
            	// without second_barid fall back to it.
            	session.setAttribute("BarInfor", barInfor);
            	String parentBarName = bar.getParentBarName(lmid);
            	barName = barInfor.getLMMC();
            }
            Right right = new Right(dataconn);
            isManager = right.isBarManager(userinfor.getYGID(), lmid);
            Module module = new Module(dataconn);
            StringBuffer moduleSql = 
                new StringBuffer("SXLM="); 
            moduleSql.append(lmid);
            moduleSql.append(" order by SXSX");
            iterator = module.getList(moduleSql.toString()).iterator();

        	} finally {
            dataconn.close();
        	}
            
         }
         
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         String pflj = userinfor.getPFLJ();
		 String rootPath = "../";
		 int moduleId = 42;
		 String ygxm =  userinfor.getYGXM();
		 ygid = String.valueOf(userinfor.getYGID());
		 String ygzh = userinfor.getYGZH();
         out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
         out.print(Message.COMPANY_NAME);
         out.write("</title>\r\n<link href=\"");
         out.print(pflj);
         out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n\r\n");
         
		DataConn mydataconn_update = null;
		try {
			// Returning here still runs both finally blocks; mydataconn_update is still null, so
			// only the page context is released.
			if(!isManager){
				out.println("<Script Language='javaScript'>");
				out.println("alert('您没有管理本栏目的权限!');");
				out.println("document.location.href=\"hys_list.jsp\"");
				out.println("</Script>");
				return;
			}
			Format format = new Format();
			
			String txt_hysbm = format.toSpaceStr(request.getParameter("HYSID"));
			String txt_hysmc = format.toSpaceStr(request.getParameter("HYSMC"));
			String txt_fzr = format.toSpaceStr(request.getParameter("FZR"));
			String txt_lxdh = format.toSpaceStr(request.getParameter("LXDH"));
			String txt_hysdd = format.toSpaceStr(request.getParameter("HYSDD"));
			String txt_krnrs = format.toSpaceStr(request.getParameter("KRNRS"));
			String txt_sbqk = format.toSpaceStr(request.getParameter("SBQK"));
			String txt_sysm = format.toSpaceStr(request.getParameter("SYSM"));
			String txt_bz = format.toSpaceStr(request.getParameter("BZ"));
			String txt_glry = "0";
			if(txt_glry == null){
				txt_glry = "0";	
			}else if(txt_glry.equals("")){
				
				txt_glry = "0";	
			}
			
			// HYSID goes into the SQL unquoted, so only an integer is accepted
			if(!txt_hysbm.matches("-?\\d+")){
				txt_hysbm = "0";
			}
			
			ConvertChinese cc = new ConvertChinese();
			
			// toChinese runs before toSql, so toSql works on the converted text that ends up in
			// the statement.
			txt_hysmc = cc.toChinese(txt_hysmc);
			txt_fzr = cc.toChinese(txt_fzr);
			txt_lxdh = cc.toChinese(txt_lxdh);
			txt_hysdd = cc.toChinese(txt_hysdd);
			txt_krnrs = cc.toChinese(txt_krnrs);
			txt_sbqk = cc.toChinese(txt_sbqk);
			txt_sysm = cc.toChinese(txt_sysm);
			txt_bz = cc.toChinese(txt_bz);
			
			txt_hysmc = format.toSql(txt_hysmc);
			txt_fzr = format.toSql(txt_fzr);
			txt_lxdh = format.toSql(txt_lxdh);
			txt_hysdd = format.toSql(txt_hysdd);
			txt_krnrs = format.toSql(txt_krnrs);
			txt_sbqk = format.toSql(txt_sbqk);
			txt_sysm = format.toSql(txt_sysm);
		   	txt_bz = format.toSql(txt_bz);
		   	String str_key = "";
			String str_tbnameEN="OA_HYSXXB";
			
		   
		    String str_wherename = "";
			String str_wherevalue = "";
		   
			mydataconn_update = new DataConn();
			UpdateData updatedata = new UpdateData(mydataconn_update);
		   
		   // Every text value is wrapped in single quotes. The finished SET text reads like "
		   // HYSMC='a',BZ='b',FZR='c',LXDH='d',HYSDD='e', KRNRS='f',SBQK='g',SYSM='h', GLRY=0",
		   // and GLRY is the only value left unquoted.
		   StringBuffer roomFields = 
		       new StringBuffer(" HYSMC='"); 
			roomFields.append(txt_hysmc);
			roomFields.append("',BZ='");
			roomFields.append(txt_bz);
			roomFields.append("',FZR='");
			roomFields.append(txt_fzr);
			roomFields.append("',LXDH='");
			roomFields.append(txt_lxdh);
			roomFields.append("',HYSDD='");
			roomFields.append(txt_hysdd);
			roomFields.append("', KRNRS='");
			roomFields.append(txt_krnrs);
			roomFields.append("'");
		   
		  StringBuffer updateParam = 
		       new StringBuffer(roomFields.toString()); 
			updateParam.append(",SBQK='");
			updateParam.append(txt_sbqk);
			updateParam.append("',SYSM='");
			updateParam.append(txt_sysm);
			updateParam.append("', GLRY=");
			updateParam.append(txt_glry);
		   
		   str_wherevalue = "  HYSID=" + txt_hysbm ;
		   
		   // Arguments are the table name, the SET text and the WHERE text. The str_key,
		   // str_wherename and str_wherevalue values set before this point play no part in the
		   // call.
		   int updateResult = updatedata.update(str_tbnameEN, updateParam.toString(), str_wherevalue);
		   
		   mydataconn_update.close();
		   
		   // An update result of 0 takes the success alert. Any other value takes the failure
		   // alert. Both branches redirect to hys_list.jsp.
		   if(updateResult == 0){
		   
		    String str_alert = "修改数据成功!";
		    String str_url = "hys_list.jsp";
		    out.println("<Script Language='javaScript'>");
		    out.println("alert('" + str_alert + "');");
		    out.println("document.location.href=\"" + str_url + "\"");
		    out.println("</Script>");
		   }
		   else{
		    String str_alert = "修改数据失败!";
		    String str_url = "hys_list.jsp";
		    out.println("<Script Language='javaScript'>");
		    out.println("alert('" + str_alert + "');");
		    out.println("document.location.href=\"" + str_url + "\"");
		    out.println("</Script>");
		   }
		  }
		 catch(Exception e1)
			{
			  // Any exception from reading, converting or updating is reported inside the page as
			  // text, so the outer handler never sees it.
			  out.println("一般性错误信息:"+ e1.getMessage());
			}
		 finally
			{
			  // This runs after a normal finish, an early return or a caught exception, so the
			  // update connection is closed on every path where it was opened.
			  if(mydataconn_update != null) mydataconn_update.close();
			}
         
         out.write("\r\n");
      } catch (Throwable t) {
         // Output already buffered is discarded so the error page produced by handlePageException
         // is not mixed with partial HTML.
         if(out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
         }
         if(pageContext != null) {
            pageContext.handlePageException(t);
         }
      } finally {
         if(factory != null) {
            // Returns the page context to the factory on every exit, including the redirect and
            // permission-check returns.
            factory.releasePageContext(pageContext);
         }

      }

   }

   public final void _jspx_init() throws JspException {
   }
}
