/*
 * Shows the end-of-shift screen: two odometer fields whose text watchers keep a running total, and
 * a submit button that starts the logout flow. Pressing submit counts unsent transactions. If any
 * remain, a wait alert is shown and a timer rechecks every 15 seconds, refreshing the alert or,
 * once the count reaches zero while the alert is still showing, moving on to logout. The logout
 * step asks for confirmation, with wording that depends on whether all loads are complete; on Yes
 * it shows progress and hands off to Utils.logout. The timer, the alert and the unsent count are
 * fields shared between the click path and the timer task.
 */
package com.quadaza.welltrax.shift;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WellTraxDialog;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;

import java.util.Timer;
import java.util.TimerTask;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Acts as the click listener for the submit button and as the cancel listener that closes the
 * progress dialog.
 */
@AndroidEntryPoint
public class Shift extends Hilt_Shift implements View.OnClickListener, DialogInterface.OnCancelListener {

    private EditText startOdo = null;
    private EditText endOdo = null;
    private TextView totalOdo = null;
    private Button logout = null;

    /**
     * Trimmed text of the end and start odometer fields, cached by the watchers and used to
     * compute the total.
     */
    private String endOdometerStr = null;
    private String startOdometerStr = null;
    /**
     * Latest unsent transaction count, written both by verifyTransAndLogout and by the polling
     * task, and shown in the alert message.
     */
    int unsentTransCount;

    /**
     * Polling timer; verifyTransAndLogout cancels any earlier one before creating a new one, so
     * only the newest keeps scheduling.
     */
    Timer timer;
    /**
     * The unsent-transactions alert, kept so later polls update it in place rather than stacking
     * new dialogs; whether it is showing tells the poll if the user is still waiting.
     */
    WelltraxCustomAlert welltraxCustomAlert;

