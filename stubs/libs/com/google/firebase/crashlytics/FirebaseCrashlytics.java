/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): crash reporting is a Google
 * service that cannot be reached here, and the served library needs its component registrar and the Google
 * transport stack to start. Only the members the app calls: log and recordException write to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded", throwable);
    }
}
