// Stands in for the company server's database: the in-memory store behind StubServer. It is seeded
// from seed.json (organisation, drivers, trucks, trailers, terminals, accounts, schedules, layouts,
// documents, messages, station-log data, RTUs, FTP setting) and changed by what the app posts:
// every transaction and media file is kept, and the lists answered later are read from here.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaza.welltrax.utility.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

final class Store {

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<Integer, JsonObject> schedules = new HashMap<>();
    private final Map<Integer, List<String>> remoteRequests = new HashMap<>();
    private final Map<String, byte[]> documents = new HashMap<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    /** uuID and data of the rows taken, so that a row sent again is acked but not taken twice. */
    private final Set<String> takenRows = new HashSet<>();
    private final List<JsonObject> media = new ArrayList<>();
    private final List<JsonObject> messageThreads = new ArrayList<>();
    private final Set<String> acknowledgedMessages = new HashSet<>();
    private final List<JsonObject> rtus = new ArrayList<>();
    private final List<JsonObject> stationLogs = new ArrayList<>();
    private final List<JsonObject> fuelPurchases = new ArrayList<>();
    private final List<JsonObject> maintenances = new ArrayList<>();
    /**
     * Vehicle inspections as posted, with the driver's contact and the vehicles' numbers filled in
     * (the app shows them), plus "driverId" and "repaired".
     */
    private final List<JsonObject> inspections = new ArrayList<>();
    private int nextId = 100000;

