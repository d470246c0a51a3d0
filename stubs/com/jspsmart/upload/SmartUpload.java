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
    private final java.util.Set<String> deniedExts = new java.util.HashSet<>();

    public SmartUpload() {
    }

    public void initialize(PageContext pageContext) {
        httpRequest = (HttpServletRequest) pageContext.getRequest();
        application = pageContext.getServletContext();
    }

    /** Comma list of file extensions that upload() refuses, in any case. */
    public void setDeniedFilesList(String exts) {
        for (String ext : exts.split(",")) deniedExts.add(ext.trim().toLowerCase());
    }

    /** Parses the request; a file whose extension is denied throws SecurityException before anything is kept. */
    public void upload() throws FileUploadException, java.io.UnsupportedEncodingException {
        List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(httpRequest);
        for (FileItem item : items) {
            if (item.isFormField()) request.add(item.getFieldName(), item.getString("GBK"));
            else files.add(new File(item, application));
        }
        for (int i = 0; i < files.getCount(); i++) {
            String ext = files.getFile(i).getFileExt();
            if (deniedExts.contains(ext.toLowerCase())) throw new SecurityException("不允许上传的文件类型: " + ext);
        }
    }

    public Request getRequest() {
        return request;
    }

    public Files getFiles() {
        return files;
    }
}
