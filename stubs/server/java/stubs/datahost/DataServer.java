/*
 * Stands in for the app's data host (update.json, APKs, banner and poster images, play lists),
 * which cannot be reached from here: a static file server over a folder (stubs/datahost, or one a
 * test fills). GET /json answers the caller's address in the ip lookup format IPParser reads.
 * Start it with start(port, root) (port 0 picks a free one) or main(port [root]), then point the
 * app at it with the system property rendara.data.host = "http://127.0.0.1:<port>". Each request
 * (path and headers) is kept in hits().
 */
package stubs.datahost;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataServer {

    /** One request: its path and its headers. */
    public static final class Hit {
        public final String path;
        public final Headers headers;

        Hit(String path, Headers headers) {
            this.path = path;
            this.headers = headers;
        }
    }

    private final Path root;
    private final List<Hit> hits = new CopyOnWriteArrayList<>();
    private HttpServer server;

    private DataServer(File root) {
        this.root = root.toPath().toAbsolutePath().normalize();
    }

    public static DataServer start(int port, File root) throws IOException {
        DataServer stub = new DataServer(root);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        DataServer stub = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/datahost"));
        System.out.println("data host stand-in on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Hit> hits() {
        return hits;
    }

    /** The first request for that path, or null. */
    public Hit hit(String path) {
        return hits.stream().filter(h -> h.path.equals(path)).findFirst().orElse(null);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        hits.add(new Hit(path, ex.getRequestHeaders()));
        if (path.equals("/json")) {
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            reply(ex, 200, "application/json", ("{\"status\":\"success\",\"query\":\"" + ip + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        reply(ex, 200, type, Files.readAllBytes(file));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
