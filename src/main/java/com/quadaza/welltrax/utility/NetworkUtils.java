/*
 * Checks connectivity in two stages. The first asks whether there is an active, connected,
 * non-roaming network. The second asks whether an HTTP GET to a given URL returns status 200, and
 * hasInternetConnected applies it to a fixed public address. Every failure path returns false and
 * logs through Log.d under the NetworkUtils tag.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

public class NetworkUtils {
    public static final String TAG = "NetworkUtils";

    public static boolean hasNetworkConnectivity(Context context){
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Roaming counts as no connectivity, so a connected but roaming device gets false here and
        // from every method below.
        boolean isAvailableAndNotRoaming = activeNetwork != null && activeNetwork.isConnected() && !activeNetwork.isRoaming();
        return isAvailableAndNotRoaming;
    }

    public static boolean hasConnectionWithServer(Context context, String url){
        if (hasNetworkConnectivity(context)){
            HttpURLConnection urlConnection = null;
            try {
                URL mUrl = new URL(url);
                urlConnection = (HttpURLConnection) mUrl.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Test");
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setConnectTimeout(1500);
                urlConnection.connect();
                // Any status other than 200 gives false.
                boolean hasInternetConnected = urlConnection.getResponseCode() == 200;
                Log.d(TAG, "Has internet connected: " + hasInternetConnected);
                return hasInternetConnected;
            } catch (IOException e) {
                // After an IOException, control leaves the try block and reaches the "Not network
                // available" log below, so that message also appears when a network exists but the
                // request failed.
                Log.d(TAG, Objects.toString(e.getMessage()));
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        Log.d(TAG, "Not network available");
        return false;
    }

    public static boolean hasInternetConnected(Context context){
        return hasConnectionWithServer(context, "http://google.com");
    }

}
