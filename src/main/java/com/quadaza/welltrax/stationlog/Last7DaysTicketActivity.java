/*
 * Lists the current driver's station-log ticket records from the last seven days and opens the
 * ticket detail screen for a tapped row. onCreate inserts this screen's layout into the shared
 * content container, reads the driver from SharedPref and calls initializePage, which shows a
 * progress dialog and runs PopulateInBackground. When the list is still null or empty, its
 * onCompleted asks VolleyComnAPI for the records. TicketDataListener stores a non-null response,
 * and populateTicketListing binds it to the adapter. Each progress dialog gets a 20-second Timer
 * that dismisses it, onDestroy cancels those timers, and an inactivity logout timer restarts on
 * start and on every user interaction.
 */
package com.quadaza.welltrax.stationlog;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.LogOutTimerUtil;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;

@AndroidEntryPoint
public class Last7DaysTicketActivity extends Hilt_Last7DaysTicketActivity implements LogOutTimerUtil.LogOutListener
{
    /**
     * Row position the adapter paints gray; -1 matches no row. Because it is static, every
     * instance of this activity shares it, so initializePage resets it.
     */
    protected static int ticketListLocation = -1;
    /**
     * Records shown in the list; null until onCompleted or a server response sets it, and the
     * adapter wraps this same list object.
     */
    private List<StationLog> stationLogList;
    private PopulateTicketDataListingAdapter adapter;
    /**
     * Every Timer made by limitMaxDialogueLength, kept so onDestroy can cancel any that have not
     * fired yet.
     */
    private final List<Timer> dialogueTimers = new ArrayList<>();
    /**
     * Replaced in onCreate by the driver stored in SharedPref; that object is what the server
     * request is sent with.
     */
    StationLogUserLoginDTO driver = new StationLogUserLoginDTO();
    Long idTicket = 0l;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView txtReplace = findViewById(R.id.replace);
        LinearLayout container = findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Adds the screen's own layout to the common container at the placeholder view's index,
        // filling the container in both directions.
        container.addView(inflater.inflate(R.layout.activity_last7_days_ticket, null), container.indexOfChild(txtReplace), params);


