/*
 * Shows the ongoing schedule entry of the stored schedule as a chain of locations, a list of its
 * load's documents, a map of the remaining stops and the load instructions, and moves the driver
 * on to directions. populateLayout reads the schedule from SharedPref through loadData, rebuilds
 * the location views and then redraws the map. The proceed button only asks SummaryViewModel to
 * load the current entry; the outcome comes back through three observed LiveData values that
 * either refresh the screen, restart it, offer a final destination, or call proceed. proceed
 * records the transactions, writes the schedule back to SharedPref and opens Direction. The map
 * fields from latLonList to markerIcon are scratch state: onMapReady resets them and sets them
 * before each generateMapMarker call, and counter tells the camera listener whether stop markers
 * were drawn.
 */
package com.quadaza.welltrax.main.trip_summary;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.Direction;
import com.quadaza.welltrax.main.model.DestinationType;
import com.quadaza.welltrax.main.model.SkipLocationType;
import com.quadaza.welltrax.main.view_model.SummaryViewModel;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.utility.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Receives camera moves so the view can be fitted once to the drawn markers, and receives the
 * Volley result of the account logo download, both as the success listener and as the error
 * listener.
 */
@AndroidEntryPoint
public class SummaryActivity extends Hilt_SummaryActivity implements GoogleMap.OnCameraChangeListener, Response.Listener, Response.ErrorListener {

    /**
     * Intent extra key. When it is true, the screen shows the route to the stored final
     * destination and proceed skips all location, load and segment updates.
     */
    public static final String IS_DRIVE_TO_FINAL_DESTINATION = "isDriveToFinalDestination";
    private SummaryViewModel summaryViewModel;
    /**
     * When non-null, the location chain becomes START, arrow, destination, and the map shows only
     * the current position and this contact. populateLayout fills it from the FINAL_DESTINATION
     * SharedPref entry.
     */
    protected Contact endDestination = null;

    protected Schedule schedule;

    protected ScheduleEntry scheduleEntry;
    /**
     * -1 means no ongoing entry was found. populateLayout treats any value outside the entry list
     * as broken data.
     */
    protected int ongoingScheduleEntryIndex = -1;
    /**
     * Zero-based position of the ongoing location within scheduleEntry. In dialog mode
     * populateLayout stores the selectedLoadPosition extra here instead.
     */
    protected int ongoingScheduleLocationIndex = -1;
    private ScrollView loadInstructionScrollView;


    protected LinearLayout locationListLinearLayout;

    /**
     * Parallel to documentListThisLoad. The document list view holds one header row, so list row n
     * shows entry n - 1 of both arrays.
     */
    private String[] documentDisplayNameList;
    private ListView documentListView;
    ArrayList<Document> documentListThisLoad;

    /**
     * Number of stop markers drawn by the location branch of onMapReady. The end-destination
     * branch leaves it at 0. updateMapPosition reads it to decide whether to add the device
     * position to the bounds.
     */
    int counter = 0;
    /**
     * Height in pixels of every composed marker bitmap. The label sits at the top and the pin icon
     * is aligned to the bottom edge.
     */
    int markerHeight = 150;
    /**
     * Each marker position, in drawing order. The polyline in onMapReady is drawn through them.
     */
    ArrayList<LatLng> latLonList = new ArrayList<LatLng>();
    /**
     * Collects the same points for the camera fit in updateMapPosition.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    Bitmap.Config conf;
    Paint paint;
    LatLng latLng = null;
    /**
     * index is the 1-based position of the location being examined in onMapReady. markerIndex is
     * the number prefixed to the next marker title. dropOffIndex points at the next entry of the
     * load's drop-off list.
     */
    int index = 0, markerIndex = 1, dropOffIndex = 0;
    String markerTitle = "";
    Bitmap markerIcon = null;

    protected GoogleMap googleMap;
    /**
     * Only the most recently built highlighted arrow is kept here. onWindowFocusChanged starts and
     * stops its animation.
     */
    protected AnimationDrawable arrowAnimation;
    /**
     * True only when the intent has extras and its isDialog flag is set. Dialog mode shows a
     * read-only summary of a chosen entry, with a done button instead of proceed.
     */
    protected boolean isDialog;

    Button proccedToDirectionBtn;

    Button ackNotesTimesBtn;
    private boolean isDriveToFinalDestination = false;
    /**
     * Read once, when the activity object is constructed. Its flags control the acknowledge button
     * and the load instruction panel. A null company hides both.
     */
    private Company company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

