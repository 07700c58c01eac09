/*
 * Shows the driving directions for the driver's current stop, which is a pick up, a drop off or a
 * final destination contact. populate() reads the cached schedule from shared preferences, finds
 * the ongoing entry and location, and fills in the site labels. It then calls
 * displayDrivingDirectionsAndSetGeocodes(), which resolves the start, entry point and end geocodes
 * and asks VolleyComnAPI for driving steps that fill the list adapter. If that request fails, a
 * timer checks signal strength every 15 seconds and repeats the resolution and request. The
 * buttons open the arrival dialog, open Google Maps, or save the last known location as the site's
 * arrival geocode in a queued transaction.
 */
package com.quadaza.welltrax.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.helper.ArrivedDialog;
import com.quadaza.welltrax.instructions.LoadInstructionFragmentDialog;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.GoogleMapDirectionSteps;
import com.quadaza.welltrax.service.model.LegsObject;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.GeoFence;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

/**
 * Activity that shows the directions to the ongoing pick up, drop off or final destination
 */
@AndroidEntryPoint public class Direction extends Hilt_Direction implements View.OnClickListener {

    /**
     * Request code given to startActivityForResult when the location settings screen is opened;
     * onActivityResult matches it to check the location setting again.
     */
    public static final int REQUEST_LOCATION_CODE = 9001;
    private Context context;
    /**
     * Set only when the final destination flag is passed and the stored preference string is
     * non-empty. Once it is non-null, displayDrivingDirectionsAndSetGeocodes takes its geocode as
     * the end point.
     */
    private Contact finalDestination;
    private Welltrax appGlobalClass;
    private ScheduleLocation scheduleLocation;
    private Load load;
    private Schedule schedule;
    private ScheduleEntry scheduleEntry;
    /**
     * Start of the directions request: the last known location, or the previous schedule location
     * when no location fix exists.
     */
    private GeoCode startGeoCode;
    /**
     * End of the directions request when no usable entry point geocode exists, and the last stop
     * of the multi-point navigation URL.
     */
    private GeoCode endGeoCode;
    private ScheduleLocation endLocation;
    /**
     * Used as the name of the geofence created when navigation starts; it stays null if the pick
     * up or drop off lookup fails.
     */
    private String endLocationName;
    private Button geocodeBtn;
    /**
     * populate sets at most one of pickUp and dropOff. The load instruction and geocode buttons
     * choose pick up or drop off wording based on which one is non-null.
     */
    private PickUp pickUp = null;
    private DropOff dropOff = null;
    /**
     * True when the site has post entry point direction text; the geocode button then stays
     * enabled until an entry point geocode is also recorded.
     */
    private boolean hasPostEntryPoint = false;
    /**
     * When set, this replaces endGeoCode as the destination of the directions request and comes
     * first in the navigation URL.
     */
    private GeoCode entryPointGeoCode = null;
    /**
     * Both indexes stay -1 until populate resolves them; a location index of -1 sends the driver
     * back to the load screen.
     */
    private int ongoingEntryIndex = -1;
    private int ongoingScheduleLocationIndex = -1;
    private AlertDialog loadPickUpDropOffDetailsAlertDialog = null;
    private Bundle extras;
    TextView googleDirectionsPlaceholderTxtView = null;
    ListView googleDirectionsListView = null;
    boolean isFinalDestination = false;
    private boolean isDriveToFinalDestination = false;
    /**
     * The retry timer, its task and the UI runnable are shared between initiateConnectionCheck and
     * onDestroy, which cancels them.
     */
    private Timer connectionCheckTimer;
    private TimerTask connectionCheckTimerTask;
    private Runnable connectionCheckRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Welltrax", "Direction.java:onCreate() ");
        super.onCreate(savedInstanceState);
        this.context = this;
        appGlobalClass = (Welltrax) getApplication();

        // The direction layout is inserted into the common content container at the index of the
        // R.id.replace view, so it takes that view's place in the parent's order.
        TextView text = (TextView) findViewById(R.id.replace);
        LinearLayout parent = (LinearLayout) findViewById(R.id.lay_common_content);
        LayoutInflater inflator = LayoutInflater.from(this);
        LinearLayout.LayoutParams paramsFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View v = inflator.inflate(R.layout.direction, null);

