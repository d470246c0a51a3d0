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
         String s = "";
         String s1 = "";
         boolean flag = false;
         int j = 0;
         Iterator<?> e = null;
         int k = 0;
         BarInfor m = null;
         UserInfor userinfor = (UserInfor)session.getAttribute("UserInfor");
         String s4 = request.getContextPath();
         String s5 = request.getServerName();
         String s6 = Integer.toString(request.getServerPort());
         
         if(userinfor == null || userinfor.getYGID() == 0) {
        	 response.sendRedirect(s4 + "/" + "logout.jsp");
        	 return;
        	 
         }
         
         int lmid = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
         BarInfor barinfor = (BarInfor)session.getAttribute("BarInfor");
         
         if(barinfor == null || barinfor.getLMID() == 0 || barinfor.getLMID() != lmid || lmid == 0) {
	          if(barinfor != null && barinfor.getLMID() != 0 && lmid == 0) {
	        	  lmid = barinfor.getLMID();
	          }
          }
         if(lmid != 0) {
        	DataConn dataconn = new DataConn();
        	try {
        	Bar bar = new Bar(dataconn);
            BarInfor barinfor1 = (BarInfor)bar.getInfor(lmid);
            if(barinfor1 != null) {
            	session.setAttribute("BarInfor", barinfor1);
            	String s7 = bar.getParentBarName(lmid);
            	barName = barinfor1.getLMMC();
            }
            Right right = new Right(dataconn);
            flag = right.isBarManager(userinfor.getYGID(), lmid);
            Module _module = new Module(dataconn);
            StringBuffer stringbuffer = 
                new StringBuffer("SXLM="); 
            stringbuffer.append(lmid);
            stringbuffer.append(" order by SXSX");
            e = _module.getList(stringbuffer.toString()).iterator();

        	} finally {
            dataconn.close();
        	}
            
         }
         
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         String s8 = userinfor.getPFLJ();
		 String s9 = "../";
		 int l = 42;
		 String s11 =  userinfor.getYGXM();
		 s1 = String.valueOf(userinfor.getYGID());
		 String s12 = userinfor.getYGZH();
         out.write("\r\n\r\n<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
         out.print(Message.COMPANY_NAME);
         out.write("</title>\r\n<link href=\"");
         out.print(s8);
         out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</HEAD>\r\n\r\n");
         
		DataConn mydataconn_update = null;
		try {
			if(!flag){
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
		   
		   StringBuffer stringbuffer0 = 
		       new StringBuffer(" HYSMC='"); 
			stringbuffer0.append(txt_hysmc);
			stringbuffer0.append("',BZ='");
			stringbuffer0.append(txt_bz);
			stringbuffer0.append("',FZR='");
			stringbuffer0.append(txt_fzr);
			stringbuffer0.append("',LXDH='");
			stringbuffer0.append(txt_lxdh);
			stringbuffer0.append("',HYSDD='");
			stringbuffer0.append(txt_hysdd);
			stringbuffer0.append("', KRNRS='");
			stringbuffer0.append(txt_krnrs);
			stringbuffer0.append("'");
		   
		  StringBuffer stringbuffer1 = 
		       new StringBuffer(String.valueOf(stringbuffer0.toString())); 
			stringbuffer1.append(",SBQK='");
			stringbuffer1.append(txt_sbqk);
			stringbuffer1.append("',SYSM='");
			stringbuffer1.append(txt_sysm);
			stringbuffer1.append("', GLRY=");
			stringbuffer1.append(txt_glry);
		   
		   str_wherevalue = "  HYSID=" + txt_hysbm ;
		   
		   int static_cnt = updatedata.update(str_tbnameEN, stringbuffer1.toString(), str_wherevalue);
		   
		   mydataconn_update.close();
		   
		   if(static_cnt == 0){
		   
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
			  out.println("一般性错误信息:"+ e1.getMessage());
			}
		 finally
			{
			  if(mydataconn_update != null) mydataconn_update.close();
			}
         
         out.write("\r\n");
      } catch (Throwable t) {
         if(out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
         }
         if(pageContext != null) {
            pageContext.handlePageException(t);
         }
      } finally {
         if(factory != null) {
            factory.releasePageContext(pageContext);
         }

      }

   }

   public final void _jspx_init() throws JspException {
   }
}
