/*
 * Stand-in for the jspSmartUpload library, which no registry serves: parses a multipart/form-data
 * request with commons-fileupload. Text fields are decoded as GBK, the pages' encoding.
 */
package com.jspsmart.upload;

import java.util.List;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class SmartUpload {
    private HttpServletRequest httpRequest;
    private ServletContext application;
    private final Request request = new Request();
    private final Files files = new Files();

    public SmartUpload() {
    }

    public void initialize(PageContext pageContext) {
        httpRequest = (HttpServletRequest) pageContext.getRequest();
        application = pageContext.getServletContext();
    }

    public void upload() throws FileUploadException, java.io.UnsupportedEncodingException {
        List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(httpRequest);
        for (FileItem item : items) {
            if (item.isFormField()) request.add(item.getFieldName(), item.getString("GBK"));
            else files.add(new File(item, application));
        }
    }

    public Request getRequest() {
        return request;
    }

    public Files getFiles() {
        return files;
    }
}
