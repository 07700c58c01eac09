// Stands in for the company server (the company's REST service the tablet app talks to, and its file
// host). It answers exactly the paths that the app's service.VolleyComnAPI builds, under any
// context root ("/<root>/rs/..."), from the in-memory Store seeded by seed.json in this folder; it
// checks the login and the hourly Authentication header (401 otherwise), keeps every transaction and
// media file posted and acks them (a row whose data is not JSON is refused with ack false), and
// serves FixedDataDB.7z and its MD5 under /tablet/database/. The organisation is known by the MD5 of
// its name, as stored or as the Settings screen lets it be typed (letters and digits, lower case).
// Binds the loopback address on a free port, or a given one (start(seed, port)); startFtp adds the
// FTP host (FtpSide) of the database upload. Tests: StubServer.start() / port() / stop();
// standalone: java stubserver.StubServer [seed.json].
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance at a time is kept in the static field running: start stops any earlier one first,
 * the public static methods other than main are synchronized on the class, and the accessors read
 * running, so start must come before them. handle passes /rs/ paths to route, which serves verify,
 * login, station locations and document download before authenticate, then branches on GET versus
 * other methods. A byte array answer is sent as octet-stream, null as an empty 200, and anything
 * else as its JSON text. An HttpError keeps its status and any other exception becomes 400, each
 * as a JSON body with class and message.
 */
public final class StubServer {

    private static final String CUSTOM_EXCEPTION = "com.quadaza.wellsite.common.exception.CustomException";
    private static final String SEED = "stubs/server/stubserver/seed.json";

    private static StubServer running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final String seedFixedData;
    private FixedData fixedData;
    private FtpSide ftp;

    private StubServer(String seedText, int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        store = new Store(seedText, loopback.getHostAddress());
        seedFixedData = JsonParser.parseString(seedText).getAsJsonObject().get("fixedData").toString();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    // ------------------------------------------------------------------ static API

    /** Starts the server with seed.json of this folder; returns the port. */
    public static synchronized int start() throws IOException {
        return start(null);
    }

    /** Starts the server with the given seed file (null: this folder's seed.json); returns the port. */
    public static synchronized int start(Path seedFile) throws IOException {
        return start(seedFile, 0);
    }

    /**
     * Starts the server on the given port (0: a free one), e.g. to come back on the port the app's
     * settings point at after stop(); the store starts again from the seed. Returns the port.
     */
    public static synchronized int start(Path seedFile, int port) throws IOException {
        stop();
        running = new StubServer(readSeed(seedFile), port);
        return port();
    }

    public static synchronized void stop() {
        if (running != null) {
            StubServer stopping = running;
            running = null;
            stopping.server.stop(0);
            stopping.executor.shutdownNow();
            if (stopping.ftp != null) {
                stopping.ftp.stop();
            }
        }
    }

    public static synchronized int port() {
        return running.server.getAddress().getPort();
    }

    /** The address the server listens on (the loopback address). */
    public static synchronized String host() {
        return running.server.getAddress().getAddress().getHostAddress();
    }

    /** Every transaction posted so far, as received. */
    public static synchronized List<JsonObject> transactions() {
        return running.store.transactions();
    }

    /** Every media file posted so far (path, transaction, documentType, fileName, size). */
    public static synchronized List<JsonObject> media() {
        return running.store.media();
    }

    /**
     * Starts the FTP side (FtpSide) on the given port, 21 for the app's upload, 0 for a free one,
     * with the user and password of the seed's "ftp" setting; returns its port.
     */
    public static synchronized int startFtp(int port) throws IOException {
        if (running.ftp != null) {
            running.ftp.stop();
        }
        JsonObject setting = running.store.seedValue("ftp").getAsJsonObject();
        running.ftp = new FtpSide(port, setting.get("user").getAsString(), setting.get("password").getAsString(), running.store.userIds());
        return running.ftp.port();
    }

    /** The files uploaded to the FTP side so far, by path (e.g. /driverUploads/<the app's transaction database>.db). */
    public static synchronized Map<String, byte[]> ftpFiles() {
        return running.ftp == null ? new HashMap<>() : running.ftp.files();
    }

    /** The driver's schedule as stored now (seeded, then changed by added loads, rearrangements and transactions); null if none. */
    public static synchronized JsonObject schedule(int driverId) {
        return running.store.schedule(driverId);
    }

    /** Queues a remote request (UPLOAD_DB, DELETE_TRANSACTIONS, LAUNCH_RESCUE_ME, ACK_TRANSACTIONS). */
    public static synchronized void queueRemoteRequest(int driverId, String type) {
        running.store.queueRemoteRequest(driverId, type);
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Paths.get(args[0]) : null);
        System.out.println("StubServer listening on " + host() + ":" + port + " (Settings: server IP " + host()
                + ", port " + port + ", any context root, SSL off)");
        Thread.currentThread().join();
    }

