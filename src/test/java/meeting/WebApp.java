package meeting;

import com.ijipin.database.DataConn;
import java.io.ByteArrayOutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.StringJoiner;
import javax.servlet.jsp.JspFactory;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/** Starts the web app once on embedded Jetty (web.xml, context /meeting) and talks to it as browsers do. */
final class WebApp {
    static final Charset GBK = Charset.forName("GBK");
    static Path root;
    private static String base;

    private WebApp() {
    }

    static synchronized String base() throws Exception {
        if (base == null) {
            JspFactory.setDefaultFactory(new JspFactoryImpl());
            root = Files.createTempDirectory("meeting-web");
            Server server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            WebAppContext context = new WebAppContext();
            context.setContextPath("/meeting");
            context.setDescriptor("src/main/webapp/WEB-INF/web.xml");
            context.setResourceBase(root.toString());
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            base = "http://127.0.0.1:" + connector.getLocalPort() + "/meeting";
        }
        return base;
    }

    /** Signs in and opens the page the sign-in leads to, which puts the meeting column in the session. */
    static Browser signedIn(String account) throws Exception {
        Browser browser = new Browser();
        String next = browser.post("/logout.jsp", "YGZH", account).headers().firstValue("Location").orElseThrow();
        browser.get(next.substring(next.indexOf("/oa/")));
        return browser;
    }

    /** A browser: keeps its cookies, follows no redirect, sends and reads GBK text. */
    static final class Browser {
        private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();

        HttpResponse<String> get(String path) throws Exception {
            return send(HttpRequest.newBuilder(URI.create(base() + path)).GET());
        }

        /** A form post; the arguments are name, value, name, value ... */
        HttpResponse<String> post(String path, String... form) throws Exception {
            StringJoiner body = new StringJoiner("&");
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i] + "=" + URLEncoder.encode(form[i + 1], GBK));
            }
            return send(HttpRequest.newBuilder(URI.create(base() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
        }

        /** A multipart post; a value that is a Path is sent as a file ("" for an empty file field). */
        HttpResponse<String> multipart(String path, Object... form) throws Exception {
            String boundary = "----meetingtest";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int i = 0; i < form.length; i += 2) {
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + form[i] + "\"";
                if (form[i + 1] instanceof Path) {
                    Path file = (Path) form[i + 1];
                    String name = file.toString().isEmpty() ? "" : file.getFileName().toString();
                    body.write((head + "; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(GBK));
                    if (!name.isEmpty()) body.write(Files.readAllBytes(file));
                } else {
                    body.write((head + "\r\n\r\n" + form[i + 1]).getBytes(GBK));
                }
                body.write("\r\n".getBytes(GBK));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(GBK));
            return send(HttpRequest.newBuilder(URI.create(base() + path))
                    .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())));
        }

        private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
            return http.send(request.build(), HttpResponse.BodyHandlers.ofString(GBK));
        }
    }

    /** Runs SQL on the app's database: a query gives the first column of its first row, null if none. */
    static Object sql(String sql, Object... params) throws Exception {
        DataConn dc = new DataConn();
        try (PreparedStatement ps = dc.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            if (!ps.execute()) return null;
            ResultSet rs = ps.getResultSet();
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            dc.close();
        }
    }

    static int count(String sql, Object... params) throws Exception {
        return ((Number) sql(sql, params)).intValue();
    }

    /** Connections open on the app's database, not counting the one that asks. */
    static int openConnections() throws Exception {
        return count("select count(*) from INFORMATION_SCHEMA.SESSIONS") - 1;
    }
}
