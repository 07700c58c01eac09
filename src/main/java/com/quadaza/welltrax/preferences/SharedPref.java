/*
 * Wraps Android SharedPreferences in static helpers that read and write typed values. Each value
 * lives in a private preferences file named after a SharedPrefType constant, under a key taken
 * from the key object's toString, usually a nested enum constant. Every typed getter and putter
 * goes through getValue or put, which pick the SharedPreferences accessor from a DataType; objects
 * travel as Gson JSON strings through the string path. Writes are flushed with apply while
 * removals use commit. The clear methods delete fixed sets of enum-named keys, keeping some
 * driver, setting and schedule entries depending on their flags.
 */
package com.quadaza.welltrax.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.utility.Utils;

import java.util.Set;

/**
 * This class is about the static methods that contains all the SharedPreferences related functions
 *
 * All the Shared Preferences saving and retrieving should be done using this class
 *
 * The String getter does not return null, instead it returns an empty string
 * **/
public class SharedPref {

    /**
     * Copied from Welltrax.context once, when the class is first initialized, so later changes to
     * that field are not seen here; every read, write and removal opens its file through it, so it
     * must be non-null at that moment.
     */
    public static Context ctx = Welltrax.context;

    /**
     * Absent keys come back as an empty string rather than null, and stored values are trimmed
     * again on read.
     */
    public static String getString(SharedPrefType type, Object key) {
        Object obj = getValue(type, key, DataType.STRING);
        if (obj == null) {
            return "";
        }
        return ((String) obj).trim();
    }

