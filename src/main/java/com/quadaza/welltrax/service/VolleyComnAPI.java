/*
 * Wraps the app's server calls in Volley requests. The singleton keeps the application context and
 * a Gson instance. The static BASEURL_WELLTRAX, loaded from the settings by loadUrl, is joined to
 * each relative path by fullUrl at the moment a request is built. Each request passes through add,
 * which creates the queue if needed, sets the retry policy, turns caching off and enqueues it.
 * JsonRequest parses JSON answers with Gson, or with Jackson for form layouts, and an empty body
 * reaches the listener as null. HTTP errors and CustomException bodies both become errors that
 * carry a readable message.
 */
package com.quadaza.welltrax.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.main.model.MessageThread;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.model.LegsObject;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.service.model.VolleyMultipartRequest;
import com.quadaza.welltrax.service.model.VolleyRetryPolicy;
import com.quadaza.welltrax.utility.HttpConnectionUtils;
import com.quadaza.welltrax.utility.Utils;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import quadaza.com.globalutilities.crm.model.AccountDTO;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.ExpandedCodeTypes;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.Terminal;
import quadaza.com.globalutilities.mobile.model.ContentType;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.FtpSettings;
import quadaza.com.globalutilities.mobile.model.FuelPurchase;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TruckAndTrailerInspection;
import quadaza.com.globalutilities.mobile.model.VehicleInspectionItems;
import quadaza.com.globalutilities.mobile.model.VehicleMaintenance;
import quadaza.com.globalutilities.model.Alias;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.schedule.model.TabletRemoteRequest;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationLogDTO;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;

/**
 * The app's client of the company server. Every path below is relative to BASEURL_WELLTRAX
 * (protocol + SERVER_IP:SERVER_PORT/SERVER_CONTEXT_ROOT from the settings) and lives under "/rs/".
 * Paths are kept relative because they are also stored with queued transactions (SERVER_URL
 * column), so a later server change or redirect still reaches them. Every request made after login
 * carries the hourly Authentication header built from the stored driver, as VolleyProcessingBatch
 * does for the transaction batches.
 */
public class VolleyComnAPI {

    private static final String TAG = "VolleyComnAPI";
    /**
     * The fully qualified class name that customExceptionMessage compares with the "class" field
     * of an answer. A body that matches is treated as an error even when the HTTP status is a
     * success.
     */
    private static final String CUSTOM_EXCEPTION = "com.quadaza.wellsite.common.exception.CustomException";

    /**
     * Replaced on every init call; getInstance builds it on first use when init has not run yet.
     */
    private static VolleyComnAPI instance;

    /** Set by HttpConnectionUtils according to the protocol in use. */
    public static RequestQueue requestQueue;

    /** protocol + ip:port/contextRoot, without a trailing slash. */
    public static String BASEURL_WELLTRAX = "";

    public static final String REST = "/rs/";

    // ---------------- login, connection, remote requests ----------------
    public static final String DRIVER_LOGIN = REST + "driver/login/";
    /**
     * Like DRIVER_LOGIN, this gets orgNameMd5() and "/" appended by its login method.
     */
    public static final String STATION_LOG_LOGIN = REST + "stationlog/login/";
    public static final String VERIFY_CONNECTION = REST + "connection/verify/";
    public static final String DRIVER_INFO_UPDATE_CHECK = REST + "driver/info/check/";
    public static final String FTP_SETTINGS = REST + "ftp/settings/";

    // ---------------- transactions and media ----------------
    public static final String TRANSACTION = REST + "transaction/batch/";
    /**
     * Used by sendMediaTransaction when the caller passes an empty url.
     */
    public static final String MEDIA_TRANSACTION_ENDPOINT = REST + "transaction/media/";
    public static final String MEDIA_FILES = REST + "media/files/";
    /** + truckId/trailerId/isPreInspection/driverId/shiftDate */
    public static final String INSPECTION_MEDIA_FILES_ENDPOINT = REST + "inspection/media/";
    /** + truckInspectionId/trailerInspectionId/ */
    public static final String REQUIRED_INSPECTION_MEDIA_FILES_ENDPOINT = REST + "inspection/required/media/";

