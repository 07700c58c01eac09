/*
 * Builds a developer and tester utilities screen. onCreate reads the saved driver and schedule
 * from shared preferences, places the developerutils layout into the common content container
 * where the placeholder sits, sets the title, and registers this activity as the click handler for
 * the dev_failed view. onClick then recolors whichever view was tapped, and for dev_failed it
 * shows a progress dialog that is dismissed on the very next line.
 */
package com.quadaza.welltrax.helper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.preferences.SharedPref;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.schedule.model.Schedule;

@AndroidEntryPoint
public class DeveloperActivity extends Hilt_DeveloperActivity {
    private DatabaseModifyDAO databaseModifyDAO;
    private Driver driver;
    private Schedule schedule;
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();

        databaseModifyDAO = new DatabaseModifyDAO();
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE,
                SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);

        TextView viewPlaceHolder = (TextView) findViewById(R.id.replace);

        // replace place holder with actual layout
        LinearLayout layCommonContent = (LinearLayout) findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The inflated layout goes in at the placeholder's index, which pushes the placeholder one
        // slot down rather than removing it. If the placeholder is not a child of the container,
        // indexOfChild returns -1 and addView appends at the end. MATCH_PARENT makes the new
        // layout fill the container both ways.
        layCommonContent.addView(LayoutInflater.from(this).inflate(R.layout.developerutils, null), layCommonContent.indexOfChild(viewPlaceHolder), params);

        setTitle("Dev/Tester Utilities");

        findViewById(R.id.dev_failed).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Every tap, whatever its id, paints the tapped view with the same fully opaque ARGB color
        // before the id switch runs.
        view.setBackgroundColor(0xff167dc8);
        switch (view.getId()) {
            case R.id.dev_failed:
                progressDialog = ProgressDialog.show(this, "Please wait", "Doing fancy things...");
                progressDialog.dismiss();
                break;
        }
    }
}
