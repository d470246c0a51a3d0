/*
 * Stand-in for the office system's sign-in, which lies outside this module: answers
 * <context>/logout.jsp, where every page sends a visitor without a session. GET ends the session
 * and shows a form; posting an employee account (XT_YGB.YGZH) puts that employee's UserInfor in
 * the session and opens the meeting column (init-param second_barid). No password is checked.
 */
package signin;

import com.ijipin.database.DataConn;
import com.ijipin.system.UserInfor;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SignInServlet extends HttpServlet {
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        HttpSession session = request.getSession(false);
        if (session != null) session.invalidate();
        form(response, "");
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        request.setCharacterEncoding("GBK");
        UserInfor user;
        DataConn dc = null;
        try {
            dc = new DataConn();
            PreparedStatement ps = dc.getConnection().prepareStatement(
                    "select YGID, YGXM, YGZH, PFLJ from XT_YGB where YGZH = ?");
            ps.setString(1, request.getParameter("YGZH"));
            ResultSet rs = ps.executeQuery();
            user = rs.next() ? new UserInfor(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(4)) : null;
        } catch (SQLException e) {
            throw new ServletException(e);
        } finally {
            if (dc != null) dc.close();
        }
        if (user == null) {
            form(response, "<p>没有这个帐号。</p>");
            return;
        }
        request.getSession(true).setAttribute("UserInfor", user);
        response.sendRedirect(request.getContextPath() + "/oa/meeting/hys_list.jsp?second_barid="
                + getInitParameter("second_barid"));
    }

    private void form(HttpServletResponse response, String message) throws IOException {
        response.setContentType("text/html;charset=gb2312");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>登录</title></head><body>" + message);
        out.println("<form method=\"post\">帐号 <input name=\"YGZH\"> <input type=\"submit\" value=\"登录\"></form>");
        out.println("</body></html>");
    }
}
