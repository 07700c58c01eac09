/*
 * Shows and collects a station log ticket: the counterpart location picked from two linked
 * searchable spinners or typed by hand, BOL, ticket and confirmation numbers, external fields for
 * third-party or non-member drivers, and a dynamic form. onCreateView reads the driver and station
 * from SharedPref and shows a progress dialog. 2000 ms after onViewCreated, bindingViewElement
 * wires the views and populateData fills them, restoring any saved log and ending in
 * paintDynamicFields, which dismisses the dialog. onClick validates, then saveTicketData publishes
 * the new StationLog to ContainerActivity and SharedPref before the host activity is called
 * through StationLogListener.
 */
package com.quadaza.welltrax.stationlog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.stationlog.custom_views.CustomSearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.DynamicLayoutAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.joda.time.LocalDate;

import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.OpenCloseFrequency;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.StationLogDriver;
import quadaza.com.globalutilities.station_log.model.StationLogTicket;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;
import quadaza.com.globalutilities.ticket.model.ThirdPartyTicketFields;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Handles clicks for the five views wired in onCreateView; every other listener is an anonymous
 * class set up in bindingViewElement.
 */
public class TicketDataFragment extends Fragment implements View.OnClickListener {
    private LinearLayout lDataLeft, lPickupDropoff, lDataRight;
    private TextView ticketdataTitle, tManualEnter, tPickupDropoffName, tPickupDropoffNumber, tDropoffName, tDropoffDatetime;
    private ImageView imageTicket;
    private Button btn_next, btn_print;
    private CheckBox checkManually;
    /**
     * ed_pickup_name, ed_pickup_number and ed_operator_name replace the two spinners while
     * checkManually is checked, and saveTicketData then reads the location from them instead of
     * from the spinners.
     */
    private EditTextAdvanced ed_dropoff_datetime, ed_dropoff_name, ed_pickup_name, ed_pickup_number, ed_operator_name;
    private EditTextAdvanced ed_bol, ed_confirmation_number, ed_driver_first_name, ed_driver_last_name, ed_trucking_company_name;
    private EditTextAdvanced ed_ticket, ed_station_date;
    /**
     * The ed_ext_ fields are shown only for third-party or non-member drivers; for those drivers
     * all seven must be non-empty before Next or Print proceeds, and saveTicketData copies them
     * into the ticket's third-party fields.
     */
    private EditTextAdvanced ed_ext_bol, ed_ext_ticket, ed_ext_sp_ticket, ed_ext_confirmation, ed_ext_driver_name, ed_ext_truck, ed_ext_trailer;
    /**
     * The two spinners filter each other: picking a number narrows the names through changeSpName,
     * and picking a name narrows the numbers through changeSpNumber.
     */
    private CustomSearchableSpinner spPickupDropoffNumber, spPickupDropoffName;
    private ArrayAdapter adapterPickupDropoffNumber, adapterPickupDropoffName;
    /**
     * Holds the StationItem objects shown in the name spinner, with a placeholder of id 0 at index
     * 0; saveTicketData reads the selected item's fields directly, so these must be full location
     * entries.
     */
    private ArrayList<StationItem> pickupdropoffNameList= new ArrayList<>();
    /**
     * Number spinner entries are new StationItems carrying only id and station number with
     * numberShow set, plus a placeholder of id 0 at index 0 whose name is set instead of a number.
     */
    private ArrayList<StationItem> pickupdropoffNumberList= new ArrayList<>();
    /**
     * Becomes true once paintDynamicFields has pushed tanks from a saved log; while true,
     * selectTankItem leaves the dynamic form's tank data alone.
     */
    private boolean isTankInit= false;

    ViewGroup rootView;
    /**
     * Set to the current time each time populateData runs and sent as the ticket's arrival time.
     */
    private DateTime arrivalDatetime;
    /**
     * Parses both the current time and the next open/close time in the once-per-day branch of
     * populateData, so both strings must follow this 24-hour pattern with minutes.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    /**
     * Captured once in onCreateView; the station date, the dropoff date/time shown and the log's
     * station datetime all use this moment, not the time of saving.
     */
    Calendar hoy;
    StationLogUserLoginDTO driver = new StationLogUserLoginDTO();
    /**
     * dateFormat2 gives the 12-hour date and time shown in ed_dropoff_datetime; dateFormat gives
     * the date-only text of ed_station_date, which saveTicketData parses back.
     */
    DateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    private DatabaseModifyDAO databaseModifyDAO;
    private DynamicLayoutAdapter dynamicLayoutUtils;
    public Gson gson;
    private ScrollView scrollView;
    private RelativeLayout fbDown;
    public  ProgressDialog pDialog;

    /**
     * Replaced in onCreateView with the station stored in SharedPref; its settings choose the
     * dynamic layout, the station date, the main button label and whether a picture is required.
     */
    StationItem stationItem = new StationItem();
    /**
     * Both are reloaded from the same SharedPref key in populateData; name lists are built from
     * the first and number lists from the second.
     */
    StationLogLocation stationLogLocation = new StationLogLocation(), stationLogLocation2 = new StationLogLocation();
    String type;
    private boolean isSelectedName= false, isSelectedNumber= false;

    /**
     * Computed in saveTicketData from ContainerActivity.countTime; waitTime is only assigned when
     * loadTime exceeds 60.
     */
    int loadTime = 0, waitTime = 0;