        parent.addView(v, parent.indexOfChild(text), paramsFF);
        geocodeBtn = findViewById(R.id.btn_direction_geocode);
        // Runs before navigate(), which creates GeoFence instances and calls instantiateGeofence
        // on them.
        new GeoFence().initializeGoogleApiClient();
        findViewById(R.id.btn_direction_arrived).setOnClickListener(this);
        findViewById(R.id.btn_direction_navigate).setOnClickListener(this);
        // The lambda reads pickUp and the two indexes when the button is tapped, not when it is
        // created, so it uses the values populate assigned. Any case where no pick up was resolved
        // uses the drop off table name.
        findViewById(R.id.btn_direction_loadInstruction).setOnClickListener(v1 -> LoadInstructionFragmentDialog.newInstance(pickUp != null ? SourceType.PICK_UP.tableName() : SourceType.DROP_OFF.tableName(), ongoingScheduleLocationIndex, ongoingEntryIndex).show(getSupportFragmentManager(), "FragmentLoadInstructions"));
        googleDirectionsPlaceholderTxtView = findViewById(R.id.txt_direction_googleDirections);
        // The placeholder text shows "Loading..." and the list stays hidden until directions
        // arrive or an error message replaces the text.
        googleDirectionsPlaceholderTxtView.setVisibility(View.VISIBLE);

        googleDirectionsPlaceholderTxtView.setText("Loading...");
        googleDirectionsListView = findViewById(R.id.list_direction_googleDirections);
        googleDirectionsListView.setVisibility(View.GONE);