    /**
     * The raw Volley listener receives the logo download and casts it to a byte array for the
     * overload below. Any other payload type would raise ClassCastException.
     */
    @Override
    public void onResponse(Object o) {
        onResponse((byte[]) o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // getBoolean returns false when the key is absent, so isDialog is false unless the flag is
        // explicitly set.
        isDialog = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isDialog");
        super.onCreate(savedInstanceState);
        summaryViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);

        // The summary layout is inserted into the base screen's content container at the index of
        // the placeholder view, which puts it just before the placeholder. The instruction scroll
        // view is looked up only here, so in dialog mode it stays null.
        if (isDialog == false) {
            TextView replaceView = findViewById(R.id.replace);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout root = findViewById(R.id.lay_common_content);
            int index = root.indexOfChild(replaceView);
            LayoutInflater inflater = LayoutInflater.from(this);
            root.addView(inflater.inflate(R.layout.summary, null), index,
                    lp);
            loadInstructionScrollView = findViewById(R.id.loadInstruction_ScrollView);
        } else {
            // Dialog mode replaces the whole content view, and clearing the dim flag leaves the
            // window behind it undimmed.
            setContentView(R.layout.summary);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ctx = this;

        locationListLinearLayout = (LinearLayout) findViewById(R.id.layout_summary_locationList);
        documentListView = (ListView) findViewById(R.id.listView_loadDocuments);

        Bundle bundle = getIntent().getExtras();
       // True only when the key is present and set to true.
       isDriveToFinalDestination = bundle != null && bundle.containsKey(IS_DRIVE_TO_FINAL_DESTINATION) && bundle.getBoolean(IS_DRIVE_TO_FINAL_DESTINATION) ? true : false;
        // Must run before populateDocumentsToList. populateLayout loads schedule and
        // scheduleEntry, and the document list reads both.
        populateLayout();

        populateDocumentsToList();

        runningLoadActivity = true;
        // Observers are attached after the first layout pass. LiveData delivers any pending value
        // once the activity is started, so the handlers always find the views and scheduleEntry in
        // place.
        initObservers();
    }

    private void initObservers() {
        summaryViewModel.isSkipCurrentLocation().observe(this, this::onSkipLocation);
        summaryViewModel.getIsNewScheduleEntry().observe(this, this::onNewScheduleEntry);
        summaryViewModel.getEndDestination().observe(this, this::onEndDestinationChanged);
    }

    /**
     * PROCEED and SKIP_LAST_LOCATION rebuild the screen and go straight to proceed. SKIP_PICKUP
     * and SKIP_DROP_OFF first let the view model generate tickets and only rebuild in its
     * callback. Any other type is ignored.
     */
    private void onSkipLocation(SkipLocationType type) {
        if (type == SkipLocationType.PROCEED || type == SkipLocationType.SKIP_LAST_LOCATION) {
            populateLayout();
            populateDocumentsToList();
            dismissProgress();
            proceed();
        } else if (type == SkipLocationType.SKIP_PICKUP || type == SkipLocationType.SKIP_DROP_OFF) {
            showProgressDialog(R.string.skipping_location);
            // The callback re-enables the proceed button, since the skipped location no longer
            // blocks it. The callback's functional type requires a return value, hence null.
            summaryViewModel.generateTickets(() -> {
                proccedToDirectionBtn.setEnabled(true);
                populateLayout();
                populateDocumentsToList();
                dismissProgress();
                return null;
            });
        }
    }

    /**
     * A new entry restarts this screen with a bare intent. Without extras, isDialog and
     * isDriveToFinalDestination both start false.
     */
    private void onNewScheduleEntry(Boolean isNew) {
        dismissProgress();
        if (isNew) {
            Intent intent = new Intent(this, SummaryActivity.class);
            finish();
            startActivity(intent);
        }
    }

    /**
     * Picks the screen that follows the last load. HOME and TERMINAL reopen this screen in
     * drive-to-final-destination mode, POST_TRIP opens the vehicle inspection and SHIFT_SUBMIT
     * opens the shift submission. LOCATION and any unlisted value leave intent null. For example,
     * TERMINAL while not yet driving shows a non-cancelable dialog that offers the terminal or the
     * load screen. It then turns the proceed button into a shortcut to the terminal and switches
     * this screen to the final-destination route.
     */
    private void onEndDestinationChanged(DestinationType destinationType) {
        dismissProgress();
        Intent intent = null;
        String intentMessage = null;
        switch (destinationType) {
            case HOME:
                intentMessage = getString(R.string.home);
                intent = new Intent(this, SummaryActivity.class);
                intent.putExtra(IS_DRIVE_TO_FINAL_DESTINATION,true);
                break;
            case TERMINAL:
                intentMessage = getString(R.string.terminal);
                intent = new Intent(this, SummaryActivity.class);
                intent.putExtra(IS_DRIVE_TO_FINAL_DESTINATION,true);
                break;
            case POST_TRIP:
                intentMessage = getString(R.string.post_trip_dvir);
                intent = new Intent(this, VehicleInspectionDetails.class);
                break;
            case SHIFT_SUBMIT:
                intentMessage = getString(R.string.shift_submit);
                intent = new Intent(this, ShiftSubmit.class);
                break;
        }

        // Fallback target used by the dialog's negative button and by the load-screen button.
        Intent intent1 = new Intent(this, LoadActivity.class);
        if (intent != null && !isDriveToFinalDestination) {
            Intent finalIntent = intent;
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.loads_completed)
                  .setMessage(getString(R.string.go_to, intentMessage))
                  .setCancelable(false)
                  .setPositiveButton(getString(R.string.yes), (dialog1, id) -> {
                    // Every exit path calls restoreFinalDestination before leaving this screen.
                    summaryViewModel.restoreFinalDestination();
                    startActivity(finalIntent);
                    finish();
                  })
                  .setNegativeButton(getString(R.string.goto_load_screen), (dialog1, id) -> {
                    summaryViewModel.restoreFinalDestination();
                    startActivity(intent1);
                    finish();
                  });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            // The button repeats the dialog's positive action, so the same choice stays available
            // on screen after the dialog closes.
            proccedToDirectionBtn.setText(getString(R.string.go_to, intentMessage));
            proccedToDirectionBtn.setEnabled(true);
            proccedToDirectionBtn.setOnClickListener((View view) -> {
                summaryViewModel.restoreFinalDestination();
                startActivity(finalIntent);
                finish();
                return;
            });
        } else if (destinationType != DestinationType.LOCATION && !isDriveToFinalDestination) {
            proccedToDirectionBtn.setText(R.string.goto_load_screen);
            proccedToDirectionBtn.setEnabled(true);
            proccedToDirectionBtn.setOnClickListener((View view) -> {
                summaryViewModel.restoreFinalDestination();
                startActivity(intent1);
                finish();
                return;
            });
        }

        // The flag must be set before populateLayout runs. populateLayout only reads
        // endDestination from SharedPref when the flag is true or the last entry is ongoing.
        if (destinationType != DestinationType.LOCATION && !isDriveToFinalDestination ) {
            isDriveToFinalDestination = true;
            populateLayout();
        }
    }