    private static String readSeed(Path seedFile) throws IOException {
        if (seedFile != null) {
            return new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.seed", SEED))), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ HTTP

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int rest = path.indexOf("/rs/");
            if (rest >= 0) {
                Object answer = route(exchange, exchange.getRequestMethod(), path.substring(rest + 4).split("/"), readAll(exchange.getRequestBody()));
                if (answer instanceof byte[]) {
                    send(exchange, 200, "application/octet-stream", (byte[]) answer);
                } else if (answer == null) {
                    send(exchange, 200, "application/json", new byte[0]);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.contains("/tablet/database/")) {
                sendFixedData(exchange, path.substring(path.indexOf("/tablet/database/") + "/tablet/database/".length()));
            } else {
                throw new HttpError(404, "Not found: " + path);
            }
        } catch (HttpError e) {
            sendError(exchange, e.status, e.getMessage());
        } catch (Exception e) {
            sendError(exchange, 400, String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("class", CUSTOM_EXCEPTION);
        error.addProperty("message", message);
        send(exchange, status, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void sendFixedData(HttpExchange exchange, String name) throws Exception {
        if (fixedData == null) {
            fixedData = FixedData.build(JsonParser.parseString(seedFixedData).getAsJsonObject());
        }
        if (name.equals("FixedDataDB.7z")) {
            send(exchange, 200, "application/x-7z-compressed", fixedData.archive);
        } else if (name.equals("FixedDataDB.md5") || name.equals("FixedDataDB.7z.md5")) {
            send(exchange, 200, "text/plain", (fixedData.md5 + "\n").getBytes(StandardCharsets.US_ASCII));
        } else {
            throw new HttpError(404, "Not found: " + name);
        }
    }

    // ------------------------------------------------------------------ authentication

    /** The hash VolleyComnAPI/VolleyProcessingBatch send for a user at the given GMT hour. */
    static String expectedHash(JsonObject user, ZonedDateTime gmt) {
        JsonObject profile = user.getAsJsonObject("profile");
        String seed = profile.get("userName").getAsString().toUpperCase()
                + profile.getAsJsonObject("alias").get("authenticationPrivateKey").getAsString().toUpperCase()
                + gmt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + gmt.getHour();
        return Store.md5(seed);
    }

    /** The user whose Authentication header is valid for this hour (or the one next to it). */
    private JsonObject authenticate(HttpExchange exchange) throws HttpError {
        String header = exchange.getRequestHeaders().getFirst("Authentication");
        try {
            String decoded = new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8);
            int colon = decoded.lastIndexOf(':');
            JsonObject user = store.userByRequester(decoded.substring(0, colon));
            ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
            for (int hours : new int[]{0, -1, 1}) {
                if (user != null && expectedHash(user, now.plusHours(hours)).equalsIgnoreCase(decoded.substring(colon + 1))) {
                    return user;
                }
            }
        } catch (RuntimeException e) {
            // missing or malformed header
        }
        throw new HttpError(401, "Invalid Login Credentials");
    }

    // ------------------------------------------------------------------ routes

    private static JsonObject jsonObject(byte[] body) throws HttpError {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "Bad Request");
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String at(String[] s, int i) {
        return i < s.length ? URLDecoder.decode(s[i], StandardCharsets.UTF_8) : "";
    }

    private static int integer(String[] s, int i) {
        return (int) Double.parseDouble(at(s, i));
    }

    private Object route(HttpExchange exchange, String method, String[] s, byte[] body) throws Exception {
        String p = String.join("/", s);
        boolean get = method.equals("GET");

        // ---- without the Authentication header
        if (get && p.equals("connection/verify")) {
            return System.currentTimeMillis();
        }
        if (!get && (p.startsWith("driver/login/") || p.startsWith("stationlog/login/"))) {
            JsonObject profile = store.login(s[0].equals("driver") ? "DRIVER" : "STATION", at(s, 2), jsonObject(body));
            if (profile == null) {
                throw new HttpError(401, "Invalid Login Credentials");
            }
            return profile;
        }
        if (get && s.length == 3 && s[0].equals("stationlog") && s[1].equals("locations")) {
            if (!store.isOrganisation(s[2])) {
                throw new HttpError(401, "Unknown organisation");
            }
            return store.stations(0);
        }
        if (get && p.startsWith("document/download/")) {
            // private key / requester / document type / file name
            JsonObject user = store.userByRequester(at(s, 3));
            if (user == null || !at(s, 2).equals(user.getAsJsonObject("profile").getAsJsonObject("alias").get("authenticationPrivateKey").getAsString())) {
                throw new HttpError(401, "Invalid Login Credentials");
            }
            byte[] document = store.document(at(s, 5));
            if (document == null) {
                throw new HttpError(404, "No such document");
            }
            return document;
        }

        // ---- with it
        JsonObject user = authenticate(exchange);
        int userId = Store.userId(user);
        if (!get) {
            if (p.equals("driver/info/check")) {
                return store.driverInfo(userId, jsonObject(body));
            } else if (p.equals("transaction/batch")) {
                JsonElement batch = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return store.receiveTransactions(batch.getAsJsonArray(), user);
            } else if (p.startsWith("transaction/media") || p.startsWith("media/files") || p.startsWith("inspection/media")
                    || p.startsWith("inspection/required/media")) {
                return receiveMultipart(exchange, p, body);
            } else if (p.startsWith("schedule/driver/added/load/")) {
                return store.addDriverLoad(integer(s, 4), jsonObject(body));
            } else if (p.equals("schedule/entry/rearranged")) {
                store.rearrange(userId, jsonObject(body));
                return null;
            } else if (p.equals("driver/phonebook")) {
                return store.addPhoneBookEntry(user, jsonObject(body));
            }
            throw new HttpError(404, "Not found: " + p);
        }

        switch (s[0]) {
            case "ftp":
                return store.ftpSettings();
            case "company":
                return s.length > 1 ? store.companyDocument() : store.company();
            case "layout":
                if (s[1].equals("all")) {
                    return store.seedValue("layouts");
                } else if (s[1].equals("site")) {
                    return store.siteLayoutFields(Boolean.parseBoolean(s[2]), integer(s, 3));
                }
                return store.formLayouts(at(s, 2));
            case "commodity":
                return store.seedValue("commodities");
            case "codetype":
                return store.seedValue(s[1].equals("product") ? "productTypes" : "rejectReasons");
            case "account":
                if (s[1].equals("pickup") && s.length > 2 && s[2].equals("default")) {
                    return store.defaultDropOffs(at(s, 4));
                }
                return store.accounts(integer(s, 3), s[1].equals("pickup"));
            case "tank":
                return store.tanks(Boolean.parseBoolean(s[2]), integer(s, 3));
            case "terminal":
                return store.seedValue("terminals");
            case "directions":
                return directions(at(s, 1), at(s, 2));
            case "driver":
                return store.driverTruckTrailers(integer(s, 2));
            case "eld":
                return store.eld(at(s, 3));
            case "fuelpurchase":
                return store.fuelPurchases(userId);
            case "maintenance":
                return store.maintenances(userId);
            case "inspection":
                if (s[1].equals("history")) {
                    return store.inspectionHistory(integer(s, 2), integer(s, 3));
                } else if (s[1].equals("items")) {
                    return store.seedValue("inspectionItems");
                }
                return store.requiredInspection(integer(s, 2), integer(s, 3));
            case "message":
                if (s[1].equals("new")) {
                    return store.newMessages(userId);
                }
                return s[1].equals("dispatcher") ? store.seedValue("dispatchers") : store.driverCodes();
            case "rtu":
                return rtu(s, userId);
            case "stationlog":
                return stationLog(exchange, s);
            case "document":
                return store.images(at(s, 2), Long.parseLong(at(s, 3)));
            default:
                throw new HttpError(404, "Not found: " + p);
        }
    }

    private Object rtu(String[] s, int userId) throws HttpError {
        switch (s[1]) {
            case "next":
                return new com.google.gson.JsonPrimitive(store.nextRtuNumber());
            case "count":
                return store.rtuCount(userId);
            case "required":
                return store.requiredRtus(userId);
            case "list":
                return store.rtus(userId, integer(s, 2));
            case "tickettype":
                return store.seedValue("rtuTicketTypes");
            case "supervisor":
                return store.seedValue("dispatchers");
            default:
                return store.rtu(integer(s, 1));
        }
    }

    private Object stationLog(HttpExchange exchange, String[] s) {
        if (s[1].equals("locations")) {
            return store.stations(Long.parseLong(at(s, 3)));
        } else if (s[1].equals("search")) {
            Map<String, String> query = query(exchange);
            return store.searchStationLog(Long.parseLong(at(s, 2)), query.get("ticket"), query.get("confirmation"));
        } else if (at(s, 2).equals("last7days")) {
            return store.stationLogs7Days(Long.parseLong(at(s, 3)), s[1].equals("ticket") ? "ticket" : "openClose");
        }
        // ticket/{ticket id}/ or openclose/{open/close id}/: the log holding that part
        return store.stationLog(s[1].equals("ticket") ? "ticket" : "openClose", Long.parseLong(at(s, 2)));
    }

    /** One straight-line step between two "lat,lng" points, in the Google Directions layout. */
    private static JsonObject directions(String from, String to) {
        double[] a = Arrays.stream(from.split(",")).mapToDouble(Double::parseDouble).toArray();
        double[] b = Arrays.stream(to.split(",")).mapToDouble(Double::parseDouble).toArray();
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double meters = 2 * 6371000.0 * Math.asin(Math.sqrt(h));
        String[] compass = {"north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west"};
        double bearing = (Math.toDegrees(Math.atan2(dLng, dLat)) + 360.0) % 360.0;

        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format("%.1f mi", meters / 1609.344));
        distance.addProperty("value", Math.round(meters));
        JsonObject step = new JsonObject();
        step.add("distance", distance);
        step.addProperty("html_instructions", "Head <b>" + compass[(int) Math.round(bearing / 45.0) % 8] + "</b> to " + to);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject answer = new JsonObject();
        answer.add("routes", routes);
        return answer;
    }

    // ------------------------------------------------------------------ multipart

    /** Reads the parts VolleyMultipartRequest writes: "transaction", "documentType" and "file". */
    private Object receiveMultipart(HttpExchange exchange, String path, byte[] body) throws HttpError {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new HttpError(400, "Bad Request");
        }
        byte[] delimiter = ("--" + contentType.substring(b + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] content = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            byte[] value = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String file = attribute(headers, "filename");
            if (file != null) {
                fileName = file;
                content = value;
            } else if (name != null) {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next;
        }
        JsonObject transaction = fields.containsKey("transaction") ? jsonObject(fields.get("transaction").getBytes(StandardCharsets.UTF_8)) : null;
        return store.receiveMedia(path, transaction, fields.get("documentType"), fileName, content);
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
