/*
 * Lets a driver add a new load, or edit the pick ups and drop offs of an existing schedule entry,
 * and then sends the entry to the server. onCreate wires the buttons and starts an asynchronous
 * chain. That chain loads the cached or fetched commodities, builds the commodity spinner, fetches
 * the pick up accounts and then the drop off accounts, and finally calls populateFields, which
 * builds the rows through generateFields. Each row's views are kept in fieldViews, and selections
 * cascade from account to name to tank through spinner listeners. validate gates save, and save
 * rebuilds the entry's locations, segments and times, posts it, and queues a transaction when the
 * post fails or returns nothing.
 */
package com.quadaza.welltrax.load;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.database.mapper.dto_to_model.AccounDtoToModelMapper;
import com.quadaza.welltrax.database.repository.AccountRepository;
import com.quadaza.welltrax.database.repository.IDropOffRepository;
import com.quadaza.welltrax.database.repository.IPickupRepository;
import com.quadaza.welltrax.database.repository.ITankRepository;
import com.quadaza.welltrax.database.repository.impl.AccountRepositoryImpl;
import com.quadaza.welltrax.database.repository.impl.DropOffRepository;
import com.quadaza.welltrax.database.repository.impl.PickupRepository;
import com.quadaza.welltrax.database.repository.impl.TankRepository;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType.CompanyType;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType.DriverType;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType.ScheduleType;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.DateTime;

public class DriverLoadModify extends Hilt_DriverLoadModify {

    /**
     * Parts of the fieldViews keys. A key is the section prefix, then the 1-based row number, then
     * a part name: for example "PickUp2Account" is the second pick up row's account spinner. Keys
     * ending in "AndLabel" hold the horizontal row with the label and control, and "SiteLayout"
     * keys hold a row's whole block.
     */
    public static final String ACCOUNT = "Account", NAME = "Name", TANK = "Tank", PICK_UP = "PickUp", DROP_OFF = "DropOff";
    private static final String TAG = "DriverLoadModify";

    private Gson gson;
    private Driver driver;
    private Schedule schedule;
    private Company company;
    private ScheduleEntry scheduleEntry;
    private boolean isAdd;
    /**
     * Full commodity list, from the cache or the server. commodities below is the filtered list
     * shown in the spinner, with a placeholder at index 0, so spinner positions index straight
     * into it.
     */
    private ArrayList<Commodity> allCommodities;
    /**
     * Full product type list. updateProductTypes filters it by the selected commodity into
     * productTypeItems.
     */
    private ArrayList<CodeTypes> allProductTypeItems;
    private ArrayList<Commodity> commodities;
    /**
     * Filled from the account fetch responses. The spinners read pickUpAccounts and
     * dropOffAccounts instead.
     */
    private final List<Account> allPickUpAccounts = new ArrayList<>();
    private final List<Account> allDropOffAccounts = new ArrayList<>();
    /**
     * These two lists back every account spinner adapter. updatePickUpAccounts and
     * updateDropOffAccounts always leave "-Select Account-" at index 0, so a spinner position is
     * also the list index used by save, validate and populateFields. They are cleared and refilled
     * in place because adapters created earlier still hold these same list objects.
     */
    private final List<Account> pickUpAccounts = new ArrayList<>();
    private final List<Account> dropOffAccounts = new ArrayList<>();
    /**
     * These lists hold the pick ups or drop offs of the account chosen most recently in any row.
     * They are rebuilt by the account listeners in generateFields and read by populateFields to
     * match stored location ids.
     */
    private final ArrayList<PickUp> pickUpList = new ArrayList<>();
    private final ArrayList<DropOff> dropOffList = new ArrayList<>();
    // number of pick up / drop off rows shown
    private int pickUpCount = 1, dropOffCount = 1;
    /**
     * Lets populateFields run its body only once, although several network callbacks call it.
     */
    private boolean initiationFinished = false;
    private LinearLayout pickUpSection, dropOffSection;
    /**
     * Pixels per dp for this display. labelWidth is 177 dp in pixels: at a density of 2 this is
     * 354 px.
     */
    private float pixelToDP;
    private int labelWidth;
    /**
     * Every dynamically built view, found by the keys described at ACCOUNT. Row numbers run from 1
     * to pickUpCount or dropOffCount, and add and remove always work on the highest row.
     */
    protected HashMap<String, View> fieldViews;
    private int commodityId;
    private SpinnerAdvanced commodityDropDown;
    private SpinnerAdvanced productsDropDown;
    private ArrayList<CodeTypes> productTypeItems;
    private AccountRepository accountRepository;
    private ITankRepository tankRepository;
    private IDropOffRepository dropOffRepository;
    private IPickupRepository pickupRepository;
    private DatabaseModifyDAO databaseModifyDAO;

