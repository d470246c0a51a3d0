package meeting;

import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Hands request text to the pages as Tomcat 4 did, as ISO-8859-1 characters, which the pages
 * re-decode as GB2312/GBK (ConvertChinese.toChinese); Jetty would decode query strings as UTF-8.
 * Jetty's request class is hidden from web apps, so its setQueryEncoding is called by name.
 */
public class Tomcat4Encoding implements Filter {
    @Override
    public void init(FilterConfig config) {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        if (request.getCharacterEncoding() == null) request.setCharacterEncoding("ISO-8859-1");
        try {
            request.getClass().getMethod("setQueryEncoding", String.class).invoke(request, "ISO-8859-1");
        } catch (ReflectiveOperationException e) {
            throw new ServletException(e);
        }
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
    }
}