    @Override
    public void onCreate(Bundle savedinstancestate) {
        Log.i("Welltrax", "shift.java onCreate() ");
        super.onCreate(savedinstancestate);

        TextView tv = (TextView) findViewById(R.id.replace);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        View vv = LayoutInflater.from(this).inflate(R.layout.shift, null);
        // Inserting at the placeholder TextView's index puts the shift layout in that slot of the
        // shared content container.
        llContent.addView(vv, llContent.indexOfChild(tv), params);
        logout = (Button) findViewById(R.id.btn_shift_submit);
        logout.setOnClickListener(this);

        startOdo = (EditText) findViewById(R.id.txt_Shift_odometerstart);
        // endOdo and totalOdo are assigned further down in onCreate; this watcher reads them only
        // when the start text changes.
        TextWatcher startOdoListener = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.i("Welltrax", "shift.java onTextChanged() ");

                startOdometerStr = s.toString().trim();

                Log.i("Welltrax", "shift.java Start Odometer: " + startOdometerStr + "End Odometer: " + endOdometerStr);

                if (startOdometerStr != null && !startOdometerStr.trim().equals("")) {
                    if (endOdo.getText() != null && !endOdo.getText().toString().trim().equals("")) {
                        // The total is end minus start from the cached strings, e.g. start 1200
                        // and end 1350 gives 150; an end below the start gives a negative total.
                        totalOdo.setText(Integer.toString(Integer.parseInt(endOdometerStr) - Integer.parseInt(startOdometerStr)));
                    }
                }
            }
        };
        startOdo.addTextChangedListener(startOdoListener);
        endOdo = (EditText) findViewById(R.id.edittxt_shift_odometerend);
        TextWatcher endOdoListener = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Delegates to endOdoAfterTxtChg, which mirrors the start watcher with the two
                // fields' roles swapped.
                endOdoAfterTxtChg(s.toString());
            }
        };
        endOdo.addTextChangedListener(endOdoListener);
        totalOdo = (TextView) findViewById(R.id.txt_Shift_odometertotal);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.i("Welltrax", "shift.java onPause() ");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.i("Welltrax", "shift.java onDestroy() ");
        // Stops the polling timer so no scheduled task posts dialog work to a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    void finishActivity() {
        Log.i("Welltrax", "shift.java finishActivity() ");
        // Returns result code 1 to the caller before finishing.
        setResult(1);
        finish();
    }

    @Override
    protected void onActivityResult(int resultCode, int returnCode, Intent intent) {
        // Any result from a launched activity, whatever its codes, finishes this screen.
        finishActivity();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_shift_submit) {
            // Passes this activity as the context, so the dialogs belong to this screen.
            verifyTransAndLogout(this);
        }
    }

    private void endOdoAfterTxtChg(String s) {

        Log.i("Welltrax", "shift.java endOdoAfterTxtChg() " + s);

        // Caches the end value; the total is written only when both fields are non-blank.
        endOdometerStr = s.trim();

        if (startOdo.getText() != null && !startOdo.getText().toString().trim().equals("")) {
            if (endOdometerStr != null && !endOdometerStr.trim().equals("")) {
                totalOdo.setText(Integer.toString(Integer.parseInt(endOdometerStr) - Integer.parseInt(startOdometerStr)));
            }
        }

    }

    //***************Logout decide method with conditions*****************************

    public void verifyTransAndLogout(final Context ctx) {

        // The false argument selects the unsent count. A positive count starts polling, and zero
        // goes straight to the logout confirmation.
        unsentTransCount = Utils.getSentORUnsentTransactionsCount(false);

        // Cancels any earlier timer so repeated submits don't leave several polls running.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // A TimerTask runs on the timer's background thread, so the recheck and all dialog
                // work are posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        unsentTransCount = Utils.getSentORUnsentTransactionsCount(false);

                        Log.i("Service", "Logout attempt - " + unsentTransCount + " Transactions are remaining.");

                        // Once the count reaches zero, polling stops. The alert is closed and
                        // logout confirmation shown only if the wait alert is still up.
                        if (unsentTransCount == 0) {

                            timer.cancel();

                            if (welltraxCustomAlert != null && welltraxCustomAlert.isShowing()) {
                                welltraxCustomAlert.cancel();
                                logout(ctx);
                            }
                        } else {
                            // While transactions remain unsent, a visible alert gets its count
                            // refreshed; if the user has closed it, polling stops.
                            if (welltraxCustomAlert.isShowing()) {

                                displayLogoutDialog(ctx);

                            } else {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };

        if (unsentTransCount > 0) {

            // The first recheck comes after 15 seconds, then one every 15 seconds until a branch
            // in the task cancels the timer.
            timer.schedule(task, 15000, 15000);

            displayLogoutDialog(ctx);

        } else {
            logout(ctx);
        }
    }

    private void displayLogoutDialog(final Context ctx) {

        // A visible alert is updated in place with the current count; otherwise a new one is built
        // and shown.
        if (welltraxCustomAlert != null && welltraxCustomAlert.isShowing()) {
            welltraxCustomAlert.setTitle("Unsent Transactions");
            welltraxCustomAlert.setMessage(
                    "Please wait - " + unsentTransCount + " transactions unsent to dispatch. Please logout when data connectivity is stronger.");
        } else {
            WelltraxCustomAlert.Builder builder = new WelltraxCustomAlert.Builder(ctx).setTitle("Unsent Transactions")
                    .setMessage("Please wait - " + unsentTransCount + " transactions unsent to dispatch. Please logout when data connectivity is stronger.")
                    .setIconType(WelltraxCustomAlert.IconType.NONE).setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            // When hosted by MainActivity, pressing Ok resets the logout icon
                            // background to white.
                            if (ctx instanceof MainActivity) {
                                ((Activity) ctx).getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.img_main_logout).setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    }, "Ok");

            welltraxCustomAlert = builder.build();
            welltraxCustomAlert.show();
        }
    }

    private void logout(final Context context) {
        String alertTitle = "";
        String alertText = "";
        // Only the wording depends on whether every load is complete; both paths ask the same
        // yes/no question.
        if (Utils.checkIfAllLoadsAreComplete()) {
            alertText = "Are you sure you want to Logout of the Application?";
            alertTitle = "Alert!";
        } else {

            alertText = "Not all loads are completed! Are you sure you want to Logout?";
            alertTitle = "Incomplete Load(s)!";
        }

        WellTraxDialog dialog = new WellTraxDialog(context, result -> {

            switch (result) {
                case ResultYes:
                    // The context is cast to Activity for the progress dialog, and Utils.logout
                    // receives this activity with false.
                    Activity activity = (Activity) context;
                    showProgressDialog(activity, context.getString(R.string.logging_out));
                    Utils.logout(Shift.this, false);
                    break;
                case ResultNo:
                    // No leaves the app running and, like the alert's Ok button, resets the
                    // MainActivity logout icon background.
                    if (context instanceof MainActivity) {
                        ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.img_main_logout).setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    break;
                default:
                    break;
            }
        });

        dialog.show(alertTitle, alertText, WellTraxDialog.WellTraxButtonStyle.ButtonYesNo);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog that uses this listener dismisses the progress dialog for this
        // activity.
        Shift.this.dismissProgressDialog(Shift.this, false);
    }

}
