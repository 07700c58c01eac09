/*
 * Static helpers the app's screens share on top of CommonUtils. They cover text and number
 * formatting, quarter-inch and distance conversions, date formats, MD5 and Base64 of files, toasts
 * and view helpers, signature images, lookups in the stored schedule, logout and the transaction
 * database, file and network access, and the Zebra printer. Most methods keep no state; the shared
 * state is what SharedPref holds (schedule, driver, printer) and the transaction tables, which
 * mergeModifiedScheduleEntry, logout and the count methods read or rewrite. Logout runs in steps:
 * the LOGOUT row is saved, endSessionAfterSending polls the table until that row is acked or
 * failed, and only then does endSession stop the service, clear preferences and open Login.
 * Background work such as downloads, the hash fetch and toasts hands its results to the main
 * looper.
 */
package com.quadaza.welltrax.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.BackupDB;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.database.TransactionConnect;
import com.quadaza.welltrax.databinding.ToastLayoutBinding;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.model.Message;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.listenersinterface.ServerComnListener;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.williamww.silkysignature.views.SignaturePad;
import com.zebra.android.comm.BluetoothPrinterConnection;
import com.zebra.android.comm.ZebraPrinterConnection;
import com.zebra.android.comm.ZebraPrinterConnectionException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Compliance;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * App-side helpers. The shared string, list, date and number helpers come from CommonUtils; the
 * members here add what needs Android, the stored schedule, the transaction database or files.
 */
public class Utils extends CommonUtils {

    private static final String TAG = "Utils";
    /** How long tempDisableButton keeps a view disabled. */
    public static final long BUTTON_DISABLE_MILLIS = 1000;
    /**
     * Connect timeout for the server calls here. Downloads allow six times this for reads (30 s),
     * and getHashFromServer waits up to three times it (15 s) for its worker thread.
     */
    private static final int SERVER_TIMEOUT_MILLIS = 5000;
    /** Quarter-inch spinner entries, in index order. */
    private static final String[] QUARTER_INCH_FRACTIONS = {"0", "1/4", "1/2", "3/4"};

    /**
     * Input filter for a decimal amount: the text as it would be after the edit must be empty or have at
     * most digitsBeforeZero digits before the point and digitsAfterZero after it.
     */
    public static class decimalFilter extends DecimalFilter {
        /**
         * Built from the two limits: (5, 2) gives ^\d{0,5}(\.\d{0,2})?$. That accepts "",
         * "12345.", ".5" and "12.34" but rejects "123456", "1.234" and "-1".
         */
        private final java.util.regex.Pattern amount;

        public decimalFilter(int digitsBeforeZero, int digitsAfterZero) {
            super(digitsBeforeZero, digitsAfterZero);
            amount = java.util.regex.Pattern.compile("^\\d{0," + digitsBeforeZero + "}(\\.\\d{0," + digitsAfterZero + "})?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            // Splices the edit into the current text: dest up to dstart, then the inserted source
            // range, then dest after dend. Deletions and replacements are therefore checked as
            // well as typing, e.g. pasting "9" over the "." of "12.34" gives "12934".
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // null keeps the edit as typed; "" drops the inserted text so the field keeps its old
            // value. DecimalFilter's own filter method is not consulted.
            return amount.matcher(result).matches() ? null : "";
        }
    }

    /**
     * Callback of overrideOdometerCounter with the accepted reading.
     */
    public interface OnOdometerOverrideListener {
        /**
         * isResetSuccessful is true only when the reading was above zero, which is also the only
         * case in which it was stored.
         */
        void onOdometerOverride(int odometer, boolean isResetSuccessful);
    }

    /*************************************************************
     * Strings and lists
     *************************************************************/

    /**
     * Appends line on a new line of text; an empty line leaves text as it is.
     */
    public static String addLineToString(String text, String line) {
        // When line is empty by isStringEmpty, text comes back unchanged, with null turned into ""
        // so the result can always be appended to.
        if (isStringEmpty(line)) {
            return text == null ? "" : text;
        }
        if (isStringEmpty(text)) {
            return line;
        }
        // ("a", "b") gives "a\nb"; with empty text the line is returned alone, with no leading
        // newline.
        return text + "\n" + line;
    }

    public static String arrayListToString(List<String> list, String separator, boolean surroundWithQuote) {
        // A null list gives "" without calling arrayToString.
        return list == null ? "" : arrayToString(list.toArray(), separator, surroundWithQuote);
    }

    /**
     * Drops the null and blank entries, e.g. validator results that passed.
     */
    public static Object[] removeEmptyValueFromArray(Object[] array) {
        ArrayList<Object> values = new ArrayList<>();
        if (array != null) {
            // A null array gives an empty array. Each element is passed to isStringEmpty as an
            // object, so what counts as empty for a non-String value is decided there.
            for (Object value : array) {
                if (!isStringEmpty(value)) {
                    values.add(value);
                }
            }
        }
        return values.toArray();
    }

    /**
     * "1234500" gives "12345"; null gives "".
     */
    public static String removeTrailingZeros(String value) {
        // Only the zeros at the very end go: "100" becomes "1", "0" becomes "" and "10.0" becomes
        // "10.", keeping the point.
        return value == null ? "" : value.replaceAll("0+$", "");
    }

    public static String addLeadingZeros(String value, int length) {
        return padRightString(value == null ? "" : value, length, "0");
    }

    /**
     * The last n characters, or the whole text when it is shorter.
     */
    public static String getLastnCharacters(String value, int n) {
        if (value == null) {
            return "";
        }
        // ("ABC123", 3) gives "123". An n at or above the length returns the whole text.
        return value.length() <= n ? value : value.substring(value.length() - n);
    }

    /**
     * 10 digits become (123) 456-7890; 0 gives ""; any other length is returned as digits.
     */
    public static String formatPhoneNumber(long phone) {
        // Zero and negative numbers give "".
        if (phone <= 0) {
            return "";
        }
        String digits = String.valueOf(phone);
        if (digits.length() == 10) {
            // 5551234567 gives "(555) 123-4567". A 7- or 11-digit number comes back as bare
            // digits.
            return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
        }
        return digits;
    }