    /**
     * Sets up the layout, the shared objects and the fixed button handlers, picks add or edit
     * mode, and then starts the asynchronous data load that later builds the rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.driver_load_modify);

        gson = new Gson();

        databaseModifyDAO = new DatabaseModifyDAO();

        // The schedule may be null when none is stored yet. save creates one in that case before
        // updateSchedule adds to it.
        schedule = (Schedule) SharedPref.getObject(SharedPrefType.SCHEDULE, ScheduleType.OBJECT, Schedule.class);
        driver = (Driver) SharedPref.getObject(SharedPrefType.DRIVER, DriverType.OBJECT, Driver.class);

        // Converting 1 dp with applyDimension gives the pixel size of one dp, which every size
        // below is multiplied by.
        pixelToDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        labelWidth = Math.round(177 * pixelToDP);

        pickUpSection = findViewById(R.id.load_pick_ups);
        dropOffSection = findViewById(R.id.load_drop_offs);

        // -1 selects add mode, and any other value is the index of the schedule entry to edit.
        // Bundle.getInt returns 0 when extras exist but lack this key, which selects the first
        // entry.
        int scheduleEntryIndex = -1;
        if (this.getIntent().getExtras() != null) {
            scheduleEntryIndex = this.getIntent().getExtras().getInt("scheduleEntryIndex");
        }
        fieldViews = new HashMap<>();
        // Stops a dialog-styled window from closing when the user touches outside it, which would
        // discard the form.
        this.setFinishOnTouchOutside(false);

        company = (Company) SharedPref.getObject(SharedPrefType.COMPANY, CompanyType.COMPANY, Company.class);

        // Reset before the asynchronous chain so that the first populateFields call after the data
        // arrives builds the rows.
        initiationFinished = false;
        runningLoadActivity = null;
        isLoadActivity = true;

        ((EditTextAdvanced) this.findViewById(R.id.load_modify_notes)).setRequired(company.getIsDriverAddedLoadNoteRequired());
        ((EditTextAdvanced) this.findViewById(R.id.load_modify_notes)).setComponentName("Notes");

        this.findViewById(R.id.button_load_modify_cancel).setOnClickListener(v -> finish());

        // The button is disabled before save so that a second tap can't post the entry twice. It
        // is not re-enabled, because both outcomes of the post call finish().
        this.findViewById(R.id.button_load_modify_save).setOnClickListener(v -> {
            if (validate()) {
                findViewById(R.id.button_load_modify_save).setEnabled(false);
                save();
            }
        });

        // being modified
        if (scheduleEntryIndex > -1) {
            isAdd = false;
            // Edit mode works on the entry object held in the schedule's list itself, so save's
            // changes apply directly to that shared entry, and updateSchedule doesn't add it
            // again.
            scheduleEntry = schedule.getEntryList().get(scheduleEntryIndex);
        }
        // being added
        else {
            isAdd = true;
            scheduleEntry = new ScheduleEntry();
        }

        // Each section starts with one row, which can't be removed, so both remove buttons stay
        // hidden until a second row exists.
        this.findViewById(R.id.removePickUp).setVisibility(View.GONE);
        this.findViewById(R.id.removeDropOff).setVisibility(View.GONE);

        // Up to 6 pick up rows. The count is incremented first, so the new row gets the next
        // number: going from 1 to 2 builds the "PickUp2…" keys.
        this.findViewById(R.id.addPickUp).setOnClickListener(v -> {
            if (pickUpCount < 6) {
                pickUpCount++;
                generateFields(true, pickUpCount);

                findViewById(R.id.removePickUp).setVisibility(View.VISIBLE);
            } else {
                showToast("Can't have more than 6 Pick Ups.");
            }
        });

        // Same as the pick up handler, with a limit of 3 drop off rows.
        findViewById(R.id.addDropOff).setOnClickListener(v -> {
            if (dropOffCount < 3) {
                dropOffCount++;
                generateFields(false, dropOffCount);

                findViewById(R.id.removeDropOff).setVisibility(View.VISIBLE);
            } else {
                showToast("Can't have more than 3 Drop Offs.");
            }
        });

        // Removes the highest numbered drop off row. Its SiteLayout block is a direct child of
        // dropOffSection, and every key for that number is dropped so that later rows can reuse
        // the number. The remove button hides again once one row is left.
        this.findViewById(R.id.removeDropOff).setOnClickListener(v -> {
            if (dropOffCount > 1) {
                dropOffSection.removeView(fieldViews.get(DROP_OFF + dropOffCount + ACCOUNT + "AndLabel"));
                dropOffSection.removeView(fieldViews.get(DROP_OFF + dropOffCount + NAME + "AndLabel"));
                dropOffSection.removeView(fieldViews.get(DROP_OFF + dropOffCount + TANK + "AndLabel"));
                dropOffSection.removeView(fieldViews.get(DROP_OFF + dropOffCount + "SiteLayout"));

                fieldViews.remove(DROP_OFF + dropOffCount + ACCOUNT + "AndLabel");
                fieldViews.remove(DROP_OFF + dropOffCount + NAME + "AndLabel");
                fieldViews.remove(DROP_OFF + dropOffCount + TANK + "AndLabel");
                fieldViews.remove(DROP_OFF + dropOffCount + ACCOUNT);
                fieldViews.remove(DROP_OFF + dropOffCount + NAME);
                fieldViews.remove(DROP_OFF + dropOffCount + TANK);
                fieldViews.remove(DROP_OFF + dropOffCount + "SiteLayout");

                dropOffCount--;
                if (dropOffCount == 1) {
                    findViewById(R.id.removeDropOff).setVisibility(View.GONE);
                }
            } else {
                showToast("There must be at least one Drop Off");
            }
        });

        // Pick up removal first strips the inner rows out of the row's own block, then removes the
        // block from pickUpSection. It also clears the confirmation keys, which only pick up rows
        // have.
        this.findViewById(R.id.removePickUp).setOnClickListener(v -> {
            if (pickUpCount > 1) {
                ((LinearLayout) fieldViews.get(PICK_UP + pickUpCount + "SiteLayout")).removeView(fieldViews.get(PICK_UP + pickUpCount + ACCOUNT + "AndLabel"));
                ((LinearLayout) fieldViews.get(PICK_UP + pickUpCount + "SiteLayout")).removeView(fieldViews.get(PICK_UP + pickUpCount + NAME + "AndLabel"));
                ((LinearLayout) fieldViews.get(PICK_UP + pickUpCount + "SiteLayout")).removeView(fieldViews.get(PICK_UP + pickUpCount + TANK + "AndLabel"));
                ((LinearLayout) fieldViews.get(PICK_UP + pickUpCount + "SiteLayout")).removeView(fieldViews.get(PICK_UP + pickUpCount + "Confirmation" + "AndLabel"));
                pickUpSection.removeView(fieldViews.get(PICK_UP + pickUpCount + "SiteLayout"));

                fieldViews.remove(PICK_UP + pickUpCount + ACCOUNT + "AndLabel");
                fieldViews.remove(PICK_UP + pickUpCount + NAME + "AndLabel");
                fieldViews.remove(PICK_UP + pickUpCount + TANK + "AndLabel");
                fieldViews.remove(PICK_UP + pickUpCount + "Confirmation" + "AndLabel");
                fieldViews.remove(PICK_UP + pickUpCount + ACCOUNT);
                fieldViews.remove(PICK_UP + pickUpCount + NAME);
                fieldViews.remove(PICK_UP + pickUpCount + TANK);
                fieldViews.remove(PICK_UP + pickUpCount + "Confirmation");
                fieldViews.remove(PICK_UP + pickUpCount + "SiteLayout");

                pickUpCount--;
                if (pickUpCount == 1) {
                    findViewById(R.id.removePickUp).setVisibility(View.GONE);
                }
            } else {
                showToast("There must be at least one Pick Up");
            }
        });

        // Starts the asynchronous chain. The pick up and drop off rows only appear once the
        // account data has arrived.
        getCommodityListAndProductTypes();

        // The product type spinner is filled by updateProductTypes but its layout stays hidden.
        this.findViewById(R.id.product_type_layout).setVisibility(View.GONE);
    }


    /**
     * Builds the rows and restores selections. Later calls return at once through
     * initiationFinished. In edit mode it makes one row per stored location whose IsLocation flag
     * is set, selects the load's accounts, and then selects each row's stored pick up or drop off.
     */
    private void populateFields() {
        if (initiationFinished) {
            return;
        }

        int tempIndex = 0;

        if (!isAdd) {
            // The counts are rebuilt by counting locations in their list order. For example,
            // locations [start, PU, PU, DO, end], where start and end are not IsLocation, give
            // pickUpCount 2 and dropOffCount 1, and the rows are numbered in that order.
            pickUpCount = 0;
            dropOffCount = 0;

            for (ScheduleLocation scheduleLocation : scheduleEntry.getLocationList()) {
                if (scheduleLocation.getIsLocation()) {

                    // Any location type other than PICK_UP counts as a drop off row.
                    boolean isPickUp = scheduleLocation.getLocationType() == SourceType.PICK_UP;

                    if (scheduleLocation.getLocationType() == SourceType.PICK_UP)
                        pickUpCount++;
                    else
                        dropOffCount++;

                    // Each generateFields call receives the count just incremented, so row numbers
                    // match the order of the pick up or drop off locations.
                    generateFields(isPickUp, isPickUp ? pickUpCount : dropOffCount);

                }
            }

            // select the load's pick up account on every pick up row
            while (tempIndex < pickUpAccounts.size()) {
                // Linear search for the position of the load's pick up account in pickUpAccounts.
                // The load stores one account, so the same position is selected on every pick up
                // row. If the account is not in the list, no row is changed.
                if (pickUpAccounts.get(tempIndex).getId() != scheduleEntry.getLoad().getPickUpAccount().getId()) {
                    tempIndex++;
                    continue;
                }
                for (int i = 1; i <= pickUpCount; i++) {
                    ((SpinnerAdvanced) fieldViews.get(PICK_UP + i + ACCOUNT)).setSelection(tempIndex);
                }
                break;
            }

            // select the load's drop off account on every drop off row
            tempIndex = 0;
            while (tempIndex < dropOffAccounts.size()) {
                // Same search for the load's drop off account, applied to every drop off row.
                if (dropOffAccounts.get(tempIndex).getId() != scheduleEntry.getLoad().getDropOffAccount().getId()) {
                    tempIndex++;
                    continue;
                }
                for (int i = 1; i <= dropOffCount; i++) {
                    ((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + ACCOUNT)).setSelection(tempIndex);
                }
                break;
            }

            // These counters repeat the numbering of the first pass, so the n-th pick up location
            // here is row n there.
            int pickUpRow = 0;
            int dropOffRow = 0;
            for (ScheduleLocation scheduleLocation : scheduleEntry.getLocationList()) {
                if (scheduleLocation .getIsLocation()) {
                    if (scheduleLocation.getLocationType() == SourceType.PICK_UP) {
                        tempIndex = 0;
                        pickUpRow++;
                        // Stored location ids are matched against the current pickUpList, and the
                        // match is selected on the name spinner of the pick up's own row.
                        for (PickUp pickUp : pickUpList) {
                            if (pickUp.getId() == scheduleLocation.getLocationId())
                                ((SpinnerAdvanced) fieldViews.get(PICK_UP + pickUpRow + NAME)).setSelection(tempIndex);
                            tempIndex++;
                        }
                    } else {
                        tempIndex = 0;
                        dropOffRow++;
                        for (DropOff dropOff : dropOffList) {

                            // The position is taken from dropOffList, which the name spinner of
                            // the row shares in content, because each row's adapter was built from
                            // a copy of it.
                            if (dropOff.getId() == scheduleLocation.getLocationId())
                                ((SpinnerAdvanced) fieldViews.get(DROP_OFF + dropOffRow + NAME)).setSelection(tempIndex);
                            tempIndex++;
                        }
                    }
                }
            }

        } else {
            // Add mode starts with one empty pick up row and one empty drop off row.
            generateFields(true, 1);
            generateFields(false, 1);
        }

        if (isAdd) {
            ((SpinnerAdvanced) fieldViews.get(PICK_UP + 1 + ACCOUNT)).setSelection(0);
            ((SpinnerAdvanced) fieldViews.get(DROP_OFF + 1 + ACCOUNT)).setSelection(0);
        }
        // Invokes any click listener attached to the first account spinner of each section.
        fieldViews.get(PICK_UP + 1 + ACCOUNT).callOnClick();
        fieldViews.get(DROP_OFF + 1 + ACCOUNT).callOnClick();

        initiationFinished = true;
    }

