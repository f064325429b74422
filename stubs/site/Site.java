// Stand-in of the school's web server (test and start only, not in the app): HTTPS on 127.0.0.1:443 for
// app.example and school-portal.example, which the test JVM's hosts file points here.
//   /api/app/widget   today's sites, worked out from widget.json and the request's session cookie
//   /app/release.json the release file as it lies in the data folder
//   /app/*.apk        the APK that the release names, sent with its Content-Length
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Site {
    private static final Pattern SESSION = Pattern.compile("(?:^|;\\s*)session=([^;]+)");

    /** The folder of widget.json and release.json; a test may point it elsewhere. */
    public volatile Path dir;
    /** The APK file that /app/*.apk sends. */
    public volatile Path apk;
    private final HttpsServer server;

    private Site(Path dir, Path apk) throws Exception {
        this.dir = dir;
        this.apk = apk;
        // The key made at build time lies beside the trust store that the test JVM is given.
        Path keys = Paths.get(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("site.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys.toFile())) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public static Site start(Path dir, Path apk) throws Exception {
        return new Site(dir, apk);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/api/app/widget")) {
                widget(exchange);
            } else if (path.equals("/app/release.json")) {
                send(exchange, 200, Files.readAllBytes(dir.resolve("release.json")));
            } else if (path.startsWith("/app/") && path.endsWith(".apk")) {
                send(exchange, 200, Files.readAllBytes(apk));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (java.nio.file.NoSuchFileException missing) {
            send(exchange, 404, new byte[0]);
        } catch (Exception broken) {
            send(exchange, 500, String.valueOf(broken).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 401 without a known session, 403 for a user without the widget; otherwise the first "shown" items,
     * how many more there are, and the user's open tasks.
     */
    private void widget(HttpExchange exchange) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dir.resolve("widget.json")), StandardCharsets.UTF_8));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher session = SESSION.matcher(cookie == null ? "" : cookie);
        JSONObject users = data.getJSONObject("users");
        String user = session.find() ? session.group(1) : null;
        if (user == null || !users.has(user)) {
            send(exchange, 401, new byte[0]);
            return;
        }
        if (!users.getBoolean(user)) {
            send(exchange, 403, new byte[0]);
            return;
        }
        JSONArray items = data.getJSONArray("items");
        int shown = Math.min(data.getInt("shown"), items.length());
        JSONArray first = new JSONArray();
        for (int i = 0; i < shown; i++) {
            first.put(items.get(i));
        }
        JSONArray tasks = data.getJSONArray("tasks");
        int open = 0;
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (task.getString("owner").equals(user) && !task.getBoolean("done")) {
                open++;
            }
        }
        JSONObject answer = new JSONObject()
                .put("label", data.getString("label"))
                .put("items", first)
                .put("more", items.length() - shown)
                .put("myOpen", open)
                .put("note", data.getString("note"));
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
