/*
 * Turns Volley errors into user-facing message strings and reads an input stream into a string.
 * getErrorString maps connection failures to one fixed message and otherwise passes the error's
 * own message through, while getErrorStringWithDefault and logError build on it with a fallback
 * message.
 */
package com.quadaza.welltrax.service;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quadaza.welltrax.utility.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class VolleyUtils {
    
    public static final String ERROR_UNKNOWN = "An unknown server error occurred";
    public static final String ERROR_CANT_CONTACT_SERVER = "Unable to contact server";
    public static final String ERROR_INVALID_LOGIN = "Invalid Login Credentials";
    public static final String ERROR_LOGIN_NOT_ALLOWED = "Login not allowed, contact company representative";
    public static final String ERROR_NO_DATA = "No data to retrieve";
    public static final String ERROR_BAD_REQUEST = "Bad Request";
    public static final String ERROR_NO_LOADS = "No loads assigned";
    public static final String ERROR_UNEXPECTED = "An unexpected error occurred";

    public static void logError(VolleyError error){
        // No fallback is passed, so an error without a message is logged as
        // ERROR_CANT_CONTACT_SERVER.
        Log.e("Welltrax", getErrorStringWithDefault(error, null));
    }

    public static String getErrorString(VolleyError error){
        String errorMessage = null;

        // Returns null for a null error or an empty message; a message containing ConnectException
        // or UnknownHostException anywhere in its text becomes ERROR_CANT_CONTACT_SERVER.
        if(error != null && !Utils.isStringEmpty(error.getMessage())){
            if(error.getMessage().contains("java.net.ConnectException") ||
                    error.getMessage().contains("java.net.UnknownHostException")){
                errorMessage = ERROR_CANT_CONTACT_SERVER;
            }else{
                errorMessage = error.getMessage();
            }
        }

        return errorMessage;
    }

    public static String getErrorStringWithDefault(VolleyError error, String message){
        // When getErrorString gives null, the caller's message is used, or
        // ERROR_CANT_CONTACT_SERVER if that is empty; getErrorString is evaluated twice when it
        // succeeds.
        return (getErrorString(error) == null) ? (Utils.isStringEmpty(message) ? ERROR_CANT_CONTACT_SERVER : message): getErrorString(error);
    }

    public static String convertStreamToString(InputStream is) {
        // Decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets "\n" appended, so line endings are normalized and non-empty
                // output always ends with a newline; for example "a\r\nb" becomes "a\nb\n".
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure returns null rather than partial text; the finally block still closes
            // the stream, and a failure to close is only printed.
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    
}
