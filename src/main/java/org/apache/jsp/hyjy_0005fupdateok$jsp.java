/*
 * Handles a multipart form post that updates one OA_HY_JYB row and its attachment rows in
 * OA_HY_JYFJB, then answers with a script that shows an alert and moves the browser to
 * hyjy_list.jsp. A request without a logged-in user is redirected to logout; otherwise the current
 * bar is resolved and stored in the session, SmartUpload parses the body, and the steps run in
 * order: main update, attachment title edits, attachment deletions, then one insert per uploaded
 * file. Request-supplied JYID and FJID values pass through checkIds before being spliced into SQL,
 * and text values go through Format.toSql. One DataConn is shared by the update, delete and insert
 * helpers and closed in the finally block.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.DeleteData;
import com.ijipin.database.InsertData;
import com.ijipin.database.KeyGenerator;
import com.ijipin.database.UpdateData;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.tool.Convert;
import com.ijipin.tool.ConvertChinese;
import com.ijipin.tool.Format;
import com.jspsmart.upload.File;
import com.jspsmart.upload.SmartUpload;
import com.jspsmart.upload.strDateTime;

import java.beans.Beans;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

public class hyjy_0005fupdateok$jsp extends HttpJspBase
  {
    
    /**
     * Static, so the one-time _jspx_init call happens once per class rather than once per request.
     */
    private static boolean _jspx_inited = false;
    
    public final void _jspx_init() throws JspException
    {
    }
    
    // 只允许数字和逗号组成的编号进入SQL条件
    private static String checkIds( String ids )
    {
        // Null or blank input is returned unchanged; otherwise only comma-separated integers are
        // accepted, with an optional minus sign and spaces around commas, so "3, -4,5" passes
        // while "3;x" or "3 4" throws.
        if( ids == null || ids.trim().equals("") || ids.trim().matches("-?\\d+(\\s*,\\s*-?\\d+)*") ){
            return ids;
        }
        // The exception is caught by the page's inner catch, which prints its escaped message
        // instead of running the remaining SQL.
        throw new IllegalArgumentException("非法的编号: " + ids);
    }
    
    public void _jspService( HttpServletRequest request, HttpServletResponse response )
    	throws IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object page = null;
        Object config = null;
        Object response_temp = null;
        JspWriter out = null;
        HttpSession session = null;
        Object application = null;
        JspWriter out_temp = null;

        try
         {
            // Double-checked flag: the unsynchronized test skips locking on later requests, and
            // the second test inside the lock stops two first requests from both running init.
            if( !_jspx_inited ){
                synchronized( this ){
                    if( !_jspx_inited ){
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html;charset=gb2312");
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
          page = this;
          application = pageContext.getServletContext();
          config = pageContext.getServletConfig();
          session = pageContext.getSession();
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
            java.sql.Connection conn=null;
            java.sql.ResultSet rs = null;
            java.sql.Statement stmt = null;
            
            String m_strPFLJ = "";
            String m_type = "";
            boolean isManager=false;   
            int m_LMID=0;
            java.sql.ResultSet setLM = null;
          com.ijipin.system.UserInfor UserInfor = null;
          UserInfor = (com.ijipin.system.UserInfor) session.getAttribute("UserInfor");
          String contextPath = request.getContextPath();
          String serverName = request.getServerName();
          String serverPort = Integer.toString(request.getServerPort());
          // A missing session user, or one whose YGID is 0, falls to the logout redirect at the
          // end.
          if ( UserInfor != null && UserInfor.getYGID()!= 0 ){
            // 取得当前栏目，未指定时沿用会话中的栏目
            m_LMID = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
            BarInfor sessionBar = (BarInfor) session.getAttribute("BarInfor");
            // The session bar is used only when the request gave no bar, so an explicit
            // second_barid always wins.
            if ( sessionBar != null && sessionBar.getLMID() != 0 && m_LMID == 0 ){
                m_LMID = sessionBar.getLMID();
            }
            if ( m_LMID != 0 ){
                DataConn barConn = new DataConn();
                Bar bar = new Bar(barConn);
                BarInfor barInfor = (BarInfor) bar.getInfor(m_LMID);
                if ( barInfor != null ){
                    // Storing the bar lets later requests that omit second_barid fall back to it
                    // through the check above.
                    session.setAttribute("BarInfor", barInfor);
                    bar.getParentBarName(m_LMID);
                    barInfor.getLMMC();
                }
                // barConn is a separate connection from objConn and is closed as soon as the bar
                // lookups finish.
                isManager = new Right(barConn).isBarManager(UserInfor.getYGID(), m_LMID);
                new Module(barConn).getList("SXLM="+m_LMID+" order by SXSX").iterator();
                barConn.close();
            }
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n");
            String pflj = UserInfor.getPFLJ();
            String rootPath = "../";
            int moduleId = 65;
            UserInfor.getYGXM();
            String userId = String.valueOf(UserInfor.getYGID());
            UserInfor.getYGZH();
            String swlb = "55";
                out.write("\r\n");
                out.write("\r\n");
            SmartUpload mySmartUpload = null;
            // The bean is kept in page scope, so within one page context an existing instance is
            // reused and a new one is created only when absent.
            synchronized (pageContext) {
              mySmartUpload = (SmartUpload) pageContext.getAttribute("mySmartUpload", PageContext.PAGE_SCOPE);
              if (mySmartUpload == null){
                try {
                    mySmartUpload = (SmartUpload) Beans.instantiate(this.getClass().getClassLoader(), "com.jspsmart.upload.SmartUpload");
                                    } catch (ClassNotFoundException c) {
                                        throw new InstantiationException(c.getMessage());
                                    } catch (Exception exc) {
                                        throw new ServletException(" Cannot create bean of class com.jspsmart.upload.SmartUpload", exc);
                                    }
                                 pageContext.setAttribute("mySmartUpload", mySmartUpload, PageContext.PAGE_SCOPE);
              }
            }
                out.write("\r\n\r\n");
            
            DataConn objConn=null;
            try{
                int count = 0;
                String imagePath = "";
                String allowed_file_types = "";
                String path = "";
                String jyid;
                String jyzt;
                String jynr;
                int updateint = 0;
                int EditCount  = 0;
                int fileSize = 0;
                // initialize and upload must run before getRequest, because form fields in a
                // multipart body are only readable after SmartUpload has parsed it.
                mySmartUpload.initialize(pageContext);
                // 上传文件: 服务器会执行的页面类型不许上传
                mySmartUpload.setDeniedFilesList("jsp,jspx,jspf,xsp");
                mySmartUpload.upload();
                // 读取表单参数
                String hyid = mySmartUpload.getRequest().getParameter("HYID");
                jyid = checkIds(mySmartUpload.getRequest().getParameter("JYID"));
                jyzt = mySmartUpload.getRequest().getParameter("JYZT");
                jynr = mySmartUpload.getRequest().getParameter("JYNR");
                               
                Format f=new Format();
            	new ConvertChinese();
            	//转义SQL字符串
            	String sqljyzt = f.toSql(jyzt);
            	String sqljynr = f.toSql(jynr);
                //构造表SQL
                objConn=new DataConn();
                UpdateData objUpdate = new UpdateData(objConn);
                String TableName = "";
                TableName = "OA_HY_JYB";
                String updateParam = "", conditionParam = "";
                updateParam = " JYZT='"+sqljyzt+"',JYNR='"+sqljynr+"'";
                // jyid was checked by checkIds, so only digits, commas, spaces and minus signs can
                // reach this condition.
                conditionParam = "  JYID="+jyid;
                updateint += objUpdate.update(TableName,updateParam,conditionParam);
            	//批量修改附件标题
            	String EditTableName = "OA_HY_JYFJB";//表名
            	int editIndex = 0;//临时变量
                editIndex = 0;
                // The main update above has already run when this parse happens, so a missing or
                // non-numeric edit_count stops the later steps but leaves that update applied.
                EditCount  = Integer.parseInt(mySmartUpload.getRequest().getParameter("edit_count"));
                //针对数目进入修改流程
                while(editIndex<EditCount){
					// The counter is raised before use, making the field names 1-based: edit_count
					// 2 reads edit_FJBT1/edit_FJID1 and then edit_FJBT2/edit_FJID2.
					editIndex = editIndex+1;
                    //重新构建SQL	
                    String EditTitle = mySmartUpload.getRequest().getParameter("edit_FJBT"+editIndex);
        			String sqlEditTitle = f.toSql(EditTitle);
                    updateParam = " FJBT='"+sqlEditTitle+"'";
                    // Each FJID is checked separately, and a bad one aborts the loop with earlier
                    // edits already written.
                    conditionParam = "  FJID="+checkIds(mySmartUpload.getRequest().getParameter("edit_FJID"+editIndex));
                    updateint += objUpdate.update(EditTableName,updateParam,conditionParam);
                }// while 修改结束
                
                //构建出现删除情况获取主键参数
                String delete_id=checkIds(f.toSpaceStr(mySmartUpload.getRequest().getParameter("delete_FJID")));
                String DeleteParam = ""; // 条件参数
                //判断是否有删除
                if(!delete_id.equals("")){  
                    //进入删除流程
                    DeleteParam = " FJID in ("+delete_id+") ";
                    DeleteData objDelete =new DeleteData(objConn);
                	TableName = "OA_HY_JYFJB";
                	updateint += objDelete.delete(TableName,DeleteParam);
                }

                InsertData objInsert =new InsertData(objConn);
                String  name  = "";
                String  fjbt  = "";
                String  FieldValue = "";
                String  day   = "";
                String  fileName   = "";//临时存出文件姓名
                int IntMaxId = 0;         // 主键值
            	int i=0;
            	day = (new strDateTime()).getDateTime();
            	// Stored names are the prefix plus the file's position and extension; for YGID 12,
            	// index 0 and ext pdf this gives "oa/upload/meeting/u12s<day>0.pdf".
            	String prf = "u"+UserInfor.getYGID()+"s"+day;//文件储存基本名
                // The index counts every file slot, including empty ones, so the name suffixes
                // keep the slot position and can skip numbers.
                while(i<mySmartUpload.getFiles().getCount()){
                	File file2 = mySmartUpload.getFiles().getFile(i);
                	if (!file2.isMissing()){
                    	// 得到文件全名
                        name = "oa/upload/meeting/"+prf+i+"."+file2.getFileExt();
                        // 保存上传文件
        				file2.saveAs(name);
                        // 得到文件大小
        				fileSize = file2.getSize();
                        // 得到附件标题
        				fjbt =  f.toSql(mySmartUpload.getRequest().getParameter("FJBT"+(i+1)));
        				fileName = file2.getFileName();
        				TableName = "OA_HY_JYFJB";
                        //取得ID
        				IntMaxId = KeyGenerator.getInstance().getNextKey(TableName);
                        // FJMC is left as a ? placeholder, and addInsert is given the stored path
                        // name as the extra argument alongside it.
                        FieldValue = ""+IntMaxId+","+jyid+",'"+fjbt+"',?,"+fileSize+"";
                        updateint += objInsert.addInsert(TableName,"FJID,JYID,FJBT,FJMC,FJSize",FieldValue,name);
                    }
                    i=i+1;
                }
                   
                   String strSuccess="";
                   String strUrl = "hyjy_list.jsp";
                   // updateint sums the return values of every update, delete and insert; the
                   // success alert is printed only when that total is 0, and any other total
                   // prints the failure alert with the insert helper's error message.
                   if(updateint == 0)
                   {        
                           out.println("<Script Language='javaScript'>");
                           out.println("alert('修改数据成功!');");
                           out.println("document.location.href="+"\""+strUrl+"\"");  
                           out.println("</Script>");
                   }
                   else
                   {
                                   out.println("<Script Language='javaScript'>");
                                   out.println("alert('修改数据失败! 错误原因:"+objInsert.getErrorMessage()+"');");
                                                   out.println("document.location.href="+"\""+strUrl+"\"");   
                                                   out.println("</Script>");
                   }    
                   objConn.close();
			    }
			    catch(Exception e){ 
			           // Any exception from the upload or SQL steps, including the checkIds
			           // rejections, is shown as escaped text instead of the redirect script.
			           out.println("一般性错误信息:"+new Format().toHtml(e.getMessage()));
			    }
			    finally {
			           // Runs after both success and failure, so objConn is closed even when an
			           // exception skipped the close above.
			           if(objConn!=null) objConn.close();
			    }
              out.write("\r\n");
          
        }else{
          // Redirects to logout.jsp under the application's context path.
          response.sendRedirect( contextPath+"/logout.jsp" );
        }

        }catch( Throwable e ){
            // Buffered page output is discarded before pageContext handles the error, so partial
            // HTML is not sent with the error page.
            if( out != null && out.getBufferSize() != 0  )
                out.clearBuffer();
            if( pageContext != null ) pageContext.handlePageException( e );
        } finally {
            // Releasing the page context ends the request's page-scope attributes, including the
            // SmartUpload bean.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
