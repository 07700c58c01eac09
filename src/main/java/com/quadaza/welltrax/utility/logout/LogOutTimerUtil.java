/*
 * Runs a single inactivity countdown of 600000 ms, which is ten minutes, and each start replaces
 * the running one. When the countdown fires, ForegroundCallable checks off the main thread whether
 * the app's process is in the foreground, and if so it calls the listener's doLogout. The timer
 * and the screen that started it are static, and the singleton's monitor guards them.
 */
package com.quadaza.welltrax.utility.logout;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * Logs the user out after a period of inactivity
 * if the app is still in the foreground.
 */
public class LogOutTimerUtil {
    static final int LOGOUT_TIME = 600000;
    static Timer longTimer;
    /**
     * The screen that started the running timer.
     */
    static Context timerContext;
    private static LogOutTimerUtil instance = null;

    /* Singleton  - begin */
    public static LogOutTimerUtil getInstance() {
        if (instance == null) {
            instance = new LogOutTimerUtil();
        }
        return instance;
    }
    /* Singleton - end */

    public synchronized void startLogoutTimer(final Context context, final LogOutListener logOutListener) {
        // The previous countdown is cancelled first so that only one runs. After this, longTimer
        // is always null, so the next branch always runs.
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }

        if (longTimer == null) {
            timerContext = context;
            final Timer timer = new Timer();
            longTimer = timer;
            longTimer.schedule(new TimerTask() {
                public void run() {
                    // The task cancels itself, then, under the same lock, it checks that longTimer
                    // still holds this timer. If a later start or stop has replaced or cleared it,
                    // the task does nothing.
                    cancel();
                    synchronized (LogOutTimerUtil.this) {
                        if (longTimer != timer) {
                            return;
                        }
                        longTimer = null;
                    }
                    // The foreground check starts outside the lock, using the context and listener
                    // captured when this timer was started.
                    ForegroundCallable fc = new ForegroundCallable(context, logOutListener);
                    fc.execute();
                }
            }, LOGOUT_TIME);
        }
    }

    public synchronized void stopLogoutTimer() {
        // The next screen starts its timer before the one that opened it is destroyed, so a screen
        // that is not finishing keeps the timer running.
        if (timerContext instanceof Activity && !((Activity) timerContext).isFinishing()) {
            return;
        }
        // This is reached when the starting screen is finishing or is not an Activity.
        // timerContext itself is left in place.
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }
    }

    public interface LogOutListener {
        void doLogout();
    }

    /**
     * Reports whether the app's process is in the foreground and triggers logout only in that
     * case.
     */
    public final class ForegroundCallable extends AsyncTaskRunner<Void, Void, Boolean> {

        private final Context context;
        private final LogOutListener logOutListener;

        public ForegroundCallable(Context context, LogOutListener logOutListener) {
            this.context = context;
            this.logOutListener = logOutListener;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(Void... args) {
            // A process counts only when its importance is foreground and its process name equals
            // the package name. A null process list is treated as not in the foreground.
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> services = activityManager.getRunningAppProcesses();
            Boolean isActivityFound = false;

            if (services == null) {
                return isActivityFound;
            }

            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo runningServiceInfo : services) {
                if (runningServiceInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (runningServiceInfo.processName.equals(packageName)) {
                        isActivityFound = true;
                        break;
                    }
                }
            }

            return isActivityFound;
        }

        @Override
        public void onCompleted(Boolean isActivityFound) {
            // The listener is called only when the foreground check found the process.
            if (isActivityFound) {
                logOutListener.doLogout();
            }
        }
    }
}
