/*
 * Chooses and caches the Volley RequestQueue that VolleyComnAPI uses, and probes whether a URL
 * answers with HTTP 200. The static field https holds the protocol prefix; setHttpProtocol changes
 * it and re-runs initRequestQueue. That method assigns VolleyComnAPI.requestQueue either the
 * lazily built queue with a disk cache or a plain queue from Volley.newRequestQueue. Each queue is
 * kept in a static field and built at most once, so switching protocols back and forth reuses
 * them.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.security.ProviderInstaller;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.service.VolleyComnAPI;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtils {
    public static String HTTP_PROTOCOL = "http://";
    public static String HTTPS_PROTOCOL = "https://";
    /**
     * Compared to HTTPS_PROTOCOL with equals, so any other string, HTTP_PROTOCOL included, selects
     * the plain queue.
     */
    public static String https = HTTPS_PROTOCOL;
    /**
     * Must be set before the first https queue is built, because the DiskBasedCache is created on
     * this directory.
     */
    public static File cacheDir;
    private static RequestQueue requestQueueWithDefaultSsl;
    private static RequestQueue requestQueuePlain;

    public static void initRequestQueue(){
        if (https.equals(HTTPS_PROTOCOL)){
            VolleyComnAPI.requestQueue = getRequestQueueWithDefaultSsl();
        } else {
            // Built with the application context on the first plain request and kept for later
            // switches.
            if (requestQueuePlain == null) {
                requestQueuePlain = Volley.newRequestQueue(Welltrax.context.getApplicationContext());
            }
            VolleyComnAPI.requestQueue = requestQueuePlain;
        }
    }

    private static void updateAndroidSecurityProvider(Context caller) {
        try {
            ProviderInstaller.installIfNeeded(caller);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private static RequestQueue getRequestQueueWithDefaultSsl() {
        if (requestQueueWithDefaultSsl == null){
            Network network = new BasicNetwork(new HurlStack());
            // 1024 * 1024 bytes gives a 1 MiB cache limit.
            Cache cache = new DiskBasedCache(HttpConnectionUtils.cacheDir, 1024 * 1024 );
            RequestQueue rquest = new RequestQueue(cache, network);
            // A RequestQueue built by hand does nothing until start() is called, unlike one from
            // Volley.newRequestQueue.
            rquest.start();
            requestQueueWithDefaultSsl = rquest;
        }
        return requestQueueWithDefaultSsl;
    }

    /**
     * A null value makes initRequestQueue throw NullPointerException at https.equals.
     */
    public static void setHttpProtocol(String value){
        https = value;
        initRequestQueue();
    }

    /**
     * Test connection with adress
     *
     * @param context The application's environment.
     * @param urlString The string represent a URL
     */
    public static boolean isURLReachable(Context context, String urlString) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Without an active, connected network it returns false and opens no connection.
        if(activeNetwork != null && activeNetwork.isConnected()) {
            HttpURLConnection urlc = null;
            try {
                URL url = new URL(urlString+"/");
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(5 * 1000);          // 5 s.
                urlc.connect();
                if (urlc.getResponseCode() == 200) {        // 200 = "OK" code (http connection is fine).
                    Log.d("Connection", urlString + " Success !");
                    return true;
                } else {
                    return false;
                }
            } catch (IOException e) {
                // A malformed URL, a timeout or a refused connection all end as false; the finally
                // block disconnects in every case.
                return false;
            } finally {
                if (urlc != null) {
                    urlc.disconnect();
                }
            }
        }
        return false;
    }
}