        driver = (StationLogUserLoginDTO) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);

        appHeaderView.setupAppItems(AppBarSetting.BASIC);
        ListView listView = findViewById(R.id.list_ticket);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Records the tapped row so getView paints it light gray on the redraw that
                // notifyDataSetChanged requests.
                ticketListLocation = i;
                idTicket = stationLogList.get(ticketListLocation).getTicket().getId();
                adapter.notifyDataSetChanged();
                Intent myIntent = new Intent(Last7DaysTicketActivity.this, ShowDetailsTicketDataActivity.class);
                // The detail screen receives the record's ticket id under the idTicket key;
                // finishing here means going back does not return to this list.
                myIntent.putExtra("idTicket", idTicket);
                startActivity(myIntent);
                finish();

            }
        });

        initializePage();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the inactivity logout timer each time the screen becomes visible.
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "OnStart () &&& Starting timer");
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key event restarts the logout timer, so logout only follows a stretch with
        // no interaction.
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "User interacting with screen");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the logout timer and cancels every dialog timer so none fires after the activity
        // is destroyed; cancelling a timer that already cancelled itself has no effect.
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        for (Timer dialogueTimer : dialogueTimers) {
            dialogueTimer.cancel();
        }
        dialogueTimers.clear();
        Log.e("SErvice", "STOP");
    }

    private void initializePage()
    {
        showProgressDialog(this, getString(R.string.lading_ticket_records));
        new PopulateInBackground(this).execute("");
        // Caps the loading dialog at 20 seconds even if the background task never completes.
        limitMaxDialogueLength(20);
        // Clears any highlight an earlier instance left in the static field.
        ticketListLocation = -1;
    }

    /**
     * Dismisses the progress dialog after timeInSeconds; for 20 the first run comes at 20 * 1000 =
     * 20000 ms. The task cancels its own timer on that first run, so the 20000 ms repeat period
     * never produces a second dismissal.
     */
    private void limitMaxDialogueLength(int timeInSeconds)
    {
        final Timer timer = new Timer();
        dialogueTimers.add(timer);
        TimerTask deny = new TimerTask()
        {
            public void run()

            {
                timer.cancel(); //Terminate the timer thread
                dismissProgressDialog(Last7DaysTicketActivity.this, false);
            }


        };
        timer.schedule(deny, timeInSeconds * 1000, timeInSeconds * 1000); //Dismiss the progress dialog after the given number of seconds
    }

    class PopulateInBackground extends AsyncTaskRunner<String, Void, String> {
        /**
         * Lets onCompleted skip all work once the activity has been garbage collected or is
         * finishing.
         */
        private final WeakReference<Last7DaysTicketActivity> last7DaysTicketActivityWeakReference;

        PopulateInBackground(Last7DaysTicketActivity last7DaysTicketActivity) {
            this.last7DaysTicketActivityWeakReference = new WeakReference<>(last7DaysTicketActivity);
        }

        @Override
        public String doInBackground(String... params) {
            return "";
        }

        @Override
        public void onCompleted(String result) {
            if (last7DaysTicketActivityWeakReference.get() != null && !last7DaysTicketActivityWeakReference.get().isFinishing()) {
                dismissProgressDialog(Last7DaysTicketActivity.this, false);
                // Fetches only when no records are held; a non-empty list is kept and no request
                // is made. The fetch shows a second dialog with its own 20-second timer.
                if (stationLogList == null || stationLogList.size() == 0) {
                    showProgressDialog(Last7DaysTicketActivity.this, getString(R.string.retrieving_records_from_server));
                    limitMaxDialogueLength(20);
                    VolleyComnAPI.getInstance().getStationLogTicket7Days(driver, new TicketDataListener(), new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a failed request the dialog is closed, the error is logged and a
                            // toast is shown, leaving the list as set below.
                            dismissProgressDialog(Last7DaysTicketActivity.this, false);
                            VolleyUtils.logError(error);
                            Utils.toastHandler("An error has ocurred", Last7DaysTicketActivity.this);
                        }
                    });
                }
                // Leaves an empty, non-null list when none is held; a non-null response passed to
                // TicketDataListener replaces it.
                if (stationLogList == null) {
                    stationLogList = new ArrayList<>();
                }
            }
        }
    }

    /**
     * Receives the record list from the request; a null response only closes the dialog and leaves
     * the current list and screen as they are.
     */
    public class TicketDataListener implements Response.Listener<List<StationLog>> {
        @Override
        public void onResponse(final List<StationLog> response) {
            if (response != null) {
                stationLogList = response;
                populateTicketListing();

            } else {
                dismissProgressDialog(Last7DaysTicketActivity.this, false);
            }

        }
    }

    /**
     * Wraps stationLogList in a new adapter and shows the list, or hides the list when it is null;
     * in both cases the progress dialog is closed. An empty list still leaves the list view
     * visible with no rows.
     */
    private void populateTicketListing()
    {
        ListView listView = findViewById(R.id.list_ticket);

        if (stationLogList == null)
        {
            listView.setVisibility(View.GONE);
        } else
        {
            adapter = new PopulateTicketDataListingAdapter(getApplicationContext(), R.layout.ticket_record, stationLogList);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
        }


        dismissProgressDialog(Last7DaysTicketActivity.this, false);
    }


    /**
     * Renders each StationLog as a ticket_record row, taking station name and number from its
     * ticket, with the row at ticketListLocation highlighted.
     */
    class PopulateTicketDataListingAdapter extends ArrayAdapter<StationLog>
    {

        private List<StationLog> items;

        public PopulateTicketDataListingAdapter(Context context, int textViewResourceId, List<StationLog> items)
        {

            super(context, textViewResourceId, items);
            this.items = items;

        }
        /**
         * Skips the call for a null observer and passes any other observer on to ArrayAdapter.
         */
        public void unregisterDataSetObserver(DataSetObserver observer)
        {
            if (observer != null)
            {
                super.unregisterDataSetObserver(observer);
            }
        }


        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;

            // Reuses a recycled row when one is offered and inflates ticket_record only for a new
            // one.
            if (v == null)
            {

                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.ticket_record, null);
            }

            StationLog stationLog = items.get(position);

            // A null entry leaves the row's text as the recycled or new view already had it.
            if (stationLog != null)
            {
                TextView tempTextView = v.findViewById(R.id.ticket_date);
                tempTextView.setText(stationLog.getStationLogDate().getDate());
                tempTextView = v.findViewById(R.id.ticket_pickup_dropoff_name);
                tempTextView.setText(stationLog.getTicket().getStationName());
                tempTextView = v.findViewById(R.id.ticket_pickup_dropoff_number);
                tempTextView.setText(stationLog.getTicket().getStationNumber());
                tempTextView = v.findViewById(R.id.ticket_driver_name);
                tempTextView.setText(stationLog.getDriver().getFullName());




            }


            // Both branches set a color because a recycled row keeps the background of the
            // position it showed before; with ticketListLocation 2, only the row at position 2 is
            // gray.
            if (position == ticketListLocation)
            {
                v.setBackgroundColor(Color.LTGRAY);
            } else
            {
                v.setBackgroundColor(Color.WHITE);
            }


            return v;
        }
    }

    @Override
    public void doLogout() {
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Utils.logoutStationLog(this);
        Log.e("SErvice", "STOP FINISH");

    }
}
