/* Stand-in (see SmartUpload): one file field of a multipart request. */
package com.jspsmart.upload;

import javax.servlet.ServletContext;
import org.apache.commons.fileupload.FileItem;

public class File {
    private final FileItem item;
    private final ServletContext application;

    File(FileItem item, ServletContext application) {
        this.item = item;
        this.application = application;
    }

    /** True when the field was left empty. */
    public boolean isMissing() {
        return getFileName().isEmpty() && item.getSize() == 0;
    }

    /** Saves the file under a path relative to the web application's root. */
    public void saveAs(String path) throws Exception {
        java.io.File target = new java.io.File(application.getRealPath("/" + path));
        target.getParentFile().mkdirs();
        item.write(target);
    }

    /** The uploaded file's name without its client path. */
    public String getFileName() {
        String name = item.getName() == null ? "" : item.getName();
        return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    }

    /** The extension after the last dot, "" if none. */
    public String getFileExt() {
        String name = getFileName();
        return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
    }

    public int getSize() {
        return (int) item.getSize();
    }
}
