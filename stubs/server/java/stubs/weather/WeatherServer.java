/*
 * Stands in for the weather service's three hosts (device authorize, city lookup, daily forecast),
 * which cannot be reached from here. It answers in the line format the client in app/weather/auth
 * parses, from the cities and forecast rows of a data file (stubs/weather/weather-data.txt).
 * Start it with start(port, dataFile) (port 0 picks a free one) or main(port [dataFile]), then
 * point the client at it with the system property weather.host = "http://127.0.0.1:<port>".
 */
package stubs.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    /** C|id|name|name_en|adm1|adm1_en|adm2|country|lat|lon|tz|utcOffset */
    private final List<String[]> cities = new ArrayList<>();
    /** D|id|tempMax|tempMin|iconDay|textDay|textDay_en (Celsius), repeated day after day */
    private final Map<String, List<String[]>> days = new HashMap<>();

    private WeatherServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (line.startsWith("C|")) {
                cities.add(f);
            } else if (line.startsWith("D|")) {
                days.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f);
            }
        }
    }

    public static HttpServer start(int port, File data) throws IOException {
        WeatherServer stub = new WeatherServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk/authorize", ex -> {
            ex.getRequestBody().readAllBytes();
            // Every device is authorized here: the body is read and dropped, and the answer is
            // always an empty JSON object, whatever was sent.
            reply(ex, "application/json", "{}");
        });
        server.createContext("/v2/sdk/city/lookup", ex -> reply(ex, "text/plain", stub.lookup(query(ex))));
        server.createContext("/v7/sdk/weather/", ex -> {
            String path = ex.getRequestURI().getPath();
            int n = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1).replace("d", ""));
            reply(ex, "text/plain", stub.forecast(query(ex), n));
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/weather/weather-data.txt"));
        System.out.println("weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Cities by id, by "longitude,latitude" (nearest first) or by the start of a name. */
    private List<String[]> find(String location) {
        List<String[]> found = new ArrayList<>();
        String[] ll = location.split(",");
        if (ll.length == 2 && ll[0].trim().matches("-?[0-9.]+") && ll[1].trim().matches("-?[0-9.]+")) {
            double lon = Double.parseDouble(ll[0].trim());
            double lat = Double.parseDouble(ll[1].trim());
            found.addAll(cities);
            found.sort(Comparator.comparingDouble(c -> distance(lat, lon, Double.parseDouble(c[8]), Double.parseDouble(c[9]))));
            return found;
        }
        String q = location.trim().toLowerCase(Locale.ROOT);
        for (String[] c : cities) {
            if (c[1].equals(q) || (!q.isEmpty() && (c[2].startsWith(q) || c[3].toLowerCase(Locale.ROOT).startsWith(q)))) {
                found.add(c);
            }
        }
        return found;
    }

    private String lookup(Map<String, String> q) {
        List<String[]> found = find(q.getOrDefault("location", ""));
        if (found.isEmpty()) {
            return "204\n";
        }
        boolean zh = q.getOrDefault("lang", "zh").startsWith("zh");
        int number = Integer.parseInt(q.getOrDefault("number", "10"));
        StringBuilder line = new StringBuilder();
        for (String[] c : found.subList(0, Math.min(number, found.size()))) {
            if (line.length() > 0) {
                line.append('|');
            }
            // name, id, lat, lon, adm2, adm1, country, tz, utcOffset, isDst, type, rank, fxLink
            line.append(fields(zh ? c[2] : c[3], c[1], c[8], c[9], c[6], zh ? c[4] : c[5], c[7], c[10], c[11], "0", "city", "10", ""));
        }
        return "200\n" + line + "\n";
    }

    private String forecast(Map<String, String> q, int n) {
        List<String[]> found = find(q.getOrDefault("location", ""));
        if (found.isEmpty() || !days.containsKey(found.get(0)[1])) {
            return "404\n";
        }
        List<String[]> rows = days.get(found.get(0)[1]);
        boolean zh = q.getOrDefault("lang", "zh").startsWith("zh");
        boolean imperial = "i".equals(q.get("unit"));
        LocalDate today = LocalDate.now();
        StringBuilder line = new StringBuilder("F");
        for (int i = 0; i < n; i++) {
            // Rows for the city are reused in turn whenever n exceeds them. With 3 rows and n = 7,
            // days 0 to 6 take rows 0, 1, 2, 0, 1, 2, 0, so the same weather repeats. A real
            // forecast service gives each day its own forecast.
            String[] d = rows.get(i % rows.size());
            String[] f = new String[26];
            f[0] = today.plusDays(i).toString();
            f[6] = temp(d[2], imperial);
            f[7] = temp(d[3], imperial);
            f[9] = d[4];
            f[11] = zh ? d[5] : d[6];
            if (i > 0) {
                line.append('|');
            }
            line.append(fields(f));
        }
        return "200\nB" + fields(today.toString(), "") + "\n" + line + "\n";
    }

    private static String temp(String celsius, boolean imperial) {
        int c = Integer.parseInt(celsius);
        return String.valueOf(imperial ? Math.round(c * 9 / 5.0 + 32) : c);
    }

    /** Each field as its length in three hex digits followed by the text. */
    private static String fields(String... values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            v = v == null ? "" : v;
            sb.append(String.format("%03x", v.length())).append(v);
        }
        return sb.toString();
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void reply(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
