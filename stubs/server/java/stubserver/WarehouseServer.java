/*
 * Stand-in for the company's WMS server, which can't be had here: a small HTTP server on loopback
 * (JDK com.sun.net.httpserver + Gson) over an in-memory warehouse loaded from stubs/server/warehouse.json.
 * It answers the operations the app calls, in the envelope the app reads ({"value", "error",
 * "sessionError"}), with results computed from the request and that state. GetLicenseData always refuses.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WarehouseServer {
    /** Thrown by a handler: the reply carries the message as "error". */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    interface Handler {
        JsonElement handle(JsonObject body, Session session);
    }

    /** An operation that answers a file's bytes, not the envelope (the app reads the raw body). */
    interface FileHandler {
        byte[] handle(JsonObject body);
    }

    /** A logged-in user: the access code the server handed out at login, and the chosen warehouse. */
    static class Session {
        JsonObject user;
        String warehouseUid;
    }

    static final String PREFIX = "/wms";

    /** The warehouse's state: the data file as loaded, changed by the operations since. */
    public final JsonObject data;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Handler> open = new HashMap<>();
    final Map<String, Handler> withSession = new HashMap<>();
    final Map<String, FileHandler> files = new HashMap<>();
    private final HttpServer http;

    public static WarehouseServer start(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new WarehouseServer(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    WarehouseServer(JsonObject data) throws IOException {
        this.data = data;
        Login.register(this);
        MainMenu.register(this);
        Common.register(this);
        Service.register(this);
        Dispatch.register(this);
        Cargo.register(this);
        Relocation.register(this);
        Inventory.register(this);
        Works.register(this);
        Containers.register(this);
        WareCard.register(this);
        Replacement.register(this);
        Control.register(this);
        Moving.register(this);
        Synetor.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(PREFIX + "/", this::serve);
        http.start();
    }

    /** The server URL to put into the app's settings. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    /** Ends every session, as a restart of the real server does: the next call gets sessionError. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    public void stop() {
        http.stop(0);
    }

    /** Paths: PREFIX/Operation[/AccessCode/ClientVersion][?DateTimeLastAction=...]. */
    private void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(PREFIX.length() + 1).split("/");
        String operation = parts[0];
        String accessCode = parts.length > 1 ? parts[1] : exchange.getRequestHeaders().getFirst("AccessCode");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean upload = type != null && !type.contains("json");
        JsonElement parsed = text.isBlank() || upload ? new JsonObject() : new JsonParser().parse(text);
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (upload) {
            // A file sent as it is (a photo): its bytes, and the header that says what it belongs to.
            body.addProperty("bytes", Base64.getEncoder().encodeToString(raw));
            body.addProperty("User-Data", exchange.getRequestHeaders().getFirst("User-Data"));
        }
        if (files.containsKey(operation)) {
            byte[] file;
            synchronized (this) {
                file = files.get(operation).handle(body);
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file == null ? new byte[0] : file);
            }
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "");
        reply.addProperty("sessionError", false);
        reply.addProperty("DateTimeLastAction", now());
        try {
            Handler handler = open.get(operation);
            Session session = null;
            if (handler == null) {
                handler = withSession.get(operation);
                session = accessCode == null ? null : sessions.get(accessCode);
                if (handler != null && session == null) {
                    reply.addProperty("sessionError", true);
                    throw new Refusal("Сеанс завершён, войдите заново");
                }
            }
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            synchronized (this) {
                reply.add("value", handler.handle(body, session));
            }
        } catch (Refusal refusal) {
            reply.add("value", JsonNull.INSTANCE);
            reply.addProperty("error", refusal.getMessage());
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String newSession(JsonObject user) {
        Session session = new Session();
        session.user = user;
        String code = UUID.randomUUID().toString();
        sessions.put(code, session);
        return code;
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The warehouse the session chose, or the first one when the user had no choice to make. */
    String warehouse(Session session) {
        return session.warehouseUid != null ? session.warehouseUid : text(array("warehouses").get(0).getAsJsonObject(), "UID");
    }

    /** The operations of the session's warehouse. */
    List<JsonObject> operations(Session session) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array("operations")) {
            if (text(element.getAsJsonObject(), "warehouse").equals(warehouse(session))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** A cell or container by its barcode, or null. */
    JsonObject location(String barcode) {
        return find(array("locations"), "locBC", barcode);
    }

    /** A ware by its uid or by one of its barcodes, or null. */
    JsonObject ware(String uidOrBarcode) {
        for (JsonElement element : array("wares")) {
            JsonObject ware = element.getAsJsonObject();
            if (text(ware, "WareUID").equals(uidOrBarcode) || find(ware.getAsJsonArray("barcodes"), "barcode", uidOrBarcode) != null) {
                return ware;
            }
        }
        return null;
    }

    /** Quantity of a ware (in its base unit) held at a cell or in a container. */
    public double stock(String location, String ware) {
        double qty = 0;
        for (JsonElement element : array("stock")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "location").equals(location) && text(row, "ware").equals(ware)) {
                qty += row.get("qty").getAsDouble();
            }
        }
        return qty;
    }

    /** Moves stock between two locations; refuses when the source holds less than asked. */
    void move(String ware, double qty, String from, String to) {
        if (stock(from, ware) < qty) {
            throw new Refusal("В «" + from + "» недостаточно товара: " + stock(from, ware));
        }
        addStock(from, ware, -qty);
        addStock(to, ware, qty);
    }

    void addStock(String location, String ware, double qty) {
        for (JsonElement element : array("stock")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "location").equals(location) && text(row, "ware").equals(ware)) {
                row.addProperty("qty", row.get("qty").getAsDouble() + qty);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("location", location);
        row.addProperty("ware", ware);
        row.addProperty("qty", qty);
        array("stock").add(row);
    }

    /** A list the stand-in keeps beside the data file's own (journal, print queue...), made on first use. */
    public JsonArray log(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The clock of the answers' times. */
    public Clock clock = Clock.systemDefaultZone();

    /** The time now as the app reads a date: with its seconds, which LocalDateTime.toString drops when they are 0. */
    String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Notes a piece of work done by the session's user, for the user statistics. */
    void record(Session session, String operation, double qty) {
        JsonObject entry = new JsonObject();
        entry.add("user", session.user.get("UserUID"));
        entry.addProperty("operation", operation);
        entry.addProperty("qty", qty);
        entry.addProperty("time", now());
        log("journal").add(entry);
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The element of an array of objects whose field equals the value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
