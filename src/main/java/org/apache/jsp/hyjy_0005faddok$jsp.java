/*
 * Saves a meeting summary and its uploaded attachments from a multipart form. The session and bar
 * checks are the same as on the reply page, and they also build an HTML head whose stylesheet path
 * comes from the user's PFLJ. Once SmartUpload has parsed the request, the summary row goes into
 * OA_HY_JYB and the meeting row in OA_HY_JBB is pointed at it through HYBJ. Each uploaded file is
 * saved under oa/upload/meeting and gets an OA_HY_JYFJB row linked to the summary's key. The
 * outcome is shown in an alert and the browser goes back to hyjy_list.jsp.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.InsertData;
import com.ijipin.database.KeyGenerator;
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
import com.jspsmart.upload.File;
import com.jspsmart.upload.SmartUpload;
import com.jspsmart.upload.strDateTime;

import java.beans.Beans;
import java.io.IOException;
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

public class hyjy_0005faddok$jsp extends HttpJspBase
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
      out.write("\r\n");

    UserInfor UserInforItem;     //当前用户可以使用的栏目列表对象
    Right RightItem;        //权限类
    Module ModuleItem;      //模块类
    int BarID=0;            //栏目编号变量
    BarInfor BarInforItem=null;
    String pflj="";
    boolean isManager=false;
    int i=0;   //循环变量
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
           iterator=ModuleItem.getList("SXLM="+BarID+" order by SXSX").iterator();
           dc.close();
       }

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

   pflj=UserInforItem.getPFLJ();
   String rootPath="../";
   int moduleId=65;
   String ygxm=UserInforItem.getYGXM();
   String ygid=String.valueOf(UserInforItem.getYGID());
   String ygzh=UserInforItem.getYGZH();


      out.write("\r\n\r\n");
      out.write("<html>\r\n");
      out.write("<head>\r\n");
      out.write("<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n");
      out.write("<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n");
      out.write("<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n");
      out.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n");
      out.write("<title>");
      out.print(Message.COMPANY_NAME);
      out.write("</title>\r\n");
      out.write("<link href=\"");
      // pflj is the user's style path prefix, so the stylesheet resolves to that prefix plus
      // css.css.
      out.print(pflj);
      out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n");
      out.write("</head>\r\n");
      out.write("\r\n");

      SmartUpload mySmartUpload = null;
      synchronized (pageContext) 
      {
        // The bean is stored in page scope, so each request gets its own SmartUpload instance.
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

    String sql="";
    String errStr="";
    DataConn dc=null;
   
    try {
        // initialize must come before upload, and the denied-extensions list must be set before
        // upload for the check to apply to this request.
        mySmartUpload.initialize(pageContext);
        //上传文件: 服务器会执行的页面类型不许上传
        mySmartUpload.setDeniedFilesList("jsp,jspx,jspf,xsp");
        mySmartUpload.upload();

        // Form fields are read through SmartUpload's request after upload(), since the body is
        // multipart; HYID must be numeric or toNumberStr throws.
        String HYID=toNumberStr(mySmartUpload.getRequest().getParameter("HYID"));
        String JYZT=mySmartUpload.getRequest().getParameter("JYZT");
        String JYNR=mySmartUpload.getRequest().getParameter("JYNR");

        Format FormatItem=new Format();
        ConvertChinese CC=new ConvertChinese();
        // Here the texts get only toSql; toChinese is not applied.
        JYZT=FormatItem.toSql(JYZT);
        JYNR=FormatItem.toSql(JYNR);

        dc=new DataConn();
        InsertData insertData=new InsertData(dc);
        UpdateData UD = new UpdateData(dc);

        String TableName="OA_HY_JYB";
        String FieldStr="JYID,HYID,JYZT,JYNR,JYGD,JYFF,JSRXM";
        String InsertStr="";
        KeyGenerator kg=KeyGenerator.getInstance();
        int lastJYID=kg.getNextKey(TableName);
        // With lastJYID 9, HYID 4, JYZT a and JYNR b the values are 9,4,'a','b',0,0,'', so JYGD
        // and JYFF start at 0 and JSRXM is empty.
        InsertStr+=lastJYID+","+HYID+",'"+JYZT+"','"+JYNR+"',0,0,''";
        int errNum=insertData.addInsert(TableName,FieldStr,InsertStr);

        // The meeting's HYBJ is set to the new summary key; this update's result is not added into
        // errNum.
        UD.update("OA_HY_JBB","HYBJ="+lastJYID,"HYID="+HYID);

        strDateTime sdt = new strDateTime();
        // Saved names are 'u', the user id, 's' and sdt.getDateTime(), followed by the file index
        // and extension, so two files from one request differ by index.
        String filename = "u"+ygid+"s"+sdt.getDateTime();
        int istartflag = 0;
        int iendflag = 0;

        // getCount includes form file fields that were left empty, which is why each entry is
        // checked with isMissing.
        for (i=0; i<mySmartUpload.getFiles().getCount(); i++){
            File f = mySmartUpload.getFiles().getFile(i);
            if (!f.isMissing()){         //检查文件是否存在
                f.saveAs("oa/upload/meeting/"+filename+i+"."+f.getFileExt());    //另存为
                int fs=f.getSize();
                // Titles are numbered from 1 while files are indexed from 0, so file 0 takes FJBT1
                // and file 1 takes FJBT2.
                String WJBT=FormatItem.toSql(mySmartUpload.getRequest().getParameter("FJBT"+(i+1)));
                String WJMC=f.getFileName();

                TableName="OA_HY_JYFJB";
                FieldStr="FJID,JYID,FJBT,FJMC,FJSize";
                InsertStr="";
                kg=KeyGenerator.getInstance();
                int lastID=kg.getNextKey(TableName);
                // FJMC is written as a ? placeholder; the saved path is passed to addInsert as the
                // extra argument.
                InsertStr+=lastID+","+lastJYID+",'"+WJBT+"',?,"+fs;
                // Each attachment insert result is added to errNum, so success is reported only
                // when the main insert and every attachment insert sum to 0.
                errNum+=insertData.addInsert(TableName,FieldStr,InsertStr,"oa/upload/meeting/"+filename+i+"."+f.getFileExt());
            }
        }

        String listpage="hyjy_list.jsp";
        String EditPage = "";
        String infomationstr="添加数据失败!";
        if(errNum==0){
            infomationstr="添加数据成功!";
            out.println("<Script Language='javaScript'>");
            out.println("alert('"+infomationstr+"');");
            out.println("document.location.href=\""+listpage+"\"");
            out.println("</Script>");
        }
        else {
            // On failure the alert shows only insertData's last error message, whichever insert
            // produced it.
            infomationstr="添加数据失败! 错误原因:"+insertData.getErrorMessage()+"";
            out.println("<Script Language='javaScript'>");
            out.println("alert('"+infomationstr+"');");
            out.println("document.location.href=\""+listpage+"\"");
            out.println("</Script>");
        }
      }
      catch(Exception e){
	// The message goes to standard output as is and to the page after Format.toHtml.
	System.out.println("一般性错误信息:"+e.getMessage());
	out.println("一般性错误信息:"+new Format().toHtml(e.getMessage()));
      }
      finally {
        // The connection opened for the inserts is closed whether or not an exception occurred; it
        // stays null if the failure came before it was created.
        if (dc!=null) dc.close();
      }


      out.write("\r\n");
    }

    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static boolean _jspx_inited = false;

  /**
   * Parses the trimmed value as a long and returns its canonical text ("  7 " gives "7"); null or
   * non-numeric input becomes NumberFormatException("not a number").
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
