/*
 * Records one user's reply to a meeting notice and, when the reply confirms attendance, adds a
 * schedule task for the meeting. A session user with a non-zero YGID is required; without one the
 * request is redirected to logout.jsp and nothing else runs. The bar (section) to use is resolved
 * from the request and the session, and its info and the user's manager flag are looked up. The
 * reply row is then inserted into OA_HY_TZHFB. The response is a small script that shows the
 * outcome in an alert and sends the browser to hytz_gr_list.jsp.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.InsertData;
import com.ijipin.database.KeyGenerator;
import com.ijipin.database.QueryData;
import com.ijipin.oa.schedule.Task;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.ConvertChinese;
import com.ijipin.tool.Format;
import com.jspsmart.upload.SmartUpload;

import java.beans.Beans;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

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

public class hycy_0005ftz_0005fhfok$jsp extends HttpJspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try
    {
      // Double-checked start-up: the static flag is tested again inside the lock, so _jspx_init
      // runs once even when the first requests arrive together.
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
      // This asks for a session-enabled page context with an 8192-char buffer that auto-flushes;
      // the session it provides holds UserInfor and BarInfor.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);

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

    UserInfor UserInforItem;     //当前用户可以使用的栏目列表对象
    Right RightItem;        //权限类
    Module ModuleItem;      //模块类
    int BarID=0;            //栏目编号变量
    BarInfor BarInforItem=null;
    String pflj="";
    boolean isManager=false;
    Vector Vector_Bar=null;
    Iterator iterator=null;

    UserInforItem= (UserInfor)session.getAttribute("UserInfor");     //当前用户可以使用的栏目列表对象
    String errUrl = request.getContextPath()+"/logout.jsp";
      
    String serverName = request.getServerName();
    String serverPort = Integer.toString(request.getServerPort());
    //============================================授权部分=======================================================
    if(UserInforItem==null || UserInforItem.getYGID()==0){
        response.sendRedirect(errUrl);
    }
    else{      //经过授权
       // The second_barid parameter is parsed as an int after Convert.toZeroStr; a non-numeric
       // value throws before any output.
       BarID=Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));     //栏目编号变量

       BarInforItem=(BarInfor)session.getAttribute("BarInfor");

       //解析出被选定的栏目编号,如果session中存有栏目对象,则应该检测出要选定的栏目和被选定的栏目哪个是真正
       //的选定栏目
       if (BarInforItem!=null && BarInforItem.getLMID()!=0 && BarInforItem.getLMID()==BarID) ;
       else if (BarInforItem!=null && BarInforItem.getLMID()!=0 && BarID==0) BarID=BarInforItem.getLMID();

       if (BarID !=0){           //经过授权并且有栏目编号

           //连接DataBase
           DataConn dc=new DataConn();
           Bar BarItem=new Bar(dc);
           BarInforItem=(BarInfor)BarItem.getInfor(BarID);   //获得当前栏目的信息
           if (BarInforItem != null){
               session.setAttribute("BarInfor",BarInforItem);
               String LMMC=BarItem.getParentBarName(BarID)+BarInforItem.getLMMC();
           }

           RightItem=new Right(dc);
           isManager=RightItem.isBarManager(UserInforItem.getYGID(),BarID);
           ModuleItem = new Module(dc);
           // Modules whose SXLM equals the bar, ordered by SXSX; the connection is closed right
           // after, so only this iterator's already-fetched list remains usable.
           iterator=ModuleItem.getList("SXLM="+BarID+" order by SXSX").iterator();
           dc.close();
       }

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

   pflj=UserInforItem.getPFLJ();
   String rootPath="../";
   int moduleId=42;
   String ygxm=UserInforItem.getYGXM();
   String ygid=String.valueOf(UserInforItem.getYGID());
   String ygzh=UserInforItem.getYGZH();
   String swlb="55";


      out.write("\r\n\r\n");
      out.write("\r\n\r\n");

      SmartUpload mySmartUpload = null;
      // The page-scope SmartUpload bean is looked up, or created with the page's class loader and
      // stored; a creation failure propagates to the outer Throwable handler.
      synchronized (pageContext) 
      {
        mySmartUpload = (SmartUpload) pageContext.getAttribute("mySmartUpload", PageContext.PAGE_SCOPE);
        if (mySmartUpload == null) 
        {
          try {
            mySmartUpload = (SmartUpload) Beans.instantiate(this.getClass().getClassLoader(), "com.jspsmart.upload.SmartUpload");
          } catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.jspsmart.upload.SmartUpload", exc);
          }
          pageContext.setAttribute("mySmartUpload", mySmartUpload, PageContext.PAGE_SCOPE);
        }
      }

      out.write("\r\n\r\n");

    String sqlStr="";
    String sqlStr1="";
    String sql="";
    String errStr="";
        String StrTemp="";
    DataConn dc=null;
    try{

        Format FormatItem=new Format();
	String HYID=FormatItem.toSpaceStr(request.getParameter("HYID"));
	// TZID and SFCX go through toNumberStr, so " 01 " becomes "1" and a non-numeric value throws
	// "not a number", which the catch below prints.
	String TZID=toNumberStr(FormatItem.toSpaceStr(request.getParameter("TZID")));
	String SFCX = toNumberStr(FormatItem.toSpaceStr(request.getParameter("SFCX")));
	String HFSM = FormatItem.toSpaceStr(request.getParameter("HFSM"));

	String YGID=ygid;
	String TZBT=FormatItem.toSpaceStr(request.getParameter("TZBT"));
	String TZNR=FormatItem.toSpaceStr(request.getParameter("TZNR"));

	ConvertChinese CC=new ConvertChinese();
	// Each text field is passed through toChinese first and toSql second.
	HFSM=FormatItem.toSql(CC.toChinese(HFSM));
    TZBT=FormatItem.toSql(CC.toChinese(TZBT));
    TZNR=FormatItem.toSql(CC.toChinese(TZNR));

    dc=new DataConn();
    InsertData insertData=new InsertData(dc);
    QueryData qdb=new QueryData(dc);

    String TableName="OA_HY_TZHFB";
    String FieldStr="TZHFID, TZID,YGID,SFCX,HFSM";
    String InsertStr="";
    KeyGenerator kg=KeyGenerator.getInstance();
    // The key generator supplies the new TZHFID for this table.
    int lastID=kg.getNextKey(TableName);
    // The value list follows FieldStr's order: with lastID 7, TZID 3, YGID 15, SFCX 1 and HFSM abc
    // it reads 7,3,15,1,'abc'.
    InsertStr+=lastID+","+TZID+","+YGID;
    InsertStr+=","+SFCX+",'"+HFSM+"'";
    int errNum=insertData.addInsert(TableName,FieldStr,InsertStr);

    String HYSJ = "";
    // Because SFCX was normalised, both "1" and "01" from the request take this branch.
    if(SFCX.equals("1")) {
        qdb.setMultRecordSet("OA_HY_JBB", "HYQSSJ,HYJSSJ", "HYID="+toNumberStr(HYID));
        ResultSet rs1 = qdb.getResultSet();
        Date startdate = null;
        Date enddate = null;
        Date remindtime = null;
        String remindremark = "";
        // If no meeting row matches HYID, startdate and enddate stay null and are passed to
        // addTask as null.
        if (rs1.next()) {
            // Each timestamp is formatted to a string and parsed back with the "yyyy-MM-dd HH:mm"
            // pattern.
            startdate = FormatItem.stringToDate(FormatItem.dateToString(rs1.getTimestamp("HYQSSJ")),"yyyy-MM-dd HH:mm");
            enddate = FormatItem.stringToDate(FormatItem.dateToString(rs1.getTimestamp("HYJSSJ")),"yyyy-MM-dd HH:mm");
        }
        Task task = new Task();
        task.addTask(TZBT, TZNR, Integer.parseInt(ygid), 1, 5, startdate, enddate);
    }

    String listpage="hytz_gr_list.jsp";
    // errNum of 0 from addInsert is treated as success; otherwise the alert carries insertData's
    // error message, and both paths return to the list page.
    if(errNum==0){
	out.println("<Script Language='javaScript'>");
	out.println("alert('回复成功!');");
	out.println("document.location.href=\""+listpage+"\"");
	out.println("</Script>");
    }
    else {
	out.println("<Script Language='javaScript'>");
	out.println("alert('回复失败! 错误原因:"+insertData.getErrorMessage()+"');");
	out.println("document.location.href=\""+listpage+"\"");
	out.println("</Script>");
    }
    

   
  }
  catch(Exception e){
    // A failure anywhere in the block, including the number checks, only prints its message; no
    // script or redirect is written.
    out.println("一般性错误信息:"+e.getMessage());
  }
  finally{
    // dc is still null if an exception occurred before the connection was opened.
    if(dc!=null) dc.close();
  }


      out.write("\r\n");
    }

    } catch (Throwable t) {
      // Buffered output is discarded before the page-exception handler runs.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static, so the one-time initialisation is shared by every instance of this page class.
   */
  private static boolean _jspx_inited = false;

  /**
   * Trims and parses as a long, returning its canonical form ("0042" gives "42"); null or
   * non-numeric input throws NumberFormatException with the message "not a number".
   */
  private static String toNumberStr(String value) {
    try {
      return String.valueOf(Long.parseLong(value == null ? null : value.trim()));
    } catch (NumberFormatException e) {
      throw new NumberFormatException("not a number");
    }
  }

  public final void _jspx_init() throws JspException {
  }
}
