/*
 * Stand-in for the game's score server (not the real one): a plain Java SE program that serves
 * the servlet /servlet/PostGame on 127.0.0.1:20005. A request with name, score and level keeps
 * that entry (in memory, for as long as it runs); ?highm=1 answers the kept entries, best score
 * first, each as name 0x1D level 0x1D score, ended by 0x1E.
 * Start: java stubs/ScoreServer.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    record Entry(String name, int level, int score) {}

    private static final List<Entry> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 20005), 0);
        server.createContext("/servlet/PostGame", ScoreServer::handle);
        server.start();
        System.out.println("score server stand-in on 127.0.0.1:20005");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        StringBuilder body = new StringBuilder();
        int status = 200;
        synchronized (entries) {
            if ("1".equals(query.get("highm"))) {
                for (Entry e : entries) {
                    body.append(e.name()).append('\u001d').append(e.level()).append('\u001d').append(e.score()).append('\u001e');
                }
            } else {
                try {
                    entries.add(new Entry(query.getOrDefault("name", ""), Integer.parseInt(query.get("level")), Integer.parseInt(query.get("score"))));
                    entries.sort((a, b) -> b.score() - a.score());
                    body.append("OK");
                } catch (RuntimeException e) {
                    status = 400;
                    body.append("name, score and level wanted");
                }
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