    // ---------------- company, layouts, lists ----------------
    public static final String GET_COMPANY = REST + "company/";
    public static final String COMPANY_DOCUMENT = REST + "company/document/";
    public static final String DOCUMENT_DOWNLOAD = REST + "document/download/";
    public static final String DOCUMENT_IMAGES = REST + "document/images/";
    public static final String GET_ALL_DYNAMIC_LAYOUTS = REST + "layout/all/";
    /** + isPickUp/siteId/ */
    public static final String DYNAMIC = REST + "layout/site/";
    /**
     * The form type name and "/" are appended, as in "RTU/" or "STATION_LOG_TICKET/". The answer
     * is read with Jackson.
     */
    public static final String FORM_LAYOUT = REST + "layout/form/";
    public static final String COMMODITY_LIST = REST + "commodity/list/";
    /** + parent id */
    public static final String PRODUCT_TYPE_LIST = REST + "codetype/product/";
    public static final String REJECT_REASON_CODE_LIST = REST + "codetype/rejectreason/";
    /** + terminalId/ */
    public static final String ACCOUNT_WITH_PICK_UP_LIST = REST + "account/pickup/list/";
    /** + terminalId/ */
    public static final String ACCOUNT_WITH_DROP_OFF_LIST = REST + "account/dropoff/list/";
    /** + terminalId */
    public static final String PICKUP_DEFAULT_DROP_OFF_LIST = REST + "account/pickup/default/dropoff/";
    public static final String TANK_LIST = REST + "tank/list/";
    public static final String TERMINAL_LIST = REST + "terminal/list/";
    public static final String DIRECTIONS = REST + "directions/";
    /** FixedDataDB.7z and its .7z.md5 (outside /rs/). */
    public static final String FIXED_DATA_DB_DIR = "/tablet/database/";

    // ---------------- driver ----------------
    public static final String DRIVER_TRUCK_TRAILER_LIST = REST + "driver/trucktrailer/";
    public static final String ELD_TRUCK_TRAILER = REST + "eld/trucktrailer/";
    public static final String DRIVER_ADDED_PHONEBOOK = REST + "driver/phonebook/";
    /** + driverId */
    public static final String DRIVER_ADDED_LOAD = REST + "schedule/driver/added/load/";
    public static final String SCHEDULE_ENTRY_REARRANGED_LIST = REST + "schedule/entry/rearranged/";
    public static final String FUEL_PURCHASE_LOG_LIST = REST + "fuelpurchase/list/";
    public static final String MAINTENANCE_LIST = REST + "maintenance/list/";
    /** + truckId/trailerId/ */
    public static final String INSPECTION_HISTORY = REST + "inspection/history/";
    public static final String INSPECTION_ITEMS = REST + "inspection/items/";
    public static final String REQUIRED_INSPECTION = REST + "inspection/required/";

    // ---------------- messages ----------------
    public static final String NEW_MESSAGES = REST + "message/new/";
    /** + orgId/ */
    public static final String DISPATCHER_LIST = REST + "message/dispatcher/list/";
    public static final String DRIVER_LIST = REST + "message/driver/list/";

    // ---------------- RTU ----------------
    public static final String RTU = REST + "rtu/";
    /**
     * These paths all sit under RTU; buildRTUURL appends a single id to that same prefix.
     */
    public static final String RTU_NEXT_NUMBER = RTU + "next/number/";
    public static final String RTU_COUNT = RTU + "count/";
    public static final String RTU_REQUIRED = RTU + "required/";
    public static final String RTU_LAST_60_DAYS = RTU + "list/60/";
    public static final String RTU_TICKET_TYPE = RTU + "tickettype/";
    public static final String RTU_SUPERVISOR_LIST = RTU + "supervisor/list/";

    // ---------------- station log ----------------
    public static final String STATION_LOG = REST + "stationlog/";
    /**
     * These paths sit under STATION_LOG. The ticket and openclose paths take either an id or
     * "last7days/" plus a user id.
     */
    public static final String STATION_LOG_LOCATIONS = STATION_LOG + "locations/";
    public static final String STATION_LOG_TICKET = STATION_LOG + "ticket/";
    public static final String STATION_LOG_OPEN_CLOSE = STATION_LOG + "openclose/";
    public static final String STATION_LOG_SEARCH = STATION_LOG + "search/";