    /**
     * Does nothing when there is no entry or load. It also keeps the old adapter when Utils
     * returns null for the document list.
     */
    private void populateDocumentsToList() {
        if (scheduleEntry != null && scheduleEntry.getLoad() != null) {
            this.documentListThisLoad = Utils.getAllDocumentsForLoad(
                    schedule, scheduleEntry.getLoad().getId());
            // The click handler expects exactly one header row
            if (documentListView.getHeaderViewsCount() == 0) {
                TextView headerText = new TextView(this);
                headerText.setText(R.string.files);
                headerText.setGravity(Gravity.CENTER);
                documentListView.addHeaderView(headerText);
            }

            if (documentListThisLoad != null) {
                documentDisplayNameList = new String[documentListThisLoad.size()];
                for (int i = 0; i < documentListThisLoad.size(); i++) {
                    // Uses the label when it is non-empty, and the file name otherwise.
                    documentDisplayNameList[i] = !Utils.isStringEmpty(documentListThisLoad.get(i).getLabel()) ?
                            documentListThisLoad.get(i).getLabel() : documentListThisLoad.get(i).getFileName();

                }
                setupListView();
            }
        }

    }

    /**
     * Builds a fresh adapter on each call. Row 0 is the header and does nothing. Every other row n
     * opens document n - 1; for example, tapping row 2 opens documentListThisLoad.get(1).
     */
    private void setupListView() {
        ArrayAdapter<String> documentsArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, documentDisplayNameList);
        documentListView.setAdapter(documentsArrayAdapter);
        documentListView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                return;
            }
            String fileName = documentListThisLoad.get(position - 1).getFileName();
            // The file is opened from the local document folder by plain concatenation of the
            // folder and the file name.
            Utils.openFile(Welltrax.DOC_PATH + fileName, this);
        });

    }


    /**
     * Rebuilds the whole screen from the stored schedule: mode checks, header texts, buttons, the
     * logo fetch, the location chain, the instructions and the map, in that order. It can run many
     * times, from onCreate, onSkipLocation and onEndDestinationChanged.
     */
    protected void populateLayout() {
        this.locationListLinearLayout.invalidate();
        // Removes the previous chain, so repeated calls replace the views instead of adding to
        // them.
        this.locationListLinearLayout.removeAllViewsInLayout();
        loadData();
        if (!isDialog) {
            findViewById(R.id.doneButtonRow).setVisibility(View.GONE);
            // Without a valid ongoing entry, the screen returns to the load screen. The return is
            // needed because everything below dereferences scheduleEntry.
            if (schedule == null || schedule.getEntryList() == null || schedule.getEntryList().size() <= ongoingScheduleEntryIndex
                    || ongoingScheduleEntryIndex < 0) {
                showToast("An issue occurred - Returning to load screen.");
                startActivity(new Intent(getApplicationContext(), LoadActivity.class));
                finish();
                return;
            }
            // The final destination applies when this screen was opened for it, or when the
            // ongoing entry is the last one and a non-empty FINAL_DESTINATION is stored.
            if (isDriveToFinalDestination || (ongoingScheduleEntryIndex == schedule.getEntryList().size() - 1 &&
                    SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION) != null &&
                    !SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION).equals(""))) {
                endDestination = (Contact) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, Contact.class);
            }
        } else {
            findViewById(R.id.proceedButton).setVisibility(View.GONE);
            // Safe to read here: isDialog is only true when getExtras returned non-null. The
            // chosen entry replaces the one loadData picked.
            ongoingScheduleLocationIndex = getIntent().getExtras().getInt("selectedLoadPosition");
            scheduleEntry = schedule.getEntryList().get(ongoingScheduleLocationIndex);
        }

        // Start Generating Location List here
        ((TextView) (this.findViewById(R.id.txt_summary_acctNum)))
                .setText(this.scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName());
        ((TextView) (this.findViewById(R.id.txt_summary_status)))
                .setText(this.scheduleEntry.getLoad().getStatus().toString());

        if (isDialog == false) {
            proccedToDirectionBtn = (Button) findViewById(R.id.btn_summary_proceedToDirection);
            // The click only asks the view model to load the entry. The result arrives through the
            // observers registered in initObservers.
            proccedToDirectionBtn.setOnClickListener(view -> summaryViewModel.loadCurrentScheduleEntry());
            ackNotesTimesBtn = (Button) findViewById(R.id.btn_summary_ackNoteTimes);
            // The acknowledge button is handled by onClick below.
            ackNotesTimesBtn.setOnClickListener(this);
            // An assigned load with no end destination shows "Start Load". If the company enables
            // note acknowledgement, proceed stays disabled until onClick enables it. In every
            // other case proceed is enabled.
            if(StatusTypeLoad.ASSIGNED.equals(scheduleEntry.getLoad().getStatus()) && endDestination == null) {
                proccedToDirectionBtn.setText("Start Load");
                if (company != null && company.getIsEnableAckNotesTimeButton()) {
                    ackNotesTimesBtn.setVisibility(View.VISIBLE);
                    proccedToDirectionBtn.setEnabled(false);
                } else {
                    ackNotesTimesBtn.setVisibility(View.GONE);
                }
            } else {
                proccedToDirectionBtn.setText("Proceed");
                ackNotesTimesBtn.setVisibility(View.GONE);
                proccedToDirectionBtn.setEnabled(true);
            }
            // The account logo is fetched only when the account has one and no file with its name
            // exists yet in the header image folder. onResponse or onErrorResponse dismisses the
            // progress dialog.
            if(scheduleEntry.getLoad().getPickUpAccount().getCustomLogoImage()!=null &&
                    !new File(Welltrax.ACCOUNT_HEADER_IMG_PATH+scheduleEntry.getLoad().getPickUpAccount().getCustomLogoImage().getFileName()).exists()){
                showProgressDialog(this, getString(R.string.getting_account_logo_for_ticket));
                VolleyComnAPI.getInstance().getDocument(scheduleEntry.getLoad().getPickUpAccount().getCustomLogoImage().getFileName(),
                        SourceType.ACCOUNT.name(), this,this);
            }
        } else {
            ((Button) (this.findViewById(R.id.btn_summary_done)))
                    .setOnClickListener(view -> finish());
        }


        // currentLocationId and currentLocationType remember the last location that was drawn.
        // highlightedLocationId, 0 when nothing is highlighted, and isCurrentPickup are passed to
        // the load instructions.
        int currentLocationId = -1;
        boolean isCurrentPickup = false;
        int highlightedLocationId = 0;
        SourceType currentLocationType = null;
        // First Generate the Textviews
        ScheduleLocation prevLocation = null;
        ArrayList<View> locationInfoViews = new ArrayList<>();

        // Diagnostic output to standard out only; the layout does not depend on it.
        System.out.println("ERRORHUNT ongoingScheduleLocationIndex " + ongoingScheduleLocationIndex);
        System.out.println("ERRORHUNT   .getLocationList().size()  " + scheduleEntry.getLocationList().size());
        for (int i = 0; i < scheduleEntry.getLocationList().size(); i++) {
            System.out.println("ERRORHUNT " + i + scheduleEntry.getLocationList().get(i).getLocationType().toString() + "  " + scheduleEntry.getLocationList().get(i).getStatus().toString());
        }

        if (endDestination == null) {
            for (ScheduleLocation location : scheduleEntry.getLocationList()) {
                System.out.println("ERRORHUNT SITECHECK - PREVIOUS : " + currentLocationId + "   " + (currentLocationType != null ? currentLocationType : ""));
                System.out.println("ERRORHUNT SITECHECK - NOW      : " + (location.getLocationId() + "    " + location.getLocationType().toString() + "   " + location.getSequenceNo()));
                System.out.println("ERRORHUNT SITECHECK location.getSequenceNo() != scheduleEntry.getLocationList().size() " + (location.getSequenceNo() != scheduleEntry.getLocationList().size()));
                // A location is drawn when it is the first one, when its id or type differs from
                // the last drawn location, or when it is the last location (sequence number equal
                // to the list size). Sequence numbers are taken as 1-based. For example,
                // consecutive PICK_UP rows 2 and 3 at the same location id draw as a single entry.
                if (currentLocationType == null || currentLocationId != location.getLocationId() || location.getLocationType() != currentLocationType || location.getSequenceNo() == scheduleEntry.getLocationList().size()) {
                    System.out.println("ERRORHUNT SITECHECK Continued for " + location.getSequenceNo());
                    currentLocationId = location.getLocationId();
                    currentLocationType = location.getLocationType();
                    boolean isYellowPin = false;
                    //check if need to highlight previous one
                    // if Current Pending so previous was completed the we highlight prev
                    if (prevLocation != null
                            && ((location.getSequenceNo() != 1 // this ensures the Start value isnt replaced on 1st Pending Location
                                && (prevLocation.getStatus().equals(StatusTypeLocation.COMPLETE) || prevLocation.getStatus().equals(StatusTypeLocation.REJECT))
                                && location.getStatus().equals(StatusTypeLocation.PENDING))
                                || (location.getSequenceNo() == 2 && scheduleEntry.getLoad().getStatus().equals(StatusTypeLoad.ASSIGNED)))) {
                        isYellowPin = true;
                    }
                    if (isYellowPin) {
                        // Need to change the view that was built before this
                        if (prevLocation.getSequenceNo() == 1) {
                            // START occupies one view and a middle location occupies two (type and
                            // contact). Replacing the last one or two views works only because the
                            // arrow for this location has not been added yet.
                            locationInfoViews.set(locationInfoViews.size() - 1, buildLocationTextView("START", true, true));
                        } else {
                            locationInfoViews.set(locationInfoViews.size() - 2, buildLocationTextView(prevLocation.getLocationType().toString().replace('_', ' '), true, true));
                            locationInfoViews.set(locationInfoViews.size() - 1, buildLocationTextView(prevLocation.getContact().getFullName(), false, true));
                        }
                    }
                    // An arrow separates each drawn location from the one before it. Only a
                    // highlighted arrow is animated.
                    if (location.getSequenceNo() != 1 && prevLocation != null) {
                        // Append > image here
                        View arrowParent = (View) buildArrowView(isYellowPin);
                        locationInfoViews.add(arrowParent);
                    }
                    // The first location shows as START and the last as DONE, each as one bold
                    // view. Every other location gets a bold type label plus a contact view. For
                    // pickups, the contact view also holds the required pickup time.
                    if (location.getSequenceNo() == 1) {
                        //build the START textview
                        locationInfoViews.add((buildLocationTextView("START", true, isYellowPin)));
                    } else if (location.getSequenceNo() == scheduleEntry.getLocationList().size()) {
                        //build the END textview
                        locationInfoViews.add(buildLocationTextView("DONE", true, isYellowPin));
                    } else {
                        locationInfoViews.add(buildLocationTextView(location.getLocationType().toString().replace('_', ' '), true, isYellowPin));
                        String locationContact = location.getContact().getFullName();
                        if (location.getLocationType().equals(SourceType.PICK_UP)) {
                            // Extra content for Pickups includes Required Pickup DateTime
                            locationContact = locationContact + "\n" + formatReqPickupDateTime(scheduleEntry);
                            // If more than one location were highlighted, the last one would
                            // decide the instructions.
                            if (isYellowPin) {
                                isCurrentPickup = true;
                            }
                        }
                        locationInfoViews.add(buildLocationTextView(locationContact, false, isYellowPin));
                        if (isYellowPin) {
                            highlightedLocationId = location.getLocationId();
                        }
                    }
                    prevLocation = location;
                }
            }
        } else {
            // With a final destination, the chain is fixed at three views, and the arrow and
            // destination are highlighted.
            locationInfoViews.add((buildLocationTextView("START", true, false)));
            locationInfoViews.add(buildArrowView(true)); //highlighted in yellow
            locationInfoViews.add(buildLocationTextView(endDestination.getFullName(), true, true));
        }

        // Views are attached only after the loop, because the loop may still replace views it
        // built earlier.
        for (View view : locationInfoViews) {
            locationListLinearLayout.addView(view);
        }


        // Populate Load Instruction
        ((TextView) (this.findViewById(R.id.textView_LoadPickUpInstructions)))
                .setText(Html.fromHtml(Utils.getLoadPickupInstructions(scheduleEntry.getLoad(), highlightedLocationId, isCurrentPickup)));


        // The map is redrawn on every rebuild. onMapReady clears it first.
        populateMap();

        // The scroll view is null in dialog mode. Instructions show only when the company's flag
        // is present and true and no final destination is being driven to.
        if (loadInstructionScrollView != null) {
            if (company != null && company.getIsEnableLoadInstructions() != null && company.getIsEnableLoadInstructions()
                    && endDestination == null) {
                loadInstructionScrollView.setVisibility(View.VISIBLE);
            } else {
                loadInstructionScrollView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Leaves the entry unset when there is no stored schedule or no valid ongoing entry, so that
     * populateLayout can check the index and redirect.
     */
    private void loadData() {
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // On either early return, scheduleEntry and ongoingScheduleLocationIndex keep the values
        // from any earlier call.
        if (schedule == null || schedule.getEntryList() == null) {
            return;
        }
        ongoingScheduleEntryIndex = Utils.findOngoingScheduleEntryIndex(schedule);
        if (ongoingScheduleEntryIndex < 0 || ongoingScheduleEntryIndex >= schedule.getEntryList().size()) {
            return;
        }
        scheduleEntry = schedule.getEntryList().get(ongoingScheduleEntryIndex);
        ongoingScheduleLocationIndex = Utils.findOngoingScheduleLocationIndex(scheduleEntry);
    }


    /**
     * Inflated without a parent, so the layout parameters come from the container it is later
     * added to. The view is centered, uses the highlight color or the normal color, and is bold on
     * request.
     */
    protected TextView buildLocationTextView(String textData, boolean isBold, boolean isYellow) {
        LayoutInflater inflater = getLayoutInflater();
        TextView textView = (TextView) inflater.inflate(R.layout.consistentgenerictextview, null);
        textView.setText(textData);
        textView.setGravity(Gravity.CENTER);
        if (isYellow) {
            textView.setTextColor(Color.parseColor("#ea8b35"));
        } else {
            textView.setTextColor(Color.parseColor("#3b5999"));
        }
        if (isBold) {
            textView.setTypeface(null, Typeface.BOLD);
        }
        return textView;
    }

    /**
     * Highlighted arrows use an animation drawable, and the newest one replaces arrowAnimation.
     * Others use a static image. The 10-pixel top and bottom padding spaces the chain.
     */
    protected View buildArrowView(boolean isYellow) {
        ImageView arrow = new ImageView(this);
        arrow.setPadding(0, 10, 0, 10);
        if (isYellow) {
            arrow.setImageResource(R.drawable.summary_segment_arrow_animation);
            arrowAnimation = (AnimationDrawable) arrow.getDrawable();
        } else {
            arrow.setImageResource(R.drawable.downarrow_blue);
        }
        return arrow;
    }

    protected void populateMap() {
        // ARGB_8888 gives the composed marker a transparent background wherever neither the label
        // nor the pin is drawn.
        this.conf = Bitmap.Config.ARGB_8888; // see other conf types

        paint = new Paint();
        // Reset before any drawing, so the camera listener never sees a count from an earlier
        // redraw.
        counter = 0;


        // Markers are first drawn from the getMapAsync callback. googleMap stays set afterwards, so
        // later calls redraw the markers directly.
        if (googleMap == null) {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            // The callback keeps the map, so later populateLayout calls draw synchronously through
            // the else branch.
            mapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                onMapReady();
            });

        } else {
            onMapReady();
        }
    }

    /**
     * Draws one marker per remaining stop, or the current position and the final destination. It
     * then enables the location layer and the listeners, draws the polyline through the markers,
     * and centers the camera on the last marker.
     */
    private void onMapReady() {

        if (googleMap == null) {
            Utils.toastHandler(R.string.unable_create_maps, this);
        } else {

            // Clears markers, the polyline and long-press markers from the previous redraw before
            // the scratch fields are reset.
            googleMap.clear();

            try {

                latLonList = new ArrayList<>();
                builder = new LatLngBounds.Builder();
                latLng = null;
                index = 0;
                markerIndex = 1;
                dropOffIndex = 0;
                markerTitle = "";
                markerIcon = null;

                if (endDestination == null) {
                    Load load = scheduleEntry.getLoad();
                    for (ScheduleLocation location : scheduleEntry.getLocationList()) {
                        this.index++;
                        // index is 1-based and ongoingScheduleLocationIndex is 0-based, so index >
                        // ongoing covers the ongoing location and every later one. The first
                        // location is always drawn and the last (DONE) never is. Example: with
                        // five locations and ongoing index 2, markers go to positions 1, 3 and 4.
                        if ((this.index == 1 || this.index > ongoingScheduleLocationIndex) && this.index != scheduleEntry.getLocationList().size()) {
                            GeoCode mostRecentGeoPing = new DatabaseRetrieveDAO().getMostRecentGeoPing();
                            // Coordinates of exactly 0,0 count as no position fix. In that case
                            // the first location is drawn from its own geocode instead of the
                            // device position.
                            if (this.index == 1 && (mostRecentGeoPing.getLatitude() != 0 || mostRecentGeoPing.getLongitude() != 0)) {
                                markerTitle = "Current Location";
                                markerIcon = BitmapFactory.decodeResource(
                                        getApplicationContext().getResources(),
                                        R.drawable.gmarker_currentlocation);
                                latLng = new LatLng(mostRecentGeoPing.getLatitude(), mostRecentGeoPing.getLongitude());

                            } else {

                                // Coordinate fallback order: the recorded actual entry point when
                                // its latitude is non-zero, then the contact's geocode when its
                                // latitude is non-zero, then the contact's computed geocode.
                                if (location.getEntryPointGeocodeActual() != null &&
                                        !location.getEntryPointGeocodeActual().getLatitude().equals(0d)) {
                                    latLng = new LatLng(
                                            location.getEntryPointGeocodeActual().getLatitude(),
                                            location.getEntryPointGeocodeActual().getLongitude());
                                } else if (location.getContact().getGeocode().getLatitude() != 0d) { //if  actual geocode is zero and contact has geocode
                                    latLng = new LatLng(
                                            location.getContact().getGeocode().getLatitude(),
                                            location.getContact().getGeocode().getLongitude());

                                } else {
                                    latLng = new LatLng(
                                            location.getContact().getComputedGeocode().getLatitude(),
                                            location.getContact().getComputedGeocode().getLongitude());
                                }
                                switch (location.getLocationType()) {
                                    case TERMINAL:
                                        markerTitle = "Terminal: ";
                                        markerIcon = BitmapFactory.decodeResource(
                                                getApplicationContext().getResources(),
                                                R.drawable.gmarker_terminal);
                                        break;
                                    case PICK_UP:
                                        markerIcon = BitmapFactory.decodeResource(
                                                getApplicationContext().getResources(),
                                                R.drawable.gmarker_leasesite);
                                        markerTitle = "Pick Up: " + location.getContact().getFullName();
                                        break;
                                    case DROP_OFF:
                                        // A first-position drop-off only reaches here when there
                                        // is no position fix, and it gets the start variant of the
                                        // depot icon.
                                        if (index == 1) {
                                            // formatted icon for the only drop case - start
                                            markerIcon = BitmapFactory.decodeResource(
                                                    getApplicationContext().getResources(),
                                                    R.drawable.gmarker_oildepot_startlocation);
                                            markerTitle = "Drop Off: " + location.getContact().getFullName();
                                        } else {
                                            markerIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                                    R.drawable.gmarker_oildepot);
                                            // Later drop-off titles come from the load's drop-off
                                            // list, not the location. The n-th drop-off marker
                                            // drawn takes entry n - 1 of that list.
                                            markerTitle = "Drop Off: " + load.getDropOffList().get(dropOffIndex++).getContact().getFullName();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // generateMapMarker reads latLng, markerTitle and markerIcon as set
                            // above.
                            generateMapMarker();
                            counter++;
                        }
                    }

                } else {
                    // Final-destination mode draws exactly two markers and does not touch counter.
                    // updateMapPosition therefore adds the device position to the bounds as well.
                    markerTitle = "Current Location";
                    markerIcon = BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            R.drawable.gmarker_currentlocation);
                    GeoCode mostRecentGeoPing = new DatabaseRetrieveDAO().getMostRecentGeoPing();
                    latLng = new LatLng(
                            mostRecentGeoPing.getLatitude(),
                            mostRecentGeoPing.getLongitude());
                    generateMapMarker();
                    markerTitle = endDestination.getFullName();

                    markerIcon = BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            R.drawable.gmarker_terminal);
                    latLng = new LatLng(
                            endDestination.getGeocode().getLatitude(),
                            endDestination.getGeocode().getLongitude());
                    generateMapMarker();
                }

                // The return leaves onMapReady entirely. Without either location permission, the
                // polyline and camera steps below are skipped too.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                // Fires after the camera's first move. updateMapPosition fits the bounds and then
                // removes the listener.
                googleMap.setOnCameraChangeListener(this);


                // A long press adds a plain marker at the touched point. The next redraw clears
                // it.
                googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

                    @Override
                    public void onMapLongClick(LatLng point) {
                        // Creating a marker
                        MarkerOptions markerOptions = new MarkerOptions();

                        // Setting the position for the marker
                        markerOptions.position(point);


                        // Placing a marker on the touched position
                        googleMap.addMarker(markerOptions);
                    }
                });


            } catch (Exception e) {
                // Any failure while placing markers is logged, and drawing continues with the
                // points collected so far.
                Log.e(
                        "Welltrax",
                        "Failed to Load Summary details "
                                + e.toString());
            }


            // Geodesic, 3 pixels wide, joining the markers in the order they were drawn.
            googleMap.addPolyline(
                    new PolylineOptions().addAll(latLonList)
                                    .width(3)
                                    .color(ContextCompat.getColor(this, R.color.googleMapsLine))
                                    .geodesic(true));

            try {
                // Centers on the last marker drawn, at zoom 5. Any failure is only printed.
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(5).build();

                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Composes a bitmap whose width is the label's width and whose height is markerHeight. The
     * label is drawn at the top and the pin is centered along the bottom. Example: a 120-pixel
     * label and a 40 by 60 pin put the pin at x = 40, y = 90. The point is then added to the map,
     * the bounds and the polyline list.
     */
    private void generateMapMarker() {

        // Post-increment numbers markers from 1, so the first title reads "1. Current Location" or
        // "1. Pick Up: …".
        markerTitle = (markerIndex++) + ". " + markerTitle;

        IconGenerator iconFactory = new IconGenerator(this);
        iconFactory.setTextAppearance(R.style.iconGenText);
        Bitmap genSnippet = iconFactory.makeIcon(markerTitle);
        int width = genSnippet.getWidth();
        Bitmap bmp = Bitmap.createBitmap((int) width, this.markerHeight,
                this.conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);

        canvas.drawBitmap(genSnippet, (width - genSnippet.getWidth()) / 2, 0,
                paint);
        canvas.drawBitmap(this.markerIcon,
                (width - this.markerIcon.getWidth()) / 2, // starting left coord
                this.markerHeight - this.markerIcon.getHeight(), paint);


        googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bmp)));
        builder.include(latLng);
        latLonList.add(latLng);
    }

    /**
     * Tapping acknowledge enables proceed and disables the acknowledge button three seconds later.
     * Views other than the acknowledge button only get the temporary disable.
     */
    @Override
    public void onClick(View view) {
        Utils.tempDisableButton(view);
        if (view.getId() == R.id.btn_summary_ackNoteTimes) {
            Utils.toastHandler(getString(R.string.ackNotesTimesAck), this);
            proccedToDirectionBtn.setEnabled(true);
            ackNotesTimesBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ackNotesTimesBtn.setEnabled(false);
                }
            }, 3 * 1000);
        }
    }


    @Override
    protected void onResume() {
        runningLoadActivity = true;
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        Log.i("Welltrax", "Summary.java:onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.i("Welltrax", "Summary.java:onPause()");
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * setIntent makes later getIntent calls, such as the selectedLoadPosition lookup in
     * populateLayout, see the newest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The arrow animation starts only while the window has focus. An AnimationDrawable cannot run
     * before its window is attached.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (arrowAnimation != null) {
            if (hasFocus) {
                arrowAnimation.start();
            } else {
                arrowAnimation.stop();
            }
        }
    }


    /**
     * Only when the driver is not heading to the final destination does this record progress. At
     * the first location it marks that location complete with the current time and last known
     * geocode, moves the load to ONGOING, and records the driver's acceptance. It then marks the
     * next segments as driving and writes the schedule back to SharedPref. Direction opens in
     * either case.
     */
    private void proceed(){
        System.out.println("SUMMONGOINGCHECK " + ongoingScheduleLocationIndex + "   " + isDriveToFinalDestination);
        if (!isDriveToFinalDestination) {
            // Index 0 is the start location, so these transactions are sent only when the load
            // begins.
            if (ongoingScheduleLocationIndex == 0) {
                ScheduleLocation location = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex);
                GeoCode geoCode = locationRepository.getLastKnowGeoCode();
                saveTransaction(location.updateLocation(
                        StatusTypeLocation.COMPLETE,
                        new DateTime(new Date()),
                        geoCode,
                        new DateTime(new Date()),
                        geoCode,
                        new DateTime(new Date()),
                        location.getArrivalDateTimeProjected(),
                        location.getDepartureDateTimeProjected(),
                        scheduleEntry.getLoad().getBillOfLadingNumber()), TransactionType.SCHEDULE_LOCATION_UPDATE);

                // UPDATE SCHEDULE ENTRY
                this.scheduleEntry.getLocationList().set(ongoingScheduleLocationIndex, location);

                Load load = scheduleEntry.getLoad();

                // A load becomes ONGOING only from a status that is not COMPLETE, CANCELLED,
                // REJECT or ONGOING. The start odometer is captured at that same transition only.
                if (load.getStatus() != StatusTypeLoad.COMPLETE
                        && load.getStatus() != StatusTypeLoad.CANCELLED
                        && load.getStatus() != StatusTypeLoad.REJECT && load.getStatus() != StatusTypeLoad.ONGOING) {
                    load.setStatus(StatusTypeLoad.ONGOING);
                    load.setOdometerAtStartOfLoad(getCurrentOdometer());
                }
                this.scheduleEntry.setLoad(load);

                // Transactions go out in this order: location update, load update, entry
                // acceptance.
                saveTransaction(new Transaction(load, TransactionType.LOAD_UPDATE));

                // UPDATE SCHEDULE ENTRY
                this.scheduleEntry.setDriverAcceptedDateTime(new DateTime(new Date()));
                this.scheduleEntry.setDriverAcceptedGeocode(geoCode);
                saveTransaction(new Transaction(this.scheduleEntry, TransactionType.SCHEDULE_ENTRY_UPDATE));
            }
            int currentSegmentIndex = Utils.findOngoingScheduleSegmentIndex(scheduleEntry);
            // A missing segment list or an out-of-range segment index sends the driver back to the
            // load screen before any segment is touched.
            if (Utils.isListEmpty(scheduleEntry.getSegmentList()) || scheduleEntry.getSegmentList().size() <= currentSegmentIndex || currentSegmentIndex < 0) {
                showToast("Issue with Segment data - Returning to Load Screen");
                startActivity(new Intent(getApplicationContext(), LoadActivity.class));
                finish();
                return;
            }

            if (currentSegmentIndex != -1 && this.scheduleEntry != null && this.scheduleEntry.getSegmentList() != null) {
                sendSegmentTransactions();
                // Writing the schedule back to SharedPref lets the next screen, and later loadData
                // calls, see the updated entry.
                schedule.getEntryList().set(ongoingScheduleEntryIndex,
                        this.scheduleEntry);
                SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
            }
        }

        Intent intent = new Intent(getApplicationContext(), Direction.class);
        intent.putExtra("isFinalDestination", endDestination != null);
        intent.putExtra(IS_DRIVE_TO_FINAL_DESTINATION, isDriveToFinalDestination);
        genericStartActivity(intent, true);

    }

    /**
     * The target is the first pending location flagged as a location. A location can appear
     * several times in the list, so every pending segment ending at the target's sequence number
     * or at any of the next count - 1 numbers becomes DRIVING. Example: target sequence 3, split
     * count 2, so pending segments ending at 3 or 4 change. The first segment is also completed
     * whenever the first location has id 0.
     */
    private void sendSegmentTransactions() {
        ScheduleLocation targetLocation = findTargetLocation();
        int locationSplitCount = computeSplitCount(targetLocation);
        List<ScheduleSegment> segments = scheduleEntry.getSegmentList();

        if (!CommonUtils.isListEmpty(segments)
                && !CommonUtils.isListEmpty(scheduleEntry.getLocationList())
                && scheduleEntry.getLocationList().get(0).getLocationId() == 0) {
            ScheduleSegment segment = segments.get(0);
             saveTransaction(segment.updateSegment(StatusTypeSegment.COMPLETE, scheduleEntry.getLoad().getBillOfLadingNumber()),
                    TransactionType.SCHEDULE_SEGMENT_UPDATE);
        }


        for (int i = 0; i < locationSplitCount; i++) {
            int segmentIndex = 0;
            for (ScheduleSegment segment : segments) {
                if (segment.getSequenceNoEndLocation() == targetLocation.getSequenceNo() + i &&
                        segment.getStatus() == StatusTypeSegment.PENDING) {
                    saveTransaction(segment.updateSegment(StatusTypeSegment.DRIVING,
                                    this.scheduleEntry.getLoad().getBillOfLadingNumber()), TransactionType.SCHEDULE_SEGMENT_UPDATE);
                    // segmentIndex tracks the for-each position, so the updated segment is stored
                    // back in the same slot.
                    scheduleEntry.getSegmentList().set(segmentIndex, segment);
                }
                segmentIndex++;
            }
        }
    }

    /**
     * Counts matching entries across the whole list, not just consecutive ones. Example: flagged
     * entries with ids 5, 7, 5 give a count of 2 for target id 5.
     */
    private int computeSplitCount(ScheduleLocation targetLocation) {
        int count = 0;
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            if (location.getIsLocation() && location.getLocationId() == targetLocation.getLocationId()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Defaults to the second location when no pending location exists, so the list needs at least
     * two entries.
     */
    private ScheduleLocation findTargetLocation() {
        ScheduleLocation targetLocation = scheduleEntry.getLocationList().get(1);
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            if (location.getIsLocation() && location.getStatus().equals(StatusTypeLocation.PENDING)) {
                targetLocation = location;
                break;
            }
        }
        return targetLocation;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        updateMapPosition();
    }

    /**
     * Runs only while the listener is attached. With no stop markers it tries to add the device
     * position, skipping 0,0. It then fits the bounds with 150 pixels of padding and detaches, so
     * the fit happens once per redraw. If the count is 0 and no ping exists, the listener stays
     * attached for the next move.
     */
    private void updateMapPosition() {
        System.out.println("CAMERA CHANGE");
        GeoCode geoCode = null;
        if (this.counter == 0) {
            geoCode = new DatabaseRetrieveDAO().getMostRecentGeoPing();
            if (geoCode != null && (geoCode.getLatitude() != 0 || geoCode.getLongitude() != 0)) {
                this.builder.include(new LatLng(geoCode.getLatitude(), geoCode.getLongitude()));
            }
        }

        if (this.counter > 0 || (this.counter == 0 && geoCode != null)) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                    this.builder.build(), /* padding */150);
            googleMap.moveCamera(cu);
            googleMap.setOnCameraChangeListener(null);
        }
    }


    /**
     * Writes the downloaded logo to the header image folder in 1024-byte chunks under the
     * account's logo file name. Write failures are printed. Any other exception ends in an error
     * toast.
     */
    public void onResponse(byte[] response){
        byte[] document = response;
        Map<String, String> data = new HashMap<>();
        try {
            // The progress dialog shown before the download is dismissed first, whatever the
            // outcome.
            dismissProgressDialog(this, false);
            if (document != null) {
                try {
                    InputStream inputStream = new ByteArrayInputStream(document);
                    File resumePath = new File(Welltrax.ACCOUNT_HEADER_IMG_PATH
                            +scheduleEntry.getLoad().getPickUpAccount().getCustomLogoImage().getFileName());

                    data.put("resume_path", resumePath.toString());
                    try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                            new FileOutputStream(resumePath))) {
                        int read;
                        byte[] bytes = new byte[1024];
                        while ((read = inputStream.read(bytes)) != -1) {
                            bufferedOutputStream.write(bytes, 0, read);
                        }
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        // The partial file is deleted so the existence check in populateLayout
                        // does not treat it as already downloaded. A later rebuild will fetch it
                        // again.
                        resumePath.delete();
                        throw e;
                    }
                    inputStream.close();
                    Utils.toastHandler("Account header logo successfully Downloaded", this);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Utils.toastHandler("An error occurred - " + e.getMessage(), this);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the download's progress dialog, shows the error text from VolleyUtils and logs the
     * error. No logo file is written.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dismissProgressDialog(this, false);
        Utils.toastHandler("An error occurred - " + VolleyUtils.getErrorStringWithDefault(volleyError, null), this);
        VolleyUtils.logError(volleyError);
    }
}