    /**
     * Fills the commodity spinner with "-Select Commodity-" (id 0) first. If the driver has no
     * commodity list, every commodity follows. Otherwise only the commodities whose id is in the
     * driver's list follow, in the order of allCommodities. Selecting an item refreshes the
     * product types and both account lists.
     */
    private void populateCommodityDropDown() {
        System.out.println("Running populateCommodityDropDown");
        commodityDropDown = (SpinnerAdvanced) findViewById(R.id.commodity_drop_down);
        commodities = new ArrayList<>();

        commodities.add(0, new Commodity(0, "-Select Commodity-"));

        if(Utils.isListEmpty(this.driver.getCommodityList())) {
            if (Login.isAlpha) {
                showToast("(ALPHA) Adding full commodity list");
            }
            // Used when the driver's commodity list is empty or missing.
            commodities.addAll(allCommodities);
        }
        else {
            if (Login.isAlpha) {
                showToast("(ALPHA) Adding commodity list per driver commodities");
            }
            for (Commodity commodity : allCommodities) {
                if (Utils.idExistsInList(commodity.getId(), driver.getCommodityList())) {
                    commodities.add(commodity);
                }
            }
        }

        ArrayAdapter<Commodity> commodityAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, commodities);
        commodityDropDown.setAdapter(commodityAdapter);
        commodityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        commodityDropDown.setComponentName("Commodity");
        // Runs on every selection, the placeholder included. The account lists must be rebuilt
        // before updateAccountSpinners wraps them in new adapters. updateDropOffAccounts also
        // calls populateFields and dismissMainProgressDialog.
        commodityDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder, so the error mark stays until a real
                    // commodity is picked.
                    if(position > 0){
                        commodityDropDown.clearError();
                    }
                    updateProductTypes();
                    updatePickUpAccounts();
                    updateDropOffAccounts();
                    updateAccountSpinners();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


    }

    /**
     * Gives every existing account row a new adapter over the rebuilt account lists and clears its
     * error. The rows are looked up with the account string resource as the part name, and any row
     * whose key is not found is skipped.
     */
    private void updateAccountSpinners() {
        ArrayAdapter<Account> pickUpAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, pickUpAccounts);
        pickUpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<Account> dropOffAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, dropOffAccounts);
        dropOffAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        for(int i = 1; i <= pickUpCount; i++){
            SpinnerAdvanced spinnerPickUpAdvanced =
                    (SpinnerAdvanced) fieldViews.get(PICK_UP + i + getString(R.string.account));
            if(spinnerPickUpAdvanced != null) {
                spinnerPickUpAdvanced.clearError();
                spinnerPickUpAdvanced.setAdapter(pickUpAdapter);
            }
        }
        for(int i = 1; i <= dropOffCount; i++){
            SpinnerAdvanced spinnerPickUpAdvanced =
                    (SpinnerAdvanced) fieldViews.get(DROP_OFF + i + getString(R.string.account));
            if(spinnerPickUpAdvanced != null) {
                spinnerPickUpAdvanced.clearError();
                spinnerPickUpAdvanced.setAdapter(dropOffAdapter);
            }
        }
    }

    /**
     * The adapter is only applied when there are product types for the selected commodity. With an
     * empty list, the spinner keeps its previous adapter.
     */
    private void populateProductsDropDown() {
        System.out.println("Running populateProductsDropDown");
        productsDropDown = (SpinnerAdvanced) findViewById(R.id.product_type_drop_down);
        ArrayAdapter<CodeTypes> productTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, productTypeItems);
        if(!Utils.isListEmpty(productTypeItems)) {
            productsDropDown.setAdapter(productTypeAdapter);
            productTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }
    /**
     * Writes the form into scheduleEntry and sends it. The load's accounts and lists are replaced,
     * and the row locations are rebuilt after the start location. In add mode, a bill of lading
     * number, a start location and a closing location are also created. Next come the segments,
     * the estimated times and the load fields. The entry is then posted, and it is stored locally
     * in either outcome.
     */
    private void save() {
        //create a new load when adding or when the entry has none
        if(scheduleEntry.getLoad() == null || isAdd) {
            scheduleEntry.setLoad(new Load());
        }
        // The load's accounts are taken from row 1 only. The spinner position indexes the account
        // lists directly, because both have the placeholder at 0.
        scheduleEntry.getLoad().setPickUpAccount(pickUpAccounts.get(((SpinnerAdvanced) fieldViews.get(PICK_UP + 1 + ACCOUNT)).getSelectedItemPosition()));
        scheduleEntry.getLoad().setDropOffAccount(dropOffAccounts.get(((SpinnerAdvanced) fieldViews.get(DROP_OFF + 1 + ACCOUNT)).getSelectedItemPosition()));
        scheduleEntry.getLoad().setPickUpList(new ArrayList<>());
        scheduleEntry.getLoad().setDropOffList(new ArrayList<>());
        scheduleEntry.setModified(true);
        // Defaults to now. In add mode with an existing schedule, it is replaced by a time taken
        // from the previous entry's last location.
        Date initialLocationEstimatedDate = new Date();
        //pick ups and drop offs are inserted after the starting location
        int locationIndex = 1;

        //remove original pick up and drop off locations when modifying
        if (!isAdd) {
            // Removes every IsLocation entry in place. index only advances when an entry is kept,
            // because removing shifts the next entry into the same index. The start and closing
            // locations remain, so the start stays at index 0 and new rows are inserted from index
            // 1.
            int index = 0;
            while (index < scheduleEntry.getLocationList().size()) {
                if (scheduleEntry.getLocationList().get(index).getIsLocation()) {
                    scheduleEntry.getLocationList().remove(index);
                } else {
                    index++;
                }
            }
        } else {
            //set the status to assigned
            scheduleEntry.getLoad().setStatus(StatusTypeLoad.ASSIGNED);
            //start with an empty location list
            scheduleEntry.setLocationList(new ArrayList<>());

            //bill of lading serial number: seconds since a fixed start time
            long bolSerial = (long) (new Date().getTime() - 5.132035E11) / 1000L;
            // The bill of lading number is the driver id passed through Utils.addLeadingZeros with
            // 4, followed by the serial digits. The serial is computed in double, cast to long and
            // then integer-divided by 1000.
            String billOfLadingSerial = String.valueOf(driver.getId());
            String jdeBillOfLadingNumber = Utils.addLeadingZeros(billOfLadingSerial, 4) + bolSerial;

            //schedule already exists: start from its last location
            if(schedule != null && !Utils.isListEmpty(schedule.getEntryList())) {
                // The new entry starts where the schedule's last entry ends: at the final location
                // of that entry.
                ArrayList<ScheduleEntry> entryList = schedule.getEntryList();
                ScheduleLocation lastLocation = entryList.get(entryList.size() - 1).
                        getLocationList().get(entryList.get(entryList.size() - 1).getLocationList().size() - 1);
                String previousBOL = entryList.get(entryList.size() - 1).getLoad().getBillOfLadingNumber();
                //get the driver shift sequence no -> increase by one
                scheduleEntry.setDriverShiftSequenceNo(entryList.get(entryList.size() - 1).getDriverShiftSequenceNo() + 1);

                //keep the new serial above the previous one, at most 50 tries
                int secondLoopCounter = 0;
                // Compares the numeric tails of the two bill of lading numbers, from character 7
                // to the end, using Integer.parseInt. Each loop bumps the serial by one. For
                // example, if the previous tail is 1000 and the new one is 999, the next try gives
                // 1000 and the one after gives 1001, which ends the loop.
                while (Integer.parseInt(previousBOL.subSequence(7, previousBOL.length()).toString()) >=
                        Integer.parseInt(jdeBillOfLadingNumber.subSequence(7, jdeBillOfLadingNumber.length()).toString())) {
                    System.out.println("BOLCOMPARE " + Integer.parseInt(previousBOL.subSequence(7, previousBOL.length()).toString())
                    + " " + Integer.parseInt(jdeBillOfLadingNumber.subSequence(7, jdeBillOfLadingNumber.length()).toString()));
                    secondLoopCounter++;
                    billOfLadingSerial = String.valueOf(driver.getId());
                    jdeBillOfLadingNumber = Utils.addLeadingZeros(billOfLadingSerial, 4) + (++bolSerial);

                    if (secondLoopCounter >= 50) {
                        break;
                    }
                }

                // After 50 bumps, the serial is taken from the clock again. It is raised by one
                // more only when its tail exactly equals the previous number's tail.
                if (secondLoopCounter >= 50) {
                    bolSerial = (long) (new Date().getTime() - 5.132035E11) / 1000L;
                    billOfLadingSerial = String.valueOf(driver.getId());
                    jdeBillOfLadingNumber = Utils.addLeadingZeros(billOfLadingSerial, 4) + bolSerial;

                    if (Integer.parseInt(previousBOL.subSequence(7, previousBOL.length()).toString()) ==
                            Integer.parseInt(jdeBillOfLadingNumber.subSequence(7, jdeBillOfLadingNumber.length()).toString())) {
                        billOfLadingSerial = String.valueOf(driver.getId());
                        jdeBillOfLadingNumber = Utils.addLeadingZeros(billOfLadingSerial, 4) + (++bolSerial);
                    }
                }

                // The first location is a drop off that is not an IsLocation entry, placed at the
                // previous end point with sequence 1. It carries the last location's contact, its
                // actual entry point geocode and the new bill of lading number.
                scheduleEntry.getLocationList().add(0, new ScheduleLocation(scheduleEntry.getLoad().getId(),
                        1,
                        SourceType.DROP_OFF,
                        lastLocation.getLocationId(),
                        StatusTypeLocation.PENDING,
                        false,
                        lastLocation.getContact(),
                        lastLocation.getEntryPointGeocodeActual(),
                        jdeBillOfLadingNumber));
                scheduleEntry.getLocationList().get(0).setIsGeocodeComputed(lastLocation.getIsGeocodeComputed());

                // If reading any of these times throws, the trace is printed and the start time
                // stays at now.
                try {
                    //initialize initial time based on previous location -> time priority is: ActualDepartureDateTime, EstimatedDepartureDateTime, ProjectedArrivalDateTime, EstimatedArrivalDateTime
                    if (lastLocation.getDepartureDatetimeActual() != null && lastLocation.getDepartureDatetimeActual().getJavaDate() != null) {
                        initialLocationEstimatedDate = lastLocation.getDepartureDatetimeActual().getJavaDate();
                    }
                    else if(lastLocation.getDepartureDateTimeEstimated() != null && lastLocation.getDepartureDateTimeEstimated().getJavaDate() != null) {
                        initialLocationEstimatedDate = lastLocation.getDepartureDateTimeEstimated().getJavaDate();
                    }
                    else if(lastLocation.getArrivalDateTimeProjected() != null && lastLocation.getArrivalDateTimeProjected().getJavaDate() != null) {
                        initialLocationEstimatedDate = lastLocation.getArrivalDateTimeProjected().getJavaDate();
                    }
                    else if(lastLocation.getArrivalDateTimeEstimated() != null && lastLocation.getArrivalDateTimeEstimated().getJavaDate() != null) {
                        initialLocationEstimatedDate = lastLocation.getArrivalDateTimeEstimated().getJavaDate();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // First entry of the shift: sequence number 1, with the start location at the
                // driver's terminal or home and the most recent geo ping as the fallback geocode.
                scheduleEntry.setDriverShiftSequenceNo(1);

                DatabaseRetrieveDAO dao = new DatabaseRetrieveDAO();
                GeoCode driverCurrentGeoCode = dao.getMostRecentGeoPing();
                //add beginning location as the driver terminal or the driver home
                Contact contact = null;
                GeoCode geocode = null;
                int locationId = 0;
                SourceType sourceType = SourceType.HOME;
                // The terminal is used only when the start location type is "TERMINAL" and both
                // the terminal and its contact exist. In every other case the home branch runs
                // with SourceType.HOME and location id 0.
                if (driver.getStartLocationType().equals("TERMINAL")
                        && driver.getTerminal() != null && driver.getTerminal().getContact() != null) {
                    contact = driver.getTerminal().getContact();
                    sourceType = SourceType.TERMINAL;
                    locationId = driver.getTerminal().getId();
                    geocode = !Utils.isGeoCodeEmpty(driver.getTerminal().getContact().getGeocode()) ? driver.getTerminal().getContact().getGeocode()
                            : driverCurrentGeoCode;
                } else {
                    // When the driver has a contact, that same object gets the home geocode set on
                    // it, so the driver's contact is changed too.
                    contact = driver.getContact() != null ? driver.getContact() : new Contact();
                    contact.setGeocode(driver.getStartLocationHomeGeoCode());
                    geocode = !Utils.isGeoCodeEmpty(driver.getStartLocationHomeGeoCode()) ? driver.getStartLocationHomeGeoCode()
                            : driverCurrentGeoCode;
                }
                // Guards the terminal branch as well, so the location is never built with a null
                // contact.
                contact = contact == null ? new Contact() : contact;
                scheduleEntry.getLocationList().add(0, new ScheduleLocation(scheduleEntry.getLoad().getId(), 1, sourceType, locationId,
                        StatusTypeLocation.PENDING, false, contact,
                        geocode, jdeBillOfLadingNumber));
            }
            // Only add mode sets a new bill of lading number. An edited entry keeps its load's
            // existing number, which the locations below copy.
            scheduleEntry.getLoad().setBillOfLadingNumber(jdeBillOfLadingNumber);
        }

        //pick up sequential insertion; sequence number is one past the insertion index
        for (int i = 1; i <= pickUpCount; i++) {
            // The selected item is cloned before tanks are attached. A placeholder selection is
            // not a PickUp with real data, which is why validate runs first.
            PickUp pickUp = ((PickUp) ((SpinnerAdvanced) fieldViews.get(PICK_UP + i + NAME)).getSelectedItem()).clone();
            // Tanks are loaded again with the same arguments the name listener used, so tank
            // spinner position p, with the placeholder at 0, maps to list index p-1. For example,
            // position 2 marks the second tank as selected.
            List<Tank> tankList = tankRepository.getTanksByLocationId(pickUp.getId(), true);

            if (!Utils.isListEmpty(tankList)) {

                pickUp.setTanksList(new ArrayList<>(tankList));
            }

            SpinnerAdvanced tankSpinner = ((SpinnerAdvanced) fieldViews.get(PICK_UP + i + TANK));

            if (tankSpinner != null) {
                int selectedTank = tankSpinner.getSelectedItemPosition();

                if (!Utils.isListEmpty(pickUp.getTanksList()) && selectedTank > 0) {

                    pickUp.getTanksList().get(selectedTank - 1).setIsSelectedInLoad(true);
                }
            }

            scheduleEntry.getLoad().getPickUpList().add(pickUp);
            // locationIndex++ as the first argument inserts at the old value, and the second
            // argument already sees the incremented value. The first pick up therefore goes to
            // index 1 with sequence 2, after the start location at index 0 with sequence 1.
            scheduleEntry.getLocationList().add(locationIndex++,
                    new ScheduleLocation(scheduleEntry.getLoad().getId(),
                            locationIndex,
                            SourceType.PICK_UP,
                            pickUp.getId(),
                            StatusTypeLocation.PENDING,
                            true,
                            pickUp.getContact(),
                            pickUp.getEntryPointGeocode(),
                            scheduleEntry.getLoad().getBillOfLadingNumber()));

            // A non-empty confirmation number is added to the load. Empty fields add nothing.
            if(!Utils.isStringEmpty(((EditTextAdvanced) fieldViews.get(PICK_UP + i + "Confirmation")).getString())) {
                scheduleEntry.getLoad().addConfirmationNo(((EditTextAdvanced) fieldViews.get(PICK_UP + i + "Confirmation")).getString());
                if (Login.isAlpha) {
                    showToast("(Alpha) " + ((EditTextAdvanced) fieldViews.get(PICK_UP + i + "Confirmation")).getString());
                }
            }
            else {
                if (Login.isAlpha) {
                    showToast("(Alpha) No conf #");
                }
            }
        }

        //drop off sequential insertion
        DropOff dropOff = null;
        // dropOff keeps the last row's drop off after the loop. Add mode uses it for the closing
        // location.
        for (int i = 1; i <= dropOffCount; i++) {
            dropOff = ((DropOff) ((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + NAME)).getSelectedItem()).clone();

            List<Tank> tankList = tankRepository.getTanksByLocationId(dropOff.getId(), false);

            if (!Utils.isListEmpty(tankList)) {
                dropOff.setTanksList(new ArrayList<>(tankList));
            }

            SpinnerAdvanced tankSpinner = ((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + TANK));

            if (tankSpinner != null) {
                int selectedTank = tankSpinner.getSelectedItemPosition();

                if (!Utils.isListEmpty(dropOff.getTanksList()) && selectedTank > 0) {

                    dropOff.getTanksList().get(selectedTank - 1).setIsSelectedInLoad(true);
                }
            }

            scheduleEntry.getLoad().getDropOffList().add(dropOff);
            // Drop off locations use the contact's computed geocode, where pick ups use the entry
            // point geocode.
            scheduleEntry.getLocationList().add(locationIndex++,
                    new ScheduleLocation(scheduleEntry.getLoad().getId(),
                            locationIndex,
                            SourceType.DROP_OFF,
                            dropOff.getId(),
                            StatusTypeLocation.PENDING,
                            true,
                            dropOff.getContact(),
                            dropOff.getContact().getComputedGeocode(),
                            scheduleEntry.getLoad().getBillOfLadingNumber()));
        }
        // Add mode appends a closing drop off, which is not an IsLocation entry, at the last drop
        // off's place. With one pick up and one drop off this gives start (index 0, seq 1), PU (1,
        // 2), DO (2, 3) and the closing drop off (3, 4).
        if (isAdd) {
            scheduleEntry.getLocationList().add(locationIndex,
                    new ScheduleLocation(scheduleEntry.getLoad().getId(),
                            locationIndex + 1,
                            SourceType.DROP_OFF,
                            dropOff.getId(),
                            StatusTypeLocation.PENDING,
                            false,
                            dropOff.getContact(),
                            dropOff.getContact().getComputedGeocode(),
                            scheduleEntry.getLoad().getBillOfLadingNumber()));
        } else if (locationIndex < scheduleEntry.getLocationList().size()) {
            // The retained closing stop follows the rebuilt locations in the numbering.
            scheduleEntry.getLocationList().get(locationIndex).setSequenceNo(locationIndex + 1);
        }
        // Each location gets one segment running from the previous sequence number to its own. The
        // first location, with sequence 1, gets a segment from 0 to 1. A modified entry's old
        // segments are replaced, like its locations.
        scheduleEntry.setSegmentList(new ArrayList<>());
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            scheduleEntry.addSegment(new ScheduleSegment(location.getLoadId(), location.getBillOfLading(),
                    location.getSequenceNo() - 1, location.getSequenceNo(), 0, StatusTypeSegment.PENDING));
        }

        //Load mandatory fields
        scheduleEntry.getLoad().setRequestedPickUpDate(new DateTime(new Date()));
        // The requested and assigned dates and the dispatcher assignment time are all set to the
        // moment of saving.
        scheduleEntry.getLoad().setRequestedDropOffDate(new DateTime(new Date()));
        scheduleEntry.getLoad().setAssignedPickUpDate(new DateTime(new Date()));
        scheduleEntry.setDispatcherLoadAssignedDateTime(new DateTime(new Date()));
        scheduleEntry.getLoad().setIsUrgent(((CheckBox)findViewById(R.id.is_urgent)).isChecked());
        // The commodity comes from the spinner position in commodities. validate has already
        // rejected the placeholder.
        scheduleEntry.getLoad().setCommodityId(commodities.get(commodityDropDown.getSelectedItemPosition()).getId());
        scheduleEntry.setModifiedNote(((EditTextAdvanced) findViewById(R.id.load_modify_notes)).getString());
        System.out.println("MODIFIED NOTE " + scheduleEntry.getModifiedNote());


        //no schedule yet: create an empty one
        if (schedule == null) {
            // A new empty schedule lets updateSchedule and the merge that follows work when no
            // schedule was stored.
            schedule = new Schedule();
            schedule.setEntryList(new ArrayList<>());
        }

        //never start the estimates in the past
        if (initialLocationEstimatedDate == null || (initialLocationEstimatedDate != null && initialLocationEstimatedDate.getTime() < new Date().getTime()))
            initialLocationEstimatedDate = new Date();
        //space each location 30 min after the previous one
        for(ScheduleLocation currentLocation : scheduleEntry.getLocationList()) {
            // Each location arrives at the running time and departs 1800000 ms (30 minutes) later,
            // and that departure becomes the next location's arrival. Starting at 08:00, the first
            // location arrives at 08:00 and departs at 08:30, and the second arrives at 08:30.
            currentLocation.setArrivalDateTimeEstimated(new DateTime(initialLocationEstimatedDate));
            currentLocation.setArrivalDateTimeProjected(new DateTime(initialLocationEstimatedDate));
            initialLocationEstimatedDate.setTime(initialLocationEstimatedDate.getTime() + 1800000);
            currentLocation.setDepartureDateTimeEstimated(new DateTime(initialLocationEstimatedDate));
            currentLocation.setDepartureDateTimeProjected(new DateTime(initialLocationEstimatedDate));
        }
        // Fixed values are written for the average speed and the loaded miles.
        scheduleEntry.getLoad().setAverageSpeed(45);
        scheduleEntry.getLoad().setLoadedMiles(1);

        //created by
        scheduleEntry.getLoad().setCreatedByUserId(driver.getId());
        scheduleEntry.getLoad().setCreatedBy(driver.getUserName());
        // The shift date is the later of the driver's shift date and now, according to
        // Utils.getGreaterDateTime, rebuilt with an empty second argument.
        scheduleEntry.setDriverShiftDate(new DateTime(Utils.getGreaterDateTime(driver.getShift().getShiftDate(), new DateTime(new Date())).getDate(), ""));

        showProgressDialog(DriverLoadModify.this, getString(R.string.please_wait));

        //post directly; on failure the change is queued as a transaction
        VolleyComnAPI.getInstance().sendGenericPost(VolleyComnAPI.DRIVER_ADDED_LOAD + driver.getId(), gson.toJson(scheduleEntry), ScheduleEntry.class,
                (Response.Listener<ScheduleEntry>) response -> {
                    // A null response is treated like a failure and queued as a transaction.
                    // Otherwise the server's bill of lading number replaces the local one.
                    // updateSchedule runs before the merge so that an added entry is already in
                    // the schedule.
                    ScheduleEntry responseEntry = response;
                    if (Login.isAlpha) {
                        showToast("(Alpha) schedule entry successfully saved");
                    }
                    if (responseEntry == null) {
                        createLoadModifyTransaction();
                    }
                    else {
                        scheduleEntry.getLoad().setBillOfLadingNumber(responseEntry.getLoad().getBillOfLadingNumber());
                    }
                    updateSchedule();

                    Utils.mergeModifiedScheduleEntry(this, schedule, responseEntry);

                    dismissProgressDialog(DriverLoadModify.this, false);
                    finish();
                },
                error -> {
                    if (Login.isAlpha) {
                        showToast("(Alpha) error - " + error.getMessage());
                    }

                    // On error, the entry is still stored locally and queued as a transaction, so
                    // the change is kept and the screen closes.
                    updateSchedule();

                    createLoadModifyTransaction();
                    dismissProgressDialog(DriverLoadModify.this, false);
                    finish();
                });
    }

    /**
     * Adds the entry to the schedule in add mode only. In edit mode it is already in the list. The
     * driver is attached when the schedule has none, or when the stored one has no shift but the
     * current one does. The schedule is stored in SharedPref, and only then is the in-memory shift
     * date set to today.
     */
    private void updateSchedule() {
        if (isAdd) {
            schedule.getEntryList().add(scheduleEntry);
        }
        if (schedule.getDriver() == null || (schedule.getDriver().getShift() == null && driver.getShift() != null)) {
            schedule.setDriver(driver);
        }

        SharedPref.putObject(SharedPrefType.SCHEDULE, ScheduleType.OBJECT, schedule);

        schedule.getDriver().getShift().setShiftDate(new DateTime(new DateTime(new Date()).getDate(), ""));
    }

    /**
     * Queues the entry, serialized at this moment, for the transaction endpoint, with the driver
     * id read from the local database. saveTransaction is inherited.
     */
    private void createLoadModifyTransaction() {
        Transaction transaction = new Transaction(null,
                TransactionType.DRIVER_ADDED_LOAD);
        transaction.setDriverId(new DatabaseModifyDAO().getDriverIdFromDB());
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        transaction.setData(gson.toJson(scheduleEntry));
        saveTransaction(transaction);
    }

    /**
     * Builds one row block (account, name and tank, plus a confirmation field for pick ups),
     * registers every part in fieldViews under the number num, adds the block to its section and
     * selects the account placeholder. Labels leave out the number for row 1: "PickUp Account",
     * then "PickUp2 Account".
     */
    @SuppressLint("SetTextI18n")
    private void generateFields(boolean isPickUp, int num) {
        // Site Row
        LinearLayout siteRow = new LinearLayout(this);
        // The block is 395 dp wide, with 2 dp padding on three sides and 7 dp at the bottom to
        // separate rows.
        siteRow.setLayoutParams(new LinearLayout.LayoutParams(
                Math.round(395 * pixelToDP),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        siteRow.setOrientation(LinearLayout.VERTICAL);
        int margin = Math.round(2 * pixelToDP);
        int bottomMargin = Math.round(7 * pixelToDP);
        siteRow.setPadding(margin, margin, margin, bottomMargin);

        // Account Row
        LinearLayout accountRow = new LinearLayout(this);
        accountRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        accountRow.setOrientation(LinearLayout.HORIZONTAL);

        // Label
        TextViewAdvanced accountLabel = new TextViewAdvanced(this);
        accountLabel.setText((isPickUp ? PICK_UP : DROP_OFF) +
                (num > 1 ? num : "") + " Account");
        accountLabel.setTextColor(Color.BLACK);
        accountLabel.setTextSize(18);
        accountLabel.setTypeface(accountLabel.getTypeface(), Typeface.BOLD);
        accountLabel.setWidth(labelWidth);

        // Drop Down
        SpinnerAdvanced accountSpinner = new SpinnerAdvanced(this);
        ArrayAdapter<Account> adapter;
        // The adapter wraps the shared account list itself, so later in-place refills of that list
        // show up in this row.
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, isPickUp ?
                pickUpAccounts : dropOffAccounts);
        accountSpinner.setAdapter(adapter);
        accountSpinner.setComponentName((isPickUp ? PICK_UP : DROP_OFF) + (num > 1 ? num : "") + " Account");
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + ACCOUNT)).clearError();
                if (position == 0) {
                    List<String> items = new ArrayList<>();
                    items.add("-Select " + (isPickUp ? "Pick Up" : "Drop Off") + '-');
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(DriverLoadModify.this,
                            R.layout.spinner_item, items);
                    ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + NAME)).setAdapter(adapter);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + NAME)).setSelection(0);
                    fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + NAME).callOnClick();
                    return;
                }
                ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + NAME)).clearError();
                // Uses the commodity currently selected, so changing the commodity changes which
                // locations an account shows.
                int commodityId = commodities.get(commodityDropDown.getSelectedItemPosition()).getId();
                Account account = (isPickUp ? pickUpAccounts : dropOffAccounts).get(position);
                if (isPickUp) {
                    // pickUpList holds the pick ups of the account last chosen in any row. Each
                    // row's name adapter gets its own copy, which the name spinner listener and
                    // validate read.
                    pickUpList.clear();
                    final List<PickUp> pickUps = pickupRepository.getPickupsByAccountId(
                            commodityId, account.getId());
                    pickUpList.addAll(pickUps);
                    // The list is sorted by contact full name before the placeholder is inserted,
                    // so the placeholder stays at position 0.
                    Collections.sort(pickUpList, (o1, o2) -> {
                        return o1.getContact().getFullName().compareTo(o2.getContact().getFullName());
                    });

                    pickUpList.add(0, new PickUp(0, "-Select Pick Up-"));

                    // The adapter gets its own copy, so a later account choice in another row,
                    // which refills pickUpList, leaves this row's items unchanged.
                    ArrayAdapter<PickUp> adapter = new ArrayAdapter<>(DriverLoadModify.this,
                            R.layout.spinner_item, new ArrayList<>(pickUpList));
                    ((SpinnerAdvanced) fieldViews.get(PICK_UP + num + NAME)).setAdapter(adapter);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else {
                    // Same as the pick up branch, for drop offs and dropOffList.
                    dropOffList.clear();
                    final List<DropOff> dropOffs = dropOffRepository.getDropOffsByAccountId(commodityId, account.getId());
                    dropOffList.addAll(dropOffs);
                    Collections.sort(dropOffList, (o1, o2) -> {
                        return o1.getContact().getFullName().compareTo(o2.getContact().getFullName());
                    });
                    dropOffList.add(0, new DropOff(0, "-Select Drop Off-"));

                    ArrayAdapter<DropOff> adapter = new ArrayAdapter<>(DriverLoadModify.this,
                            R.layout.spinner_item, new ArrayList<>(dropOffList));
                    ((SpinnerAdvanced) fieldViews.get(DROP_OFF + num + NAME)).setAdapter(adapter);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }


                fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + NAME).callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        accountRow.addView(accountLabel);
        accountRow.addView(accountSpinner);
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + ACCOUNT, accountSpinner);
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + ACCOUNT + "AndLabel", accountRow);
        siteRow.addView(accountRow);

        // Name Row
        LinearLayout nameRow = new LinearLayout(this);
        nameRow.setOrientation(LinearLayout.HORIZONTAL);
        nameRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Label
        TextViewAdvanced nameLabel = new TextViewAdvanced(this);
        nameLabel.setText((isPickUp ? PICK_UP : DROP_OFF) +
                (num > 1 ? num : "") + " Name");
        nameLabel.setTextColor(Color.BLACK);
        nameLabel.setTextSize(18);
        nameLabel.setTypeface(nameLabel.getTypeface(), Typeface.BOLD);
        nameLabel.setWidth(labelWidth);

        // Drop Down
        SpinnerAdvanced nameSpinner = new SpinnerAdvanced(this);
        nameSpinner.setComponentName((isPickUp ? PICK_UP : DROP_OFF) +
                (num > 1 ? num : "") + " Name");

        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<Tank> tankList = new ArrayList<>();
                tankList.add(new Tank(0, "-Select Tank-"));
                ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + NAME)).clearError();
                if (position == 0) {
                    List<String> items = new ArrayList<>();
                    items.add("-Select Tank-");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(DriverLoadModify.this,
                            R.layout.spinner_item, items);
                    ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + TANK)).setAdapter(adapter);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + TANK)).setSelection(0);
                    fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + TANK).callOnClick();

                    return;
                }
                ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + TANK)).clearError();
                if (isPickUp) {
                    if (Login.isAlpha) {
                        showToast("(Alpha) position is " + position);
                    }
                    // The item is read from this row's own adapter at the chosen position, so its
                    // id is the selected pick up's location id.
                    int locationId = ((PickUp) ((SpinnerAdvanced) fieldViews.get(PICK_UP + num + NAME)).getItemAtPosition(position)).getId();
                    List<Tank> tempTankList = tankRepository.getTanksByLocationId(
                            locationId, true);

                    if (!Utils.isListEmpty(tempTankList)) {

                        tankList.addAll(tempTankList);

                        ArrayAdapter<Tank> tankAdapter = new ArrayAdapter<>(DriverLoadModify.this, R.layout.spinner_item, tankList);

                        ((SpinnerAdvanced) fieldViews.get(PICK_UP + num + TANK)).setAdapter(tankAdapter);
                        tankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fieldViews.get(PICK_UP + num + TANK).setVisibility(View.VISIBLE);
                    }
                    else {
                        fieldViews.get(PICK_UP + num + TANK).setVisibility(View.INVISIBLE);
                        showToast("Tank list is empty");

                    }
                } else {
                    int locationId = ((DropOff) ((SpinnerAdvanced) fieldViews.get(DROP_OFF + num + NAME)).getItemAtPosition(position)).getId();

                    List<Tank> tempTankList = tankRepository.getTanksByLocationId(locationId, false);

                    if (!Utils.isListEmpty(tempTankList)) {

                        tankList.addAll(tempTankList);

                        ArrayAdapter<Tank> tankAdapter = new ArrayAdapter<>(DriverLoadModify.this, R.layout.spinner_item, tankList);
                        ((SpinnerAdvanced) fieldViews.get(DROP_OFF + num + TANK)).setAdapter(tankAdapter);
                        tankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        fieldViews.get(DROP_OFF + num + TANK).setVisibility(View.VISIBLE);
                    }
                    else {
                        fieldViews.get(DROP_OFF + num + TANK).setVisibility(View.INVISIBLE);

                        showToast("Tank list is empty");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        nameRow.addView(nameLabel);
        nameRow.addView(nameSpinner);
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + NAME, nameSpinner);
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + NAME + "AndLabel", nameRow);
        siteRow.addView(nameRow);

        //Tank Row
        LinearLayout tankRow = new LinearLayout(this);
        tankRow.setOrientation(LinearLayout.HORIZONTAL);
        tankRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Label
        TextViewAdvanced tankLabel = new TextViewAdvanced(this);
        tankLabel.setText((isPickUp ? PICK_UP : DROP_OFF) +
                (num > 1 ? num : "") + " Tank");
        tankLabel.setTextColor(Color.BLACK);
        tankLabel.setTextSize(18);
        tankLabel.setTypeface(tankLabel.getTypeface(), Typeface.BOLD);
        tankLabel.setWidth(labelWidth);

        // Drop Down
        SpinnerAdvanced tankSpinner = new SpinnerAdvanced(this);
        tankSpinner.setComponentName((isPickUp ? PICK_UP : DROP_OFF) +
                (num > 1 ? num : "") + " Tank");

        // Only clears the error mark. The chosen tank position is read by save and validate.
        tankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((SpinnerAdvanced) fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + TANK)).clearError();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        tankRow.addView(tankLabel);
        tankRow.addView(tankSpinner);
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + TANK, tankSpinner);
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + TANK + "AndLabel", tankRow);
        siteRow.addView(tankRow);

        // Confirmation Row
        if (isPickUp) {
            LinearLayout confirmationRow = new LinearLayout(this);
            confirmationRow.setOrientation(LinearLayout.HORIZONTAL);
            confirmationRow.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Labels
            TextViewAdvanced confirmationLabel = new TextViewAdvanced(this);
            confirmationLabel.setTextSize(18);
            confirmationLabel.setTypeface(confirmationLabel.getTypeface(), Typeface.BOLD);
            confirmationLabel.setText((isPickUp ? PICK_UP : DROP_OFF) +
                    (num > 1 ? num : "") + " Conf. #");
            confirmationLabel.setTextColor(Color.BLACK);
            confirmationLabel.setWidth(labelWidth);

            // Fields
            EditTextAdvanced confirmationField = new EditTextAdvanced(this);
            confirmationField.setLayoutParams(new LinearLayout.LayoutParams(labelWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            confirmationField.setTextColor(Color.BLACK);

            confirmationRow.addView(confirmationLabel);
            confirmationRow.addView(confirmationField);

            fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + "Confirmation", confirmationField);
            fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + "Confirmation" + "AndLabel", confirmationRow);
            siteRow.addView(confirmationRow);


        }

        // The whole block is registered under SiteLayout so that the remove handlers can take it
        // out of its section.
        fieldViews.put((isPickUp ? PICK_UP : DROP_OFF) + num + "SiteLayout", siteRow);

        System.out.println("ENDCHECK " + (isPickUp ? "PICKUP " : "DROPOFF ") + num);

        if (isPickUp) {
            pickUpSection.addView(siteRow);
        } else {
            dropOffSection.addView(siteRow);
        }

        ((SpinnerAdvanced)fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + ACCOUNT )).setSelection(0);

        // Invokes any click listener attached to the new account spinner after the placeholder is
        // selected.
        fieldViews.get((isPickUp ? PICK_UP : DROP_OFF) + num + ACCOUNT ).callOnClick();
    }

    /**
     * Runs every check and gathers the messages into one string with Utils.addLineToString, then
     * shows them in a single toast. The result is true only when no message was added. The notes
     * message is appended last.
     */
    private boolean validate() {
        String error = "", errorTwo = "";
        int position;

        errorTwo = ((EditTextAdvanced) this.findViewById(R.id.load_modify_notes)).validateString();
        error = Utils.addLineToString("",commodityDropDown.validate(1));
        for (int i = 1; i <= pickUpCount; i++) {
            SpinnerAdvanced spinnerPickUpAdvanced = ((SpinnerAdvanced) fieldViews.get(PICK_UP + i + ACCOUNT));
            error = Utils.addLineToString(error,spinnerPickUpAdvanced.validate(1));
            error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(PICK_UP + i + NAME)).validate(1));

            // The selected position indexes pickUpAccounts directly, because the spinner's adapter
            // wraps that list.
            position = spinnerPickUpAdvanced.getSelectedItemPosition();

            if (!Utils.isListEmpty(pickUpAccounts)) {
                Account pickUpAccount = (Account) pickUpAccounts.get(position);
                // An account flagged for manual confirmation numbers makes the row's confirmation
                // field required. An empty field adds the required message and marks the field.
                if(pickUpAccount != null && pickUpAccount.getIsManualConfirmationNumber()) {
                    EditTextAdvanced editTextAdvanced = (EditTextAdvanced) fieldViews.get(PICK_UP + i + "Confirmation");

                    if (editTextAdvanced != null && Utils.isStringEmpty(editTextAdvanced.getText().toString())) {
                        error = Utils.addLineToString(error, getString(R.string.confirmation_number_required));
                        editTextAdvanced.showError(false);
                    }
                }
            }
            SpinnerAdvanced spinnerTank = (SpinnerAdvanced) fieldViews.get(PICK_UP + i + NAME);
            if (spinnerTank != null) {
                // A tank choice is required only when the selected pick up has tanks. A row with
                // no pick up item selected always requires it.
                if (spinnerTank.getSelectedItem() instanceof PickUp) {
                    PickUp pickUp = (PickUp) spinnerTank.getSelectedItem();
                    List<Tank> tempList = tankRepository.getTanksByLocationId(pickUp.getId(), true);

                    if (!Utils.isListEmpty(tempList)) {
                        error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(PICK_UP + i + TANK)).validate(1));
                    }

                } else {
                    error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(PICK_UP + i + TANK)).validate(1));
                }
            }

        }
        for (int i = 1; i <= dropOffCount; i++) {
            error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + ACCOUNT )).validate(1));
            error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + NAME)).validate(1));

            // Unlike pick ups, a drop off row whose name position is 0 or less also requires the
            // tank check, even when a DropOff item is selected. No confirmation number is checked
            // for drop offs.
            SpinnerAdvanced spinnerTank = (SpinnerAdvanced) fieldViews.get(DROP_OFF + i + NAME);
            if (spinnerTank != null) {
                position = spinnerTank.getSelectedItemPosition();

                if (spinnerTank.getSelectedItem() instanceof DropOff) {
                    DropOff dropOff = (DropOff) spinnerTank.getSelectedItem();
                    List<Tank> tempList = tankRepository.getTanksByLocationId(dropOff.getId(), false);

                    if (position <= 0 || !Utils.isListEmpty(tempList)) {
                        error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + TANK)).validate(1));
                    }

                } else {
                    error = Utils.addLineToString(error,((SpinnerAdvanced) fieldViews.get(DROP_OFF + i + TANK)).validate(1));
                }
            }
        }
        // When the notes field is the only problem, the outer scroll view moves to the bottom so
        // that the field is visible.
        if(Utils.isStringEmpty(error) && !Utils.isStringEmpty(errorTwo)) {
           this.findViewById(R.id.outerScrollView).scrollTo(0,this.findViewById(R.id.outerScrollView).getBottom());
        }
        error = Utils.addLineToString(error,errorTwo);

        if( !Utils.isStringEmpty(error)){
            showToast(error);
        }

        return Utils.isStringEmpty(error);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds the repositories over the inherited database. They must exist before the spinner
     * listeners, validate and save query tanks, pick ups, drop offs or accounts.
     */
    @Override
    protected void initLocalDataEnv() {
        super.initLocalDataEnv();
        accountRepository = new AccountRepositoryImpl(dataDatabase);
        tankRepository = new TankRepository(dataDatabase);
        dropOffRepository = new DropOffRepository(dataDatabase);
        pickupRepository = new PickupRepository(this, dataDatabase);
    }

    /**
     * An empty stored string means the data isn't cached, and it is fetched instead. When
     * commodities are cached, the chain goes straight to the commodity spinner and the pick up
     * account fetch. When they are not, retrieveCommodities continues the chain after its
     * response.
     */
    private void getCommodityListAndProductTypes() {

        if (SharedPref.getString(SharedPrefType.DRIVER, DriverType.PRODUCT_TYPE).equals("")) {
            retrieveProductTypesList();
        } else {
            allProductTypeItems = gson.fromJson(SharedPref.getString(SharedPrefType.DRIVER, DriverType.PRODUCT_TYPE),
                    VolleyComnAPI.TYPE_CODE_TYPES_LIST);
            updateProductTypes();
        }

        // The dialog opens after the product type branch and is closed by
        // dismissMainProgressDialog later in the chain.
        showProgressDialog(DriverLoadModify.this, getString(R.string.getting_app_data));

        if (SharedPref.getString(SharedPrefType.SCHEDULE, ScheduleType.COMMODITIES).equals("")) {
            retrieveCommodities();
        } else {
            allCommodities = gson.fromJson(SharedPref.getString(SharedPrefType.SCHEDULE, ScheduleType.COMMODITIES),
                    VolleyComnAPI.TYPE_COMMODITY_LIST);
            populateCommodityDropDown();
            loadPickups();
        }
    }

    private void loadPickups() {
        retrieveAccountWithPickUpList();
    }
    private void loadDropOff() {
        retrieveAccountWithDropOffList();
    }

    /**
     * The id starts at commodities[0], the placeholder with id 0, and is then replaced by the
     * selected commodity's id. Id 0 keeps every product type. A positive id keeps only the types
     * whose commodity list contains it.
     */
    private void updateProductTypes() {

        int commodityId = Utils.isListEmpty(commodities) ? 0: commodities.get(0).getId();
        if (!Utils.isListEmpty(commodities) && commodityDropDown != null &&
                commodityDropDown.getSelectedItemPosition() >= 0) {

            commodityId = commodities.get(commodityDropDown.getSelectedItemPosition()).getId();
        }
        if (commodityId > 0) {
            productTypeItems = new ArrayList<>();
            for (CodeTypes codeType : allProductTypeItems) {
                if (Utils.idExistsInList(commodityId, codeType.getCommodityList())) {
                    productTypeItems.add(codeType);
                }
            }
        } else {
            // productTypeItems then refers to the full list itself, not a copy.
            productTypeItems = allProductTypeItems;
        }
        populateProductsDropDown();

    }

    /**
     * Refills the shared list in place from the local database. With commodity id 0 it holds only
     * the placeholder. Otherwise it holds the accounts with pick ups for that commodity, sorted by
     * contact full name, with the placeholder inserted at index 0 after sorting.
     */
    private void updatePickUpAccounts() {
        pickUpAccounts.clear();

        int commodityId = Utils.isListEmpty(commodities) ? 0: commodities.get(0).getId();
        if (!Utils.isListEmpty(commodities) && commodityDropDown != null &&
                commodityDropDown.getSelectedItemPosition() >= 0) {

            commodityId = commodities.get(commodityDropDown.getSelectedItemPosition()).getId();
        }

        if (commodityId > 0) {
            pickUpAccounts.addAll(accountRepository.getAccountsWithPickupsByCommodityId(commodityId));
            Collections.sort(pickUpAccounts, new Comparator<Account>() {
                @Override
                public int compare(Account o1, Account o2) {
                    return o1.getContact().getFullName().compareTo(o2.getContact().getFullName());
                }
            });
        }
        pickUpAccounts.add(0, new Account(0, "-Select Account-"));
    }

    /**
     * Same as updatePickUpAccounts for drop off accounts. After the refill it calls populateFields
     * and closes the progress dialog, so the rows are built once both lists exist.
     */
    private void updateDropOffAccounts() {
        dropOffAccounts.clear();

        int commodityId = Utils.isListEmpty(commodities) ? 0: commodities.get(0).getId();
        if (commodityDropDown != null &&
                commodityDropDown.getSelectedItemPosition() >= 0) {

            commodityId = commodities.get(commodityDropDown.getSelectedItemPosition()).getId();
        }

        if (commodityId > 0) {
            dropOffAccounts.addAll(accountRepository.getAccountsWithDropOffByCommodityId(commodityId));
            Collections.sort(dropOffAccounts, new Comparator<Account>() {
                @Override
                public int compare(Account o1, Account o2) {
                    return o1.getContact().getFullName().compareTo(o2.getContact().getFullName());
                }
            });
        }
        dropOffAccounts.add(0, new Account(0, "-Select Account-"));
        populateFields();

        dismissMainProgressDialog();
    }
    /**
     * On success, the list is cached as JSON and the chain continues with the commodity spinner
     * and the pick up account fetch. On error, the chain stops here and only the dialog is
     * handled.
     */
    private void retrieveCommodities() {
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.COMMODITY_LIST,
                VolleyComnAPI.TYPE_COMMODITY_LIST,
                (Response.Listener<ArrayList<Commodity>>) response -> {
                    allCommodities = response;
                    SharedPref.putString(SharedPrefType.SCHEDULE, ScheduleType.COMMODITIES,
                            gson.toJson(allCommodities));
                    populateCommodityDropDown();
                    loadPickups();
                    },
                error -> {
                    Utils.toastHandler("Unable to fetch commodity list", this);
                    dismissMainProgressDialog();
                });
    }

    private void reset() {
    }

    /**
     * Both lists hold at least the placeholder once they have been refilled, so populateFields is
     * tried only after both have been filled at least once.
     */
    private void dismissMainProgressDialog() {
        if (!Utils.isListEmpty(dropOffAccounts) && !Utils.isListEmpty(pickUpAccounts)) {
            populateFields();
        }
        this.dismissProgressDialog(DriverLoadModify.this, false);
    }



    private void retrieveProductTypesList() {
        // Fetches product types with "0" appended to the URL, caches them as JSON and refreshes
        // the product type spinner.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.PRODUCT_TYPE_LIST + "0",
                VolleyComnAPI.TYPE_CODE_TYPES_LIST,
                (Response.Listener<ArrayList<CodeTypes>>) response -> {
                    SharedPref.putString(SharedPrefType.DRIVER, DriverType.PRODUCT_TYPE,
                            gson.toJson(response));
                    allProductTypeItems = response;
                    updateProductTypes();
                    dismissMainProgressDialog();
                }, error -> {
                    Utils.toastHandler("Unable to fetch Product Type list", this);
                    dismissMainProgressDialog();
                });
    }
    private void retrieveAccountWithPickUpList() {
        // The URL ends with the driver's terminal id, or 0 when there is no terminal, followed by
        // a slash. On success, every stored account is deleted and replaced before the pick up
        // accounts are rebuilt from the database. The drop off fetch runs next, even when mapping
        // returned null. On error, the lists are rebuilt from whatever is already stored.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.ACCOUNT_WITH_PICK_UP_LIST
                        + (driver.getTerminal() == null ? 0 : driver.getTerminal().getId()) + '/',
                VolleyComnAPI.TYPE_ACCOUNTDTO_LIST,
                (Response.Listener<ArrayList>) response -> {
                    ArrayList<Account> accounts = new AccounDtoToModelMapper().map(response);
                    if(accounts!= null) {
                        accountRepository.deleteAll();
                        accountRepository.insertAccounts(accounts);
                        allPickUpAccounts.clear();
                        allPickUpAccounts.addAll(accounts);
                        updatePickUpAccounts();
                    }

                    loadDropOff();
                }, error -> {
                    dismissMainProgressDialog();
                    updatePickUpAccounts();
                    Utils.toastHandler(R.string.unable_to_fetch_account, this);
                });
    }

    private void retrieveAccountWithDropOffList() {
        // Drop off accounts are inserted without deleting first, so the database keeps the pick up
        // accounts stored just before. If the mapped list is null, the dialog is still closed.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.ACCOUNT_WITH_DROP_OFF_LIST
                        + (driver.getTerminal() == null ? 0 : driver.getTerminal().getId()) + '/',
                VolleyComnAPI.TYPE_ACCOUNTDTO_LIST,
                (Response.Listener<ArrayList>) response -> {

                    ArrayList<Account> accounts = new AccounDtoToModelMapper().map(response);
                    if(accounts!= null) {

                        accountRepository.insertAccounts(accounts);
                        allDropOffAccounts.clear();
                        allDropOffAccounts.addAll(accounts);
                        populateFields();
                    }
                    dismissMainProgressDialog();
                }, error -> {
                    Utils.toastHandler(R.string.unable_to_fetch_account, this);
                    dismissMainProgressDialog();
                });
    }
}
