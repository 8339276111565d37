// Stand-in for the news site's backend, which can't be had here: the contact form and single
// story API, and the media that the stories name, on the JDK's HTTP server at 127.0.0.1.
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsServer {
    public static final Path DATA = Paths.get("stubs", "server", "data");
    private static final String[] ATTRIBUTES = {"youtube", "video", "pdf", "link-1", "link-2", "link-3", "link-4",
            "link-5", "link-6", "link-7", "link-8", "link-9", "link-10"};

    private final HttpServer server;
    /** The contact messages that were accepted, each as its form fields. */
    public final List<Map<String, String>> messages = new ArrayList<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public NewsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("/api/contact/send", this::contact);
        route("/api/news/story/single", this::story);
        route("/media/", this::media);
        server.start();
    }

    private interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    private void route(String path, Handler h) {
        server.createContext(path, ex -> {
            try {
                h.handle(ex);
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many requests reached the path. */
    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, String> form(HttpExchange ex) throws IOException {
        hits.computeIfAbsent(ex.getRequestURI().getPath(), k -> new AtomicInteger()).incrementAndGet();
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void contact(HttpExchange ex) throws Exception {
        Map<String, String> f = form(ex);
        JSONObject errors = new JSONObject();
        for (String name : new String[]{"platform", "token", "name", "subject", "email", "message"}) {
            if (f.getOrDefault(name, "").trim().isEmpty()) {
                errors.put(name, "The " + name + " field is required.");
            }
        }
        if (!errors.has("email") && !f.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", "The email must be a valid email address.");
        }
        JSONObject answer = new JSONObject();
        if (errors.length() > 0) {
            answer.put("result", false).put("error", new JSONObject().put("code", 422).put("message", errors));
        } else {
            synchronized (messages) {
                messages.add(f);
            }
            answer.put("result", true).put("data", new JSONObject().put("message", "شكرا لك، تم استلام رسالتك"));
        }
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void story(HttpExchange ex) throws Exception {
        String id = form(ex).getOrDefault("id", "");
        String base = baseUrl();
        JSONObject stories = new JSONObject(Files.readString(DATA.resolve("stories.json")).replace("{base}", base));
        JSONObject answer = new JSONObject();
        JSONObject story = stories.optJSONObject(id);
        if (story == null) {
            answer.put("result", false).put("error", new JSONArray().put("Story " + id + " was not found."));
        } else {
            JSONObject attributes = story.getJSONObject("attributeList");
            for (String name : ATTRIBUTES) {
                attributes.put(name, attributes.optString(name, ""));
            }
            answer.put("result", true).put("data", story);
        }
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange ex) throws IOException {
        hits.computeIfAbsent(ex.getRequestURI().getPath(), k -> new AtomicInteger()).incrementAndGet();
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        Path file = DATA.resolve(name);
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
