// Stand-in for the app's API server, which can't be had here: serves every endpoint of
// app.sync.ApiService from stubs/server/data.json, computing its answers from the requests, and
// the image and video files the data links to. It binds 127.0.0.1 on the port it is given.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class ApiServer {
    static final int MODELS_PAGE_SIZE = 10;

    private final File dir;
    private final HttpServer server;
    private final List<JsonObject> models = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();

    /** dir holds data.json and the files/ folder. */
    public ApiServer(File dir, int port) throws IOException {
        this.dir = dir;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            JsonObject data = new Gson().fromJson(in, JsonObject.class);
            data.getAsJsonArray("models").forEach(m -> models.add(m.getAsJsonObject()));
            data.getAsJsonArray("videos").forEach(v -> videos.add(v.getAsJsonObject()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's base URL is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/modeles/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                File file = new File(new File(dir, "files"), path.substring("/files/".length()));
                if (!file.isFile()) send(exchange, 404, "text/plain", "not found".getBytes());
                else send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file.toPath()));
                return;
            }
            if (path.startsWith("/modeles/videos/") && !path.endsWith("/update")) {
                JsonObject video = find(videos, Integer.parseInt(path.substring("/modeles/videos/".length())));
                if (video == null) send(exchange, 404, "text/plain", "not found".getBytes());
                else {
                    File file = new File(new File(dir, "files"), video.get("lien").getAsString().substring("files/".length()));
                    send(exchange, 200, "text/plain", Base64.getEncoder().encode(Files.readAllBytes(file.toPath())));
                }
                return;
            }
            Map<String, String> form = form(exchange);
            JsonObject answer;
            switch (path) {
                case "/modeles/session":
                case "/modeles/list": answer = modelsPage(form); break;
                case "/modeles/review": answer = review(form); break;
                case "/modeles/update": answer = update(models, form); break;
                case "/modeles/videos": answer = videosPage(form); break;
                case "/modeles/videos/update": answer = update(videos, form); break;
                case "/modeles/user": answer = createUser(); break;
                default: send(exchange, 404, "text/plain", "not found".getBytes()); return;
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Pages of 10 from page 0, ordered random (the same shuffle for one user), recent, note or popular. */
    private JsonObject modelsPage(Map<String, String> form) {
        List<JsonObject> ordered = new ArrayList<>(models);
        String order = form.getOrDefault("order", "random");
        switch (order) {
            case "recent": ordered.sort(Comparator.comparing((JsonObject m) -> m.get("date_ajout").getAsString()).reversed()); break;
            case "note": ordered.sort(Comparator.comparingDouble(ApiServer::average).reversed()); break;
            case "popular": ordered.sort(Comparator.comparingInt((JsonObject m) -> Integer.parseInt(m.get("views").getAsString())).reversed()); break;
            default: Collections.shuffle(ordered, new Random(form.getOrDefault("user_id", "").hashCode()));
        }
        int page = (int) Double.parseDouble(form.getOrDefault("page", "0"));
        return ok(ordered.size(), "modeles", page(ordered, page * MODELS_PAGE_SIZE, MODELS_PAGE_SIZE));
    }

    /** Pages of max videos (20 unless given), from page 1. */
    private JsonObject videosPage(Map<String, String> form) {
        int page = (int) Double.parseDouble(form.getOrDefault("page", "1"));
        int max = (int) Double.parseDouble(form.getOrDefault("max", "20"));
        return ok(videos.size(), "videos", page(videos, (page - 1) * max, max));
    }

    /** A note from 1 to 5 counts as one more review of the model. */
    private JsonObject review(Map<String, String> form) {
        JsonObject model = find(models, (int) Double.parseDouble(form.getOrDefault("id", "0")));
        float note = Float.parseFloat(form.getOrDefault("note", "0"));
        if (model == null || note < 1 || note > 5) return failure("Modèle ou note inconnus");
        model.addProperty("nb_reviews", model.get("nb_reviews").getAsInt() + 1);
        model.addProperty("total_notes", model.get("total_notes").getAsInt() + Math.round(note));
        return ok(0, null, null);
    }

    /** Adds one to the counter named by type: views, favories, shares or downloads. */
    private JsonObject update(List<JsonObject> items, Map<String, String> form) {
        int id = (int) Double.parseDouble(form.getOrDefault("id", "0"));
        String type = form.getOrDefault("type", "");
        JsonObject item = find(items, id);
        if (item == null || !List.of("views", "favories", "shares", "downloads").contains(type)) return failure("Élément ou compteur inconnu");
        int total = Integer.parseInt(item.get(type).getAsString()) + 1;
        if (type.equals("views")) item.addProperty(type, String.valueOf(total));
        else item.addProperty(type, total);
        JsonObject answer = ok(0, null, null);
        answer.addProperty("total", total);
        answer.addProperty("id", id);
        answer.addProperty("type", type);
        return answer;
    }

    /** Each call creates a user with a new id. */
    private JsonObject createUser() {
        JsonObject answer = ok(0, null, null);
        answer.addProperty("user_id", UUID.randomUUID().toString());
        return answer;
    }

    private static double average(JsonObject m) {
        int reviews = m.get("nb_reviews").getAsInt();
        return reviews == 0 ? 0 : m.get("total_notes").getAsDouble() / reviews;
    }

    private static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : items) if (item.get("id").getAsInt() == id) return item;
        return null;
    }

    /** The items of one page, their links made absolute. */
    private JsonArray page(List<JsonObject> items, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + size); i++) {
            JsonObject item = items.get(i).deepCopy();
            for (String link : new String[]{"lien", "illustration"}) {
                JsonElement value = item.get(link);
                if (value != null) item.addProperty(link, "http://127.0.0.1:" + port() + "/" + value.getAsString());
            }
            page.add(item);
        }
        return page;
    }

    private static JsonObject ok(int total, String listName, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", list == null || list.size() > 0 ? "" : "Plus aucun élément");
        if (listName != null) {
            answer.addProperty("total", total);
            answer.add(listName, list);
        }
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server: java apiserver.ApiServer PORT [DIR]. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(new File(args.length > 1 ? args[1] : "stubs/server"), Integer.parseInt(args[0])).start();
        System.out.println("API server at " + server.baseUrl());
    }
}