    // ---------------- response types ----------------
    public static final Type TYPE_ACCOUNTDTO_LIST = new TypeToken<ArrayList<AccountDTO>>() {}.getType();
    public static final Type TYPE_CODE_TYPES_LIST = new TypeToken<ArrayList<CodeTypes>>() {}.getType();
    public static final Type TYPE_EXPANDED_CODE_TYPES_LIST = new TypeToken<ArrayList<ExpandedCodeTypes>>() {}.getType();
    public static final Type TYPE_COMMODITY_LIST = new TypeToken<ArrayList<Commodity>>() {}.getType();
    public static final Type TYPE_ELD_TRUCK_TRAILER = new TypeToken<HashMap<String, String>>() {}.getType();
    public static final Type TYPE_FUEL_PURCHASE_LIST = new TypeToken<ArrayList<FuelPurchase>>() {}.getType();
    public static final Type TYPE_MAINTENANCE_LIST = new TypeToken<ArrayList<VehicleMaintenance>>() {}.getType();
    public static final Type TYPE_LAYOUT_LIST = new TypeToken<ArrayList<DynamicLayout>>() {}.getType();
    /**
     * Gson reads the JSON object keys of this nested map as Integer values, at both the outer and
     * inner level.
     */
    public static final Type TYPE_PICKUP_WITH_DEFAULT_DROP_OFF = new TypeToken<HashMap<Integer, HashMap<Integer, List<Integer>>>>() {}.getType();
    public static final Type TYPE_TANK_LIST = new TypeToken<ArrayList<Tank>>() {}.getType();
    /**
     * A plain Class is also a Type, so single objects go through the same sendGenericGet(Type)
     * path as the lists do.
     */
    public static final Type TYPE_TABLET_REMOTE_REQUEST = TabletRemoteRequest.class;
    public static final Type TYPE_RTU_LOG = RtuDTO.class;
    public static final Type TYPE_RTU_NUMBER = String.class;
    public static final Type TYPE_RTU_IMAGES = new TypeToken<ArrayList<DocumentDTO>>() {}.getType();
    public static final Type TYPE_STATION_LOG = StationLog.class;
    public static final Type TYPE_STATION_LOG_IMAGES = new TypeToken<ArrayList<DocumentDTO>>() {}.getType();
    public static final Type TYPE_STATION_LOG_LIST_PICKUP_DROPOFF = StationLogLocation.class;
    /**
     * These private types are used only by the getters in this class.
     */
    private static final Type TYPE_MESSAGE_THREAD_LIST = new TypeToken<ArrayList<MessageThread>>() {}.getType();
    private static final Type TYPE_RTU_LIST = new TypeToken<ArrayList<RtuDTO>>() {}.getType();
    private static final Type TYPE_TERMINAL_LIST = new TypeToken<ArrayList<Terminal>>() {}.getType();
    private static final Type TYPE_STATION_LOG_LIST = new TypeToken<ArrayList<StationLog>>() {}.getType();

    /**
     * Holds the application context, so the singleton keeps no activity alive. It is null when
     * init got null, and add then falls back to Welltrax.context.
     */
    private final Context context;
    /**
     * Shared by gsonParser and sendMediaTransaction. Gson instances can be used from Volley's
     * network threads at the same time.
     */
    private final Gson gson = new Gson();

    private VolleyComnAPI(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Called once from Welltrax.onCreate, after the request queue has been built.
     */
    public static void init(Context context) {
        // Each call replaces the instance and reloads the base URL from the settings. That drops
        // any URL set through initBaseUrl(serverUrl).
        instance = new VolleyComnAPI(context);
        instance.loadUrl();
    }

    public static VolleyComnAPI getInstance() {
        if (instance == null) {
            // This is the path when init has not run yet; it uses the application-wide context.
            init(Welltrax.context);
        }
        return instance;
    }

    // =====================================================================================
    // Base URL
    // =====================================================================================

    private String getProtocol() {
        // The IS_SSL setting alone decides the protocol, and the stored SERVER_URL carries no
        // protocol of its own.
        return SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL)
                ? HttpConnectionUtils.HTTPS_PROTOCOL : HttpConnectionUtils.HTTP_PROTOCOL;
    }