    /**
     * Reads the stored JSON string and converts it with Gson to objectClass; an absent or empty
     * string yields null, and any exception, such as malformed JSON or a key stored as a
     * non-string type, is printed and also yields null.
     */
    public static <T> T getObject(SharedPrefType type, Object key, Class<T> objectClass) {
        try {
            String str = null;
            // getValue runs twice, once for the null test and once for the value itself.
            if (getValue(type, key, DataType.STRING) != null)
                str = ((String) getValue(type, key, DataType.STRING));

            if (Utils.isStringEmpty(str)) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.fromJson(str, objectClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the key is absent, since getValue passes null as the default; Android
     * requires that the returned set not be modified.
     */
    public static Set<String> getStringSet(SharedPrefType type, Object key) {
        return (Set<String>) getValue(type, key, DataType.STRING_SET);
    }

    /**
     * Because getValue supplies -1 as the default, an absent key returns -1, not 0; a key stored
     * as another type makes SharedPreferences throw ClassCastException, which is not caught here.
     */
    public static int getInt(SharedPrefType type, Object key) {
        Object obj = getValue(type, key, DataType.INT);
        if (obj == null) {
            return 0;
        }
        return ((int) obj);
    }

    /**
     * An absent key returns -1 through getValue's default, as with getInt.
     */
    public static long getLong(SharedPrefType type, Object key) {
        Object obj = getValue(type, key, DataType.LONG);
        if (obj == null) {
            return 0;
        }
        return ((long) obj);
    }

    /**
     * An absent key returns -1.0f through getValue's default.
     */
    public static float getFloat(SharedPrefType type, Object key) {
        Object obj = getValue(type, key, DataType.FLOAT);
        if (obj == null) {
            return 0;
        }
        return ((float) obj);
    }

    /**
     * An absent key returns false, which is both getValue's default and the null fallback.
     */
    public static boolean getBoolean(SharedPrefType type, Object key) {
        Object obj = getValue(type, key, DataType.BOOLEAN);
        if (obj == null) {
            return false;
        }
        return ((boolean) obj);
    }

    /**
     * Reads a value of the given data type from the SharedPreference storage.
     *
     * @param type SharedPrefType type, DataType and the key of the data
     * @return the stored Object, or the type's default when absent
     */
    private static Object getValue(SharedPrefType type, Object key, DataType dataType) {
        // The file name is the enum constant's name, so SharedPrefType.DRIVER opens the file
        // "DRIVER"; renaming a constant therefore loses access to data saved under the old name.
        SharedPreferences prefs = ctx.getSharedPreferences(type.toString(), Context.MODE_PRIVATE);
        Object obj = null;
        // Unlike put, the key is not trimmed here; enum constant names contain no whitespace, so
        // reads and writes agree for enum keys.
        String strKey = key.toString();

        switch (dataType) {
            case STRING:
                obj = prefs.getString(strKey, null);
                break;
            case STRING_SET:
                obj = prefs.getStringSet(strKey, null);
                break;
            case INT:
                // The -1 defaults make an absent numeric key indistinguishable from a stored -1.
                obj = prefs.getInt(strKey, -1);
                break;
            case LONG:
                obj = prefs.getLong(strKey, -1);
                break;
            case FLOAT:
                obj = prefs.getFloat(strKey, -1);
                break;
            case BOOLEAN:
                obj = prefs.getBoolean(strKey, false);
                break;
        }

        return obj;
    }

    public static void putString(SharedPrefType type, Object key, String value) {
        put(type, key, DataType.STRING, value);
    }

    /**
     * A null value is written as an empty string rather than removing the key, so the key stays
     * present.
     */
    public static void putObject(SharedPrefType type, Object key, Object value) {
        Gson gson = new Gson();
        String str;
        if (value != null)
            str = gson.toJson(value);
        else
            str = "";

        putString(type, key, str);
    }

    public static void putStringSet(SharedPrefType type, Object key, Set<String> value) {
        put(type, key, DataType.STRING_SET, value);
    }

    public static void putInt(SharedPrefType type, Object key, int value) {
        put(type, key, DataType.INT, value);
    }

    public static void putLong(SharedPrefType type, Object key, Long value) {
        put(type, key, DataType.LONG, value);
    }

    public static void putFloat(SharedPrefType type, Object key, Float value) {
        put(type, key, DataType.FLOAT, value);
    }

    public static void putBoolean(SharedPrefType type, Object key, boolean value) {
        put(type, key, DataType.BOOLEAN, value);
    }


    /**
     * Writes the data into the SharedPreference storage.
     *
     * @param type     SharedPrefType type, DataType and the key of the data
     * @param dataType the datatype of the SharedPreference
     * @param value    the given object of data that should be put into the SharedPreference
     */
    private static void put(SharedPrefType type, Object key, DataType dataType, Object value) {
        // A null value writes nothing and leaves any existing entry as it was; putLong and
        // putFloat take boxed types, so null can reach here.
        if (value == null) {
            return;
        }

        SharedPreferences.Editor editor = ctx.getSharedPreferences(type.toString(), Context.MODE_PRIVATE).edit();
        // Keys are trimmed on write and string values are trimmed below, so a value " abc " is
        // stored as "abc".
        String strKey = key.toString().trim();
        switch (dataType) {
            case STRING:
                editor.putString(strKey, value.toString().trim());
                break;
            case STRING_SET:
                editor.putStringSet(strKey, (Set<String>) value);
                break;
            case INT:
                // The public putInt always passes a boxed Integer, so the cast succeeds; a value
                // of another type would throw ClassCastException and store 0 instead, and LONG,
                // FLOAT and BOOLEAN fall back the same way.
                try {
                    editor.putInt(strKey, (Integer) value);
                } catch (Exception e) {
                    editor.putInt(strKey, 0);
                }
                break;
            case LONG:
                try {
                    editor.putLong(strKey, (Long) value);
                } catch (Exception e) {
                    editor.putLong(strKey, 0L);
                }
                break;
            case FLOAT:
                try {
                    editor.putFloat(strKey, (Float) value);
                } catch (Exception e) {
                    editor.putFloat(strKey, 0f);
                }
                break;
            case BOOLEAN:
                try {
                    editor.putBoolean(strKey, (boolean) value);
                } catch (Exception e) {
                    editor.putBoolean(strKey, false);
                }
                break;
        }
        // apply updates the in-memory copy at once and writes to disk asynchronously, unlike
        // remove, which uses the synchronous commit.
        editor.apply();
    }


    /**
     * Selects which SharedPreferences accessor getValue and put use for a key.
     */
    public enum DataType {
        STRING, STRING_SET, INT, LONG, FLOAT, BOOLEAN
    }

    public static void remove(SharedPrefType type, Object key) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(type.toString(), Context.MODE_PRIVATE).edit();
        String strKey = key.toString();
        // commit writes to disk before returning; removing a key that is not present changes
        // nothing.
        editor.remove(strKey).commit();
    }

    /**
     * Removes every schedule key from the SCHEDULE file except LAST_ODOMETER_READING, which is
     * kept.
     */
    public static void clearScheduleData() {
        for (SharedPrefType.ScheduleType scheduleType : SharedPrefType.ScheduleType.values()) {
            if (scheduleType.equals(SharedPrefType.ScheduleType.LAST_ODOMETER_READING)) {
                continue;
            }
            SharedPref.remove(SharedPrefType.SCHEDULE, scheduleType);
        }
    }

    /**
     * removeSettings decides whether all SETTING keys are wiped; isLogout decides whether DRIVER
     * OBJECT, DRIVER_ID and SCHEDULE LAST_ODOMETER_READING are also removed. For example
     * clearSharedPref(false, false) keeps those three entries and every setting, while
     * clearSharedPref(true, true) removes every key of each enum visited. The DYNAMIC, PRINTER,
     * TEMP_VAR, LOCATION, ELD, RTU and STATION_LOG files are not touched, and only enum-named keys
     * are removed from the others.
     */
    public static void clearSharedPref(boolean removeSettings, boolean isLogout) {
        // **************** DRIVER ****************
        for (SharedPrefType.DriverType driverType : SharedPrefType.DriverType.values()) {
            if ((driverType.equals(SharedPrefType.DriverType.OBJECT) || driverType.equals(SharedPrefType.DriverType.DRIVER_ID)) && !isLogout) {
                // do nothing
            } else {
                SharedPref.remove(SharedPrefType.DRIVER, driverType);
            }
        }

        // **************** SETTING ****************
        if (removeSettings) {
            for (SharedPrefType.SettingType settingType : SharedPrefType.SettingType.values()) {
                SharedPref.remove(SharedPrefType.SETTING, settingType);
            }
        }

        // **************** LOGIN ****************
        for (SharedPrefType.LoginType loginType : SharedPrefType.LoginType.values()) {
            SharedPref.remove(SharedPrefType.LOGIN, loginType);
        }

        // **************** SCHEDULE ****************
        for (SharedPrefType.ScheduleType scheduleType : SharedPrefType.ScheduleType.values()) {
            if (scheduleType.equals(SharedPrefType.ScheduleType.LAST_ODOMETER_READING) && !isLogout) {
                // do nothing
            } else {
                SharedPref.remove(SharedPrefType.SCHEDULE, scheduleType);
            }
        }

        // **************** MESSAGE ****************
        for (SharedPrefType.MessageType messageType : SharedPrefType.MessageType.values()) {
            SharedPref.remove(SharedPrefType.MESSAGE, messageType);
        }

        // **************** ALERT ****************
        for (SharedPrefType.AlertType alertType : SharedPrefType.AlertType.values()) {
            SharedPref.remove(SharedPrefType.ALERT, alertType);
        }

        // Like LOGIN, MESSAGE and ALERT, COMPANY keys are cleared on every call, regardless of
        // either flag.
        for (SharedPrefType.CompanyType companyType : SharedPrefType.CompanyType.values()) {
            SharedPref.remove(SharedPrefType.COMPANY, companyType);
        }

    }


    /**
     * Each constant names a separate private preferences file and the nested enums supply key
     * names; the same key name in different files, such as DriverType.OBJECT in DRIVER and
     * ScheduleType.OBJECT in SCHEDULE, refers to separate entries.
     */
    public enum SharedPrefType {
        DRIVER,
        DYNAMIC,
        SETTING,
        LOGIN,
        SCHEDULE,
        MESSAGE,
        ALERT,
        PRINTER,
        TEMP_VAR,
        COMPANY,
        LOCATION,
        ELD,
        RTU,
        STATION_LOG;

        /**
         * Keys removed from DRIVER by clearSharedPref; OBJECT and DRIVER_ID survive unless the
         * call is a logout.
         */
        public enum DriverType {
            OBJECT,
            DRIVER_ID,
            INSPECTION_TRUCK_LIST,
            INSPECTION_TRAILER_LIST,
            REQUIRED_INSPECTION_TRUCK_LIST,
            REQUIRED_INSPECTION_TRAILER_LIST,
            MAINTENANCE_LIST,
            MAINTENANCE_IMAGELIST,
            FUELPURCHASE_IMAGELIST,
            PRODUCT_TYPE,
            INSPECTION_HISTORY_LIST,
            HOS_AVAILABILITY
        }

        /**
         * Keys removed from SETTING only when clearSharedPref is called with removeSettings true.
         */
        public enum SettingType {
            SERVER_URL,
            SERVER_IP,
            SERVER_PORT,
            SERVER_CONTEXT_ROOT,
            ORG_NAME,
            APP_VERSION,
            DEVICE_ID,
            TRACKING_DELAY,
            MESSAGE_DAYS,
            DISABLE_UNKNOWN_SOURCES_CHECK,
            STATION_LOG,
            STATION_LOG_TYPE,
            STATION_LOG_NAME,
            STATION_LOG_SETTING, IS_SSL, FTP_SETTINGS
        }

        /**
         * LOCATION here is a key name inside the LOGIN file, separate from the LOCATION
         * preferences file above.
         */
        public enum LoginType {
            IS_VEHICLE_PREINSPECTION_DONE,
            IS_VEHICLE_POSTINSPECTION_DONE,
            VEHICLE_INSPECTION_DATA,
            LOCATION
        }

        /**
         * LAST_ODOMETER_READING is the one key either clear method can keep; both always remove
         * the others.
         */
        public enum ScheduleType {
            OBJECT,
            LAST_ODOMETER_READING,
            FUEL_PURCHASE_LOG,
            REJECT_REASON_LIST,
            DROP_OFF_LIST,
            FINAL_DESTINATION,
            COMMODITIES
        }

        public enum MessageType {
            NEW_MESSAGE,
            LAST_COUNTER,
            MESSAGE
        }

        /**
         * Not visited by either clear method, so these keys survive them in whichever file they
         * are stored.
         */
        public enum DynamicType {
            PICKUP,
            DROPOFF,
            OPTION_SERVICES_DATA
        }

        public enum StationLogType {
            STATION_LOG_DATA,
            OPENCLOSE_FLAG,
            STATION_LOG_PICK_UP_DROP_OFF
        }

        public enum AlertType {
            IS_RECEIVED
        }

        public enum TempVarType {
            PICK_UP_ID
        }

        public enum PrintType {
            PRINTER_NAME,
            PRINTER_ADDRESS,
            THREE_INCH_PRINTER,
            PRINTER_TYPE,
            PRINTER_MODEL
        }

        public enum CompanyType {
            COMPANY
        }

        public enum LocationType {
            AGPSRESET,
            OBJECT
        }

        public enum EldType {
            IS_DRIVER_ELD_USER,
            GEOTAB_LOGIN_SHIFT_DATE,
            LAST_GEOTAB_UPDATE_GMT,
            GEOTAB_TRUCK,
            GEOTAB_TRAILER,
            CURRENT_ACTIVITY,
            COMPANY_ELD_TYPE
        }

        /**
         * Like the other enums that neither clear method visits, these keys survive both.
         */
        public enum RTUType {
            COUNTER,
            RTU_DATA
        }

    }
}
