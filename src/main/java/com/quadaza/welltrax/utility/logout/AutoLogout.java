/*
 * Arms a wake-up alarm on elapsed realtime that broadcasts the logout action after a set duration.
 * All state is static and shared across instances and with LogoutReceiver and LogoutDialog, which
 * read alarmManager, alarmIntent and startMillis. The constructor stores the context and the
 * on/off flag and arms the alarm when the flag is on. fullDuration, loadsCompleted and
 * setSafeDuration change the duration, and resetLogoutTime re-arms the alarm from now using it.
 * The arming methods return early when isAutoLogoutActive is false.
 */
package com.quadaza.welltrax.utility.logout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import com.quadaza.welltrax.main.CommonActivity;

public class AutoLogout {

    private static Context context;
    private static BroadcastReceiver broadcastReceiver;
    public static PendingIntent alarmIntent;
    public static AlarmManager alarmManager;

    /**
     * 6 hours, that is 21,600,000 ms, which fits in an int.
     */
    private static final int millisForFullDuration = 60000 * 60 * 6;
    /**
     * One hour, used once loads are completed.
     */
    private static final int millisAfterCompletion = 60000 * 60;
    private static final int millisForSafeDuration = 60000 * 60 * 6;

    public static long startMillis;

    /**
     * The duration the next arming uses. Its one-hour value also serves as the marker that
     * loadsAreComplete tests.
     */
    private static int millisUntilLogout;

    public static boolean isAutoLogoutActive;

    /**
     * Each construction replaces the shared context and receiver for every user of this class.
     */
    public AutoLogout(Context c, boolean isAutoLogoutOn) {
        context = c;
        broadcastReceiver = new LogoutReceiver(c);
        isAutoLogoutActive = isAutoLogoutOn;
        if (isAutoLogoutActive) {
            initializeAlarm();
            System.out.println("AutoLogout initializing");
        }
    }

    /**
     * Always resets the duration to the full six hours before arming. When no context is stored,
     * it falls back to CommonActivity.ctx or gives up.
     */
    private static void initializeAlarm() {
        if (isAutoLogoutActive == false) return;
        millisUntilLogout = millisForFullDuration;
        System.out.println("AUTOLOGOUTCHECK INITIALIZE ALARM " + (SystemClock.elapsedRealtime() + millisUntilLogout));

        if (context == null) {
            if (CommonActivity.ctx == null) {
                Log.i("Welltrax", "AutoLogout - No context available.  Unable to register AutoLogout alarm.");
                return;
            } else {
                Log.i("Welltrax", "AutoLogout - Context is null. Switching to CommonActivity context.");
                context = CommonActivity.ctx;
            }
        }

        // The receiver listens for the same action string that the PendingIntents below carry, so
        // the strings must match.
        context.registerReceiver(broadcastReceiver, new IntentFilter("com.quadaza.welltrax.utility.Logout"));
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for this action and creates a new
        // one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.quadaza.welltrax.utility.Logout"),
                PendingIntent.FLAG_CANCEL_CURRENT);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + millisUntilLogout,
                alarmIntent);

        // The arming time, which LogoutDialog compares with the current time.
        startMillis = SystemClock.elapsedRealtime();
        System.out.println("AutoLogout initialized");
    }

    /**
     * Allow previously registered alarm to be cancelled.
     */
    public static void cancelAlarm() {
        // AlarmManager matches alarms by their intent, so a new PendingIntent for the same action
        // cancels the alarm armed elsewhere. The stored alarmIntent is then cancelled as well.
        if (alarmManager != null) {
            alarmManager.cancel(PendingIntent.getBroadcast(
                    context, 0, new Intent("com.quadaza.welltrax.utility.Logout"), 0));
        }

        if (alarmIntent != null) {
            alarmIntent.cancel();
        }
    }

    public static void resetLogoutTime() {
        if (isAutoLogoutActive == false) return;
        System.out.println("AUTOLOGOUTCHECK RESET LOGOUT TIME " + (SystemClock.elapsedRealtime() + millisUntilLogout) + "  " + millisUntilLogout);

        // When a manager exists, the alarm is set again from now, which replaces the earlier alarm
        // for the same intent. Otherwise initializeAlarm runs, and it also resets the duration to
        // six hours.
        if (millisUntilLogout > 0) {
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + millisUntilLogout,
                        alarmIntent);
                startMillis = SystemClock.elapsedRealtime();
            } else {
                initializeAlarm();
            }
        }
    }

    /**
     * This method sets the alarm to the full duration.  It should not immediately reset the alarm.  You
     * must manually call resetLogoutTime if you want the new alarm time to take effect.
     */
    public void fullDuration() {
        millisUntilLogout = millisForFullDuration;
        System.out.println("AUTOLOGOUTCHECK FULL DURATION " + (SystemClock.elapsedRealtime() + millisUntilLogout) + " " + millisUntilLogout);
    }

    /**
     * Unlike fullDuration, this re-arms at once, so the logout moves to one hour from now.
     */
    public void loadsCompleted() {
        millisUntilLogout = millisAfterCompletion;
        System.out.println("AUTOLOGOUTCHECK LOADS COMPLETED " + (SystemClock.elapsedRealtime() + millisUntilLogout) + " " + millisUntilLogout);
        resetLogoutTime();
    }

    public static boolean loadsAreComplete() {
        // Full and safe durations are both six hours, so this method cannot tell them apart, only
        // the one-hour value.
        return (millisUntilLogout == millisAfterCompletion);
    }

    /**
     * Re-initialize the auto logout alarm.
     */
    public static void reinitializeAlarm(Context c) {
        // A stored context takes priority over c. Flags 0 reuse any existing PendingIntent. Unlike
        // initializeAlarm, this keeps the current duration and neither registers the receiver nor
        // updates startMillis.
        if (isAutoLogoutActive == false) return;
        System.out.println("AUTOLOGOUTCHECK REINITIALIZING ALARM " + (SystemClock.elapsedRealtime() + millisUntilLogout) + " " + millisUntilLogout);

        if (context == null) {
            context = c;
        }

        if (context != null) {
            alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.quadaza.welltrax.utility.Logout"),
                    0);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + millisUntilLogout,
                    alarmIntent);
        } else {
            Log.e("Welltrax", "Context was null for AutoLogout reinitializeAlarm - alarm was not initialized!");
        }
    }

    public static int getSecondsUntilLogout() {
        // For example, 3,600,000 ms gives 3600.
        return (int) (millisUntilLogout / 1000);
    }

    public void setSafeDuration() {
        millisUntilLogout = millisForSafeDuration;
    }
}