    /**
     * The stored SERVER_URL (ip:port/contextRoot) with the protocol the IS_SSL setting asks for.
     */
    public String getServerUrl() {
        return getProtocol() + SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_URL);
    }

    public void initBaseUrl() {
        // BASEURL_WELLTRAX is static, so this affects every request built afterwards. Requests
        // already queued keep the URL that fullUrl gave them.
        BASEURL_WELLTRAX = getServerUrl();
    }

    /**
     * Points the requests at an ip:port/contextRoot that is not saved yet (the Settings screen).
     */
    public void initBaseUrl(String serverUrl) {
        // Nothing is persisted here, so the next loadUrl or init goes back to the stored
        // SERVER_URL.
        BASEURL_WELLTRAX = getProtocol() + serverUrl;
    }

    /**
     * Reloads the base URL from the settings. When the preferences were cleared, the server
     * settings mirrored in LOCAL_DATA are restored first (that call also sets the base URL).
     */
    public void loadUrl() {
        // Restoring is tried only when no SERVER_IP is stored and the transaction database is
        // open. Because of short-circuiting, the DAO is not touched otherwise. If the restore
        // returns false, the code falls through to initBaseUrl with whatever is stored.
        if (Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP))
                && Welltrax.transDBConn != null
                && new DatabaseModifyDAO().populateServerSettingsFromDatabase(false)) {
            return;
        }
        initBaseUrl();
    }

    private String fullUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return BASEURL_WELLTRAX + url;
    }

    // =====================================================================================
    // Authentication
    // =====================================================================================

    /**
     * accept: application/json, plus the Authentication header once a driver (or station-log
     * user) with an alias is stored.
     */
    public Map<String, String> getAuthenticationHeaders() {
        // A new map on every call, because each request keeps a reference to the map it is given.
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        // The driver is read from the preferences on every call, so the header follows the latest
        // login. If the driver, user name, alias or private key is missing, the header is left
        // out.
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if (driver != null && driver.getUserName() != null && driver.getAlias() != null
                && driver.getAlias().getAuthenticationPrivateKey() != null) {
            Alias alias = driver.getAlias();
            headers.put("Authentication", buildAuthentication(alias.getRequester(), driver.getUserName(), alias.getAuthenticationPrivateKey()));
        }
        return headers;
    }

    /**
     * Base64 of requester + ":" + MD5(USERNAME + PRIVATEKEY + yyyy-MM-dd + hour of day, GMT) in upper
     * case, the value VolleyProcessingBatch sends; it changes every hour.
     */
    public static String buildAuthentication(String requester, String userName, String privateKey) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat mdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mdFormat.setTimeZone(calendar.getTimeZone());
        // The seed joins the upper-cased user name and key, the GMT date, and the hour with no
        // zero padding. For user "bob", key "k1" at 07:xx GMT, it is "BOBK1" + date + "7"; at
        // 13:xx it ends in "13".
        String seed = userName.toUpperCase() + privateKey.toUpperCase() + mdFormat.format(calendar.getTime()) + calendar.get(Calendar.HOUR_OF_DAY);
        // Only the MD5 is upper-cased; the requester is sent as stored.
        String authentication = requester + ":" + Utils.md5(seed).toUpperCase();
        // NO_WRAP keeps the Base64 text on one line, since a line break would split the header
        // value. getBytes() uses the platform's default charset.
        return new String(Base64.encode(authentication.getBytes(), Base64.NO_WRAP));
    }

    private String orgNameMd5() {
        // The same MD5 goes into both the login URL path and the login body.
        return Utils.md5(SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME));
    }

    /** The login body: the user name, and the MD5 of user name, password and organisation. */
    private String buildLoginBody(String userName, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("userName", userName);
        body.addProperty("driverUsername_MD5", Utils.md5(userName));
        // Only the MD5 of the password goes into the body, never the password itself.
        body.addProperty("driverPassword_MD5", Utils.md5(password));
        body.addProperty("orgName_MD5", orgNameMd5());
        return body.toString();
    }

    /**
     * Driver login: answers the Driver (alias with requester, private key and org id, terminal,
     * contact, trucks, trailers...). A wrong user name or password gives an "Invalid Login
     * Credentials" error.
     */
    public void login(String userName, String password, Response.Listener<Driver> listener, Response.ErrorListener errorListener) {
        // No Authentication header is sent here, because this request is what returns the alias
        // the header is built from.
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        add(new JsonRequest<>(Request.Method.POST, fullUrl(DRIVER_LOGIN + orgNameMd5() + "/"), buildLoginBody(userName, password),
                headers, gsonParser(Driver.class), listener, errorListener));
    }

    /**
     * Station-log user login, the same way as the driver login.
     */
    public void loginStationLog(String userName, String password, Response.Listener<StationLogUserLoginDTO> listener, Response.ErrorListener errorListener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        // Same URL shape as the driver login: the path, the organisation-name MD5, then "/".
        add(new JsonRequest<>(Request.Method.POST, fullUrl(STATION_LOG_LOGIN + orgNameMd5() + "/"), buildLoginBody(userName, password),
                headers, gsonParser(StationLogUserLoginDTO.class), listener, errorListener));
    }

    // =====================================================================================
    // Generic requests
    // =====================================================================================

    public <T> void sendGenericGet(String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The cast selects the Type overload. Without it, the call would resolve to this same
        // Class overload and recurse forever.
        sendGenericGet(url, (Type) responseClass, listener, errorListener);
    }

    /**
     * GET whose JSON answer Gson parses into responseType before the listener gets it. Errors,
     * including a CustomException answer, go to errorListener (which may be null).
     */
    public void sendGenericGet(String url, Type responseType, Response.Listener listener, Response.ErrorListener errorListener) {
        // The raw listener is not checked against responseType, so callers must pass a listener
        // whose type matches what Gson builds.
        add(new JsonRequest<Object>(Request.Method.GET, fullUrl(url), null, getAuthenticationHeaders(),
                gsonParser(responseType), listener, errorListener));
    }

    public <T> void sendGenericPost(String url, String body, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The cast picks the Type overload; uncast, this method would call itself.
        sendGenericPost(url, body, (Type) responseClass, listener, errorListener);
    }

    /**
     * POST of a JSON body; the answer is handled as in sendGenericGet.
     */
    public void sendGenericPost(String url, String body, Type responseType, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null body is allowed; JsonRequest.getBody then sends none.
        add(new JsonRequest<Object>(Request.Method.POST, fullUrl(url), body, getAuthenticationHeaders(),
                gsonParser(responseType), listener, errorListener));
    }

    private <T> void getWithJackson(String url, com.fasterxml.jackson.core.type.TypeReference<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        add(new JsonRequest<>(Request.Method.GET, fullUrl(url), null, getAuthenticationHeaders(), json -> {
            // The form fields are polymorphic (Jackson "type" property), which Gson cannot read.
            ObjectMapper mapper = new ObjectMapper();
            // Server fields that the model lacks are skipped instead of failing the whole answer.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Fields are filled directly, including private ones that have no setters.
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            // A new ObjectMapper is built for every response, and parse errors become a ParseError
            // in JsonRequest.
            return mapper.readValue(json, type);
        }, listener, errorListener));
    }

    private void add(Request<?> request) {
        // The queue is built here only when HttpConnectionUtils has not set it. This fallback uses
        // Volley's default network stack.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context != null ? context : Welltrax.context.getApplicationContext());
        }
        // Every request gets its own VolleyRetryPolicy. Caching is off so that repeated GETs
        // always reach the server.
        request.setRetryPolicy(new VolleyRetryPolicy());
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    private <T> Parser<T> gsonParser(Type type) {
        // The parser captures the Type, so one Gson instance serves every response class.
        return json -> gson.fromJson(json, type);
    }

    // =====================================================================================
    // Media
    // =====================================================================================

    /**
     * Posts the queued media transaction as multipart: the transaction JSON, the document type and
     * the file its MediaFile names. The server's Transaction answer is acknowledged in the MEDIA
     * table by VolleyMultipartRequest; a failure is recorded against the transaction.
     */
    public void sendMediaTransaction(Context ctx, Transaction transaction, String url, DocumentType documentType) {
        // Clears isTransSending so the transaction service can send again, and records the failure
        // against this transaction.
        Response.ErrorListener errorListener = error -> {
            PersistentTransactionService.isTransSending = false;
            new TransactionComm().registerNewException(transaction, error);
            VolleyUtils.logError(error);
        };
        final byte[] content;
        final String fileName;
        try {
            // The transaction data must be MediaFile JSON, and only its first URL is sent. Bad
            // JSON, a null list or an empty list all throw and are caught below.
            MediaFile mediaFile = gson.fromJson(transaction.getData(), MediaFile.class);
            String fileUrl = mediaFile.getUrlList().get(0);
            content = readMedia(ctx, fileUrl);
            fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
        } catch (Exception e) {
            // Failures before sending are handled like a network error and logged with the
            // transaction id. No request is queued.
            PersistentTransactionService.isTransSending = false;
            new TransactionComm().registerNewException(transaction, e);
            Log.e(TAG, "Media transaction " + transaction.getId() + " not sent", e);
            return;
        }
        final Map<String, String> params = new HashMap<>();
        // The whole transaction, its data included, goes in the "transaction" part as JSON.
        params.put("transaction", gson.toJson(transaction));
        // A null document type is sent as an empty string.
        params.put("documentType", documentType == null ? "" : documentType.name());

        // An empty url falls back to MEDIA_TRANSACTION_ENDPOINT; any other url is resolved through
        // fullUrl.
        VolleyMultipartRequest request = new VolleyMultipartRequest(fullUrl(Utils.isStringEmpty(url) ? MEDIA_TRANSACTION_ENDPOINT : url),
                getAuthenticationHeaders(), errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> data = new HashMap<>();
                // The file goes in a part named "file", typed from its extension by mimeType.
                data.put("file", new DataPart(fileName, content, mimeType(fileName)));
                return data;
            }
        };
        add(request);
    }

    private static byte[] readMedia(Context ctx, String fileUrl) throws IOException {
        InputStream in = fileUrl.startsWith("content")
                ? ctx.getContentResolver().openInputStream(Uri.parse(fileUrl))
                : new FileInputStream(fileUrl.replace("file://", ""));
        // A null stream becomes an IOException, so sendMediaTransaction's catch records it like
        // any other read failure.
        if (in == null) {
            throw new IOException("Cannot open " + fileUrl);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The loop reads until the end of the stream, 8 KB at a time.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed in finally, even when a read throws.
            in.close();
        }
    }

    private static String mimeType(String fileName) {
        try {
            // The upper-cased extension must name a ContentType constant. "scan.pdf" looks up
            // "PDF"; a name with no dot looks up the whole name, and "file." looks up "". Any name
            // that does not match falls to the default below.
            return ContentType.valueOf(fileName.substring(fileName.lastIndexOf('.') + 1).toUpperCase(Locale.US)).toString();
        } catch (IllegalArgumentException e) {
            return "application/octet-stream";
        }
    }

    // =====================================================================================
    // Documents and images
    // =====================================================================================

    /**
     * The bytes of a stored document, addressed like the company logo download: private key,
     * requester, source type and file name.
     */
    public void getDocument(String fileName, String sourceType, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        // With no stored driver or alias, the error listener is called right away and no request
        // is made.
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if (driver == null || driver.getAlias() == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new AuthFailureError(VolleyUtils.ERROR_INVALID_LOGIN));
            }
            return;
        }
        // Only the file name is URL-encoded; the key, the requester and sourceType go into the
        // path as they are.
        String url = DOCUMENT_DOWNLOAD + driver.getAlias().getAuthenticationPrivateKey() + "/" + driver.getAlias().getRequester() + "/"
                + sourceType + "/" + encode(fileName) + "/";
        add(new BytesRequest(fullUrl(url), getAuthenticationHeaders(), listener, errorListener));
    }

    public void getImage(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        final Map<String, String> headers = getAuthenticationHeaders();
        // A maximum width and height of 0 ask Volley to decode the bitmap at full size. The
        // headers are captured when the request is built.
        add(new ImageRequest(fullUrl(url), listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        });
    }

    // =====================================================================================
    // URL builders
    // =====================================================================================

    public String buildDriverTruckTrailerListURL(int driverId) {
        // The builders return relative paths, which the send methods later prefix through fullUrl.
        return DRIVER_TRUCK_TRAILER_LIST + driverId + "/";
    }

    public String buildRetrieveEldTruckTrailerURL(int orgId, String eldId) {
        return ELD_TRUCK_TRAILER + orgId + "/" + encode(eldId) + "/";
    }

    public String buildRetrieveTankListURL(boolean isPickUp, int siteId) {
        // The boolean prints as "true" or "false", so a pick-up site 12 gives TANK_LIST +
        // "true/12/".
        return TANK_LIST + isPickUp + "/" + siteId + "/";
    }

    public String buildRTUURL(int rtuId) {
        return RTU + rtuId + "/";
    }

    public String buildGetImages(String sourceType, int sourceId) {
        return DOCUMENT_IMAGES + sourceType + "/" + sourceId + "/";
    }

    public String buildTicketDataUrl(Long stationLogId) {
        return STATION_LOG_TICKET + stationLogId + "/";
    }

    public String buildOpenCloseUrl(Long stationLogId) {
        return STATION_LOG_OPEN_CLOSE + stationLogId + "/";
    }

    public String buildPostLoginURLStationLog(Long stationId) {
        return STATION_LOG_LOCATIONS + "station/" + stationId + "/";
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes spaces as "+", which a path would read literally, so they become
            // "%20": "A B" gives "A%20B". Null becomes "". UTF-8 is always supported, so the catch
            // exists only for the checked exception.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            return value;
        }
    }

    // =====================================================================================
    // Getters
    // =====================================================================================

    public void getFtpInfo(Response.Listener<FtpSettings> listener, Response.ErrorListener errorListener) {
        sendGenericGet(FTP_SETTINGS, FtpSettings.class, listener, errorListener);
    }

    /** The message threads holding messages this driver has not acknowledged yet. */
    public <T> void getAllMessages(Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The listener's type parameter is unchecked; it receives an ArrayList of MessageThread.
        sendGenericGet(NEW_MESSAGES, TYPE_MESSAGE_THREAD_LIST, listener, errorListener);
    }

    /** The number of this driver's RTUs waiting for the driver's feedback. */
    public void getRTUCount(Response.Listener<Integer> listener, Response.ErrorListener errorListener) {
        // Gson reads the JSON number answer as an Integer.
        sendGenericGet(RTU_COUNT, Integer.class, listener, errorListener);
    }

    /** The RTUs required before a load can begin. */
    public <T> void getRTURequired(Response.Listener<T> listener, Response.ErrorListener errorListener) {
        sendGenericGet(RTU_REQUIRED, TYPE_RTU_LIST, listener, errorListener);
    }

    public void getRTULast60Days(Response.Listener<List<RtuDTO>> listener, Response.ErrorListener errorListener) {
        sendGenericGet(RTU_LAST_60_DAYS, TYPE_RTU_LIST, listener, errorListener);
    }

    public void getRTUTicketType(Response.Listener<ArrayList<CodeTypes>> listener, Response.ErrorListener errorListener) {
        sendGenericGet(RTU_TICKET_TYPE, TYPE_CODE_TYPES_LIST, listener, errorListener);
    }

    public void getAllSupervisorName(Response.Listener<ArrayList<CodeTypes>> listener, Response.ErrorListener errorListener) {
        sendGenericGet(RTU_SUPERVISOR_LIST, TYPE_CODE_TYPES_LIST, listener, errorListener);
    }

    public void getAllTerminal(Response.Listener<ArrayList<Terminal>> listener, Response.ErrorListener errorListener) {
        sendGenericGet(TERMINAL_LIST, TYPE_TERMINAL_LIST, listener, errorListener);
    }

    public void getRTUFormType(Response.Listener<ArrayList<DynamicFormLayout>> listener, Response.ErrorListener errorListener) {
        // The form fields are read with Jackson, as getWithJackson explains.
        getWithJackson(FORM_LAYOUT + "RTU/", new com.fasterxml.jackson.core.type.TypeReference<ArrayList<DynamicFormLayout>>() {}, listener, errorListener);
    }

    public void getStationLogFormTypeTicketData(Response.Listener<ArrayList<DynamicFormLayout>> listener, Response.ErrorListener errorListener) {
        getWithJackson(FORM_LAYOUT + "STATION_LOG_TICKET/", new com.fasterxml.jackson.core.type.TypeReference<ArrayList<DynamicFormLayout>>() {}, listener, errorListener);
    }

    public void getStationLogFormTypeOpenClose(Response.Listener<ArrayList<DynamicFormLayout>> listener, Response.ErrorListener errorListener) {
        getWithJackson(FORM_LAYOUT + "STATION_LOG_OPEN_CLOSE/", new com.fasterxml.jackson.core.type.TypeReference<ArrayList<DynamicFormLayout>>() {}, listener, errorListener);
    }

    /** The station logs (ticket data) this station-log user submitted in the last 7 days. */
    public void getStationLogTicket7Days(StationLogUserLoginDTO user, Response.Listener<List<StationLog>> listener, Response.ErrorListener errorListener) {
        // An empty answer reaches the listener as null, not as an empty list.
        sendGenericGet(STATION_LOG_TICKET + "last7days/" + user.getId() + "/", TYPE_STATION_LOG_LIST, listener, errorListener);
    }

    /** The open/close station logs this station-log user submitted in the last 7 days. */
    public void getStationLogOpenClose7Days(StationLogUserLoginDTO user, Response.Listener<List<StationLog>> listener, Response.ErrorListener errorListener) {
        sendGenericGet(STATION_LOG_OPEN_CLOSE + "last7days/" + user.getId() + "/", TYPE_STATION_LOG_LIST, listener, errorListener);
    }

    /** Finds the station log of a ticket (or BOL) number or a confirmation number at a station. */
    public void getSearchStationLog(String ticketNumber, String confirmationNumber, Long stationId, boolean isPickup,
                                    Response.Listener<StationLogDTO> listener, Response.ErrorListener errorListener) {
        // The station and direction go in the path; the ticket and confirmation numbers go in the
        // encoded query. A null number is sent as empty.
        sendGenericGet(STATION_LOG_SEARCH + stationId + "/" + isPickup + "/?ticket=" + encode(ticketNumber)
                + "&confirmation=" + encode(confirmationNumber), StationLogDTO.class, listener, errorListener);
    }

    /** The pick-up and drop-off stations of the organisation (by the MD5 of its name). */
    public void getPICKUPDROPOFFType(String orgNameMd5, Response.Listener<StationLogLocation> listener, Response.ErrorListener errorListener) {
        // The caller supplies the MD5; it is not computed here from ORG_NAME.
        sendGenericGet(STATION_LOG_LOCATIONS + orgNameMd5 + "/", StationLogLocation.class, listener, errorListener);
    }

    /** The open defects of a truck and trailer that need a repair inspection; null when none. */
    public void getRequiredInspectionList(int truckId, int trailerId, Response.Listener<TruckAndTrailerInspection> listener, Response.ErrorListener errorListener) {
        // An empty answer reaches the listener as null, which is the "none" case.
        sendGenericGet(REQUIRED_INSPECTION + truckId + "/" + trailerId + "/", TruckAndTrailerInspection.class, listener, errorListener);
    }

    public void getVehicleInspectionList(Response.Listener<VehicleInspectionItems> listener, Response.ErrorListener errorListener) {
        sendGenericGet(INSPECTION_ITEMS, VehicleInspectionItems.class, listener, errorListener);
    }

    /** Step-by-step driving directions between two geocodes, in the Google Directions layout. */
    public void getDrivingDirections(GeoCode start, GeoCode end, Response.Listener<DrivingDirections> listener, Response.ErrorListener errorListener) {
        // Each point becomes "latitude,longitude", so the path reads DIRECTIONS +
        // "lat1,lng1/lat2,lng2/".
        sendGenericGet(DIRECTIONS + start.getLatitude() + "," + start.getLongitude() + "/" + end.getLatitude() + "," + end.getLongitude() + "/",
                DrivingDirections.class, listener, errorListener);
    }

    /** Directions answer: routes, each with legs of steps. */
    public static class DrivingDirections {
        /**
         * Filled by Gson through reflection; there are no setters.
         */
        private List<DirectionsRoute> routes;

        public List<DirectionsRoute> getRoutes() {
            return routes;
        }
    }

    public static class DirectionsRoute {
        private List<LegsObject> legs;

        public List<LegsObject> getLegs() {
            return legs;
        }
    }

    // =====================================================================================
    // Requests
    // =====================================================================================

    private interface Parser<T> {
        /**
         * Declared to throw Exception, so both Gson and Jackson failures end up as a ParseError in
         * parseNetworkResponse.
         */
        T parse(String json) throws Exception;
    }

    /**
     * The message of a {"class": "...CustomException", "message": ...} answer, or null.
     */
    static String customExceptionMessage(String json) {
        // Anything that is not JSON, or is JSON but not an object, gives null. So does an object
        // whose "class" differs. A matching object with no "message" gives ERROR_UNKNOWN.
        try {
            if (!Utils.isStringEmpty(json)) {
                Object value = new JSONTokener(json).nextValue();
                if (value instanceof JSONObject && CUSTOM_EXCEPTION.equals(((JSONObject) value).optString("class"))) {
                    return ((JSONObject) value).optString("message", VolleyUtils.ERROR_UNKNOWN);
                }
            }
        } catch (Exception e) {
            // not JSON: no custom exception
        }
        return null;
    }

    /**
     * Turns an HTTP error answer into an error whose message the screens show.
     */
    static VolleyError describeError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // With no HTTP answer, such as a timeout or no connection, the error is passed on
        // unchanged.
        if (response == null) {
            return error;
        }
        // The body is checked first, so a CustomException message beats the status mapping. A 500
        // with such a body shows its message, a 401 with no body gives ERROR_INVALID_LOGIN, and a
        // plain 500 gives ERROR_UNKNOWN.
        String message = customExceptionMessage(response.data == null ? null : new String(response.data, StandardCharsets.UTF_8));
        if (message == null) {
            switch (response.statusCode) {
                case 400:
                    message = VolleyUtils.ERROR_BAD_REQUEST;
                    break;
                case 401:
                    message = VolleyUtils.ERROR_INVALID_LOGIN;
                    break;
                case 403:
                    message = VolleyUtils.ERROR_LOGIN_NOT_ALLOWED;
                    break;
                case 503:
                    message = VolleyUtils.ERROR_CANT_CONTACT_SERVER;
                    break;
                default:
                    message = VolleyUtils.ERROR_UNKNOWN;
                    break;
            }
        }
        return new ServerAnswerError(response, message);
    }

    /** An HTTP error answer: keeps the response (status code) and a readable message. */
    public static class ServerAnswerError extends VolleyError {
        /**
         * Kept in its own field and returned by getMessage, because the
         * VolleyError(NetworkResponse) constructor sets no message.
         */
        private final String message;

        public ServerAnswerError(NetworkResponse response, String message) {
            super(response);
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * The single request class for JSON GETs and POSTs; the parser passed in decides between Gson
     * and Jackson.
     */
    private static class JsonRequest<T> extends Request<T> {
        private final String body;
        private final Map<String, String> headers;
        private final Parser<T> parser;
        private final Response.Listener<T> listener;

        JsonRequest(int method, String url, String body, Map<String, String> headers, Parser<T> parser,
                    Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.body = body;
            this.headers = headers;
            this.parser = parser;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public String getBodyContentType() {
            // The JSON content type is declared even for GETs, which send no body.
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header and defaults to UTF-8.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                String customException = customExceptionMessage(json);
                // A CustomException body in a success answer is sent straight to the error
                // listener with its message. It does not go through describeError.
                if (customException != null) {
                    return Response.error(new VolleyError(customException));
                }
                // An empty answer (204, or nothing found) is delivered as null.
                T result = json.trim().isEmpty() ? null : parser.parse(json);
                // The cache headers are parsed, but add turns caching off for every request.
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any parse failure goes to the error listener as a ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError volleyError) {
            // HTTP error statuses are mapped to readable messages by describeError.
            return describeError(volleyError);
        }

        @Override
        protected void deliverResponse(T response) {
            // A null listener is allowed, and the answer is then dropped.
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }

    /**
     * Delivers the raw body without parsing. Unlike JsonRequest, it does not look for a
     * CustomException body in a success answer.
     */
    private static class BytesRequest extends Request<byte[]> {
        private final Map<String, String> headers;
        private final Response.Listener<byte[]> listener;

        BytesRequest(String url, Map<String, String> headers, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.headers = headers;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // The body bytes are passed through as received.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError volleyError) {
            // Error statuses get the same readable messages as the JSON requests.
            return describeError(volleyError);
        }

        @Override
        protected void deliverResponse(byte[] response) {
            // With no listener, the bytes are discarded.
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