    public static String removeFormatPhoneNumber(String phone) {
        // Keeps digits only, undoing formatPhoneNumber: "(555) 123-4567" gives "5551234567".
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /**
     * One compliance a line: name, then the expiry date when there is one.
     */
    public static String compliancesToString(List<Compliance> compliances) {
        StringBuilder builder = new StringBuilder();
        if (compliances != null) {
            for (Compliance compliance : compliances) {
                // The newline goes before every compliance but the first, so the text has no
                // trailing newline.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(safeString(compliance.getName()));
                // The expiry is appended in parentheses only when isDateEmpty reports a date. Its
                // text is whatever getDate() returns.
                if (!isDateEmpty(compliance.getExpiryDate())) {
                    builder.append(" (").append(compliance.getExpiryDate().getDate()).append(")");
                }
            }
        }
        return builder.toString();
    }

    public static boolean idExistsInList(int id, List<Integer> ids) {
        // A null list counts as not containing the id.
        return ids != null && ids.contains(id);
    }

    public static boolean isGeoCodeEmpty(GeoCode geoCode) {
        // A missing latitude or longitude is empty, and so is the exact point 0,0. A zero latitude
        // with a nonzero longitude counts as a real point.
        return geoCode == null || geoCode.getLatitude() == null || geoCode.getLongitude() == null
                || (geoCode.getLatitude() == 0 && geoCode.getLongitude() == 0);
    }

    /**
     * Street lines, then "city, state zip5-zip4", skipping the empty parts.
     */
    public static String getFullContactAddress(Contact contact) {
        if (contact == null) {
            return "";
        }
        String street = "";
        // The three street lines are each trimmed and joined with single spaces on one line; empty
        // ones are skipped.
        for (String line : new String[]{contact.getStreetLine1(), contact.getStreetLine2(), contact.getStreetLine3()}) {
            if (!isStringEmpty(line)) {
                street += (street.isEmpty() ? "" : " ") + line.trim();
            }
        }
        String zip = safeString(contact.getZip5());
        if (!isStringEmpty(contact.getZip4())) {
            // zip5 "79701" with zip4 "1234" gives "79701-1234".
            zip += "-" + contact.getZip4();
        }
        String cityState = safeString(contact.getCity());
        if (!isStringEmpty(contact.getState())) {
            // A comma goes only between city and state, and a space goes before the zip, giving
            // "Midland, TX 79701". With no city this becomes "TX 79701".
            cityState += (cityState.isEmpty() ? "" : ", ") + contact.getState();
        }
        if (!zip.isEmpty()) {
            cityState += (cityState.isEmpty() ? "" : " ") + zip;
        }
        // Street on the first line, then city, state and zip on the second. An empty street leaves
        // just the second line, and an empty second line leaves just the street.
        return addLineToString(street, cityState);
    }

    /*************************************************************
     * Numbers and units
     *************************************************************/

    /**
     * Half-up rounding to the given places: (2.345, 2) gives 2.35.
     */
    public static double round(double value, int places) {
        // BigDecimal cannot be built from "NaN" or "Infinity", so those values are returned
        // unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Going through Double.toString uses the shortest decimal form. new BigDecimal(2.345)
        // would be 2.34499999… and round down to 2.34, while "2.345" rounds half up to 2.35.
        // Negative places are treated as 0.
        return new BigDecimal(Double.toString(value)).setScale(Math.max(places, 0), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A quarter-inch spinner entry ("0", "1/4", "1/2", "3/4") as inches.
     */
    public static double convertQuarterInchToDecimal(String quarter) {
        if (isStringEmpty(quarter)) {
            return 0;
        }
        String value = quarter.trim();
        if (value.contains("/")) {
            String[] parts = value.split("/");
            try {
                // "1/4" gives 1 / 4 = 0.25. Text that does not parse, such as "1/" (no second
                // part) or "a/4", is caught and gives 0.
                return Double.parseDouble(parts[0].trim()) / Double.parseDouble(parts[1].trim());
            } catch (Exception e) {
                return 0;
            }
        }
        // Plain numbers such as "0" or "2" are parsed directly; anything else gives 0.
        return isNumeric(value, true) ? Double.parseDouble(value) : 0;
    }

    /**
     * The number of whole quarters in the fraction of an inch, rounded down: 12.6 gives 2.
     */
    public static int convertInchToQuaterInch(double inches) {
        // Only the part after the whole inches counts; for 12.6 that is 0.6.
        double fraction = inches - Math.floor(inches);
        // 0.6 * 4 = 2.4 and floor gives 2. The 1e-9 lets a fraction stored just under 0.75 still
        // count as 3. The min caps the result at 3 so it stays a valid index into
        // QUARTER_INCH_FRACTIONS.
        return Math.min(3, (int) Math.floor(fraction * 4 + 1e-9));
    }

    /**
     * The quarter-inch spinner position for a value in inches.
     */
    public static int convertInchToQuaterInchIndex(double inches) {
        // The spinner's positions follow QUARTER_INCH_FRACTIONS, where the quarter count and the
        // index coincide.
        return convertInchToQuaterInch(inches);
    }

    /**
     * 19.5 gives "1 ft 7 1/2 in".
     */
    public static String formatInchToString(Number value) {
        double inches = value == null ? 0 : value.doubleValue();
        // The cast binds before / and %, so both work on whole inches. For 19.5: 19 / 12 = 1 foot,
        // 19 % 12 = 7 inches, and the 0.5 fraction gives 2 quarters, which picks "1/2".
        int feet = (int) inches / 12;
        int inch = (int) inches % 12;
        int quarter = convertInchToQuaterInch(inches);
        // The fraction is left out when there are no quarters: 24.0 gives "2 ft 0 in".
        return feet + " ft " + inch + (quarter > 0 ? " " + QUARTER_INCH_FRACTIONS[quarter] : "") + " in";
    }

    public static float convertDpToPixel(float dp, Context context) {
        // density is pixels per dp, so 10 dp on a 1.5-density screen gives 15 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Great-circle distance in whole meters.
     */
    public static int distanceBetweenCoordinatesMeters(double lat1, double lon1, double lat2, double lon2) {
        // Mean Earth radius in meters for the haversine formula.
        double earthRadius = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the squared half-chord between the points. atan2 of its root and its complement's
        // root gives half the central angle, which is doubled in the return.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Scaled by the radius and rounded to whole meters. One degree of latitude comes out near
        // 111,195 m.
        return (int) Math.round(earthRadius * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /*************************************************************
     * Dates
     *************************************************************/

    public static String dateFormatter(Date date) {
        return formatDateToString(date, DATE_FORMAT);
    }

    public static String timeFormatter(Date date) {
        return formatDateToString(date, TIME_FORMAT_AMPM);
    }

    public static String timeFormatter24Hour(Date date) {
        return formatDateToString(date, TIME_FORMAT);
    }

    public static String dateTimeFormatter(Date date) {
        return formatDateToString(date, DATE_TIME_WITH_MILLISECONDS_FORMAT);
    }

    /**
     * yyyy-MM-dd, the form the server reads a date path parameter in; with withTime the time
     * follows as -HH-mm-ss.
     */
    public static String dateFormatterHyphen(Date date, boolean withTime) {
        // Hyphens only, so the text holds no slash or colon and fits in a single URL path segment.
        return formatDateToString(date, withTime ? "yyyy-MM-dd-HH-mm-ss" : "yyyy-MM-dd");
    }

    /**
     * Date and time with seconds.
     */
    public static DateTime fullDateTimeFromDate(Date date) {
        return date == null ? null : new DateTime(date);
    }

    /**
     * Null when the text does not match the format.
     */
    public static Date strToDateTime(String text, String format) {
        if (isStringEmpty(text)) {
            return null;
        }
        try {
            // A new SimpleDateFormat is created on each call because instances must not be shared
            // across threads. Locale.US keeps month and AM/PM words in English whatever the device
            // language. parse(String) accepts a matching prefix and ignores any text after it.
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The later of the two; a value that is empty or does not parse loses.
     */
    public static DateTime getGreaterDateTime(DateTime first, DateTime second) {
        // Each side becomes epoch milliseconds, with Long.MIN_VALUE standing for null or
        // unparseable, so any valid time beats an invalid one.
        long firstTime = dateTimeMillis(first);
        long secondTime = dateTimeMillis(second);
        // Ties, including both sides invalid, return first.
        return firstTime >= secondTime ? first : second;
    }

    private static long dateTimeMillis(DateTime dateTime) {
        try {
            // getJavaDate may throw ParseException, which the catch below treats as invalid.
            Date date = dateTime == null ? null : dateTime.getJavaDate();
            return date == null ? Long.MIN_VALUE : date.getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Now shifted to GMT, so that its getTime() formats to the GMT date and hour in the default
     * zone; the same calendar the transaction service builds.
     */
    public static Calendar currentGTMTime() {
        return PersistentTransactionService.currentGTMTime();
    }

    /*************************************************************
     * Hashes and Base64
     *************************************************************/

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            // Any failure, such as MD5 being unavailable, is logged and gives "" instead of a
            // hash.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest((text == null ? "" : text).getBytes("UTF-8")));
        } catch (Exception e) {
            Log.e(TAG, "md5", e);
            return "";
        }
    }

    /**
     * Lower-case hex MD5 of the file's bytes; "" when it cannot be read.
     */
    public static String MD5(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB blocks so a large file is hashed without being loaded
            // whole. The > 0 test also ends the loop on read's -1 at end of stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            Log.e(TAG, "MD5 of " + file, e);
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints "ff" rather than a
            // sign-extended value. %02x pads each byte to two digits, giving 32 characters for
            // MD5's 16 bytes.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Base64 of a file given by path or by a file:/content: uri; "" when it cannot be read.
     */
    public static String convertToBase64(Context context, String path) {
        String filePath = path;
        // Uri strings are resolved to a file path first. ImageFilePath may return null, which
        // fileToBase64 turns into "".
        if (path != null && (path.startsWith("file:") || path.startsWith("content:"))) {
            filePath = ImageFilePath.getPath(context, Uri.parse(path));
        }
        return fileToBase64(filePath);
    }

    public static String convertVideoToBase64(String path) {
        // Only file: uris are turned into a path here; any other string is opened as a file path.
        return fileToBase64(path != null && path.startsWith("file:") ? Uri.parse(path).getPath() : path);
    }

    private static String fileToBase64(String path) {
        if (isStringEmpty(path)) {
            return "";
        }
        // The whole file is held in memory before encoding. NO_WRAP produces one line, without the
        // newline every 76 characters that the default flags add.
        try (InputStream input = new FileInputStream(path); ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            // A file that does not exist or cannot be read is logged in the catch and gives "".
            return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Log.e(TAG, "Base64 of " + path, e);
            return "";
        }
    }

    /*************************************************************
     * Toasts and views
     *************************************************************/

    public static void toastHandler(final String message, final Context context) {
        if (context == null) {
            return;
        }
        // Posting to the main looper lets background threads call this. The toast appears on a
        // later turn of the main thread, not during the call.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    public static void toastHandler(int resId, Context context) {
        if (context != null) {
            toastHandler(context.getString(resId), context);
        }
    }

    public static void showCenterToast(final Context context, final String message) {
        // Unlike toastHandler there is no null check, so context must not be null here.
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * A toast in the warning layout.
     */
    public static void showWarningToast(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Inflated inside the posted task so the view is built on the main thread. The toast
            // shows this layout instead of the standard text bubble.
            ToastLayoutBinding binding = ToastLayoutBinding.inflate(LayoutInflater.from(context));
            binding.textCustomtoast.setText(message);
            Toast toast = new Toast(context);
            toast.setView(binding.getRoot());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        });
    }

    public static void showWarningToast(Context context, int resId) {
        showWarningToast(context, context.getString(resId));
    }

    /**
     * Disables the view for BUTTON_DISABLE_MILLIS so a double tap is not taken twice.
     */
    public static void tempDisableButton(final View view) {
        if (view == null) {
            return;
        }
        // The view is turned off immediately, and a task posted for BUTTON_DISABLE_MILLIS later
        // turns it back on even if the screen has closed in between.
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), BUTTON_DISABLE_MILLIS);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the activity's window,
        // so the keyboard can be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lets the driver override the odometer reading in input. After a confirmation the field is
     * editable, its reading becomes the last stored reading, so the minimum check passes, and
     * listener gets it.
     */
    public static void overrideOdometerCounter(final Activity activity, boolean isTelematicsOdometer, final EditTextAdvanced input,
                                               final OnOdometerOverrideListener listener, String eldType) {
        if (activity == null || input == null) {
            return;
        }
        // With a telematics reading and eldType "GEOTAB" the question reads "Override the GEOTAB
        // odometer with the reading entered?". Otherwise it names the last recorded odometer.
        String source = isTelematicsOdometer && !isStringEmpty(eldType) ? eldType + " odometer" : "last recorded odometer";
        new AlertDialog.Builder(activity)
                .setTitle("Odometer Override")
                .setMessage("Override the " + source + " with the reading entered?")
                .setPositiveButton("Override", (dialog, which) -> {
                    // The field is unlocked first, then its current number is read.
                    input.setEnabled(true);
                    int reading = input.getInt();
                    // Only a positive reading replaces LAST_ODOMETER_READING. A 0 or empty field
                    // leaves the stored value as it was.
                    if (reading > 0) {
                        SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, reading);
                    }
                    if (listener != null) {
                        listener.onOdometerOverride(reading, reading > 0);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /*************************************************************
     * Signatures
     *************************************************************/

    public static String generateDriverSignatureFileName() {
        // Path is SIG_IMG_PATH + "DriverSignature_" + the stored driver id + PNG. Each driver id
        // maps to one file, which later saves overwrite.
        return signatureFileName("DriverSignature", SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
    }

    public static String generateDriverSignatureFileName(Driver driver) {
        // A null driver gives id 0, i.e. "DriverSignature_0".
        return signatureFileName("DriverSignature", driver == null ? 0 : driver.getId());
    }

    public static String generateDriverSignatureFileNameStationLog() {
        return signatureFileName("StationLogSignature", SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
    }

    private static String signatureFileName(String prefix, int id) {
        return Welltrax.SIG_IMG_PATH + prefix + "_" + id + Welltrax.PNG;
    }

    /**
     * Writes the pad's signature to path; a .png path also gets its .jpg twin, which is the
     * file sent to the server.
     */
    public static void saveSignatureImage(SignaturePad signaturePad, String path) {
        if (signaturePad == null || isStringEmpty(path)) {
            return;
        }
        Bitmap bitmap = signaturePad.getSignatureBitmap();
        if (bitmap == null) {
            return;
        }
        // A PNG path gets both files: the PNG itself, then the same name with the PNG suffix cut
        // off and JPG appended. "DriverSignature_12" + PNG therefore also writes
        // "DriverSignature_12" + JPG.
        if (path.endsWith(Welltrax.PNG)) {
            writeBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
            writeBitmap(bitmap, path.substring(0, path.length() - Welltrax.PNG.length()) + Welltrax.JPG, Bitmap.CompressFormat.JPEG);
        } else {
            // Any other path is written once: as JPEG when it ends with JPG, otherwise as PNG.
            writeBitmap(bitmap, path, path.endsWith(Welltrax.JPG) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG);
        }
    }

    private static boolean writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        // Parent folders are made first so that FileOutputStream does not fail on a new folder.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream output = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG. compress's result is returned, and a write error
            // gives false.
            return bitmap.compress(format, 100, output);
        } catch (IOException e) {
            Log.e(TAG, "Unable to write " + path, e);
            return false;
        }
    }

    /**
     * Loads the driver's saved signature into the pad; false when there is none.
     */
    public static boolean loadSavedSignImage(Context context, SignaturePad signaturePad) {
        return loadSavedSignImageOther(context, signaturePad, generateDriverSignatureFileName());
    }

    public static boolean loadSavedSignImageOther(Context context, SignaturePad signaturePad, String path) {
        // A missing file, or one BitmapFactory cannot decode, returns false and leaves the pad as
        // it was.
        if (signaturePad == null || isStringEmpty(path) || !new File(path).exists()) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        signaturePad.setSignatureBitmap(bitmap);
        return true;
    }

    /**
     * Puts a new, empty signature pad over the driver (or witness) placeholder of a
     * printoptiondialog and binds its clear button to it, unless the caller has already set the
     * button's listener.
     */
    public static SignaturePad clearCurrentSignature(Dialog dialog, Context context, boolean isWitness) {
        final SignaturePad signaturePad = new SignaturePad(context, null);
        RelativeLayout layout = dialog.findViewById(isWitness ? R.id.witnessSignatureLayout : R.id.signatureLayout);
        ImageView placeholder = dialog.findViewById(isWitness ? R.id.witnessSignatureArea : R.id.signatureArea);
        View text = dialog.findViewById(isWitness ? R.id.witnessSignatureText : R.id.signatureText);
        View line = dialog.findViewById(isWitness ? R.id.witnessSignatureLine : R.id.signatureLine);
        if (layout != null) {
            // The pad fills the width and, when the label text exists, sits to its right.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (text != null) {
                params.addRule(RelativeLayout.RIGHT_OF, text.getId());
            }
            // The placeholder's position is read before anything moves, and its old signature
            // image is cleared.
            int index = placeholder != null ? layout.indexOfChild(placeholder) : -1;
            if (placeholder != null) {
                placeholder.setImageBitmap(null);
            }
            // The line is moved to the end of the children, so it is drawn above the pad added
            // next.
            if (line != null) {
                line.bringToFront();
            }
            // The pad takes the placeholder's index, which pushes the placeholder one place later
            // in drawing order. Without a placeholder the pad is appended.
            if (index >= 0) {
                layout.addView(signaturePad, index, params);
            } else {
                layout.addView(signaturePad, params);
            }
        }
        View clear = dialog.findViewById(isWitness ? R.id.clearWitnessSignature : R.id.clearSignature);
        // A caller's own clear handler is left in place. Otherwise clearing wipes this new pad.
        if (clear != null && !clear.hasOnClickListeners()) {
            clear.setOnClickListener(v -> signaturePad.clear());
        }
        return signaturePad;
    }

    /*************************************************************
     * Schedule
     *************************************************************/

    private static boolean isLoadFinished(Load load) {
        // A null load or status counts as still to be worked. So does any status not listed below.
        if (load == null || load.getStatus() == null) {
            return false;
        }
        switch (load.getStatus()) {
            case COMPLETE:
            case CANCELLED:
            case DROPPED:
            case REJECT:
                return true;
            default:
                return false;
        }
    }

    private static boolean isLocationFinished(ScheduleLocation location) {
        StatusTypeLocation status = location.getStatus();
        // DROPPED ends a load but is not a finished stop status here. A null status counts as
        // open.
        return status == StatusTypeLocation.COMPLETE || status == StatusTypeLocation.CANCELLED || status == StatusTypeLocation.REJECT;
    }

    /**
     * The first entry whose load is not finished (complete, cancelled, dropped or rejected);
     * the last entry when all are; -1 for no schedule or no entries.
     */
    public static int findOngoingScheduleEntryIndex(Schedule schedule) {
        if (schedule == null || isListEmpty(schedule.getEntryList())) {
            return -1;
        }
        ArrayList<ScheduleEntry> entries = schedule.getEntryList();
        for (int i = 0; i < entries.size(); i++) {
            // Null entries are skipped, never returned.
            if (entries.get(i) != null && !isLoadFinished(entries.get(i).getLoad())) {
                return i;
            }
        }
        // When every load is finished the last index is returned, so three finished loads give 2.
        return entries.size() - 1;
    }

    /**
     * The first stop that is still pending or arrived; -1 when every stop is done.
     */
    public static int findOngoingScheduleLocationIndex(ScheduleEntry scheduleEntry) {
        if (scheduleEntry == null || isListEmpty(scheduleEntry.getLocationList())) {
            return -1;
        }
        ArrayList<ScheduleLocation> locations = scheduleEntry.getLocationList();
        for (int i = 0; i < locations.size(); i++) {
            // Each stop must be non-null, because isLocationFinished reads its status directly.
            if (!isLocationFinished(locations.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first open stop of the pick-up (or drop-off) kind; the first open stop of any kind
     * when there is none.
     */
    public static int findOngoingScheduleLocationIndex(ScheduleEntry scheduleEntry, boolean isPickUp) {
        if (scheduleEntry == null || isListEmpty(scheduleEntry.getLocationList())) {
            return -1;
        }
        SourceType type = isPickUp ? SourceType.PICK_UP : SourceType.DROP_OFF;
        ArrayList<ScheduleLocation> locations = scheduleEntry.getLocationList();
        for (int i = 0; i < locations.size(); i++) {
            // For stops [pick-up done, drop-off open, pick-up open], isPickUp gives 2. With no
            // open stop of the wanted kind it falls back to the first open stop of any kind (1
            // here), or -1.
            if (!isLocationFinished(locations.get(i)) && locations.get(i).getLocationType() == type) {
                return i;
            }
        }
        return findOngoingScheduleLocationIndex(scheduleEntry);
    }

    public static ScheduleLocation findOngoingScheduleLocation(ScheduleEntry scheduleEntry) {
        int index = findOngoingScheduleLocationIndex(scheduleEntry);
        // An index of -1, meaning no open stop, gives null.
        return index < 0 ? null : scheduleEntry.getLocationList().get(index);
    }

    /**
     * The segment that ends at the ongoing stop; -1 when there is none.
     */
    public static int findOngoingScheduleSegmentIndex(ScheduleEntry scheduleEntry) {
        ScheduleLocation location = findOngoingScheduleLocation(scheduleEntry);
        if (location == null || isListEmpty(scheduleEntry.getSegmentList())) {
            return -1;
        }
        ArrayList<ScheduleSegment> segments = scheduleEntry.getSegmentList();
        for (int i = 0; i < segments.size(); i++) {
            // A segment matches when its end sequence number equals the ongoing stop's, i.e. the
            // segment that leads to that stop.
            if (segments.get(i).getSequenceNoEndLocation() == location.getSequenceNo()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first index where the two entries' stops differ (id, type, sequence, or a stop on one
     * side only), -1 when they match. ignoreStatus leaves the stop status out, since the
     * server's copy may not have the tablet's latest status yet.
     */
    public static int getLocationDifference(ScheduleEntry newEntry, ScheduleEntry oldEntry, boolean ignoreStatus) {
        // A null entry or list compares as empty, so null against a list of two stops gives 0.
        List<ScheduleLocation> newLocations = newEntry == null || newEntry.getLocationList() == null ? new ArrayList<>() : newEntry.getLocationList();
        List<ScheduleLocation> oldLocations = oldEntry == null || oldEntry.getLocationList() == null ? new ArrayList<>() : oldEntry.getLocationList();
        int common = Math.min(newLocations.size(), oldLocations.size());
        for (int i = 0; i < common; i++) {
            ScheduleLocation n = newLocations.get(i);
            ScheduleLocation o = oldLocations.get(i);
            // Stops are compared position by position, not matched by id.
            if (n.getLocationId() != o.getLocationId() || n.getLocationType() != o.getLocationType()
                    || n.getSequenceNo() != o.getSequenceNo() || (!ignoreStatus && n.getStatus() != o.getStatus())) {
                return i;
            }
        }
        // With the shared part equal, a longer list differs at its first extra stop: 3 stops
        // against 5 gives 3.
        return newLocations.size() != oldLocations.size() ? common : -1;
    }

    /**
     * The pick-up of the load that a stop points at, by the stop's location id.
     */
    public static PickUp findPickUpInLoadById(Load load, ScheduleLocation scheduleLocation) {
        if (load == null || scheduleLocation == null || isListEmpty(load.getPickUpList())) {
            return null;
        }
        for (PickUp pickUp : load.getPickUpList()) {
            // The first pick-up with that id wins, whatever the order of the stops.
            if (pickUp != null && pickUp.getId() == scheduleLocation.getLocationId()) {
                return pickUp;
            }
        }
        return null;
    }

    /**
     * As findPickUpInLoadById, but when the load lists the same site more than once, the stop's
     * place among the stops at that site picks which one: the second stop at a site gets the
     * second matching pick-up.
     */
    public static PickUp findPickupInLoadById(Load load, ScheduleLocation scheduleLocation, List<ScheduleLocation> locationList) {
        if (load == null || scheduleLocation == null || isListEmpty(load.getPickUpList())) {
            return null;
        }
        // Counts the pick-up stops at the same site that come before this stop. The loop stops at
        // the stop itself, found by identity or by sequence number. For stops P7, D2, P7 with the
        // second P7 given, occurrence is 1.
        int occurrence = 0;
        if (locationList != null) {
            for (ScheduleLocation location : locationList) {
                if (location == scheduleLocation || location.getSequenceNo() == scheduleLocation.getSequenceNo()) {
                    break;
                }
                if (location.getLocationType() == SourceType.PICK_UP && location.getLocationId() == scheduleLocation.getLocationId()) {
                    occurrence++;
                }
            }
        }
        PickUp first = null;
        for (PickUp pickUp : load.getPickUpList()) {
            if (pickUp != null && pickUp.getId() == scheduleLocation.getLocationId()) {
                if (first == null) {
                    first = pickUp;
                }
                // Post-decrement returns the match whose rank among pick-ups with this id equals
                // occurrence, so occurrence 1 takes the second id-7 pick-up.
                if (occurrence-- == 0) {
                    return pickUp;
                }
            }
        }
        // If the load lists fewer matching pick-ups than occurrence needs, the first match is the
        // fallback.
        return first;
    }

    public static DropOff findDropOffInLoadById(Load load, ScheduleLocation scheduleLocation) {
        // A null stop gives null; otherwise the stop's location id is the drop-off id.
        return scheduleLocation == null ? null : findDropOffInLoadById(load, scheduleLocation.getLocationId());
    }

    public static DropOff findDropOffInLoadById(Load load, int dropOffId) {
        if (load == null || isListEmpty(load.getDropOffList())) {
            return null;
        }
        for (DropOff dropOff : load.getDropOffList()) {
            if (dropOff != null && dropOff.getId() == dropOffId) {
                return dropOff;
            }
        }
        return null;
    }

    public static Tank findTankSelectedInPickUp(PickUp pickUp) {
        return pickUp == null ? null : findSelectedTank(pickUp.getTanksList());
    }

    public static Tank findTankSelectedInDropOff(DropOff dropOff) {
        return dropOff == null ? null : findSelectedTank(dropOff.getTanksList());
    }

    private static Tank findSelectedTank(List<Tank> tanks) {
        if (tanks != null) {
            for (Tank tank : tanks) {
                // Boolean.TRUE.equals treats null as not selected. The first selected tank wins.
                if (tank != null && Boolean.TRUE.equals(tank.getIsSelectedInLoad())) {
                    return tank;
                }
            }
        }
        return null;
    }

    /**
     * Position of the tank with that number, -1 when absent.
     */
    public static int findTankInTankListByTankNumber(List<Tank> tanks, String tankNumber) {
        if (tanks != null && tankNumber != null) {
            for (int i = 0; i < tanks.size(); i++) {
                if (tanks.get(i) != null && tankNumber.equals(tanks.get(i).getTankNumber())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Position of the tank with the same id, else of the one with the same tank number; -1
     * when absent.
     */
    public static int findTankInTankListByTankidAndTankNumber(List<Tank> tanks, Tank tank) {
        if (tanks == null || tank == null) {
            return -1;
        }
        // An id of 0 is never searched for; only the tank number is used then.
        if (tank.getId() != 0) {
            for (int i = 0; i < tanks.size(); i++) {
                if (tanks.get(i) != null && tanks.get(i).getId() == tank.getId()) {
                    return i;
                }
            }
        }
        // Also the fallback when an id was given but matched nothing.
        return findTankInTankListByTankNumber(tanks, tank.getTankNumber());
    }

    /**
     * In the ongoing entry's pick-up (or drop-off) tickets, the position of the first ticket of
     * the site; the ticket count when the site has none yet.
     */
    public static int findStartingTicketIndexForLocation(Schedule schedule, boolean isPickUp, int siteId) {
        int index = findOngoingScheduleEntryIndex(schedule);
        // With no schedule or no entries the start is 0.
        if (index < 0) {
            return 0;
        }
        DynamicLoad dynamicLoad = schedule.getEntryList().get(index).getDynamicLoad();
        List<DynamicTicket> tickets = dynamicLoad == null ? null : (isPickUp ? dynamicLoad.getPickUpList() : dynamicLoad.getDropOffList());
        if (tickets == null) {
            return 0;
        }
        for (int i = 0; i < tickets.size(); i++) {
            // Tickets for sites [4, 4, 9] give 2 for site 9, and 3 (the count) for site 5.
            if (tickets.get(i).getSiteId() == siteId) {
                return i;
            }
        }
        return tickets.size();
    }

    /**
     * True when the stored schedule has no load left to work.
     */
    public static boolean checkIfAllLoadsAreComplete() {
        // Read from SharedPref on each call. No stored schedule, or one without entries, counts as
        // complete.
        Schedule schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        if (schedule == null || isListEmpty(schedule.getEntryList())) {
            return true;
        }
        for (ScheduleEntry entry : schedule.getEntryList()) {
            if (!isLoadFinished(entry.getLoad())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the entry has pick-up stops and every one of them was rejected.
     */
    public static boolean areAllPickUpsRejected(ScheduleEntry scheduleEntry) {
        if (scheduleEntry == null || isListEmpty(scheduleEntry.getLocationList())) {
            return false;
        }
        boolean hasPickUp = false;
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            // Only pick-up stops are checked, and a single non-rejected one returns false at once.
            if (location.getLocationType() == SourceType.PICK_UP) {
                hasPickUp = true;
                if (location.getStatus() != StatusTypeLocation.REJECT) {
                    return false;
                }
            }
        }
        // An entry with no pick-up stops gives false, even though nothing was rejected.
        return hasPickUp;
    }

    /**
     * Puts modifiedEntry in the stored schedule in place of the first entry with the same bill of
     * lading (or load id), dropping any later one (the caller may have added it already), or adds
     * it, and stores the schedule. An entry the driver has already started keeps its stops and
     * only takes the server's load id and bill of lading.
     */
    public static void mergeModifiedScheduleEntry(Context context, Schedule schedule, ScheduleEntry modifiedEntry) {
        if (schedule == null || modifiedEntry == null || modifiedEntry.getLoad() == null) {
            return;
        }
        if (schedule.getEntryList() == null) {
            schedule.setEntryList(new ArrayList<>());
        }
        Load modifiedLoad = modifiedEntry.getLoad();
        ArrayList<ScheduleEntry> entries = schedule.getEntryList();
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            Load load = entries.get(i).getLoad();
            // Matches by equal bill of lading, or by the same nonzero load id.
            if (load != null && ((modifiedLoad.getBillOfLadingNumber() != null && modifiedLoad.getBillOfLadingNumber().equals(load.getBillOfLadingNumber()))
                    || (modifiedLoad.getId() != 0 && modifiedLoad.getId() == load.getId()))) {
                if (index < 0) {
                    index = i;
                } else {
                    // The first match is kept and any later one is removed. i-- makes the element
                    // that moves into slot i get checked too.
                    entries.remove(i--);
                }
            }
        }
        if (index < 0) {
            entries.add(modifiedEntry);
        } else {
            ScheduleEntry current = entries.get(index);
            // An ongoing or finished entry keeps its stops and status and only copies in the id
            // and bill of lading. An entry in any other state is replaced by modifiedEntry as a
            // whole.
            if (current.getLoad().getStatus() == StatusTypeLoad.ONGOING || isLoadFinished(current.getLoad())) {
                current.getLoad().setId(modifiedLoad.getId());
                current.getLoad().setBillOfLadingNumber(modifiedLoad.getBillOfLadingNumber());
            } else {
                entries.set(index, modifiedEntry);
            }
        }
        // The schedule passed in is changed in place and then stored, so the caller's object and
        // the stored copy agree.
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
        Log.i(TAG, "Schedule entry " + modifiedLoad.getBillOfLadingNumber() + (index < 0 ? " added" : " merged")
                + (context != null ? " from " + context.getClass().getSimpleName() : ""));
    }

    /**
     * The documents of the load's scenario, pick-ups and drop-offs.
     */
    public static ArrayList<Document> getAllDocumentsForLoad(Schedule schedule, int loadId) {
        ArrayList<Document> documents = new ArrayList<>();
        if (schedule == null || isListEmpty(schedule.getEntryList())) {
            return documents;
        }
        for (ScheduleEntry entry : schedule.getEntryList()) {
            Load load = entry.getLoad();
            // Only the first entry with this load id is used; the break below ends the search.
            if (load == null || load.getId() != loadId) {
                continue;
            }
            // Order: scenario documents, then each pick-up's, then each drop-off's. Duplicates are
            // kept.
            if (load.getScenario() != null && !isListEmpty(load.getScenario().getDocumentList())) {
                documents.addAll(load.getScenario().getDocumentList());
            }
            if (load.getPickUpList() != null) {
                for (PickUp pickUp : load.getPickUpList()) {
                    if (pickUp != null && !isListEmpty(pickUp.getDocumentList())) {
                        documents.addAll(pickUp.getDocumentList());
                    }
                }
            }
            if (load.getDropOffList() != null) {
                for (DropOff dropOff : load.getDropOffList()) {
                    if (dropOff != null && !isListEmpty(dropOff.getDocumentList())) {
                        documents.addAll(dropOff.getDocumentList());
                    }
                }
            }
            break;
        }
        return documents;
    }

    /**
     * The load instructions, then the site instructions of the highlighted pick-up (or
     * drop-off), as HTML.
     */
    public static String getLoadPickupInstructions(Load load, int locationId, boolean isPickUp) {
        if (load == null) {
            return "";
        }
        String html = "";
        if (!isStringEmpty(load.getLoadInstructions())) {
            // Each section has a bold label, and the sections are joined by <br/>. An example is
            // "<b>Load Instructions:</b> Call ahead<br/><b>Pick Up Instructions:</b> Gate 3".
            html += "<b>Load Instructions:</b> " + load.getLoadInstructions();
        }
        String siteInstruction = null;
        // Pick-ups are searched here directly and drop-offs through findDropOffInLoadById. Both
        // take the first with that id.
        if (isPickUp && load.getPickUpList() != null) {
            for (PickUp pickUp : load.getPickUpList()) {
                if (pickUp != null && pickUp.getId() == locationId) {
                    siteInstruction = pickUp.getSiteInstruction();
                    break;
                }
            }
        } else if (!isPickUp) {
            DropOff dropOff = findDropOffInLoadById(load, locationId);
            siteInstruction = dropOff == null ? null : dropOff.getSiteInstruction();
        }
        if (!isStringEmpty(siteInstruction)) {
            html += (html.isEmpty() ? "" : "<br/>") + "<b>" + (isPickUp ? "Pick Up" : "Drop Off") + " Instructions:</b> " + siteInstruction;
        }
        return html;
    }

    /**
     * After the last load: a driver without a sleeper drives back to the terminal or home, which
     * opens the summary in final-destination mode; otherwise the shift summary opens.
     */
    public static void proceedToNextInSequence(Driver driver, Activity activity) {
        Class<?> next = ShiftSubmit.class;
        String startLocation = driver == null ? null : driver.getStartLocationType();
        // Either a sleeper flag or a SLEEPER start location goes straight to ShiftSubmit.
        boolean hasSleeper = driver != null && (Boolean.TRUE.equals(driver.getIsSleeper()) || "SLEEPER".equals(startLocation));
        if (driver != null && !hasSleeper && startLocation != null) {
            Contact destination = null;
            // The terminal is used only when it has a geocode. Home takes the driver's contact
            // with the start-location geocode put in. The name and geocode are set on those
            // Contact objects, which belong to driver.
            if (startLocation.equals("TERMINAL") && driver.getTerminal() != null && driver.getTerminal().getContact() != null
                    && driver.getTerminal().getContact().getGeocode() != null) {
                destination = driver.getTerminal().getContact();
                destination.setFullName("Terminal");
            } else if (startLocation.equals("HOME") && driver.getContact() != null && driver.getStartLocationHomeGeoCode() != null) {
                destination = driver.getContact();
                destination.setGeocode(driver.getStartLocationHomeGeoCode());
                destination.setFullName("Home");
            }
            if (destination != null) {
                // The destination is stored as FINAL_DESTINATION before SummaryActivity opens.
                SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, destination);
                next = SummaryActivity.class;
            }
        }
        Intent intent = new Intent(activity, next);
        // The extra is added whichever class opens.
        intent.putExtra(SummaryActivity.IS_DRIVE_TO_FINAL_DESTINATION, true);
        activity.startActivity(intent);
        // finish removes the current screen from the back stack.
        activity.finish();
    }

    /**
     * True when an ELD other than Geotab is used, or the company skips the Geotab checks.
     */
    public static boolean checkIsIgnoringGeotabValidation(Company company, String eldType) {
        if (company == null) {
            return false;
        }
        boolean isGeotab = eldType == null || TelematicsELDType.GEOTAB.name().equalsIgnoreCase(eldType.trim());
        return Boolean.TRUE.equals(company.getIsIgnoreGeotabValidation()) && isGeotab;
    }

    /**
     * True when both threads hold the same messages, by id, in the same order.
     */
    public static boolean checkMessage(List<Message> storedMessages, List<Message> newMessages, int threadIndex) {
        // A null list has size 0, so null against an empty list matches.
        int storedSize = storedMessages == null ? 0 : storedMessages.size();
        int newSize = newMessages == null ? 0 : newMessages.size();
        if (storedSize != newSize) {
            Log.d(TAG, "Thread " + threadIndex + ": " + storedSize + " stored against " + newSize + " messages");
            return false;
        }
        // Sizes are equal here, so ids are compared in order: [1, 2] against [2, 1] differ.
        for (int i = 0; i < newSize; i++) {
            if (storedMessages.get(i).getId() != newMessages.get(i).getId()) {
                return false;
            }
        }
        return true;
    }

    /*************************************************************
     * Driver, transactions and logout
     *************************************************************/

    public static void saveDriver(Driver driver) {
        SharedPref.putObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, driver);
    }

    /**
     * Rows of the transaction, media, fuel purchase and maintenance tables with that ack state.
     * Location pings are left out: they never stop a logout.
     */
    public static int getSentORUnsentTransactionsCount(boolean ack) {
        // One count query per table, summed.
        TransactionComm transactionComm = new TransactionComm();
        int count = 0;
        for (TransactionTableType type : new TransactionTableType[]{TransactionTableType.TRANSACTION, TransactionTableType.MEDIA,
                TransactionTableType.FUEL_PURCHASE, TransactionTableType.VEHICLE_MAINTENANCE}) {
            count += transactionComm.getSentORUnsentTransactionsCount(type, ack);
        }
        return count;
    }

    /**
     * Copies the transaction database into the backup folder as "MM-dd-yy HH-mm-ss
     * TransactionDB.db" and removes archives older than two weeks.
     */
    public static void archiveTransactionDB() {
        // DATABASE_NAME is used as a file path. Nothing happens without the database file or a
        // backup path.
        File database = new File(TransactionConnect.DATABASE_NAME);
        if (!database.exists() || Welltrax.BACKUP_DATABASE_PATH == null) {
            return;
        }
        File folder = new File(Welltrax.BACKUP_DATABASE_PATH);
        folder.mkdirs();
        // The name is two-digit month, day and year, then hours, minutes and seconds, all
        // hyphen-joined, then the database file name. Archives made within the same second share a
        // name.
        File archive = new File(folder, new SimpleDateFormat("MM-dd-yy HH-mm-ss", Locale.US).format(new Date()) + " " + database.getName());
        try (InputStream input = new FileInputStream(database); OutputStream output = new FileOutputStream(archive)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy is logged, and old backups are still cleaned afterwards.
            Log.e(TAG, "Unable to archive the transaction database", e);
        }
        new BackupDB().cleanBackups();
    }

    /**
     * Ends the driver's session: queues a LOGOUT transaction with the stored driver and the
     * logout time and sends it at once, while that driver still signs the batch; after that
     * attempt, stops the transaction service and returns to the login screen. A soft logout
     * leaves the shift open and keeps the stored driver.
     */
    public static void logout(Context context, boolean isSoftLogout) {
        // Read before anything is cleared, since endSession may remove it.
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if (!isSoftLogout && driver != null) {
            // The logout time is set before the driver is serialized, so it travels in the LOGOUT
            // data.
            if (driver.getShift() != null) {
                driver.getShift().setLogoutDateTime(new DateTime(new Date()));
            }
            Transaction transaction = new Transaction();
            transaction.setDriverId(driver.getId());
            transaction.setData(new Gson().toJson(driver));
            transaction.setTransactionType(TransactionType.LOGOUT);
            transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
            // The session stays open until endSessionAfterSending sees this row settled.
            new TransactionComm().saveTransaction(transaction);
            endSessionAfterSending(context, transaction);
            return;
        }
        // A soft logout, or a missing stored driver, ends at once. Only a full logout clears the
        // driver entry.
        endSession(context, !isSoftLogout);
    }

    /**
     * Looks each second at the row that saveTransaction writes in the background: once it is
     * there it is sent at once, as the screens send (CommonActivity.sendTransactionsImmediate);
     * once the server has acked it or the attempt failed (an exception logged against the row),
     * the session ends.
     */
    private static void endSessionAfterSending(Context context, Transaction transaction) {
        // Polls once a second on the main thread. sent belongs to this poller, so the immediate
        // send is asked for at most once.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            private boolean sent;

            @Override
            public void run() {
                int answered = -1;
                // While the transaction has no uuid, answered stays -1 and the poll repeats.
                if (transaction.getUuID() != null) {
                    // Yields 1 when the row is acked or has an exception log entry, and 0 when it
                    // exists unanswered. No row yet means no result, so -1.
                    try (Cursor cursor = TransactionComm.transConn.getReadableDB().rawQuery("SELECT ACK = '1' OR EXISTS (SELECT 1 FROM transaction_exception_log"
                            + " WHERE TRANS_ID = transactions._id) FROM transactions WHERE UUID = ?", new String[]{transaction.getUuID()})) {
                        answered = cursor.moveToFirst() ? cursor.getInt(0) : -1;
                    }
                }
                if (answered == 1) {
                    endSession(context, true);
                    return;
                }
                // 0: the row is there but unanswered, so one immediate send is asked for.
                // Afterwards the poll keeps waiting for 1.
                if (answered == 0 && !sent) {
                    sent = true;
                    CommonActivity.sendTransactionsImmediate(context instanceof Activity ? (Activity) context : null, true);
                }
                // Any result other than 1 checks again a second later.
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Ends a station-log session and returns to the login screen. The station-log keys stay, as
     * the station's open/close flag must outlive the session.
     */
    public static void logoutStationLog(Context context) {
        endSession(context, true);
    }

    private static void endSession(Context context, boolean clearDriver) {
        // The transaction service and its command are stopped before the preferences are cleared.
        // clearDriver decides whether the driver entry goes too.
        context.stopService(new Intent(context, PersistentTransactionService.class));
        PersistentTransactionService.endCommand();
        SharedPref.clearSharedPref(false, clearDriver);
        Intent intent = new Intent(context, Login.class);
        // NEW_TASK lets a non-activity context start Login. CLEAR_TASK removes every screen of the
        // old session from the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // A plain Context has nothing to finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /*************************************************************
     * Files
     *************************************************************/

    /**
     * Deletes the files of the folder whose name ends with "." + extension.
     */
    public static void deleteFileType(File folder, String extension) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Matching ignores case on both sides, so extension "PNG" deletes "a.png". Subfolders
            // are neither entered nor deleted.
            if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith("." + extension.toLowerCase(Locale.US))) {
                if (!file.delete()) {
                    Log.w(TAG, "Unable to delete " + file);
                }
            }
        }
    }

    public static boolean isFileExist(Context context, String path) {
        if (isStringEmpty(path)) {
            return false;
        }
        // Uri strings are resolved first. A path that cannot be resolved counts as missing.
        String filePath = path.startsWith("file:") || path.startsWith("content:") ? ImageFilePath.getPath(context, Uri.parse(path)) : path;
        return filePath != null && new File(filePath).exists();
    }

    /**
     * The file for a media item saved under the image folder.
     */
    public static File getUrlFileSave(String fileName, int mediaType) {
        File folder = new File(Welltrax.IMG_PATH);
        // mkdirs makes the folder if it is missing; the file itself is not created.
        folder.mkdirs();
        return new File(folder, fileName);
    }

    /**
     * A new, time-stamped file uri for the camera: 1 an image, 2 a video.
     */
    public static Uri getOutputMediaFileUri(int mediaType, Context context) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Other types are named "IMG_" + stamp + JPG and videos "VID_" + stamp + ".mp4". Two calls
        // within the same second get the same name.
        File file = getUrlFileSave(mediaType == 2 ? "VID_" + stamp + ".mp4" : "IMG_" + stamp + Welltrax.JPG, mediaType);
        return Uri.fromFile(file);
    }

    /**
     * Opens the file in the app that shows its type.
     */
    public static void openFile(String path, Context context) {
        File file = new File(path);
        if (!file.exists()) {
            toastHandler("File not found: " + file.getName(), context);
            return;
        }
        // The authority must match the FileProvider declared as the package name plus ".provider".
        // A file outside its configured paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the viewer open the content uri. NEW_TASK lets a non-activity
        // context start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toastHandler("No application found to open " + file.getName(), context);
        }
    }

    /**
     * Downloads url into path on a background thread. progressUpdate gets the percentage, and
     * update the path when done, or null when the server refused; handleError gets failures.
     * All callbacks run on the main thread.
     */
    public void downloadFileFromUrl(final String url, final String path, final ServerComnListener listener) {
        // The download runs on its own thread, so every listener call is posted through this
        // handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(SERVER_TIMEOUT_MILLIS);
                // Connecting may take 5 s, and each read may wait 30 s for data.
                connection.setReadTimeout(SERVER_TIMEOUT_MILLIS * 6);
                // Any status other than 200 reports update(null) and writes no file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    handler.post(() -> listener.update(null));
                    return;
                }
                long total = connection.getContentLengthLong();
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                        done += read;
                        // Progress is posted only when the percentage changes. A 1 MB file read in
                        // 8 KB blocks posts about 100 updates rather than 128. Without a content
                        // length it stays at 0.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            handler.post(() -> listener.progressUpdate(percent));
                        }
                    }
                }
                // Reached only after the try block has closed the file.
                handler.post(() -> listener.update(path));
            } catch (final Exception e) {
                // A failure partway through leaves the partial file at path.
                handler.post(() -> listener.handleError(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * The MD5 the server publishes for the fixed-data archive, read from the configured server;
     * Welltrax.ERROR_DOWNLOADING_FLAG when it cannot be had.
     */
    public static String getHashFromServer() {
        // An array lets the lambda set the result. It starts as the error flag, which is returned
        // when the fetch fails or is too slow.
        final String[] hash = {Welltrax.ERROR_DOWNLOADING_FLAG};
        final String url = VolleyComnAPI.BASEURL_WELLTRAX + VolleyComnAPI.FIXED_DATA_DB_DIR + Welltrax.FIXED_HASH_DB;
        Thread thread = new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(SERVER_TIMEOUT_MILLIS);
                connection.setReadTimeout(SERVER_TIMEOUT_MILLIS);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String line = reader.readLine();
                        if (!isStringEmpty(line)) {
                            // The first word of the first line is taken, as in md5sum's "hash
                            // name" layout.
                            hash[0] = line.trim().split("\\s+")[0];
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Unable to read " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
        // The caller blocks up to 15 s. If the thread has not finished by then, the value returned
        // is whatever hash[0] holds at that moment.
        thread.start();
        try {
            thread.join(SERVER_TIMEOUT_MILLIS * 3);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        return hash[0];
    }

    /*************************************************************
     * Network
     *************************************************************/

    /**
     * True when a TCP connection to the server's host and port opens. serverUrl is the stored
     * "host:port/root" form, with or without a scheme; the port defaults to 443.
     */
    public static boolean isServerReachable(String serverUrl) {
        if (isStringEmpty(serverUrl)) {
            return false;
        }
        String address = serverUrl.trim().replaceFirst("^[a-zA-Z]+://", "");
        int slash = address.indexOf('/');
        if (slash >= 0) {
            address = address.substring(0, slash);
        }
        String host = address;
        int port = 443;
        int colon = address.lastIndexOf(':');
        // colon > 0 needs a host before the colon. A port that is not a number returns false
        // without connecting.
        if (colon > 0) {
            host = address.substring(0, colon);
            try {
                port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        try (Socket socket = new Socket()) {
            // Only a TCP connect within 5 s is tested. An unknown host or closed port throws
            // IOException, and a port outside 0 to 65535 throws IllegalArgumentException; both
            // give false.
            socket.connect(new InetSocketAddress(host, port), SERVER_TIMEOUT_MILLIS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 0 without a connection, else the Wi-Fi or cell level from 1 to 4.
     */
    @SuppressWarnings("deprecation")
    public static int getSignalStrength(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }
        int level = 0;
        try {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
                    // Five levels gives 0 to 4, the same range as SignalStrength.getLevel.
                    level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                SignalStrength signalStrength = telephonyManager == null ? null : telephonyManager.getSignalStrength();
                if (signalStrength != null) {
                    level = signalStrength.getLevel();
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "No permission to read the signal level", e);
        }
        // Clamped to 1 to 4, so a connected network whose level reads 0, or cannot be read, still
        // reports 1.
        return Math.max(1, Math.min(4, level));
    }

    /*************************************************************
     * Logging
     *************************************************************/

    public static void logNetworkRequest(int bytes, String url, boolean isResponse, boolean isSuccessful) {
        Log.d("NetworkRequest", (isResponse ? "Response " : "Request ") + (isSuccessful ? "" : "(failed) ") + bytes + " bytes " + url);
    }

    public static void logTransactionRequest(Transaction transaction) {
        if (transaction != null) {
            Log.d("Transactions", "Sending " + transaction.getTransactionType() + " " + transaction.getData());
        }
    }

    public static void logScheduleNull(String data, String message) {
        Log.e("Welltrax", "Schedule unavailable: " + message + " data: " + data);
    }

    public static void logScheduleEntryLocations(String tag, ScheduleEntry scheduleEntry) {
        if (scheduleEntry == null || scheduleEntry.getLocationList() == null) {
            Log.d(tag, "No locations");
            return;
        }
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            Log.d(tag, location.getSequenceNo() + " " + location.getLocationType() + " " + location.getLocationId() + " " + location.getStatus());
        }
    }

    /*************************************************************
     * Printer
     *************************************************************/

    /**
     * The brand of the paired printer; ZEBRA when none is stored.
     */
    public static PrinterType.Brand getCurrentPrinterBrand() {
        String brand = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE);
        try {
            // The stored text must be the exact name of a Brand constant. No stored text gives
            // ZEBRA, and any other text gives UNKNOWN.
            return isStringEmpty(brand) ? PrinterType.Brand.ZEBRA : PrinterType.Brand.valueOf(brand);
        } catch (IllegalArgumentException e) {
            return PrinterType.Brand.UNKNOWN;
        }
    }

    public static class Printer {

        /** A blank ZPL label of 200 dots, which feeds that much paper. */
        private static final String FEED_LABEL = "^XA^MNN^LL200^XZ";

        /**
         * Feeds paper on the paired Zebra printer.
         */
        public static void PrinterFeedPaper() throws ZebraPrinterConnectionException {
            String address = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
            if (isStringEmpty(address)) {
                Log.i(TAG, "No printer paired");
                return;
            }
            // The stored address is used for a Bluetooth connection. finally closes it even when
            // open or write throws, and that exception still reaches the caller.
            ZebraPrinterConnection connection = new BluetoothPrinterConnection(address);
            try {
                connection.open();
                // The ZPL text is ASCII, so getBytes with the platform charset sends the same
                // bytes under any common charset.
                connection.write(FEED_LABEL.getBytes());
            } finally {
                connection.close();
            }
        }
    }
}
