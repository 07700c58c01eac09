/*
 * Shows a 30-minute countdown before logout and lets the user log out now or delay. A Timer fires
 * every second, updates the text on the UI thread and calls logout at 0:00. Delaying re-arms the
 * AutoLogout alarm and closes the screen, and each way out cancels the timer.
 */
package com.quadaza.welltrax.utility.logout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.utility.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutDialog extends Hilt_LogoutDialog implements View.OnClickListener {

    private static String timeUntilLogout = "Time Until Log Out: ";
    final Timer t = new Timer();
    TextView timeUntilTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logoutdialog);

        timeUntilTV = (TextView) this.findViewById(R.id.logoutTimer);
        this.findViewById(R.id.logout).setOnClickListener(this);
        this.findViewById(R.id.delayLogout).setOnClickListener(this);

        long timeLeft;
        // The minute value is startMillis minus now, so an alarm armed 20 minutes ago shows -20.
        if (Login.isAlpha) {
            timeLeft = (AutoLogout.startMillis - SystemClock.elapsedRealtime()) / 60000;
            showToast("Start vs End Time in minutes : " + timeLeft);
        }
        runTimer();
        this.setFinishOnTouchOutside(false);
    }

    private void runTimer() {
        // Count down from 30 minutes
        t.scheduleAtFixedRate(new TimerTask() {
            // seconds starts at 0, so the first tick, which runs at once with no delay, rolls to
            // 29:59. The countdown therefore reaches 0:00 after 1800 ticks.
            public int seconds = 0, minutes = 30;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        seconds--;
                        if (seconds < 0) {
                            minutes--;
                            seconds = 59;
                        }
                        timeUntilTV.setText(timeUntilLogout + minutes + (seconds >= 10 ? ":" : ":0") + seconds);
                        // The timer is cancelled before logout so that no further tick runs after
                        // the logout starts.
                        if (minutes == 0 && seconds == 0) {
                            t.cancel();
                            logout();
                        }
                    }
                });
            }

        }, 0, 1000);

    }

    @Override
    public void onClick(View v) {
        Utils.tempDisableButton(v);
        switch (v.getId()) {
            case R.id.logout:
                localLogout();
                break;
            case R.id.delayLogout:
                // Delaying re-arms the alarm from now with the current AutoLogout duration, then
                // stops this countdown and closes the screen.
                AutoLogout.reinitializeAlarm(this.getContext());
                if (Login.isAlpha) {
                    this.showToast("(ALPHA) Seconds until logout - " + AutoLogout.getSecondsUntilLogout());
                }
                t.cancel();
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the timer thread even when the screen closes some other way.
        t.cancel();
        super.onDestroy();
    }

    private void localLogout() {
        t.cancel();
        // The progress dialog is shown only while isAlive is true. Utils.logout runs either way.
        if (isAlive) {
            progressDialog = ProgressDialog.show(LogoutDialog.this, "Please wait", "Logging out...");
        }
        Utils.logout(LogoutDialog.this, false);
    }
}
