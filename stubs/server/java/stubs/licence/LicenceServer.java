/*
 * Stands in for the API host, a licence server that cannot be reached from here. It takes the
 * signed JSON posts of the app ({method, system, params}: login/registration 1-1-2, heartbeat
 * 1-1-3, card pay 1-1-6, other methods) and answers every one with a refusal
 * ({code, msg, data}), picked per method from a data file (stubs/licence/refusals.txt). It never
 * grants a licence. Start it with start(port, refusalsFile) (port 0 picks a free one) or
 * main(port [refusalsFile]), then point the app at it with the system property
 * rendara.api.host = "http://127.0.0.1:<port>/api/YOUR_APP_ID". The requests it got are kept in
 * requests().
 */
package stubs.licence;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LicenceServer {
    /** method -> {code, msg} */
    private final Map<String, String[]> refusals = new HashMap<>();
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    private LicenceServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", 3);
            if (!line.startsWith("#") && f.length == 3) {
                refusals.put(f[0].trim(), new String[]{f[1].trim(), f[2].trim()});
            }
        }
    }

    public static LicenceServer start(int port, File data) throws IOException {
        LicenceServer stub = new LicenceServer(data);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        LicenceServer stub = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/licence/refusals.txt"));
        System.out.println("licence server stand-in on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/YOUR_APP_ID";
    }

    public List<JsonObject> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String method = "*";
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            requests.add(request);
            JsonElement m = request.get("method");
            if (m != null && refusals.containsKey(m.getAsString())) {
                method = m.getAsString();
            }
        } catch (RuntimeException e) {
            // not a JSON object: refused like any other method
        }
        String[] refusal = refusals.get(method);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", Integer.parseInt(refusal[0]));
        reply.addProperty("msg", refusal[1]);
        reply.add("data", new JsonObject());
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
