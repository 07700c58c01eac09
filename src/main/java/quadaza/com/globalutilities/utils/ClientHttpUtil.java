/*
 * Calls an HTTP service described by a Properties-keyed map and uses Jackson to turn its JSON
 * reply into a Java map or a list of maps. getConnection builds the request; the two public
 * methods check for status 200, read the body and parse it. Any failure comes back as data under
 * the key ERROR instead of as an exception. A separate set of private helpers recursively converts
 * org.json JSONObject and JSONArray trees into plain maps and lists.
 */
package quadaza.com.globalutilities.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientHttpUtil {

    /**
     * The URL and METHOD entries are required. The connection is not made here but when
     * getResponseCode is first called. An AUTHENTICATION entry wins over a JSEESIONID entry, so at
     * most one of those two headers is sent.
     */
    private static HttpURLConnection getConnection(Map<Properties, String> prop) throws IOException {
        URL url = new URL(prop.get(Properties.URL));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(prop.get(Properties.METHOD));
        conn.setRequestProperty("Accept", "application/json");

        if (prop.containsKey(Properties.AUTHENTICATION)) {
            conn.setRequestProperty("Authentication", prop.get(Properties.AUTHENTICATION));
        } else if (prop.containsKey(Properties.JSEESIONID)) {
            conn.setRequestProperty("JSESSIONID", prop.get(Properties.JSEESIONID));
        }
        return conn;
    }

    /**
     * Only status 200 counts as success, so a 201 or 204 also returns the error map; a 404, for
     * example, gives {ERROR=Failed : HTTP error code : 404}. Every IOException, including Jackson
     * parse errors and an empty body, yields the same Connection refused message whatever the real
     * cause.
     */
    public static Map<String, Object> getMapObjectFromService(Map<Properties, String> prop) {
        try {
            HttpURLConnection conn = getConnection(prop);
            if (conn.getResponseCode() != 200) {
                Map<String, Object> error = new HashMap<>();
                error.put(Properties.ERROR.toString(), "Failed : HTTP error code : "
                        + conn.getResponseCode());
                return error;
            }
            // Only the first line of the body is parsed, so the JSON must arrive on a single line.
            // A multi-line body fails to parse and falls through to the catch below.
            try (BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())))) {
                String strApplication;
                strApplication = br.readLine();
                return stringJsonToMap(strApplication);
            }
        } catch (IOException e) {
            Map<String, Object> error = new HashMap<>();
            error.put(Properties.ERROR.toString(), "Connection refused");
            return error;
        }
    }

    /**
     * Errors come back as a one-element list holding the error map, so callers must check the
     * first element for the ERROR key rather than testing for an empty list.
     */
    public static List<Map> getListMapObjectFromService(Map<Properties, String> prop) {
        try {
            HttpURLConnection conn = getConnection(prop);
            if (conn.getResponseCode() != 200) {
                List<Map> errors = new ArrayList<>();
                Map<String, Object> error = new HashMap<>();
                error.put(Properties.ERROR.toString(), "Failed : HTTP error code : "
                        + conn.getResponseCode());
                errors.add(error);
                return errors;
            }
            try (BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())))) {
                String strApplication;
                strApplication = br.readLine();
                return stringJsonToList(strApplication);
            }
        } catch (IOException e) {
            List<Map> errors = new ArrayList<>();
            Map<String, Object> error = new HashMap<>();
            error.put(Properties.ERROR.toString(), "Connection refused");
            errors.add(error);
            return errors;
        }
    }


    /**
     * A null argument means readLine reached end of stream at once; throwing IOException routes
     * that case to the caller's error map. Nested JSON objects and arrays come back as Jackson's
     * default untyped maps and lists.
     */
    private static Map<String, Object> stringJsonToMap(String map) throws IOException {
        if (map == null) {
            throw new IOException("Empty response body");
        }
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(map, HashMap.class);
    }

    private static List<Map> stringJsonToList(String list) throws IOException {
        if (list == null) {
            throw new IOException("Empty response body");
        }
        ObjectMapper mapper = new ObjectMapper();
        // The top-level JSON must be an array of objects. Arrays.asList gives a fixed-size list,
        // so add or remove on the result throws UnsupportedOperationException.
        return Arrays.asList(mapper.readValue(list, HashMap[].class));
    }

    private static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<>();

        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    /**
     * Follows the same steps as jsonToMap and returns a map, not a list.
     */
    private static Map<String, Object> jsonToList(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<>();

        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    /**
     * Recurses so that every nested JSONArray becomes a List and every nested JSONObject a Map.
     * Other values, including org.json's NULL sentinel, are stored as get returns them. For
     * example, {"a":[1,{"b":2}]} becomes a=[1, {b=2}].
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Walks the array by index, so element order is kept in the returned list.
     */
    private static List<Object> toList(JSONArray list) throws JSONException {
        List<Object> retList = new ArrayList<>();

        for (int i = 0; i < list.length(); i++) {
            Object value = list.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            retList.add(value);
        }
        return retList;
    }

    /**
     * Keys for the request map. ERROR is used only through its name, as the key in returned error
     * maps.
     */
    public enum Properties {
        URL, METHOD, AUTHENTICATION, ERROR, JSEESIONID
    }
}