        // The extras must be read before populate(), because populate reads the final destination
        // flags from them.
        extras = getIntent().getExtras();
        populate();
        // These inherited flags are set again in onResume, and runningLoadActivity is also set in
        // onStart.
        runningLoadActivity = isDirectionActivity = true;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("com.quadaza.welltrax.service.latest_known_location");
        return super.createIntentFilter();
    }

    /**
     * Left empty, so location broadcasts do not redraw this screen. Start positions are read only
     * when directions are resolved or retried.
     */
    @Override
    protected void onLocationUpdate(GeoCode geoCode) {
    }

    @Override protected void onStart() {
        runningLoadActivity = true;
        super.onStart();
    }

    /**
     * Resolves the ongoing stop and fills the labels. It ends by resolving geocodes and requesting
     * directions. Any path that returns early calls finish(), so nothing after it touches the null
     * entry or location.
     */
    private void populate() {
        final TextView writtenDirection = findViewById(R.id.txt_direction_writtenDirection);
        final TextView writtenDirectionLabel = findViewById(R.id.txt_direction_writtenDirectionLabel);

        final TextView direction = findViewById(R.id.txt_direction_postEntryPointDirection);
        final TextView directionLabel = findViewById(R.id.txt_direction_postEntryPointDirectionLabel);

        // The stored schedule can be null, for example when no object is saved under that key; the
        // guard below handles that case.
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // The index is computed before the null check, but it is only used to read the list once
        // the schedule is known to be non-null and the index is within the entry list.
        ongoingEntryIndex = Utils.findOngoingScheduleEntryIndex(schedule);
        if (schedule != null && !Utils.isListEmpty(schedule.getEntryList()) && ongoingEntryIndex >= 0 && ongoingEntryIndex < schedule.getEntryList().size()) {
            scheduleEntry = schedule.getEntryList().get(ongoingEntryIndex);
            ongoingScheduleLocationIndex = Utils.findOngoingScheduleLocationIndex(scheduleEntry);
        }
        // Any missing piece sends the driver back to the load screen. For example, with two
        // entries and ongoingEntryIndex equal to 2, the size check fails and the activity
        // finishes. A location index of -1 is also rejected here, so the else branch below can
        // index the location list.
        if (schedule == null || Utils.isListEmpty(schedule.getEntryList()) ||
            ongoingEntryIndex < 0 || schedule.getEntryList().size() <= ongoingEntryIndex ||
            schedule.getEntryList().get(ongoingEntryIndex) == null ||
            ongoingScheduleLocationIndex == -1) {
            showToast("An issue occurred - Returning to load screen.");
            Intent i = new Intent(getApplicationContext(), LoadActivity.class);
            startActivity(i);
            finish();
            return;
        }


        // Both flags default to false when the activity was started without extras.
        isFinalDestination = extras != null && extras.getBoolean("isFinalDestination");
        isDriveToFinalDestination = extras != null && extras.getBoolean("isDriveToFinalDestination");

        if (isFinalDestination) {
            // Queued transactions are sent before the final destination is shown. This runs even
            // when the stored destination turns out to be empty.
            sendTransactionsImmediate(this, false);
        }
        // If the flag is set but the stored destination string is null or empty, control falls
        // through to the else branch, which shows the ongoing schedule location instead.
        if (isFinalDestination &&
            SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION) != null &&
            !SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION).equals("")) {
            finalDestination = (Contact) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, Contact.class);

            findViewById(R.id.h2sLayout).setVisibility(View.GONE); //Hide this view
            writtenDirectionLabel.setVisibility(View.GONE);
            directionLabel.setVisibility(View.GONE);
            findViewById(R.id.txt_direction_leaseNumberLabel).setVisibility(View.GONE);
            findViewById(R.id.txt_direction_leaseNumber).setVisibility(View.GONE);

            TextView txtLeaseLabel = findViewById(R.id.txt_direction_leaseNameLabel);
            txtLeaseLabel.setText("Destination");
            findViewById(R.id.siteNumberLayout).setVisibility(View.GONE);
            findViewById(R.id.accountNameLayout).setVisibility(View.GONE);
            findViewById(R.id.operatorLayout).setVisibility(View.GONE);
            //set to name
            TextView txtDestinationName = findViewById(R.id.txt_direction_leaseName);
            // The full name and the full address are placed on two lines of the lease name field,
            // which is labelled "Destination" here.
            txtDestinationName.setText(finalDestination.getFullName() + '\n' + Utils.getFullContactAddress(finalDestination));

            findViewById(R.id.txt_direction_oilOperatorName).setVisibility(View.GONE); //Hide this view

            //hide geocode button
            geocodeBtn.setVisibility(View.GONE);//Hide this view
            findViewById(R.id.btn_direction_loadInstruction).setVisibility(View.GONE); //Hide this view
            Button arrivedDestinationButton = findViewById(R.id.btn_direction_arrived);
            arrivedDestinationButton.setText("Arrived At " + finalDestination.getFullName());
        } else {
            // The index was checked against -1 by the guard above. The location type decides which
            // of the pick up or drop off lookups runs.
            scheduleLocation = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex);
            load = scheduleEntry.getLoad();

            if (SourceType.PICK_UP.equals(scheduleLocation.getLocationType())) {
                // If the lookup returns null, the labels keep their layout defaults,
                // hasPostEntryPoint stays false, and the flow still continues to the geocode
                // button logic.
                pickUp = Utils.findPickUpInLoadById(load, scheduleLocation);
                if (pickUp != null) {
                    if (pickUp.getH2sHazard() != null && pickUp.getH2sHazard().getDescription() != null) {
                        String h2sDesc = pickUp.getH2sHazard().getDescription();
                        // Any description other than "NO" turns the text red, ignoring case. For
                        // example, "Yes" is shown in red, while "no" keeps the default color.
                        if (!h2sDesc.equalsIgnoreCase("NO")) {
                            ((TextView) findViewById(R.id.txt_direction_h2sHazard)).setTextColor(Color.RED);
                        }
                        ((TextView) findViewById(R.id.txt_direction_h2sHazard)).setText(h2sDesc);
                    }
                    //Update view with: pickupNumber, pickupName, accountName and operatorCompany
                    updatePickUpDropOffSpecificLabels("Pick Up",
                                                      pickUp.getLeaseNumberAlphaNumeric(),
                                                      pickUp.getContact().getFullName(),
                                                      load.getPickUpAccount().getContact().getFullName(),
                                                      pickUp.getOperator().getContact().getFullName());

                    // The regex \r matches a carriage return, and in the replacement the escaped
                    // newline becomes a plain line feed. For example, "Turn left\r\nGate" becomes
                    // "Turn left\n\nGate". A null value shows as an empty string.
                    writtenDirection.setText(pickUp.getWrittenDirections() == null ? "" : pickUp.getWrittenDirections().replaceAll("\\r", "\\\n"));
                    direction.setText(pickUp.getPostEntryPointDirections() != null ? pickUp.getPostEntryPointDirections().replaceAll("\\r", "\\\n") : "");
                    writtenDirectionLabel.setVisibility(View.VISIBLE);
                    directionLabel.setVisibility(View.VISIBLE);
                    hasPostEntryPoint = pickUp != null && !Utils.isStringEmpty(pickUp.getPostEntryPointDirections());
                }
            } else {
                findViewById(R.id.h2sLayout).setVisibility(View.GONE); //Hide this view
                // A missing drop off sends the driver back to the load screen, while a missing
                // pick up does not.
                dropOff = Utils.findDropOffInLoadById(load, scheduleLocation.getLocationId());
                if (dropOff == null) {
                    Utils.toastHandler(R.string.returning_to_load_by_issue, this);
                    Intent i = new Intent(this, LoadActivity.class);
                    startActivity(i);
                    finish();
                    return;
                }
                //Update view with: dropoffNumber, dropoffName, accountName and operatorCompany
                updatePickUpDropOffSpecificLabels("Drop Off",
                                                  (dropOff.getDropOffNumberAlphaNumeric() != null) ? dropOff.getDropOffNumberAlphaNumeric() : "",
                                                  (dropOff.getContact() != null) ? dropOff.getContact().getFullName() : "",
                                                  (load.getDropOffAccount() != null) ? load.getDropOffAccount().getContact().getFullName() : "",
                                                  (dropOff.getOperator() != null) ? dropOff.getOperator().getContact().getFullName() : "");
                writtenDirection.setText(dropOff.getWrittenDirections() == null ? "" : dropOff.getWrittenDirections().replaceAll("\\r", "\\\n"));
                direction.setText(dropOff.getPostEntryPointDirections() != null ? dropOff.getPostEntryPointDirections().replaceAll("\\r", "\\\n") : "");
                writtenDirectionLabel.setVisibility(View.VISIBLE);
                directionLabel.setVisibility(View.VISIBLE);
                // dropOff is known to be non-null at this point, so the value depends only on
                // whether the post entry point text is empty.
                hasPostEntryPoint = dropOff != null && !Utils.isStringEmpty(dropOff.getPostEntryPointDirections());
            }
            // Disable GeoCode button if all geocodes have been captured: main location and, when there are post entry point directions, entry point
            GeoCode mainLocationGeocode = scheduleLocation.getContact().getGeocode();
            GeoCode entryPointGeocode = scheduleLocation.getEntryPointGeocodeActual();

            if (!Utils.isGeoCodeEmpty(mainLocationGeocode) && !hasPostEntryPoint) {//Has geoCode and no Direction
                geocodeBtn.setEnabled(false);
            } else if (!Utils.isGeoCodeEmpty(mainLocationGeocode) && hasPostEntryPoint && !Utils.isGeoCodeEmpty(entryPointGeocode)) {//Has mainGeoCode has direction and entryPointGeocode
                geocodeBtn.setEnabled(false);
            } else {
                geocodeBtn.setEnabled(true);
                // The click listener is attached only here, so a button disabled above never gets
                // one from this method.
                geocodeBtn.setOnClickListener(this);
            }
        }
        // Reached in both the final destination branch and the schedule location branch.
        displayDrivingDirectionsAndSetGeocodes();
    }

    /**
     * siteType builds all three texts. For example, "Drop Off" gives "Drop Off #", "Drop Off Name"
     * and "Arrived At Drop Off".
     */
    private void updatePickUpDropOffSpecificLabels(String siteType, String leaseNumberText, String leaseNameText, String accountNameText, String operatorNameText) {
        ((TextView) findViewById(R.id.txt_direction_leaseNumberLabel)).setText(siteType + " #");
        ((TextView) findViewById(R.id.txt_direction_leaseNumber)).setText(leaseNumberText);
        ((TextView) findViewById(R.id.txt_direction_leaseNameLabel)).setText(siteType + " Name");
        ((TextView) findViewById(R.id.txt_direction_accountName)).setText(accountNameText);
        ((TextView) findViewById(R.id.txt_direction_leaseName)).setText(leaseNameText);
        ((TextView) findViewById(R.id.txt_direction_oilOperatorName)).setText(operatorNameText);
        ((Button) findViewById(R.id.btn_direction_arrived)).setText("Arrived At " + siteType);
    }

    @Override
    protected void onDestroy() {
        Log.i("Welltrax", "Direction.java onDestroy() ");
        // Cancelling the timer and its task stops a pending retry from posting
        // displayDrivingDirectionsAndSetGeocodes to a destroyed activity.
        if (connectionCheckTimer != null) {
            connectionCheckTimer.cancel();
            connectionCheckTimer = null;
        }
        if (connectionCheckTimerTask != null) {
            connectionCheckTimerTask.cancel();
            connectionCheckTimerTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Log.i("Welltrax", "Direction.java onStop() ");
        super.onStop();
        // The static flag is set while the arrival dialog activity is showing, so this screen
        // closes once it is hidden behind that dialog.
        if (ArrivedDialog.arrivedDialogIsActive) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        Log.i("Welltrax", "Direction.java:onResume() ");

        super.onResume();
        runningLoadActivity = isDirectionActivity = true;
    }

    @Override
    protected void onPause() {
        Log.i("Welltrax", "Direction.java:onPause() ");
        super.onPause();
    }

    /**
     * Called from populate and again from the connectivity retry runnable, so each retry re-reads
     * the last known location.
     */
    private void displayDrivingDirectionsAndSetGeocodes() {
        // The previous stop in the entry's location list is the fallback start point; it is null
        // when the ongoing location is the first one.
        ScheduleLocation priorLoc = (ongoingScheduleLocationIndex > 0) ? scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex - 1) : null;
        //Set endGeoCode object for the destination
        if (finalDestination != null) {
            endGeoCode = finalDestination.getGeocode();
        } else {
            // endLocation is the same list element as scheduleLocation. Its entry point geocode is
            // kept only when the latitude is non-zero.
            endLocation = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex);
            if (SourceType.PICK_UP.equals(scheduleLocation.getLocationType())) {
                PickUp pickUp = Utils.findPickUpInLoadById(load, scheduleLocation);
                if (pickUp != null) {
                    endLocationName = pickUp.getContact().getFullName();
                }
            } else {
                DropOff dropOff = Utils.findDropOffInLoadById(load, scheduleLocation.getLocationId());
                if (dropOff != null) {
                    endLocationName = dropOff.getContact().getFullName();
                }
            }
            if (endLocation.getEntryPointGeocodeActual() != null && !endLocation.getEntryPointGeocodeActual().getLatitude().equals(0.0)) {
                entryPointGeoCode = endLocation.getEntryPointGeocodeActual();
            }
            GeoCode theLocGeocode = endLocation.getContact().getGeocode();
            // The site's own geocode becomes endGeoCode only if it is non-empty and its latitude
            // is non-zero. Otherwise endGeoCode keeps its earlier value, which is null on the
            // first call.
            if (!Utils.isGeoCodeEmpty(theLocGeocode) && theLocGeocode.getLatitude() != null && theLocGeocode.getLatitude() != 0.0) {
                endGeoCode = theLocGeocode;
            }
        }

        //Set startGeoCode object to last known location
        startGeoCode = locationRepository.getLastKnowGeoCode();

        //Set starting point if last location ping is unavailable
        if (startGeoCode == null || startGeoCode.getLatitude() == null) {
            // When there is no location fix, the auto logout helper is created from the company's
            // setting if it does not already exist, and then setSafeDuration is called on it.
            if (autoLogout == null && SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class) != null) {
                initializeAutoLogout(((Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class)).getIsAutoLogoutActivated());
            }
            autoLogout.setSafeDuration(); //Extend logout for a little longer
            // If the ongoing location is the first in the list, startGeoCode stays null, and only
            // an entry point geocode can still allow a request.
            if (priorLoc != null) {
                startGeoCode = priorLoc.getContact().getGeocode();
            }
        }

        // Check if they are none-empty or zero values
        if ((entryPointGeoCode != null && entryPointGeoCode.getLatitude() != null && (!entryPointGeoCode.getLatitude().equals(0.0) || !entryPointGeoCode.getLongitude().equals(0.0)))                                   // All entryPoint geoCode in place
            || (endGeoCode != null && endGeoCode.getLatitude() != null && (!endGeoCode.getLatitude().equals(0.0) || !endGeoCode.getLongitude().equals(0.0)) && startGeoCode != null && startGeoCode.getLatitude() != null
                    && (!startGeoCode.getLatitude().equals(0.0) || !startGeoCode.getLongitude().equals(0.0)))) {//End point geoCode in place
            findViewById(R.id.btn_direction_navigate).setEnabled(true);
            displayDrivingDirections();
        } else {
            // The wording depends on which geocodes are null. With both null, the message reads
            // "The starting location and destination have not been geocoded". With only the end
            // null, it reads "The destination has not been geocoded".
            googleDirectionsPlaceholderTxtView.setText("Unable to fetch google Directions: The " + (startGeoCode == null ? "starting location" : "") + (((endGeoCode == null) && (startGeoCode == null)) ? " and "
                                                                                                                                                                                                             : "")
                                                       + (endGeoCode == null ? "destination" : "") + (((endGeoCode == null) && (startGeoCode == null)) ? " have" : " has") + " not been geocoded and you will be unable to use Navigation. Please alert your dispatch team.");
        }


    }

    /**
     * The request runs from startGeoCode to the entry point when there is one, otherwise to
     * endGeoCode. The success callback builds the step list, and the error callback shows a
     * message and starts the connectivity retry.
     */
    private void displayDrivingDirections() {

        VolleyComnAPI.getInstance()
                     .getDrivingDirections(startGeoCode, entryPointGeoCode == null ? endGeoCode : entryPointGeoCode,
                                           googleDirectionsObject -> {

                                               String info = "";
                                               ArrayList<GoogleMapDirectionSteps> googleDirections = new ArrayList<>();
                                               int i = 0;
                                               try {
                                                   // Only the first leg of the first route is read. An
                                                   // empty route or leg list throws inside the try
                                                   // block, and the exception is caught, so the list
                                                   // keeps only the steps added so far.
                                                   LegsObject legObject = googleDirectionsObject.getRoutes().get(0).getLegs().get(0);
                                                   for (GoogleMapDirectionSteps direction : legObject.getSteps()) {
                                                       i++;
                                                       info += "\n" + i + ": " + direction.getHtml_instructions() + " - " + direction.getDistance().getText();
                                                       // Steps are numbered from 1 in the order the
                                                       // response lists them. Each row keeps the HTML
                                                       // instruction and the distance text.
                                                       googleDirections.add(new GoogleMapDirectionSteps(i, direction.getHtml_instructions(), direction.getDistance().getText()));
                                                   }
                                                   if (info.length() > 2) {
                                                       info.substring(1);
                                                   }
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }

                                               // With no steps, the placeholder stays visible with
                                               // an error message and no retry is started.
                                               if (googleDirections.size() == 0) {
                                                   googleDirectionsPlaceholderTxtView.setText("Unable to fetch google Directions: Please contact company representative and ensure that the geocodes for the accounts are valid");
                                               } else {
                                                   googleDirectionsPlaceholderTxtView.setVisibility(View.GONE);
                                                   googleDirectionsListView.setVisibility(View.VISIBLE);
                                                   PopulateDirectionsListingAdapter adapter = new PopulateDirectionsListingAdapter(getApplicationContext(), R.layout.googledirectionsvalues, googleDirections);
                                                   googleDirectionsListView.setAdapter(adapter);
                                               }
                                           }, e -> runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // The placeholder is shown again because an earlier success may have
                        // hidden it. The message includes the error's cause text when there is
                        // one.
                        googleDirectionsPlaceholderTxtView.setVisibility(View.VISIBLE);
                        if (Utils.isStringEmpty(e.getMessage())) {
                            googleDirectionsPlaceholderTxtView.setText("Unable to fetch google Directions: Please contact company representative and ensure that the geocodes for the accounts are valid");
                        } else {
                            googleDirectionsPlaceholderTxtView.setText("Unable to fetch google Directions: Cause - " + e.getMessage());
                        }
                        googleDirectionsListView.setVisibility(View.GONE);
                        // Starting the check after every failure is safe, because
                        // initiateConnectionCheck cancels any timer that is already running.
                        initiateConnectionCheck();
                    }
                }));
    }

    /**
     * Method initialise the connectionCheckRunnable and timer instance for checking of mobile network coverage
     */
    protected void initiateConnectionCheck() {
        // The runnable is created once and reused. It repeats the whole geocode resolution, not
        // just the network request.
        if (connectionCheckRunnable == null) {
            connectionCheckRunnable = new Runnable() {
                @Override public void run() {
                    displayDrivingDirectionsAndSetGeocodes();
                }
            };
        }
        // Cancelling the old timer and task first means repeated failures leave only one polling
        // loop running.
        if (connectionCheckTimer != null) {
            connectionCheckTimer.cancel();
        }
        if (connectionCheckTimerTask != null) {
            connectionCheckTimerTask.cancel();
        }
        connectionCheckTimerTask = new TimerTask() {
            // This runs on the Timer's own thread. When the signal is above zero, the task stops
            // its timer and posts the retry to the UI thread. A later failure starts a new timer
            // from the error callback.
            @Override public void run() {
                int signal = Utils.getSignalStrength(getApplicationContext());
                if (signal > 0) {
                    //We have internet but Google Direction not fetched, Let's refetch
                    if (connectionCheckTimer != null) {
                        connectionCheckTimer.cancel();
                    }
                    if (connectionCheckTimerTask != null) {
                        connectionCheckTimerTask.cancel();
                    }
                    runOnUiThread(connectionCheckRunnable);
                    Log.i("Welltrax", "Calling for navigation display - Signal Strength is " + signal);
                }
            }
        };

        connectionCheckTimer = new Timer();
        // The first check runs after 15 seconds and then repeats every 15 seconds, until the
        // signal is positive or the activity is destroyed.
        connectionCheckTimer.schedule(connectionCheckTimerTask, 15000, 15000);
    }

    @Override public void onClick(View view) {
        // The tapped view is passed to Utils.tempDisableButton before the action for that button
        // runs.
        Utils.tempDisableButton(view);
        switch(view.getId()) {
        case R.id.btn_direction_arrived:
            // The static flag stops a second arrival dialog from opening while one is already
            // showing. The drive-to-final-destination flag is passed through to that dialog.
            if (!ArrivedDialog.arrivedDialogIsActive) {
                Intent arrivedDialog = new Intent(getBaseContext(), ArrivedDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                arrivedDialog.putExtra("autoTriggered", false);
                arrivedDialog.putExtra("isDriveToFinalDestination", this.isDriveToFinalDestination);
                startActivity(arrivedDialog);
            }
            break;
        case R.id.btn_direction_navigate:
            int signal = Utils.getSignalStrength(getApplicationContext());
            // Navigation needs a signal strength of at least 1. Otherwise the toast text is
            // formatted with the measured value.
            if (signal >= 1) {
                navigate();
            } else {
                Utils.toastHandler(getString(R.string.no_internet_conection, signal), this);
            }
            break;
        case R.id.btn_direction_geocode:
            confirmGeoCodeRequest();
            break;
        }
    }

    /**
     * Asks for confirmation, then builds the Maps URL from the best destination available.
     * Geofences are created only in the single-destination cases.
     */
    private void navigate() {
        new WelltraxCustomAlert.Builder(this).setTitle("Navigate").setMessage("Start Navigation?").setIconType(WelltraxCustomAlert.IconType.NAVIGATION).setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION).setPositiveButtonListener(
                new WelltraxCustomAlert.OnClickListener() {
                    @Override public void onClick(AlertDialog alertDialog) {
                        String url = "";
                        // When both points have coordinates, the driver is routed to the entry
                        // point first and then to the site. For example, an entry point of (31.5,
                        // -102.1) and an end of (31.6, -102.3) give
                        // ".../dir//31.5,-102.1/31.6,-102.3". No geofence is created in this case.
                        if ((endGeoCode != null && endGeoCode.getLatitude() != null && endGeoCode.getLongitude() != null) && (entryPointGeoCode != null && entryPointGeoCode.getLatitude() != null
                                                                                                                             && entryPointGeoCode.getLongitude() != null)) {
                            url = "https://www.google.com/maps/dir//" + entryPointGeoCode.getLatitude() + "," + entryPointGeoCode.getLongitude() + "/" + endGeoCode.getLatitude() + "," + endGeoCode.getLongitude();
                        } else if ((entryPointGeoCode != null && (entryPointGeoCode.getLatitude() != 0.0 && entryPointGeoCode.getLongitude() != 0.0))) {
                            Log.i("Welltrax", "Destination - Using best option: entry point geoCode");
                            url = "http://maps.google.com/maps?f=d&daddr=" + entryPointGeoCode.getLatitude() + "," + entryPointGeoCode.getLongitude();
                            new GeoFence().instantiateGeofence(endLocationName, entryPointGeoCode);
                            System.out.println("GEOCODETYPE: ENTRY POINT");
                        } else if ((endGeoCode != null && endGeoCode.getLatitude() != null && (endGeoCode.getLatitude() != 0.000000 && endGeoCode.getLongitude() != 0.000000))) {
                            Log.i("Welltrax", "Destination - Using preset geoCode");
                            url = "http://maps.google.com/maps?f=d&daddr=" + endGeoCode.getLatitude() + "," + endGeoCode.getLongitude();
                            new GeoFence().instantiateGeofence(endLocationName, endGeoCode);
                            System.out.println("GEOCODETYPE: END GEOCODE");
                        } else {
                            // The method returns before dismiss(), so the confirmation dialog
                            // stays open after this error.
                            Utils.toastHandler(R.string.error_resolving_destination, Direction.this);
                            return;
                        }
                        System.out.println("Google Map directions string " + url);
                        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The intent targets the Google Maps activity by class name. Any exception
                        // thrown while starting it is caught and shown as an install hint, and the
                        // dialog is dismissed either way.
                        navigationIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        try {
                            genericStartActivity(navigationIntent, false);
                        } catch (Exception e) {
                            showToast("Please ensure that Google Maps is installed.");
                        }
                        alertDialog.dismiss();
                    }
                }, "Yes").setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
            @Override public void onClick(AlertDialog alertDialog) {
                alertDialog.cancel();
            }
        }, "No").build().show();
    }

    private void confirmGeoCodeRequest() {
        new WelltraxCustomAlert.Builder(this).setTitle(R.string.geocode).setMessage(R.string.geocode_location_question).setIconType(WelltraxCustomAlert.IconType.GEOCODE).setDialogType(
                WelltraxCustomAlert.DialogType.SELECT_ACTION).setPositiveButtonListener((alertDialog) -> {
            verifyLocationEnable();
            alertDialog.dismiss();
        }, dropOff == null ? "Pick Up" : "Drop Off").setNegativeButtonListener((alertDialog) -> {
            alertDialog.cancel();
        }, "No").build().show();
    }

    //Request activation of location settings
    private void verifyLocationEnable() {
        // Location is assumed to be enabled unless a check proves it is off. A missing
        // LOCATION_MODE setting is only logged, and the value stays true.
        boolean isLocationEnabled = true;
        if (Build.VERSION.SDK_INT >= 19) {
            // here route for device api higher than kitkat
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    isLocationEnabled = false;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // here route for older device api
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                isLocationEnabled = false;
            }
        }

        // When location is off, the user can open the location settings screen. onActivityResult
        // then runs this check again, and this repeats until location is on or the user chooses
        // no.
        if (isLocationEnabled) {
            getLocationNewestPing();
        } else {
            WelltraxCustomAlert alertDialog = new WelltraxCustomAlert.Builder(Direction.this).setTitle(R.string.location_settings_disabled).setMessage(R.string.configure_location_settings)
                                                                                              .setIconType(WelltraxCustomAlert.IconType.NONE).setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION).setPositiveButtonListener(
                            new WelltraxCustomAlert.OnClickListener() {
                                @Override public void onClick(AlertDialog alertDialog) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The settings screen is opened with REQUEST_LOCATION_CODE so
                                    // its return is routed to onActivityResult.
                                    startActivityForResult(intent, REQUEST_LOCATION_CODE);
                                    alertDialog.dismiss();
                                }
                            }, getString(R.string.yes)).setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                        @Override public void onClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    }, getString(R.string.no)).build();
            alertDialog.show();
        }

    }

    //Handle result of REQUEST_LOCATION_CODE
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen gives no useful result code, so the location setting is checked
        // again before the geocode is captured.
        if (requestCode == REQUEST_LOCATION_CODE) {
            verifyLocationEnable();
        }
    }

    // Get Lat-long from last ping and save it as the arrival geocode of the location
    private void getLocationNewestPing() {
        // Any open progress dialog is dismissed before the location is read, so none is left open
        // whichever branch follows.
        dismissProgressDialog(this, true);
        GeoCode geoCode = locationRepository.getLastKnowGeoCode();
        if (geoCode != null) {
            // The fix is stored on the ongoing schedule location. The whole location is then
            // serialized with Gson as the data of a GEOCODE_LOCATION transaction tagged with the
            // stored driver id.
            scheduleLocation.setArrivalGeocodeActual(geoCode);
            // Save transaction
            Transaction transaction = new Transaction();
            transaction.setData(new Gson().toJson(scheduleLocation));
            transaction.setTransactionType(TransactionType.GEOCODE_LOCATION);
            transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
            transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
            locationRepository.saveLocationTransaction(transaction);
            showToast(getString(R.string.geocode_success_set));
            // Disabling the button prevents a second capture while this screen is open. A null fix
            // leaves the button enabled so the driver can try again.
            geocodeBtn.setEnabled(false);
        } else {
            showToast(getString(R.string.error_occurred_retreiving_geocode));
        }
    }

    @Override public void onBackPressed() {
        Log.i("Welltrax", "Direction.java: onBackPressed() ");
        super.onBackPressed();
    }

    @Override public void showToast(String message) {
        // All toasts on this screen, including the ones from populate and navigate, are shown
        // centered.
        Utils.showCenterToast(this, message);
    }

    /**
     * Lists the numbered driving steps. Rows alternate background colors, and each step's HTML
     * instruction is rendered as styled text.
     */
    class PopulateDirectionsListingAdapter extends ArrayAdapter<GoogleMapDirectionSteps> {
        /**
         * The same list passed to the ArrayAdapter constructor; getView reads rows from it by
         * position.
         */
        private ArrayList<GoogleMapDirectionSteps> items;

        public PopulateDirectionsListingAdapter(Context context, int resource, ArrayList<GoogleMapDirectionSteps> contacts) {
            super(context, resource, contacts);
            this.items = contacts;
        }

        @Override public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is ignored instead of being passed to the superclass.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }

        @Override public View getView(final int position, View view, ViewGroup parent) {
            View v = view;
            // A recycled row view is reused. A new one is inflated only when none is given.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.googledirectionsvalues, null);
            }

            // Even positions, starting with the first row at 0, get the tinted background, and odd
            // positions are white.
            if (position % 2 == 0) {
                v.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cde0ee")));
            } else {
                v.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }

            GoogleMapDirectionSteps googleDirection = items.get(position);

            if (googleDirection != null) {
                TextView index = (TextView) v.findViewById(R.id.txt_googleDirections_index);
                TextView distance = (TextView) v.findViewById(R.id.txt_googleDirections_distance);
                TextView directions = (TextView) v.findViewById(R.id.txt_googleDirections_directions);

                index.setText(String.valueOf(googleDirection.getIndex()));
                distance.setText(googleDirection.getDistanceMiles());
                // Instructions arrive as HTML, so Html.fromHtml turns tags such as <b> into styled
                // text instead of showing them literally.
                directions.setText(Html.fromHtml(googleDirection.getInstructions()));
            }

            return v;
        }
    }
}
