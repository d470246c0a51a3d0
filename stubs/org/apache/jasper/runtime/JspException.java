/*
 * Stand-in for the JSP runtime's JspException of the Tomcat 4 era, which no registry serves.
 * The pages only name it in "_jspx_init() throws JspException".
 */
package org.apache.jasper.runtime;

public class JspException extends javax.servlet.jsp.JspException {
    public JspException(String message) {
        super(message);
    }
}
