/*
 * Handles the logout alarm broadcast when auto logout is active. While unsent transactions remain,
 * it postpones the logout by re-arming the alarm. Otherwise it cancels the alarm and opens
 * LogoutDialog.
 */
package com.quadaza.welltrax.utility.logout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadaza.welltrax.utility.Utils;

public class LogoutReceiver extends BroadcastReceiver {

    /**
     * The constructor sets this field, but onReceive uses its own context parameter instead.
     */
    public static Context context;

    public LogoutReceiver(Context c) {
        context = c;
    }

    /*
     * This is required for AlarmManager
     */
    public LogoutReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AutoLogout.isAutoLogoutActive == false) return;
        System.out.println("AUTOLOGOUTCHECK LOGOUTRECEIVER RECEIVED ");
        try {

            // A count above 0 re-arms the alarm with the current duration from now, so the check
            // runs again later instead of logging out.
            if (Utils.getSentORUnsentTransactionsCount(false) > 0) {
                AutoLogout.resetLogoutTime();
                Log.i("Service", "AutoLogout - Delaying logout due to unsent transaction count");
            } else {
                Log.i("Service", "AutoLogout - Broadcast received, logging user out of the application");
                if (AutoLogout.alarmManager != null) {
                    AutoLogout.alarmManager.cancel(AutoLogout.alarmIntent);
                }
                if (AutoLogout.alarmIntent != null) {
                    AutoLogout.alarmIntent.cancel();
                }

                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
                context.startActivity(new Intent(context, LogoutDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