    Store(String seedText, String host) {
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        String isoToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        seed = JsonParser.parseString(seedText.replace("${today}", today).replace("${isoToday}", isoToday).replace("${host}", host)).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("schedules").entrySet()) {
            schedules.put(Integer.valueOf(e.getKey()), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("remoteRequests").entrySet()) {
            List<String> queue = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(type -> queue.add(type.getAsString()));
            remoteRequests.put(Integer.valueOf(e.getKey()), queue);
        }
        for (Map.Entry<String, JsonElement> e : organisation().getAsJsonObject("documents").entrySet()) {
            documents.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        seed.getAsJsonArray("messageThreads").forEach(t -> messageThreads.add(t.getAsJsonObject()));
        seed.getAsJsonArray("rtus").forEach(r -> rtus.add(r.getAsJsonObject()));
        seed.getAsJsonArray("stationLogs").forEach(s -> stationLogs.add(s.getAsJsonObject()));
    }

    // ------------------------------------------------------------------ helpers

    static String md5(String value) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsNumber().intValue();
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject parseObject(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject organisation() {
        return seed.getAsJsonObject("organisation");
    }

    /**
     * Whether an MD5 names the organisation: of its name as stored, or as the Settings screen lets
     * it be typed (its org-name filter keeps letters and digits, in lower case).
     */
    synchronized boolean isOrganisation(String nameMd5) {
        String name = str(organisation(), "name");
        return md5(name).equalsIgnoreCase(nameMd5) || md5(name.toLowerCase().replaceAll("[^a-z0-9]", "")).equalsIgnoreCase(nameMd5);
    }

    /** The JSON value of a text, or null when it is not strict JSON. */
    private JsonElement strictJson(String json) {
        try {
            return gson.getAdapter(JsonElement.class).fromJson(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** Days from a DateTime JSON ({"date": "MM/dd/yyyy"}) to today; MAX_VALUE when there is none. */
    private static long daysAgo(JsonObject dateTime) {
        String date = str(dateTime, "date");
        if (date == null) {
            return Long.MAX_VALUE;
        }
        try {
            long millis = new Date().getTime() - new SimpleDateFormat("MM/dd/yyyy").parse(date).getTime();
            return TimeUnit.MILLISECONDS.toDays(millis);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    private static JsonObject now() {
        JsonObject dateTime = new JsonObject();
        Date now = new Date();
        dateTime.addProperty("date", new SimpleDateFormat("MM/dd/yyyy").format(now));
        dateTime.addProperty("time", new SimpleDateFormat("HH:mm:ss").format(now));
        return dateTime;
    }

    // ------------------------------------------------------------------ users and login

    synchronized JsonObject userByRequester(String requester) {
        for (JsonObject user : users) {
            if (requester.equals(str(obj(obj(user, "profile"), "alias"), "requester"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The profile answered to a login of the given kind (DRIVER or STATION), or null when the
     * organisation, the user name or the password MD5 does not match.
     */
    synchronized JsonObject login(String kind, String orgNameMd5, JsonObject body) {
        if (body == null || !isOrganisation(orgNameMd5)) {
            return null;
        }
        for (JsonObject user : users) {
            if (kind.equals(str(user, "kind")) && str(user, "userName").equalsIgnoreCase(String.valueOf(str(body, "userName")))
                    && md5(str(user, "password")).equalsIgnoreCase(String.valueOf(str(body, "driverPassword_MD5")))) {
                JsonObject profile = obj(user, "profile").deepCopy();
                if ("DRIVER".equals(kind)) {
                    profile.add("terminal", terminal(num(obj(profile, "terminal"), "id")));
                    profile.add("truckList", vehicles("trucks", "truck", userId(user)));
                    profile.add("trailerList", vehicles("trailers", "trailer", userId(user)));
                    profile.addProperty("orgName_MD5", md5(str(organisation(), "name")));
                    profile.addProperty("driverUsername_MD5", md5(str(user, "userName")));
                }
                return profile;
            }
        }
        return null;
    }

    synchronized List<Integer> userIds() {
        List<Integer> ids = new ArrayList<>();
        users.forEach(user -> ids.add(userId(user)));
        return ids;
    }

    static int userId(JsonObject user) {
        return num(obj(user, "profile"), "id");
    }

    private JsonElement terminal(int id) {
        JsonObject terminal = byId(seed.getAsJsonArray("terminals"), id);
        return terminal == null ? JsonNull.INSTANCE : terminal.deepCopy();
    }

    // ------------------------------------------------------------------ plain seed lists

    synchronized JsonElement seedValue(String name) {
        return seed.get(name).deepCopy();
    }

    synchronized JsonElement company() {
        return obj(organisation(), "company").deepCopy();
    }

    synchronized JsonElement companyDocument() {
        return obj(organisation(), "companyDocument").deepCopy();
    }

    synchronized byte[] document(String fileName) {
        return documents.get(fileName);
    }

    /** The FTP setting with each field encrypted the way CryptoUtils.decryptText reads it. */
    synchronized JsonElement ftpSettings() throws Exception {
        JsonObject ftp = seed.getAsJsonObject("ftp");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, CryptoUtils.getKeyFromPassword());
        JsonObject encrypted = new JsonObject();
        for (String field : new String[]{"serverUrl", "user", "password"}) {
            encrypted.addProperty(field, Base64.getEncoder().encodeToString(cipher.doFinal(str(ftp, field).getBytes(StandardCharsets.UTF_8))));
        }
        return encrypted;
    }

    synchronized JsonElement driverTruckTrailers(int driverId) {
        JsonObject driver = new JsonObject();
        driver.add("truckList", vehicles("trucks", "truck", driverId));
        driver.add("trailerList", vehicles("trailers", "trailer", driverId));
        return driver;
    }

    /**
     * The seed's trucks or trailers (list), each with the other drivers on it: those whose latest
     * LOGIN or LOGOUT row is a LOGIN with that vehicle as the shift's truck or trailer (side).
     */
    private JsonArray vehicles(String list, String side, int askingDriverId) {
        Map<Integer, JsonObject> latest = new HashMap<>();
        for (JsonObject t : transactions) {
            String type = str(t, "transactionType");
            if ("LOGIN".equals(type) || "LOGOUT".equals(type)) {
                latest.put(num(t, "driverId"), "LOGIN".equals(type) ? parseObject(str(t, "data")) : null);
            }
        }
        JsonArray vehicles = seed.getAsJsonArray(list).deepCopy();
        for (JsonElement v : vehicles) {
            JsonArray drivers = new JsonArray();
            for (Map.Entry<Integer, JsonObject> on : latest.entrySet()) {
                if (on.getKey() != askingDriverId && num(obj(obj(on.getValue(), "shift"), side), "id") == num(v.getAsJsonObject(), "id")) {
                    drivers.add(driverWithContact(on.getKey()));
                }
            }
            if (drivers.size() > 0) {
                v.getAsJsonObject().add("driverList", drivers);
            }
        }
        return vehicles;
    }

    /** A driver as the app shows one on other records: id and contact. */
    private JsonObject driverWithContact(int driverId) {
        JsonObject driver = new JsonObject();
        driver.addProperty("id", driverId);
        for (JsonObject user : users) {
            if (userId(user) == driverId && obj(obj(user, "profile"), "contact") != null) {
                driver.add("contact", obj(obj(user, "profile"), "contact").deepCopy());
            }
        }
        return driver;
    }

    /** The entry of a seed list with that id; null if there is none. */
    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized JsonElement eld(String eldId) {
        JsonObject eld = seed.getAsJsonObject("eld");
        return eld.has(eldId) ? eld.get(eldId).deepCopy() : null;
    }

    /** Accounts of a terminal that have pick-ups (or drop-offs). */
    synchronized JsonArray accounts(int terminalId, boolean pickUps) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            boolean atTerminal = false;
            for (JsonElement t : arr(account, "terminalIds")) {
                atTerminal |= t.getAsInt() == terminalId;
            }
            if (atTerminal && arr(account, pickUps ? "pickUpList" : "dropOffList").size() > 0) {
                result.add(account.deepCopy());
            }
        }
        return result;
    }

    synchronized JsonElement defaultDropOffs(String terminalId) {
        JsonObject map = seed.getAsJsonObject("defaultDropOffs");
        return map.has(terminalId) ? map.get(terminalId).deepCopy() : new JsonObject();
    }

    private JsonObject site(boolean isPickUp, int siteId) {
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            for (JsonElement s : arr(a.getAsJsonObject(), isPickUp ? "pickUpList" : "dropOffList")) {
                if (num(s.getAsJsonObject(), "id") == siteId) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    synchronized JsonArray tanks(boolean isPickUp, int siteId) {
        return arr(site(isPickUp, siteId), "tanksList").deepCopy();
    }

    /** The fields of the layout a site uses, or of the first layout of that kind. */
    synchronized JsonArray siteLayoutFields(boolean isPickUp, int siteId) {
        int layoutId = num(site(isPickUp, siteId), "layoutId");
        JsonObject fallback = null;
        for (JsonElement e : seed.getAsJsonArray("layouts")) {
            JsonObject layout = e.getAsJsonObject();
            if (num(layout, "id") == layoutId) {
                return arr(layout, "layoutFields").deepCopy();
            }
            if (fallback == null && (isPickUp ? "PICK_UP" : "DROP_OFF").equals(str(layout, "layoutType"))) {
                fallback = layout;
            }
        }
        return arr(fallback, "layoutFields").deepCopy();
    }

    synchronized JsonElement formLayouts(String kind) {
        JsonObject forms = seed.getAsJsonObject("formLayouts");
        return forms.has(kind) ? forms.get(kind).deepCopy() : new JsonArray();
    }

    synchronized JsonArray driverCodes() {
        JsonArray drivers = new JsonArray();
        for (JsonObject user : users) {
            if ("DRIVER".equals(str(user, "kind"))) {
                JsonObject code = new JsonObject();
                code.addProperty("id", userId(user));
                code.addProperty("code", str(user, "userName"));
                code.addProperty("name", str(obj(obj(user, "profile"), "contact"), "fullName"));
                code.addProperty("description", str(obj(obj(user, "profile"), "contact"), "fullName"));
                code.addProperty("status", true);
                drivers.add(code);
            }
        }
        return drivers;
    }

    // ------------------------------------------------------------------ schedule and remote requests

    synchronized JsonObject schedule(int driverId) {
        JsonObject schedule = schedules.get(driverId);
        return schedule == null ? null : schedule.deepCopy();
    }

    synchronized void queueRemoteRequest(int driverId, String type) {
        remoteRequests.computeIfAbsent(driverId, k -> new ArrayList<>()).add(type);
    }

    /**
     * The answer to the tablet's periodic check: the driver's stored schedule and the remote
     * requests queued for the driver. A request the tablet reports as done leaves the queue, and
     * ACK_TRANSACTIONS is answered once with the ids of every transaction already stored.
     */
    synchronized JsonObject driverInfo(int driverId, JsonObject check) {
        List<String> queue = remoteRequests.computeIfAbsent(driverId, k -> new ArrayList<>());
        for (JsonElement done : arr(check, "requests")) {
            queue.remove(done.getAsString());
        }
        JsonObject answer = new JsonObject();
        JsonObject schedule = schedules.get(driverId);
        if (schedule != null) {
            answer.add("schedule", schedule.deepCopy());
        }
        JsonArray requests = new JsonArray();
        queue.forEach(requests::add);
        answer.add("requests", requests);
        if (queue.remove("ACK_TRANSACTIONS")) {
            JsonObject ack = new JsonObject();
            JsonObject byTable = new JsonObject();
            for (JsonObject t : transactions) {
                if (num(t, "driverId") == driverId) {
                    String table = table(str(t, "transactionType"));
                    if (!byTable.has(table)) {
                        byTable.add(table, new JsonArray());
                    }
                    byTable.getAsJsonArray(table).add(num(t, "id"));
                }
            }
            ack.add("transactions", byTable);
            ack.add("ackDate", now());
            JsonArray acks = new JsonArray();
            acks.add(ack);
            answer.add("ackTransactions", acks);
        }
        answer.addProperty("isRedirectToOtherServer", false);
        return answer;
    }

    /** The app's local table of a transaction type (TransactionComm.getTransactionTabletByType). */
    private static String table(String type) {
        if ("MAINTENANCE".equals(type)) {
            return "vehicle_maintenance";
        } else if ("FUEL_PURCHASE".equals(type)) {
            return "fuel_purchase";
        } else if ("GEOCODE_PING".equals(type)) {
            return "tracking";
        }
        return "transactions";
    }

    synchronized JsonObject addDriverLoad(int driverId, JsonObject entry) {
        JsonObject load = obj(entry, "load");
        if (load != null && num(load, "id") == 0) {
            load.addProperty("id", ++nextId);
        }
        JsonObject schedule = schedules.computeIfAbsent(driverId, k -> new JsonObject());
        if (!schedule.has("entryList")) {
            schedule.add("entryList", new JsonArray());
        }
        // A modified load replaces its entry.
        JsonArray entries = schedule.getAsJsonArray("entryList");
        for (int i = 0; i < entries.size(); i++) {
            if (load != null && num(obj(entries.get(i).getAsJsonObject(), "load"), "id") == num(load, "id")) {
                entries.set(i, entry.deepCopy());
                return entry;
            }
        }
        entries.add(entry.deepCopy());
        return entry;
    }

    synchronized void rearrange(int driverId, JsonObject schedule) {
        JsonObject stored = schedules.get(driverId);
        if (stored != null && schedule.has("entryList")) {
            stored.add("entryList", schedule.get("entryList").deepCopy());
        }
        // The driver's shift part: rearrange notes with the old and new order of the loads.
        if (stored != null && obj(obj(schedule, "driver"), "shift") != null) {
            JsonObject driver = new JsonObject();
            driver.addProperty("id", driverId);
            driver.add("shift", obj(obj(schedule, "driver"), "shift").deepCopy());
            stored.add("driver", driver);
        }
    }

    synchronized JsonObject addPhoneBookEntry(JsonObject user, JsonObject entry) {
        entry.addProperty("id", ++nextId);
        JsonObject profile = obj(user, "profile");
        if (!profile.has("phoneBookList")) {
            profile.add("phoneBookList", new JsonArray());
        }
        profile.getAsJsonArray("phoneBookList").add(entry.deepCopy());
        return entry;
    }

    /** The fields of its entry that a SCHEDULE_ENTRY_UPDATE carries (Transaction.buildTransactionScheduleEntry). */
    private static final String[] ENTRY_UPDATE_FIELDS = {"driverAcceptedDateTime", "driverCompletedDateTime", "driverAcceptedGeocode", "grossBarrels"};

    /**
     * Replaces the stored schedule entry (same load) or location (same load and sequence); a
     * SCHEDULE_ENTRY_UPDATE, a partial entry, is merged into the stored entry instead.
     */
    private void applyScheduleChange(String type, int driverId, JsonObject data) {
        JsonObject schedule = schedules.get(driverId);
        if (schedule == null || data == null) {
            return;
        }
        JsonArray entries = arr(schedule, "entryList");
        for (int i = 0; i < entries.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            int loadId = num(obj(entry, "load"), "id");
            if (data.has("load") && num(obj(data, "load"), "id") == loadId) {
                if ("SCHEDULE_ENTRY_UPDATE".equals(type)) {
                    for (String field : ENTRY_UPDATE_FIELDS) {
                        if (data.has(field)) {
                            entry.add(field, data.get(field).deepCopy());
                        }
                    }
                } else {
                    entries.set(i, data.deepCopy());
                }
                return;
            }
            if (data.has("loadId") && num(data, "loadId") == loadId) {
                JsonArray locations = arr(entry, "locationList");
                for (int j = 0; j < locations.size(); j++) {
                    if (num(locations.get(j).getAsJsonObject(), "sequenceNo") == num(data, "sequenceNo")) {
                        locations.set(j, data.deepCopy());
                        return;
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ transactions and media

    /**
     * Stores every transaction of a batch, applies what it changes, and answers one ack per row
     * (id, uuID, type and data echoed). A row whose data is not JSON is refused (ack false) and not
     * stored, except the app's notice that a maintenance or fuel picture was deleted: a *_MEDIA row
     * whose data is the bare file name (DatabaseModifyDAO.mediaDBDeletion), which drops that file.
     * A row sent again unchanged (same uuID and data: its ack was lost) is acked again, not taken
     * twice; an edited record keeps its row and uuID and comes with new data, which is taken.
     */
    synchronized JsonArray receiveTransactions(JsonArray batch, JsonObject user) {
        JsonArray acks = new JsonArray();
        for (JsonElement e : batch) {
            JsonObject transaction = e.getAsJsonObject();
            String data = str(transaction, "data");
            boolean mediaDeleted = data != null && String.valueOf(str(transaction, "transactionType")).endsWith("_MEDIA")
                    && data.matches("[^/{\\[\"]+\\.[A-Za-z0-9]+");
            boolean taken = data == null || mediaDeleted || strictJson(data) != null;
            boolean again = taken && str(transaction, "uuID") != null && !takenRows.add(str(transaction, "uuID") + "\n" + data);
            if (mediaDeleted && !again) {
                documents.remove(data);
                media.removeIf(m -> data.equals(str(m, "fileName")));
                transactions.add(transaction.deepCopy());
            } else if (taken && !again) {
                transactions.add(transaction.deepCopy());
                apply(transaction, user);
            }
            JsonObject ack = new JsonObject();
            for (String field : new String[]{"id", "uuID", "driverId", "loadId", "sequenceNo", "transactionType", "data"}) {
                if (transaction.has(field)) {
                    ack.add(field, transaction.get(field));
                }
            }
            ack.addProperty("ack", taken);
            if (taken) {
                ack.add("ackDateTime", now());
            }
            acks.add(ack);
        }
        return acks;
    }

    private void apply(JsonObject transaction, JsonObject user) {
        String type = String.valueOf(str(transaction, "transactionType"));
        int driverId = num(transaction, "driverId") != 0 ? num(transaction, "driverId") : userId(user);
        JsonObject data = str(transaction, "data") == null ? null : parseObject(str(transaction, "data"));
        if (data == null) {
            return;
        }
        switch (type) {
            case "REQUEST_TASK_UPDATE":
                storeRtu(data, driverId);
                break;
            case "STATION_LOG":
                if (obj(data, "driver") == null) {
                    JsonObject driver = new JsonObject();
                    driver.addProperty("id", userId(user));
                    data.add("driver", driver);
                }
                storeStationLog(data);
                break;
            case "MESSAGE":
                storeMessage(data);
                break;
            case "ACKNOWLEDGE":
                acknowledgedMessages.add(driverId + ":" + num(data, "messageId"));
                break;
            case "FUEL_PURCHASE":
                keepRecord(fuelPurchases, data, driverId, str(transaction, "uuID"));
                break;
            case "MAINTENANCE":
                keepRecord(maintenances, data, driverId, str(transaction, "uuID"));
                break;
            case "VEHICLE_INSPECTION":
                data.addProperty("id", ++nextId);
                data.addProperty("driverId", driverId);
                data.addProperty("repaired", false);
                if (!data.has("datetime")) {
                    data.add("datetime", now());
                }
                data.add("driver", driverWithContact(driverId));
                for (String side : new String[]{"truck", "trailer"}) {
                    JsonObject vehicle = byId(seed.getAsJsonArray(side + "s"), num(obj(data, side), "id"));
                    if (vehicle != null) {
                        data.add(side, vehicle.deepCopy());
                    }
                }
                inspections.add(data);
                break;
            case "REQUIRED_INSPECTION":
                for (String side : new String[]{"truckInspection", "trailerInspection"}) {
                    int id = num(obj(data, side), "id");
                    for (JsonObject inspection : inspections) {
                        if (id != 0 && num(inspection, "id") == id) {
                            inspection.addProperty("repaired", true);
                        }
                    }
                }
                break;
            case "LOGIN":
            case "LOGOUT":
                if (data.has("shift") && obj(user, "profile") != null) {
                    obj(user, "profile").add("shift", data.get("shift").deepCopy());
                    JsonObject schedule = schedules.get(driverId);
                    if (schedule != null && obj(schedule, "driver") != null) {
                        obj(schedule, "driver").add("shift", data.get("shift").deepCopy());
                    }
                }
                break;
            default:
                applyScheduleChange(type, driverId, data);
                break;
        }
    }

    private void storeRtu(JsonObject rtuDto, int driverId) {
        JsonObject rtu = obj(rtuDto, "rtu");
        if (rtu == null) {
            return;
        }
        if (num(rtu, "id") == 0) {
            rtu.addProperty("id", ++nextId);
            if (num(rtu, "driverId") == 0) {
                rtu.addProperty("driverId", driverId);
            }
            if (!rtu.has("status")) {
                rtu.addProperty("status", "WAITING_SUPERVISOR_FEEDBACK");
            }
            rtu.add("submissionDatetime", now());
            if (!rtu.has("rtuDatetime")) {
                rtu.add("rtuDatetime", now());
            }
        }
        // The names the list shows, from the ids, as for the seeded RTU.
        JsonObject form = byId(seed.getAsJsonObject("formLayouts").getAsJsonArray("RTU"), num(rtu, "formTypeId"));
        rtuDto.addProperty("ticketType", str(byId(seed.getAsJsonArray("rtuTicketTypes"), num(rtu, "ticketTypeId")), "description"));
        rtuDto.addProperty("formType", str(form, "name"));
        rtuDto.addProperty("driverFullname", str(obj(driverWithContact(num(rtu, "driverId")), "contact"), "fullName"));
        rtuDto.addProperty("supervisorName", str(byId(seed.getAsJsonArray("dispatchers"), num(rtu, "supervisorId")), "name"));
        rtuDto.addProperty("terminalName", str(obj(byId(seed.getAsJsonArray("terminals"), num(rtu, "terminalId")), "contact"), "fullName"));
        rtus.removeIf(stored -> num(obj(stored, "rtu"), "id") == num(rtu, "id"));
        rtus.add(rtuDto);
    }

    /** Keeps a maintenance or fuel record with its row's uuID; an edit (same uuID) replaces it. */
    private static void keepRecord(List<JsonObject> records, JsonObject record, int driverId, String uuID) {
        record.addProperty("driverId", driverId);
        record.addProperty("uuID", uuID);
        records.removeIf(stored -> uuID != null && uuID.equals(str(stored, "uuID")));
        records.add(record);
    }

    private void storeStationLog(JsonObject stationLog) {
        if (num(stationLog, "id") == 0) {
            stationLog.addProperty("id", ++nextId);
        }
        for (String part : new String[]{"ticket", "openClose"}) {
            if (obj(stationLog, part) != null && num(obj(stationLog, part), "id") == 0) {
                obj(stationLog, part).addProperty("id", ++nextId);
            }
        }
        if (!stationLog.has("submissionDatetime")) {
            stationLog.add("submissionDatetime", now());
        }
        stationLogs.removeIf(stored -> num(stored, "id") == num(stationLog, "id"));
        stationLogs.add(stationLog);
    }

    private void storeMessage(JsonObject thread) {
        JsonObject stored = null;
        for (JsonObject t : messageThreads) {
            if (num(thread, "id") != 0 && num(t, "id") == num(thread, "id")) {
                stored = t;
            }
        }
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("id", ++nextId);
            stored.addProperty("subject", str(thread, "subject"));
            stored.add("createdDateTime", now());
            stored.add("messages", new JsonArray());
            messageThreads.add(stored);
        }
        for (JsonElement m : arr(thread, "messages")) {
            JsonObject message = m.getAsJsonObject();
            message.addProperty("id", ++nextId);
            if (!message.has("sentTime")) {
                message.addProperty("sentTime", java.time.Instant.now().toString());
            }
            message.addProperty("threadID", num(stored, "id"));
            stored.getAsJsonArray("messages").add(message);
        }
        stored.add("lastUpdatedDateTime", now());
    }

    /** Stores a posted media file; it can be downloaded later under its file name. */
    synchronized JsonObject receiveMedia(String path, JsonObject transaction, String documentType, String fileName, byte[] content) {
        JsonObject record = new JsonObject();
        record.addProperty("path", path);
        record.add("transaction", transaction == null ? JsonNull.INSTANCE : transaction.deepCopy());
        record.addProperty("documentType", documentType);
        record.addProperty("fileName", fileName);
        record.addProperty("size", content == null ? 0 : content.length);
        media.add(record);
        if (fileName != null && content != null) {
            documents.put(fileName, content);
        }
        JsonObject ack = new JsonObject();
        if (transaction != null) {
            for (String field : new String[]{"id", "uuID", "driverId", "transactionType"}) {
                if (transaction.has(field)) {
                    ack.add(field, transaction.get(field));
                }
            }
        }
        ack.addProperty("ack", transaction != null);
        return ack;
    }

    synchronized List<JsonObject> transactions() {
        List<JsonObject> copy = new ArrayList<>();
        transactions.forEach(t -> copy.add(t.deepCopy()));
        return copy;
    }

    synchronized List<JsonObject> media() {
        List<JsonObject> copy = new ArrayList<>();
        media.forEach(m -> copy.add(m.deepCopy()));
        return copy;
    }

    // ------------------------------------------------------------------ driver records

    private JsonArray ofDriver(List<JsonObject> records, int driverId) {
        JsonArray result = new JsonArray();
        for (JsonObject record : records) {
            if (num(record, "driverId") == driverId) {
                result.add(record.deepCopy());
            }
        }
        return result;
    }

    synchronized JsonArray fuelPurchases(int driverId) {
        return ofDriver(fuelPurchases, driverId);
    }

    synchronized JsonArray maintenances(int driverId) {
        return ofDriver(maintenances, driverId);
    }

    private boolean concerns(JsonObject inspection, String side, int vehicleId) {
        return vehicleId != 0 && num(obj(inspection, side), "id") == vehicleId;
    }

    /**
     * Seven slots, slot i for the day i + 1 days ago (yesterday first, as the app lists them), with
     * the latest inspection of that day for the truck or trailer.
     */
    synchronized JsonArray inspectionHistory(int truckId, int trailerId) {
        JsonArray days = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonObject slot = null;
            for (JsonObject inspection : inspections) {
                if (daysAgo(obj(inspection, "datetime")) == day + 1) {
                    if (slot == null) {
                        slot = new JsonObject();
                    }
                    if (concerns(inspection, "truck", truckId)) {
                        slot.add("truckInspection", inspection.deepCopy());
                    }
                    if (concerns(inspection, "trailer", trailerId)) {
                        slot.add("trailerInspection", inspection.deepCopy());
                    }
                }
            }
            days.add(slot == null ? JsonNull.INSTANCE : slot);
        }
        return days;
    }

    /** The latest unrepaired inspection with defects for the truck and the trailer; null if none. */
    synchronized JsonObject requiredInspection(int truckId, int trailerId) {
        JsonObject answer = new JsonObject();
        for (JsonObject inspection : inspections) {
            if (!inspection.get("repaired").getAsBoolean()) {
                if (concerns(inspection, "truck", truckId) && arr(inspection, "truckInspectionItems").size() > 0) {
                    answer.add("truckInspection", inspection.deepCopy());
                }
                if (concerns(inspection, "trailer", trailerId) && arr(inspection, "trailerInspectionItems").size() > 0) {
                    answer.add("trailerInspection", inspection.deepCopy());
                }
            }
        }
        return answer.size() == 0 ? null : answer;
    }

    // ------------------------------------------------------------------ messages

    /** Threads holding messages addressed to the driver that the driver has not acknowledged. */
    synchronized JsonArray newMessages(int driverId) {
        JsonArray result = new JsonArray();
        for (JsonObject thread : messageThreads) {
            JsonArray unread = new JsonArray();
            for (JsonElement m : arr(thread, "messages")) {
                JsonObject message = m.getAsJsonObject();
                boolean toDriver = false;
                for (JsonElement r : arr(message, "recipients")) {
                    toDriver |= "DRIVER".equals(str(r.getAsJsonObject(), "sourceType")) && num(r.getAsJsonObject(), "sourceID") == driverId;
                }
                if (toDriver && !acknowledgedMessages.contains(driverId + ":" + num(message, "id"))) {
                    unread.add(message.deepCopy());
                }
            }
            if (unread.size() > 0) {
                JsonObject copy = thread.deepCopy();
                copy.add("messages", unread);
                result.add(copy);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ RTU

    private boolean isDriversRtu(JsonObject rtuDto, int driverId) {
        if (num(obj(rtuDto, "rtu"), "driverId") == driverId) {
            return true;
        }
        for (JsonElement d : arr(rtuDto, "drivers")) {
            if (d.getAsInt() == driverId) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonArray rtus(int driverId, int days) {
        JsonArray result = new JsonArray();
        for (JsonObject rtuDto : rtus) {
            long age = daysAgo(obj(obj(rtuDto, "rtu"), "rtuDatetime"));
            if (isDriversRtu(rtuDto, driverId) && (age == Long.MAX_VALUE || age <= days)) {
                result.add(rtuDto.deepCopy());
            }
        }
        return result;
    }

    synchronized int rtuCount(int driverId) {
        int count = 0;
        for (JsonObject rtuDto : rtus) {
            if (isDriversRtu(rtuDto, driverId) && "WAITING_DRIVER_FEEDBACK".equals(str(obj(rtuDto, "rtu"), "status"))) {
                count++;
            }
        }
        return count;
    }

    synchronized JsonArray requiredRtus(int driverId) {
        JsonArray result = new JsonArray();
        for (JsonObject rtuDto : rtus) {
            JsonObject rtu = obj(rtuDto, "rtu");
            String status = String.valueOf(str(rtu, "status"));
            if (isDriversRtu(rtuDto, driverId) && rtu.has("requiredBeforeBeginLoad") && rtu.get("requiredBeforeBeginLoad").getAsBoolean()
                    && !status.equals("APPROVED") && !status.equals("DENIED") && !status.equals("CANCELLED")) {
                result.add(rtuDto.deepCopy());
            }
        }
        return result;
    }

    synchronized String nextRtuNumber() {
        int max = 0;
        for (JsonObject rtuDto : rtus) {
            max = Math.max(max, num(obj(rtuDto, "rtu"), "rtuNumber"));
        }
        return String.valueOf(max + 1);
    }

    synchronized JsonObject rtu(int id) {
        for (JsonObject rtuDto : rtus) {
            if (num(obj(rtuDto, "rtu"), "id") == id) {
                return rtuDto.deepCopy();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ station log

    /**
     * The stations; with a station id, that station alone on its own side and every station of the
     * other side (the ticket form picks its counterpart there); all of them when it is unknown.
     */
    synchronized JsonObject stations(long stationId) {
        JsonObject all = seed.getAsJsonObject("stations");
        JsonObject answer = all.deepCopy();
        for (String side : new String[]{"pickups", "dropoffs"}) {
            JsonArray list = new JsonArray();
            for (JsonElement s : arr(all, side)) {
                if (s.getAsJsonObject().get("id").getAsLong() == stationId) {
                    list.add(s.deepCopy());
                }
            }
            if (list.size() > 0) {
                answer.add(side, list);
            }
        }
        return answer;
    }

    /** The station log whose ticket (part "ticket") or open/close (part "openClose") has the id. */
    synchronized JsonObject stationLog(String part, long id) {
        for (JsonObject log : stationLogs) {
            if (obj(log, part) != null && num(obj(log, part), "id") == id) {
                return log.deepCopy();
            }
        }
        return null;
    }

    /** The user's station logs of the last 7 days holding a ticket (or an open/close). */
    synchronized JsonArray stationLogs7Days(long userId, String part) {
        JsonArray result = new JsonArray();
        for (JsonObject log : stationLogs) {
            if (num(obj(log, "driver"), "id") == userId && obj(log, part) != null && daysAgo(obj(log, "submissionDatetime")) <= 7) {
                result.add(log.deepCopy());
            }
        }
        return result;
    }

    /** The station log of a ticket, BOL or confirmation number, preferring the given station. */
    synchronized JsonObject searchStationLog(long stationId, String ticket, String confirmation) {
        JsonObject match = null;
        for (JsonObject log : stationLogs) {
            boolean byTicket = ticket != null && !ticket.isEmpty()
                    && (ticket.equalsIgnoreCase(str(log, "ticketNumber")) || ticket.equalsIgnoreCase(str(log, "bolNumber")));
            boolean byConfirmation = confirmation != null && !confirmation.isEmpty() && confirmation.equalsIgnoreCase(str(log, "confirmationNumber"));
            if ((byTicket || byConfirmation) && (match == null || num(log, "locationId") == stationId)) {
                match = log;
            }
        }
        if (match == null) {
            return null;
        }
        JsonObject dto = new JsonObject();
        dto.add("stationLog", match.deepCopy());
        JsonObject part = obj(match, "ticket") != null ? obj(match, "ticket") : obj(match, "openClose");
        dto.add("attachments", arr(part, "attachments").deepCopy());
        return dto;
    }

    /** The attachments of an RTU or of a station log's ticket or open/close. */
    synchronized JsonArray images(String sourceType, long id) {
        if ("RTU".equals(sourceType)) {
            return arr(rtu((int) id), "attachments");
        }
        String part = "STATION_LOG_OPEN_CLOSE".equals(sourceType) ? "openClose" : "ticket";
        return arr(obj(stationLog(part, id), part), "attachments");
    }
}