    /**
     * `type` selects manual-entry behaviour when it equals "ManualEntry", ignoring case. It is kept
     * in the arguments, so a fragment the system recreates reads it back in onCreateView.
     */
    public TicketDataFragment(String type){
        this.type=type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public TicketDataFragment(){

    }

    /**
     * Only inflates the layout and reads shared state; views are looked up later in
     * bindingViewElement. populateData expects both the driver and the station read here to be
     * non-null. The progress dialog shown at the end stays up until paintDynamicFields or
     * onDestroy dismisses it.
     */
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        type = getArguments().getString("type");
        rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_ticket_data, container, false);
        lDataLeft = (LinearLayout) rootView.findViewById(R.id.lDataLeft);
        lDataRight = (LinearLayout) rootView.findViewById(R.id.lDataRight);
        rootView.findViewById(R.id.btn_next).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_picture_video).setOnClickListener(this);
        rootView.findViewById(R.id.btn_print).setOnClickListener(this);
        rootView.findViewById(R.id.imageTicket).setOnClickListener(this);

        hoy = Calendar.getInstance();
        gson = new Gson();
        databaseModifyDAO = new DatabaseModifyDAO();
        driver= (StationLogUserLoginDTO) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);
        stationItem= (StationItem) SharedPref.getObject(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

        // The dialog uses the static ContainerActivity.act as its context, not this fragment's
        // activity.
        pDialog = ProgressDialog.show(ContainerActivity.act, "Please wait", "Retrieving Information...");

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dismissing here covers the case where the fragment goes away before the delayed binding
        // has dismissed the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All view lookups, listeners and data population run only after this 2000 ms delay, and
        // only while the fragment is still added (a recreated one that the activity has replaced in
        // the meantime is not). Until then the fields used by onClick are still null.
        Handler handler= new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded())
                    bindingViewElement();
            }
        }, 2000);
    }

    /**
     * Looks up every view and attaches listeners, then calls populateData last, because
     * populateData and the methods it calls write to the fields assigned here. It runs once, from
     * the delayed runnable in onViewCreated.
     */
    private void bindingViewElement() {
        scrollView= (ScrollView) rootView.findViewById(R.id.scrollView);
        fbDown= (RelativeLayout) rootView.findViewById(R.id.fbDown);

        // The floating down arrow scrolls to y = 200; posting to the scroll view runs the scroll
        // after any pending layout pass.
        fbDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.post(new Runnable() { @Override public void run() { scrollView.scrollTo(0, 200); }
                });
            }
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The arrow is shown only while the view sits at its very top; any scroll offset
                // above 0 hides it.
                if (scrollView.getScrollY() > 0) {
                    fbDown.setVisibility(View.GONE);
                } else {
                    fbDown.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scrollViewHeight = rootView.findViewById(R.id.lScroll).getHeight();
                // True when lScroll's height plus the vertical padding exceeds the scroll view's
                // height, meaning there is content to scroll to. Example: view 800, content 600,
                // paddings 16 and 16 gives 800 < 632, false, so the arrow is hidden because
                // everything already fits.
                boolean scrollViewTopVisible = scrollView.getHeight() < (scrollViewHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom());
                if(!scrollViewTopVisible) {
                    fbDown.setVisibility(View.GONE);
                }
            }
        });

        ticketdataTitle= (TextView) rootView.findViewById(R.id.ticketdataTitle);
        tManualEnter= (TextView) rootView.findViewById(R.id.tManualEnter);
        tDropoffDatetime= (TextView) rootView.findViewById(R.id.tDropoffDatetime);
        tPickupDropoffName= (TextView) rootView.findViewById(R.id.tPickupDropoffName);
        tPickupDropoffNumber= (TextView) rootView.findViewById(R.id.tPickupDropoffNumber);
        tDropoffName= (TextView) rootView.findViewById(R.id.tDropoffName);
        imageTicket= (ImageView) rootView.findViewById(R.id.imageTicket);
        btn_next= (Button) rootView.findViewById(R.id.btn_next);
        btn_print= (Button) rootView.findViewById(R.id.btn_print);

        ed_bol= (EditTextAdvanced) rootView.findViewById(R.id.ed_bol);
        ed_confirmation_number= (EditTextAdvanced) rootView.findViewById(R.id.ed_confirmation_number);

        ed_ext_bol= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_bol);
        ed_ext_ticket= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_ticket);
        ed_pickup_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_pickup_name);
        ed_pickup_number= (EditTextAdvanced) rootView.findViewById(R.id.ed_pickup_number);
        ed_operator_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_operator_name);

        checkManually= (CheckBox) rootView.findViewById(R.id.checkManually);
        // Switches between picking a location from the spinners and typing name, number and
        // operator by hand; the labels with suffix 1 belong to the typed fields. onClick and
        // saveTicketData read this checkbox to decide which set of inputs counts.
        checkManually.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ed_pickup_name.setVisibility(View.VISIBLE);
                    ed_pickup_number.setVisibility(View.VISIBLE);
                    ed_operator_name.setVisibility(View.VISIBLE);
                    spPickupDropoffNumber.setVisibility(View.GONE);
                    spPickupDropoffName.setVisibility(View.GONE);
                    rootView.findViewById(R.id.tPickupDropoffName1).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tPickupDropoffNumber1).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tOperatorName).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tPickupDropoffName).setVisibility(View.GONE);
                    rootView.findViewById(R.id.tPickupDropoffNumber).setVisibility(View.GONE);
                }
                else {
                    ed_pickup_name.setVisibility(View.GONE);
                    ed_pickup_number.setVisibility(View.GONE);
                    ed_operator_name.setVisibility(View.GONE);
                    spPickupDropoffNumber.setVisibility(View.VISIBLE);
                    spPickupDropoffName.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tPickupDropoffName1).setVisibility(View.GONE);
                    rootView.findViewById(R.id.tPickupDropoffNumber1).setVisibility(View.GONE);
                    rootView.findViewById(R.id.tOperatorName).setVisibility(View.GONE);
                    rootView.findViewById(R.id.tPickupDropoffName).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tPickupDropoffNumber).setVisibility(View.VISIBLE);
                }
            }
        });

        ed_ext_sp_ticket= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_sp_ticket);
        ed_ext_confirmation= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_confirmation);
        ed_ticket= (EditTextAdvanced) rootView.findViewById(R.id.ed_ticket);
        ed_station_date= (EditTextAdvanced) rootView.findViewById(R.id.ed_station_date);
        ed_dropoff_datetime= (EditTextAdvanced) rootView.findViewById(R.id.ed_dropoff_datetime);
        ed_dropoff_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_dropoff_name);
        spPickupDropoffNumber = (CustomSearchableSpinner) rootView.findViewById(R.id.spPickupDropoffNumber);
        // Choosing a number narrows the name spinner to stations with that number and preselects
        // the first of them.
        spPickupDropoffNumber.setOnSearchableItemClickListener(new CustomSearchableSpinner.OnSearchableItemClickListener() {
            @Override
            public void onSearchableItemClick(Object item) {
                StationItem stationItem= (StationItem) item;
                changeSpName(stationItem.getStationNumber());
            }
        });

        spPickupDropoffName = (CustomSearchableSpinner) rootView.findViewById(R.id.spPickupDropoffName);
        spPickupDropoffName.setOnSearchableItemClickListener(new CustomSearchableSpinner.OnSearchableItemClickListener() {
            @Override
            public void onSearchableItemClick(Object item) {
                StationItem stationItem= (StationItem) item;
                // The placeholder has id 0; choosing it, or an item without a name, restores the
                // full name list and the full number list instead of filtering.
                if (stationItem.getStationName()!=null && !(stationItem.getId()==0)) {
                    changeSpNumber(stationItem.getStationName());
                    isSelectedName=true;
                    // Pushes the chosen station's tanks to the dynamic form's tank components,
                    // subject to the checks in selectTankItem.
                    selectTankItem(stationItem);
                }
                else {
                    initNames();
                    changeSpNumber(null);
                }
            }
        });
        ed_driver_first_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_driver_first_name);
        ed_driver_last_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_driver_last_name);
        ed_trucking_company_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_trucking_company_name);

        ed_ext_driver_name= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_driver_name);
        ed_ext_truck= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_truck);
        ed_ext_trailer= (EditTextAdvanced) rootView.findViewById(R.id.ed_ext_trailer);

        lPickupDropoff= (LinearLayout) rootView.findViewById(R.id.lPickupDropoff);
        // When the pickup/dropoff block gains focus it passes focus on: to the typed name field in
        // manual mode, otherwise it hides the keyboard and opens the name spinner.
        lPickupDropoff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (checkManually.isChecked()) {
                        ed_pickup_name.requestFocus();
                    }
                    else {
                        Utils.hideSoftKeyBoard(getActivity());
                        spPickupDropoffName.requestFocus();
                        spPickupDropoffName.performClick();
                    }
                }
            }
        });
        populateData();
    }

    /**
     * Hands the station's tanks to the dynamic form under the TANK key, only when a form exists
     * and tanks were not already loaded from a saved log. With a saved log present it also
     * requires that the saved ticket has dynamic fields. A station without tanks sends an empty
     * map.
     */
    private void selectTankItem(StationItem stationItem) {
        HashMap externalDate = new HashMap<>();
        if (stationItem.getTanks()!=null)
            externalDate.put(CustomComponentType.TANK.toString(), stationItem.getTanks());
        if (dynamicLayoutUtils!=null) {
            if (ContainerActivity.stationLog!=null) {
                if (ContainerActivity.stationLog.getTicket()!= null && !Utils.isListEmpty(ContainerActivity.stationLog.getTicket().getDynamicFields())) {
                    if (!isTankInit)
                        dynamicLayoutUtils.setExternalData(externalDate);
                }
            }
            else {
                if (!isTankInit)
                    dynamicLayoutUtils.setExternalData(externalDate);
            }
        }
    }

    /**
     * Inserts the placeholder at index 0 of pickupdropoffNameList as it stands and rebinds the
     * name spinner, so callers must refill the list first; calling it twice on the same list would
     * add two placeholders. item is the position selected after binding.
     */
    public void filterName(int item) {
        StationItem pickupdropoff = new StationItem();
        pickupdropoff.setStationName("Select a name...");
        pickupdropoff.setId((long) 0);
        pickupdropoffNameList.add(0, pickupdropoff);
        adapterPickupDropoffName = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, pickupdropoffNameList);
        adapterPickupDropoffName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPickupDropoffName.setAdapter(adapterPickupDropoffName);
        spPickupDropoffName.setSelection(item);
    }

    /**
     * With a name, rebuilds the number list from stationLogLocation2 with copies of the entries
     * whose name matches ignoring case and whose number is non-empty, sorted by number. The first
     * match is preselected; with a saved ticket, setSelectionNumber then moves to its saved number
     * if that number is listed. A null name restores the full number list through initNumbers.
     */
    public void changeSpNumber(String shopName) {
        if (shopName!=null) {
            pickupdropoffNumberList= new ArrayList<>();
            List<StationItem> newList;
            // In Pickup mode the counterpart locations are dropoffs, otherwise pickups; every list
            // builder in this class uses the same rule.
            if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
                newList = stationLogLocation2.getDropoffs();
            }
            else {
                newList = stationLogLocation2.getPickups();
            }
            Collections.sort(newList, new Comparator<StationItem>() {
                @Override
                public int compare(StationItem o1, StationItem o2) {
                    return o1.getStationNumber().compareTo(o2.getStationNumber());
                }
            });
            for (int i = 0; i < newList.size(); i++) {
                StationItem stationItem = new StationItem();
                if (newList.get(i).getStationNumber()!= null && !newList.get(i).getStationNumber().isEmpty() && newList.get(i).getStationName().equalsIgnoreCase(shopName)) {
                    stationItem.setId(newList.get(i).getId());
                    stationItem.setStationNumber(newList.get(i).getStationNumber());
                    stationItem.setNumberShow(true);
                    pickupdropoffNumberList.add(stationItem);
                }
            }
            StationItem stationItem = new StationItem();
            stationItem.setStationName("Select a number...");
            stationItem.setId((long) 0);
            pickupdropoffNumberList.add(0, stationItem);
            adapterPickupDropoffNumber = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, pickupdropoffNumberList);
            adapterPickupDropoffNumber.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPickupDropoffNumber.setAdapter(adapterPickupDropoffNumber);
            // Index 1 is the first real number; index 0, the placeholder, is selected only when no
            // station matched.
            if (pickupdropoffNumberList.size()>1) {
                spPickupDropoffNumber.setSelection(1);
            }
            else {
                spPickupDropoffNumber.setSelection(0);
            }
            if (ContainerActivity.stationLog!=null && ContainerActivity.stationLog.getTicket()!=null)
                setSelectionNumber();
        }
        else {
            initNumbers();
        }
    }

    /**
     * Narrows the name spinner to entries whose station number equals shopName, ignoring case. The
     * original StationItem objects are kept, not copies. saveTicketData relies on this, since it
     * reads id, operator, account name, number, federal/Indian number and country/state from the
     * selected name item. The first match is preselected and its tanks are pushed to the dynamic
     * form.
     */
    public void changeSpName(String shopName) {
        if (shopName!=null) {
            pickupdropoffNameList = new ArrayList<>();
            List<StationItem> newList;

            if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
                newList = stationLogLocation.getDropoffs();
            } else {
                newList = stationLogLocation.getPickups();
            }
            Collections.sort(newList, new Comparator<StationItem>() {
                @Override
                public int compare(StationItem o1, StationItem o2) {
                    return o1.getStationName().compareTo(o2.getStationName());
                }
            });
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getStationNumber().equalsIgnoreCase(shopName)) {
                    pickupdropoffNameList.add(newList.get(i));
                }
            }
            StationItem stationItem = new StationItem();
            stationItem.setStationName("Select a name...");
            stationItem.setId((long) 0);
            pickupdropoffNameList.add(0, stationItem);
            adapterPickupDropoffName = new ArrayAdapter<StationItem>(getActivity(), android.R.layout.simple_spinner_item, pickupdropoffNameList);
            adapterPickupDropoffName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPickupDropoffName.setAdapter(adapterPickupDropoffName);
            if (pickupdropoffNameList.size()>1) {
                spPickupDropoffName.setSelection(1);
                // Only when a match exists does the preselected station push its tanks to the
                // form.
                selectTankItem((StationItem) spPickupDropoffName.getSelectedItem());
            }
            else
                spPickupDropoffName.setSelection(0);
        }
        else
            initNames();
    }

    /**
     * Builds the number list from stationItems, skipping entries whose number is empty, and
     * rebinds the number spinner with the placeholder at index 0. Unlike filterName it starts from
     * a fresh list, so repeated calls are fine. Example: three stations, one without a number,
     * give placeholder plus two numbers.
     */
    public void filterNumber(int item, List<StationItem>  stationItems) {
        pickupdropoffNumberList= new ArrayList<>();
        for (int i = 0; i < stationItems.size(); i++) {
            if (!Utils.isStringEmpty(stationItems.get(i).getStationNumber())) {
                StationItem pickupdropoff = new StationItem();
                pickupdropoff.setId(stationItems.get(i).getId());
                pickupdropoff.setStationNumber(stationItems.get(i).getStationNumber());
                pickupdropoff.setNumberShow(true);
                pickupdropoffNumberList.add(pickupdropoff);
            }
        }
        StationItem pickupdropoff = new StationItem();
        pickupdropoff.setStationName("Select a number...");
        pickupdropoff.setId((long) 0);
        pickupdropoffNumberList.add(0, pickupdropoff);
        adapterPickupDropoffNumber = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,  pickupdropoffNumberList);
        adapterPickupDropoffNumber.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPickupDropoffNumber.setAdapter(adapterPickupDropoffNumber);
        spPickupDropoffNumber.setSelection(item);
    }

    /**
     * Fills the bound views from the driver, the station settings, the SharedPref locations and
     * any saved log in ContainerActivity.stationLog. Order matters: the location lists load before
     * initSpinners, the spinners are filled before saved selections are restored, and
     * paintDynamicFields runs last because it reads the restored location and sets isTankInit.
     */
    private void populateData() {
        isTankInit= false;
        // Third-party drivers cannot edit BOL or ticket number; non-members also lose the
        // confirmation number. These disabled states feed the ticket-number check in onClick,
        // which applies only while ed_bol is enabled.
        if (driver.getIs3rdParty()) {
            ed_bol.setEnabled(false);
            ed_ticket.setEnabled(false);
        }
        if(!driver.isMember())
        {
            ed_bol.setEnabled(false);
            ed_ticket.setEnabled(false);
            ed_confirmation_number.setEnabled(false);
        }
        // `type` must be set through the one-argument constructor (onCreateView reads it back from
        // the arguments), since it is dereferenced here and in saveTicketData.
        if (type.equalsIgnoreCase("ManualEntry")) {
            // Colour 0 is fully transparent, so the manual-entry hint text disappears along with
            // the ticket image.
            ticketdataTitle.setText("Manual Entry");
            imageTicket.setImageResource(0);
            tManualEnter.setTextColor(0);
        }

        // For third-party or non-member drivers, in manual and normal entry alike, the external
        // ticket fields are shown, since onClick requires them and saveTicketData stores them. In
        // manual entry with a saved log, the name spinner is locked, and so is the number spinner
        // when the saved ticket has a station number.
        if (driver.getIs3rdParty() || !driver.isMember()) {
            if(type.equalsIgnoreCase("ManualEntry") && !Utils.isStringEmpty(ContainerActivity.stationLog)) {
                ed_confirmation_number.setEnabled(false);
                spPickupDropoffName.setEnabled(false);
                spPickupDropoffName.setSelected(false);
                if(!Utils.isStringEmpty(ContainerActivity.stationLog) && !Utils.isStringEmpty(ContainerActivity.stationLog.getTicket()) && !Utils.isStringEmpty(ContainerActivity.stationLog.getTicket().getStationNumber())){
                    spPickupDropoffNumber.setEnabled(false);
                    spPickupDropoffNumber.setSelected(false);
                }
            }
            ed_ext_bol.setVisibility(View.VISIBLE);
            ed_ext_ticket.setVisibility(View.VISIBLE);
            ed_ext_sp_ticket.setVisibility(View.VISIBLE);
            ed_ext_confirmation.setVisibility(View.VISIBLE);
            ed_ext_driver_name.setVisibility(View.VISIBLE);
            ed_ext_truck.setVisibility(View.VISIBLE);
            ed_ext_trailer.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.tExtBol).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tExtTicket).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tExtSpTicket).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tExtConfirmation).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tExtDriverName).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tExtTruck).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tExtTrailer).setVisibility(View.VISIBLE);
        }

        // The open/close frequency decides the station date and the main button. A missing
        // frequency, NONE, and a once-per-day station whose next open/close is still ahead show
        // Submit and the Print button; EVERY_TICKET and a reached once-per-day time keep the
        // button text from the layout.
        if (stationItem.getStationLogSettings().getOpenCloseFrequency()!= null) {
            if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.EVERY_TICKET)) {
                ed_station_date.setText(dateFormat.format(hoy.getTime()));
            } else if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.NONE)) {
                btn_next.setText("Submit");
                btn_print.setVisibility(View.VISIBLE);
                ed_station_date.setText(dateFormat.format(hoy.getTime()));
            } else if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.ONCE_PER_DAY)) {
                // date1 starts from today and then takes the time value of the station's stored
                // open/close datetime; its date is shown once the next open/close has been
                // reached.
                DateTime date1 = new DateTime(LocalDate.now().toDate());
                date1.setTime(stationItem.getStationLogSettings().getOpenCloseDatetime().getTime());
                try {
                    Calendar calendar = Calendar.getInstance();
                    String format_dt2 = new DateTime(calendar, true).toString();
                    Date dt2 = formatter.parse(format_dt2);
                    String txt_dt2= CommonActivity.getNextOpenClose(stationItem).toString();
                    // A date-only result of 10 characters gets " 00:00" appended so it parses with
                    // formatter's pattern, meaning midnight of that day.
                    if (txt_dt2.length()==10)
                        txt_dt2+= " 00:00";
                    Date dateLast = formatter.parse(txt_dt2);
                    // Before the next open/close the log is submitted directly with today's date;
                    // otherwise date1's date is shown and the button keeps its layout text.
                    if (dt2.compareTo(dateLast) < 0) {
                        ed_station_date.setText(dateFormat.format(hoy.getTime()));
                        btn_next.setText("Submit");
                        btn_print.setVisibility(View.VISIBLE);
                    } else {
                        ed_station_date.setText(date1.getDate());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            btn_next.setText("Submit");
            btn_print.setVisibility(View.VISIBLE);
            ed_station_date.setText(dateFormat.format(hoy.getTime()));
        }

        stationLogLocation= (StationLogLocation) SharedPref.getObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_PICK_UP_DROP_OFF, StationLogLocation.class);
        stationLogLocation2= (StationLogLocation) SharedPref.getObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_PICK_UP_DROP_OFF, StationLogLocation.class);
        // Runs only after both location objects are loaded, since it builds the spinners from
        // them.
        initSpinners();

        ed_dropoff_datetime.setText(dateFormat2.format(hoy.getTime()));
        ed_dropoff_name.setText(stationItem.getStationName());

        // Prefills driver first name, last name and company from the logged-in driver.
        if (driver!=null) {
            ed_driver_first_name.setText(driver.getFirstName());
            ed_driver_last_name.setText(driver.getLastName());
            ed_trucking_company_name.setText(driver.getCompanyName());
        }
        arrivalDatetime= new DateTime().setNow();

        // Restores a saved log: the three numbers, the name and number selections, and for
        // third-party drivers the external fields. The saved ticket must be non-null here, because
        // setSelectionName and setSelectionNumber read it directly.
        if (ContainerActivity.stationLog!=null) {
            ed_ticket.setText(ContainerActivity.stationLog.getTicketNumber()!=null?ContainerActivity.stationLog.getTicketNumber():"");
            ed_bol.setText(ContainerActivity.stationLog.getBolNumber()!=null?ContainerActivity.stationLog.getBolNumber():"");
            ed_confirmation_number.setText(ContainerActivity.stationLog.getConfirmationNumber()!=null?ContainerActivity.stationLog.getConfirmationNumber():"");

            setSelectionName();
            setSelectionNumber();

            // Third-party drivers have no ticket number of their own, so that field and its label
            // are hidden.
            if (driver.getIs3rdParty()) {
                ed_ticket.setVisibility(View.GONE);
                rootView.findViewById(R.id.tTicket).setVisibility(View.GONE);

                if (!Utils.isStringEmpty(ContainerActivity.stationLog.getTicket()) && !Utils.isStringEmpty(ContainerActivity.stationLog.getTicket().getThirdPartyFields())){
                    ed_ext_bol.setText(ContainerActivity.stationLog.getTicket().getThirdPartyFields().getBillOfLadingNumber()!=null?ContainerActivity.stationLog.getTicket().getThirdPartyFields().getBillOfLadingNumber():"");
                    ed_ext_ticket.setText(ContainerActivity.stationLog.getTicket().getThirdPartyFields().getTicketNumber()!=null?ContainerActivity.stationLog.getTicket().getThirdPartyFields().getTicketNumber():"");
                    ed_ext_sp_ticket.setText(ContainerActivity.stationLog.getTicket().getThirdPartyFields().getSplitTicketNumber()!=null?ContainerActivity.stationLog.getTicket().getThirdPartyFields().getSplitTicketNumber():"");
                    ed_ext_driver_name.setText(ContainerActivity.stationLog.getTicket().getThirdPartyFields().getDriverName()!=null?ContainerActivity.stationLog.getTicket().getThirdPartyFields().getDriverName():"");
                    ed_ext_truck.setText(ContainerActivity.stationLog.getTicket().getThirdPartyFields().getTruckName()!=null?ContainerActivity.stationLog.getTicket().getThirdPartyFields().getTruckName():"");
                    ed_ext_trailer.setText(ContainerActivity.stationLog.getTicket().getThirdPartyFields().getTrailerName()!=null?ContainerActivity.stationLog.getTicket().getThirdPartyFields().getTrailerName():"");
                }
            }
        }
        paintDynamicFields();
    }

    /**
     * Replaces pickupdropoffNameList with the full counterpart set, without a placeholder and
     * without rebinding the name spinner; only the number spinner is rebuilt, starting at its
     * placeholder.
     */
    private void initNumbers(){
        pickupdropoffNameList= new ArrayList<>();

        if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
            pickupdropoffNameList.addAll(stationLogLocation.getDropoffs());
            filterNumber(0, stationLogLocation2.getDropoffs());
        }
        else {
            pickupdropoffNameList.addAll(stationLogLocation.getPickups());
            filterNumber(0, stationLogLocation2.getPickups());
        }
    }

    /**
     * Restores the full name list for the current mode and rebinds the name spinner on its
     * placeholder. Entries keep their stored order, without the name sort that initSpinners
     * applies.
     */
    private void initNames(){
        pickupdropoffNameList= new ArrayList<>();

        if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
            pickupdropoffNameList.addAll(stationLogLocation.getDropoffs());
            filterName(0);
        }
        else {
            pickupdropoffNameList.addAll(stationLogLocation.getPickups());
            filterName(0);
        }
    }

    /**
     * Sets the labels for the current mode and fills both spinners with every counterpart
     * location, names sorted by name and numbers by number, each starting at the placeholder. A
     * null location object leaves its list empty. Example in Pickup mode: dropoffs B and A show as
     * placeholder, A, B.
     */
    private void initSpinners() {
        List<StationItem> sortedNameList = new ArrayList<>();
        List<StationItem> sortedNumberList = new ArrayList<>();
        pickupdropoffNameList= new ArrayList<>();

        if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
            // In Pickup mode this station is the pickup, so the labels call the other side the
            // drop off; in the other mode the layout's own labels stay.
            tDropoffDatetime.setText("Pickup Date/Time:");
            tPickupDropoffName.setText("Drop Off Name:");
            tPickupDropoffNumber.setText("Drop Off #:");
            ((TextView)rootView.findViewById(R.id.tPickupDropoffName1)).setText("Drop Off Name:");
            ((TextView)rootView.findViewById(R.id.tPickupDropoffNumber1)).setText("Drop Off #:");
            tDropoffName.setText("Pickup Name:");
            if (stationLogLocation!=null) {
                sortedNameList.addAll(stationLogLocation.getDropoffs());
            }
            if (stationLogLocation2!=null)
                sortedNumberList.addAll(stationLogLocation2.getDropoffs());
        }
        else {
            if (stationLogLocation!=null) {
                sortedNameList.addAll(stationLogLocation.getPickups());
            }
            if (stationLogLocation2!=null)
                sortedNumberList.addAll(stationLogLocation2.getPickups());
        }

        Collections.sort(sortedNameList, new Comparator<StationItem>() {
            @Override
            public int compare(StationItem o1, StationItem o2) {
                return o1.getStationName().compareTo(o2.getStationName());
            }
        });
        Collections.sort(sortedNumberList, new Comparator<StationItem>() {
            @Override
            public int compare(StationItem o1, StationItem o2) {
                return o1.getStationNumber().compareTo(o2.getStationNumber());
            }
        });

        pickupdropoffNameList.addAll(sortedNameList);

        filterName(0);
        filterNumber(0, sortedNumberList);
    }

    /**
     * Selects the name entry whose id equals the saved ticket's location id; with no match the
     * spinner keeps its current selection. ContainerActivity.stationLog and its ticket must be
     * non-null.
     */
    public void setSelectionName() {
        for (int i = 0; i < pickupdropoffNameList.size(); i++) {
            if(pickupdropoffNameList.get(i).getId().equals(ContainerActivity.stationLog.getTicket().getLocationId())) {
                spPickupDropoffName.setSelection(i);
                break;
            }
        }
    }

    /**
     * Same search on station numbers, compared exactly, skipping entries without a number such as
     * the placeholder.
     */
    public void setSelectionNumber() {
        for (int i = 0; i < pickupdropoffNumberList.size(); i++) {
            if (pickupdropoffNumberList.get(i).getStationNumber()!=null && pickupdropoffNumberList.get(i).getStationNumber().equals(ContainerActivity.stationLog.getTicket().getStationNumber())) {
                spPickupDropoffNumber.setSelection(i);
                break;
            }
        }
    }

    /**
     * Builds the dynamic form for the station's ticket layout id from
     * CommonActivity.formLayoutList, splits its views into two columns, restores saved values and
     * locks fields in search mode, then dismisses the progress dialog. Without a list or a
     * matching layout, dynamicLayoutUtils stays null and isValidate passes.
     */
    public void paintDynamicFields() {
        DynamicFormLayout tmpLayout=null;

        if (CommonActivity.formLayoutList!=null) {
            for(int i=0; i<CommonActivity.formLayoutList.size(); i++){
                if(stationItem.getStationLogSettings().getTicketLayoutId()==CommonActivity.formLayoutList.get(i).getId()){
                    tmpLayout=CommonActivity.formLayoutList.get(i);
                    break;
                }
            }
            if (tmpLayout!=null) {
                dynamicLayoutUtils = DynamicLayoutAdapter.fromLayout(getActivity(), getActivity(), tmpLayout, CommonActivity.formLayoutList);
                lDataLeft.removeAllViews();
                lDataRight.removeAllViews();
                int i = 0;
                for (View view : dynamicLayoutUtils.getFormItems()) {
                    // Views from getFormItems are matched to tmpLayout.getFields() by position;
                    // column 1 goes to the left column, any other column to the right.
                    if (((DynamicFormField) tmpLayout.getFields().get(i)).getColumn() == 1) {
                        lDataLeft.addView(view);
                    }
                    else {
                        lDataRight.addView(view);
                    }
                    i++;
                }

                if (ContainerActivity.stationLog!=null) {
                    // The saved location's tanks are pushed before the saved values are applied;
                    // isTankInit then keeps later name picks from replacing them.
                    setTank();
                    isTankInit= true;

                    if (ContainerActivity.stationLog.getTicket()!= null && !Utils.isListEmpty(ContainerActivity.stationLog.getTicket().getDynamicFields()))
                        dynamicLayoutUtils.setValues(ContainerActivity.stationLog.getTicket().getDynamicFields());                }

                // In search mode a log with a ticket number is shown read-only, down to every
                // dynamic input; without one only the confirmation and BOL fields are locked.
                if (ContainerActivity.isSearch) {
                    if ((ContainerActivity.stationLog != null ? ContainerActivity.stationLog.getTicketNumber() : null) != null) {
                        ed_bol.setEnabled(false);
                        ed_confirmation_number.setEnabled(false);
                        ed_ticket.setEnabled(false);
                        spPickupDropoffName.setEnabled(false);
                        spPickupDropoffName.setSelected(false);
                        spPickupDropoffNumber.setEnabled(false);
                        spPickupDropoffNumber.setSelected(false);
                        checkManually.setEnabled(false);
                        desactivateAllDynamicComponent();
                    } else {
                        ed_confirmation_number.setEnabled(false);
                        ed_bol.setEnabled(false);
                    }
                }
            }
        }
        // The calling thread pauses 2000 ms before the dialog is dismissed, whether or not a
        // layout was found.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (pDialog!= null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Disables every input in both dynamic columns by walking each child's view tree.
     */
    public void desactivateAllDynamicComponent() {
        for (int i=0; i<lDataLeft.getChildCount(); i++) {
            desactivateAllDynamicComponentChildren(lDataLeft.getChildAt(i));
        }
        for (int i=0; i<lDataRight.getChildCount(); i++) {
            desactivateAllDynamicComponentChildren(lDataRight.getChildAt(i));
        }
    }

    /**
     * Each view passed in must be a ViewGroup because of the cast. Date, text and check inputs are
     * disabled, spinners are also deselected, radio buttons are disabled one by one, other groups
     * are searched recursively, and any other view is left untouched.
     */
    public void desactivateAllDynamicComponentChildren(View view) {
        ViewGroup viewGroup= (ViewGroup) view;

        for (int i=0; i<viewGroup.getChildCount(); i++) {
            View subView= viewGroup.getChildAt(i);

            if (subView instanceof CalendarAdvanced || subView instanceof EditTextAdvanced || subView instanceof CheckBox) {
                subView.setEnabled(false);
            }
            else if (subView instanceof SpinnerAdvanced) {
                subView.setEnabled(false);
                subView.setSelected(false);
            }
            else if (subView instanceof RadioGroup) {
                for (int j=0; j<((RadioGroup)subView).getChildCount(); j++) {
                    ((RadioGroup)subView).getChildAt(j).setEnabled(false);
                }
            }
            else if (subView instanceof ViewGroup) {
                desactivateAllDynamicComponentChildren(subView);
            }
        }
    }

    /**
     * Finds the counterpart location whose id equals the saved ticket's location id and sends its
     * tanks to the dynamic form; nothing is sent when none matches. Runs from paintDynamicFields
     * after dynamicLayoutUtils has been set.
     */
    public void setTank() {
        List<StationItem> stationItemList= new ArrayList<>();
        if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
            if (stationLogLocation.getDropoffs()!=null) {
                stationItemList.addAll(stationLogLocation.getDropoffs());
            }
        }
        else {
            if (stationLogLocation.getPickups()!=null) {
                stationItemList.addAll(stationLogLocation.getPickups());
            }
        }
        for (int i=0; i<stationItemList.size(); i++) {
            if (stationItemList.get(i).getId().equals(ContainerActivity.stationLog.getTicket().getLocationId())) {
                HashMap externalDate = new HashMap<>();
                externalDate.put(CustomComponentType.TANK.toString(), stationItemList.get(i).getTanks());
                dynamicLayoutUtils.setExternalData(externalDate);
                break;
            }
        }
    }

    /**
     * Turns each captured file path into a DocumentDTO with base64 content, then adds the driver
     * signature and, only when that exists, the witness signature. Result order: images in capture
     * order, driver signature, witness signature. With no images and an empty signature path the
     * list is empty.
     */
    private List<DocumentDTO> saveImages() {
        List<DocumentDTO> documentDTOList= new ArrayList<>();

        for (int i = 0; i < ContainerActivity.imageListTicketNew.size(); i++) {
            FileBody fileBody= new FileBody(new File(ContainerActivity.imageListTicketNew.get(i)));
            Document document= new Document();
            document.setDocumentType(fileBody.getFilename());
            document.setFileName(fileBody.getFilename());
            document.setLabel(fileBody.getFilename());
            document.setSourceType(SourceType.STATION_LOG_TICKET);

            DocumentDTO documentDTO= new DocumentDTO();
            documentDTO.setDocument(document);
            documentDTO.setDriverId(driver.getId().intValue());
            // Any file name containing ".mp4" is encoded as video; every other file as an image.
            if (fileBody.getFilename().contains(".mp4")) {
                documentDTO.setContent(Utils.convertVideoToBase64(ContainerActivity.imageListTicketNew.get(i)));
            }
            else {
                documentDTO.setContent(Utils.convertToBase64(getActivity(), ContainerActivity.imageListTicketNew.get(i)));
            }
            documentDTO.setDeleted(false);
            documentDTOList.add(documentDTO);
        }
        
        if (ContainerActivity.signature.length()>0) {
            // Every occurrence of "png" in the path becomes "jpg", so sig.png becomes sig.jpg, and
            // that changed path is the one read.
            String ruteSignaturePPJ= ContainerActivity.signature.replace("png", "jpg");

            FileBody fileBody= new FileBody(new File(ruteSignaturePPJ));
            Document document= new Document();
            document.setDocumentType(SourceType.DRIVER_SIGNATURE.toString());
            document.setFileName(fileBody.getFilename());
            document.setLabel(fileBody.getFilename());
            document.setSourceType(SourceType.STATION_LOG_TICKET);

            DocumentDTO documentDTO= new DocumentDTO();
            documentDTO.setDocument(document);
            documentDTO.setDeleted(false);
            documentDTO.setDriverId(driver.getId().intValue());
            documentDTO.setContent(Utils.convertToBase64(getActivity(), ruteSignaturePPJ));
            documentDTOList.add(documentDTO);

            if (CommonActivity.witnessSignature.length()>0) {
                String ruteWitnessPPJ= CommonActivity.witnessSignature.replace("png", "jpg");

                FileBody fileBodyWitness= new FileBody(new File(ruteWitnessPPJ));
                Document documentWitness= new Document();
                documentWitness.setDocumentType(SourceType.WITNESS_SIGNATURE.toString());
                documentWitness.setFileName(fileBodyWitness.getFilename());
                documentWitness.setLabel(fileBodyWitness.getFilename());
                documentWitness.setSourceType(SourceType.STATION_LOG_TICKET);

                DocumentDTO documentDTOWitness= new DocumentDTO();
                documentDTOWitness.setDocument(documentWitness);
                documentDTOWitness.setDeleted(false);
                documentDTOWitness.setDriverId(driver.getId().intValue());
                documentDTOWitness.setContent(Utils.convertToBase64(getActivity(), ruteWitnessPPJ));
                documentDTOList.add(documentDTOWitness);
            }
        }
        return  documentDTOList;
    }

    /**
     * Builds the ticket and its StationLog from the current inputs, publishes the log in
     * ContainerActivity.stationLog and writes it to SharedPref under STATION_LOG_DATA. Called only
     * from onClick after validation, so when the manual box is unchecked the selected name item is
     * a real location, not the placeholder.
     */
    private void saveTicketData() {
        StationLogTicket ticket= new StationLogTicket();
        // An edited log keeps the empty-ticket flag of the saved ticket.
        if (!Utils.isStringEmpty(ContainerActivity.stationLog)) {
            ticket.setIsEmptyTicket(ContainerActivity.stationLog.getTicket().getIsEmptyTicket());
        }

        if (driver.getIs3rdParty() || !driver.isMember()) {
            ticket.setThirdPartyFields(new ThirdPartyTicketFields(ed_ext_bol.getText().toString(), ed_ext_ticket.getText().toString(), ed_ext_sp_ticket.getText().toString(), ed_ext_driver_name.getText().toString(), ed_ext_truck.getText().toString(), ed_ext_trailer.getText().toString(), 0.0, 0.0));
            ticket.setExternalConfirmationNumber(ed_ext_confirmation.getText().toString());
        }
        StationItem item= (StationItem) spPickupDropoffName.getSelectedItem();
        StationItem itemSelected = (StationItem) spPickupDropoffNumber.getSelectedItem();
        ticket.setLayoutId(stationItem.getStationLogSettings().getTicketLayoutId());
        // The ticket's pickup flag is true when the setting is not Pickup, the reverse of the
        // log's flag set further down.
        ticket.setPickup(!SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup"));

        if (checkManually.isChecked()) {
            // Typed locations get the fixed location id 999999999 and empty account,
            // federal/Indian number and country/state; a blank operator becomes "NOT OPERATOR", as
            // it does for spinner picks.
            ticket.setLocationId((long) 999999999);
            ticket.setStationName(ed_pickup_name.getText().toString());
            ticket.setOperatorName(!Utils.isStringEmpty(ed_operator_name.getText().toString())? ed_operator_name.getText().toString():"NOT OPERATOR");
            ticket.setStationNumber(ed_pickup_number.getText().toString());
            ticket.setIsLeaseManual(true);
            ticket.setStationAccountName("");
            ticket.setFedOrIndianPickupNumber("");
            ticket.setCountryAndState("");
        }
        else {
            ticket.setLocationId(item.getId());
            ticket.setStationName(item.getStationName());
            ticket.setOperatorName(!Utils.isStringEmpty(item.getOperatorName())? item.getOperatorName():"NOT OPERATOR");
            // When the number spinner is on its placeholder (id 0), the name item's own station
            // number is used.
            ticket.setStationNumber(itemSelected.getId()==(long) 0 ? item.getStationNumber() : itemSelected.getStationNumber());
            ticket.setIsLeaseManual(false);
            ticket.setStationAccountName(item.getStationAccountName()!=null?item.getStationAccountName():"");
            ticket.setFedOrIndianPickupNumber(item.getFedOrIndianNumber()!=null?item.getFedOrIndianNumber():"");
            ticket.setCountryAndState(item.getCountryAndState()!=null?item.getCountryAndState():"");
        }

        ticket.setLegalDescription("");

        // Non-manual tickets explicitly set the geocode to null.
        if (!type.equalsIgnoreCase("ManualEntry")) {
            ticket.setGeoCode(null);
        }

        ticket.setArrivalDatetime(arrivalDatetime);
        // ContainerActivity.T is cancelled before countTime is read.
        ContainerActivity.T.cancel();

        // countTime is divided by 60 with integer division and capped at 60 for loadTime; the
        // excess goes to waitTime. Example: countTime 5400 gives 90, so loadTime 60 and waitTime
        // 30; countTime 1800 gives loadTime 30 while waitTime keeps its current value, 0 on a
        // fresh fragment.
        loadTime = ContainerActivity.countTime/60;
        if (loadTime > 60) {
            waitTime = loadTime - 60;
            loadTime = 60;
        }
        ticket.setLoadTime(loadTime);
        ticket.setWaitTime(waitTime);

        ticket.setAttachments(saveImages());

        if (dynamicLayoutUtils!=null)
            ticket.setDynamicFields(dynamicLayoutUtils.getValues());

        StationLog stationLog= new StationLog();

        StationLogDriver stationLogDriver= new StationLogDriver(driver.getId(), driver.isMember()?SourceType.DRIVER:SourceType.STATION_LOG_DRIVER, driver.getFirstName(), driver.getLastName(), driver.getCompanyName());
        stationLog.setDriver(stationLogDriver);
        // The station date is parsed back from the text in ed_station_date, so the date
        // populateData chose is what the log records.
        stationLog.setStationLogDate(new DateTime(ed_station_date.getText().toString(), ""));
        stationLog.setLocationId(stationItem.getId());
        stationLog.setPickup(SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup"));
        stationLog.setStationName(stationItem.getStationName());
        stationLog.setStationNumber(stationItem.getStationNumber());
        // The station datetime is hoy, the moment onCreateView ran.
        stationLog.setStationDatetime(new DateTime(hoy.getTime()));
        stationLog.setTicket(ticket);
        stationLog.setTicketNumber(ed_ticket.getText().toString());
        stationLog.setBolNumber(ed_bol.getText().toString());
        stationLog.setConfirmationNumber(ed_confirmation_number.getText().toString());
        stationLog.setManual(type.equalsIgnoreCase("ManualEntry") ? true : false);
        ContainerActivity.stationLog= stationLog;

        SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_DATA, stationLog);
    }

    /**
     * Delegates to the dynamic form; without one the form counts as valid.
     */
    public boolean isValidate(){
        boolean isValid= true;
        if (dynamicLayoutUtils!=null) {
            isValid= dynamicLayoutUtils.isValid();
        }
        return isValid;
    }

    /**
     * Clears every error highlight first, so only the failures of this click stay marked. Next and
     * Print share the same checks; Next also enforces the station's picture rule and, for Submit,
     * the driver signature. Of the BOL, confirmation and ticket checks only the first failure is
     * shown, while all seven external fields are checked and marked at once.
     */
    @Override
    public void onClick(View view) {
        ed_bol.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_confirmation_number.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_pickup_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        spPickupDropoffName.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_bol.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_sp_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_confirmation.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_driver_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_truck.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));
        ed_ext_trailer.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackground));

        switch (view.getId()) {
            case R.id.imageTicket:
                // Switching to manual entry finishes this activity and starts a fresh
                // ContainerActivity with type ManualEntry and isDirect false.
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("type", "ManualEntry");
                intent.putExtra("isDirect",false);
                getActivity().finish();
                startActivity(intent);
                break;
            case R.id.btn_cancel:
                // The host activity must implement StationLogListener, otherwise this cast throws
                // ClassCastException.
                StationLogListener cancelListener = (StationLogListener) getActivity();
                if (cancelListener != null) {
                    cancelListener.onClickCancel(0);
                }
                break;
            case R.id.btn_next:
                StationLogListener callbackListener = (StationLogListener) getActivity();
                if (callbackListener != null) {
                    if (ed_bol.getText().toString().isEmpty() && !driver.getIs3rdParty() && driver.isMember()) {
                        ed_bol.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                        Utils.toastHandler("The BOL field can not be empty", getActivity());
                    } else if (ed_confirmation_number.getText().toString().isEmpty() && driver.isMember()) {
                        ed_confirmation_number.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                        Utils.toastHandler("The Confirmation # field can not empty", getActivity());
                    } else if (ed_bol.isEnabled() && ed_ticket.getText().toString().isEmpty() && !driver.getIs3rdParty() && driver.isMember()) {
                        ed_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                        Utils.toastHandler("The Ticket # field can not empty", getActivity());
                    } else if (stationItem.getStationLogSettings().isReceiptPictureRequiredTicket() && ContainerActivity.imageListTicketNew.size() == 0) {
                        Utils.toastHandler("Image/Video is required, please select any...", getActivity());
                    } else {
                        boolean isOneEmpty = false;
                        if (driver.getIs3rdParty() || !driver.isMember()) {
                            if (ed_ext_bol.getText().toString().isEmpty()) {
                                ed_ext_bol.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External BOL field can not be empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_ticket.getText().toString().isEmpty()) {
                                ed_ext_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Ticket field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_sp_ticket.getText().toString().isEmpty()) {
                                ed_ext_sp_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Split Ticket field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_confirmation.getText().toString().isEmpty()) {
                                ed_ext_confirmation.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Confirmation # field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_driver_name.getText().toString().isEmpty()) {
                                ed_ext_driver_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Driver Name field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_truck.getText().toString().isEmpty()) {
                                ed_ext_truck.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Truck # field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_trailer.getText().toString().isEmpty()) {
                                ed_ext_trailer.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Trailer # field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                        }
                        if (!isOneEmpty) {
                            if (checkManually.isChecked()) {
                                if (ed_pickup_name.getText().toString().isEmpty()) {
                                    ed_pickup_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                    if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
                                        Utils.toastHandler("Please select a Dropoff Name", getActivity());
                                    } else {
                                        Utils.toastHandler("Please select a Pickup Name", getActivity());
                                    }
                                    isOneEmpty = true;
                                }
                            } else {
                                // The placeholder has id 0, so selecting it means no location was
                                // picked.
                                if (((StationItem) spPickupDropoffName.getSelectedItem()).getId() == (long) 0) {
                                    spPickupDropoffName.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                    if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
                                        Utils.toastHandler("Please select a Dropoff Name", getActivity());
                                    } else {
                                        Utils.toastHandler("Please select a Pickup Name", getActivity());
                                    }
                                    isOneEmpty = true;
                                }
                            }
                        }
                        if (!isOneEmpty) {
                            if (isValidate())
                            {
                                // The log is saved before the signature check, so a Submit without
                                // signature still updates ContainerActivity.stationLog and
                                // SharedPref.
                                saveTicketData();
                                // The Submit label, set by populateData, marks this as the last
                                // step; any other label moves the flow on to the next page.
                                if(btn_next.getText().toString().equalsIgnoreCase("SUBMIT"))
                                {
                                    if ((ContainerActivity.driverHasSigned))
                                    {
                                        callbackListener.onClickSubmit();
                                    }
                                    else {
                                        Utils.toastHandler("Please sign is required...", getActivity());
                                    }
                                }
                                else {
                                    callbackListener.onClickNext();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btn_picture_video:
                StationLogListener picturesListener = (StationLogListener) getActivity();
                if (picturesListener != null) {
                    // The flag is set before the host's onClickPictures runs, and "SLTickectData"
                    // is passed exactly as written.
                    ContainerActivity.isShowPictures= true;
                    picturesListener.onClickPictures("SLTickectData");
                }
                break;
            case R.id.btn_print:
                StationLogListener printListener = (StationLogListener) getActivity();
                if (printListener != null) {
                    // Print runs the same checks as Next except the picture requirement, then
                    // saves and asks the host to print, with no signature check.
                    if (ed_bol.getText().toString().isEmpty() && !driver.getIs3rdParty() && driver.isMember()) {
                        ed_bol.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                        Utils.toastHandler("The BOL field can not be empty", getActivity());
                    } else if (ed_confirmation_number.getText().toString().isEmpty() && driver.isMember()) {
                        ed_confirmation_number.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                        Utils.toastHandler("The Confirmation # field can not empty", getActivity());
                    } else if (ed_bol.isEnabled() && ed_ticket.getText().toString().isEmpty() && !driver.getIs3rdParty() && driver.isMember()) {
                        ed_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                        Utils.toastHandler("The Ticket # field can not empty", getActivity());
                    } else {
                        boolean isOneEmpty = false;
                        if (driver.getIs3rdParty() || !driver.isMember()) {
                            if (ed_ext_bol.getText().toString().isEmpty()) {
                                ed_ext_bol.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External BOL field can not be empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_ticket.getText().toString().isEmpty()) {
                                ed_ext_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Ticket field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_sp_ticket.getText().toString().isEmpty()) {
                                ed_ext_sp_ticket.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Split Ticket field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_confirmation.getText().toString().isEmpty()) {
                                ed_ext_confirmation.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Confirmation # field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_driver_name.getText().toString().isEmpty()) {
                                ed_ext_driver_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Driver Name field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_truck.getText().toString().isEmpty()) {
                                ed_ext_truck.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Truck # field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                            if (ed_ext_trailer.getText().toString().isEmpty()) {
                                ed_ext_trailer.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                Utils.toastHandler("The External Trailer # field can not empty", getActivity());
                                isOneEmpty = true;
                            }
                        }
                        if (!isOneEmpty) {
                            if (checkManually.isChecked()) {
                                if (ed_pickup_name.getText().toString().isEmpty()) {
                                    ed_pickup_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                    if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
                                        Utils.toastHandler("Please select a Dropoff Name", getActivity());
                                    } else {
                                        Utils.toastHandler("Please select a Pickup Name", getActivity());
                                    }
                                    isOneEmpty = true;
                                }
                            } else {
                                if (((StationItem) spPickupDropoffName.getSelectedItem()).getId() == (long) 0) {
                                    spPickupDropoffName.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                                    if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")) {
                                        Utils.toastHandler("Please select a Dropoff Name", getActivity());
                                    } else {
                                        Utils.toastHandler("Please select a Pickup Name", getActivity());
                                    }
                                    isOneEmpty = true;
                                }
                            }
                        }
                        if (!isOneEmpty) {
                            if (isValidate()) {
                                saveTicketData();
                                printListener.onClickPrint();
                            }
                        }
                    }
                }
                break;
        }
    }
}
