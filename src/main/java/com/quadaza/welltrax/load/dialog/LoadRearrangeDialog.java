/*
 * Runs a full-screen dialog that cannot be cancelled, in which a driver reorders the loads of the
 * stored schedule and reroutes a load's drop-off within a five-minute countdown. onCreate reads
 * the permission flags, opens the local Room database, reads the stored schedule and starts a
 * fetch of accounts with their drop-offs. When that fetch returns, populateAccounts builds the
 * list adapter and starts the countdown; for drivers limited to default drop-offs, a second fetch
 * of default drop-offs comes first. Cancel, time-out and a confirmed save each post the schedule
 * through sendLoadRearrangeIndication, which applies the edits only on save. Outcomes reach the
 * host through OnLoadRearrangeListener, which setListener must supply before the dialog is shown.
 */
package com.quadaza.welltrax.load.dialog;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.Room;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.database.migrations.LocalDataMigrations;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.mapper.dto_to_model.AccounDtoToModelMapper;
import com.quadaza.welltrax.database.repository.AccountRepository;
import com.quadaza.welltrax.database.repository.IPickupRepository;
import com.quadaza.welltrax.database.repository.impl.AccountRepositoryImpl;
import com.quadaza.welltrax.database.repository.impl.PickupRepository;
import com.quadaza.welltrax.databinding.LoadsRearrangeBinding;
import com.quadaza.welltrax.load.adapter.DividerDecoration;
import com.quadaza.welltrax.load.adapter.LoadRearrangeAdapter;
import com.quadaza.welltrax.load.adapter.view_model.RearrangeAdapterViewModel;
import com.quadaza.welltrax.load.adapter.view_model.ScheduleEntryHolderViewModel;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.jsoup.Connection;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.load.model.DropOffChangeNotes;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.load.model.LoadRearrangeNotes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

public class LoadRearrangeDialog extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate; a missing key leaves the
     * matching flag false.
     */
    public static String EXTRA_DRIVER_REARRANGE = "com.welltrax.loadRearrange.driver_can_rearrange_loads";
    public static String EXTRA_DRIVER_REROUTE = "com.welltrax.loadRearrange.driver_can_reroute_drop_off";
    public static String EXTRA_DRIVER_REARRANGE_NOTES_REQUIRED = "com.welltrax.loadRearrange.driver_can_rearrange_loads_notes_required";
    public static String EXTRA_DRIVER_REROUTE_NOTES_REQUIRED = "com.welltrax.loadRearrange.driver_can_reroute_loads_notes_required";


    /**
     * Room database opened in initLocalDataEnv and closed in onDestroy; both repositories and the
     * adapter view model work on it.
     */
    protected LocalDataDatabase dataDatabase;
    private AccountRepository accountRepository;
    IPickupRepository pickupRepository;
    private AccounDtoToModelMapper accounDtoToModelMapper;
    ProgressDialog progressDialog;
    /**
     * Accounts expanded to one drop-off each by updateAccountNames; this same list object is
     * handed to RearrangeAdapterViewModel, so it has to be filled before populateLoadListing runs.
     */
    ArrayList<Account> accountWithSingleDropOffList;
    /**
     * Second read of the stored schedule; rearrangeLoads takes the old load order from it by
     * index.
     */
    private Schedule oldSchedule;
    public final String TAG = getClass().getSimpleName();


    private Gson gson = new Gson();
    LoadsRearrangeBinding binding;
    OnLoadRearrangeListener listener;
    private boolean isAllowedTimeOver = false;
    /**
     * Remaining countdown time, stepped down by 1000 on each tick of timeCounterTask and reset to
     * five minutes in onViewCreated.
     */
    private long countDownMillis = 300000;//milliseconds for 5 minutes
    private Handler handler;
    private boolean isCountingDown = false;
    private RearrangeAdapterViewModel rearrangeAdapterViewModel;
    private LoadRearrangeAdapter loadRearrangeAdapter;
    private Schedule schedule;
    private boolean canRerouteDropOff = false;
    private boolean canRearrangeLoads = false;
    private boolean rearrangeNoteRequired = false;
    private boolean rerouteNoteRequired = false;
    private boolean isLoadListRearranged = false;
    private boolean isDropOffRerouted = false;
    /**
     * True until the first sendLoadRearrangeIndication call, which setupUi makes; that call shows
     * the loading indicator but posts nothing.
     */
    private boolean isInit = true;
    /**
     * File name of the Room database built in initLocalDataEnv.
     */
    public static final String LOCAL_DATA = "localData";


    /**
     * Ticks once per second on the handler: it shows the remaining time, reposts itself and then
     * takes off 1000 ms, so 300000 first shows five minutes and the zero branch runs on the 301st
     * tick. At zero it marks the time as over and posts the unchanged schedule, whose response
     * then opens the time-over dialog.
     */
    private Runnable timeCounterTask = new Runnable() {
        @Override
        public void run() {
            if (countDownMillis == 0) {
                isAllowedTimeOver = true;
                isCountingDown = false;
                binding.coundDownTextView.setText("00:00");
                sendLoadRearrangeIndication(false, false, getString(R.string.allowed_time_of_five_mins_is_over));
                handler.removeCallbacks(this);
            } else {
                // From 29000 ms down the text turns red and starts blinking; the colour check
                // keeps the animation from being restarted on every later tick.
                if (countDownMillis < 30000 && binding.coundDownTextView.getCurrentTextColor() != Color.RED) {
                    binding.coundDownTextView.setTextColor(Color.RED);
                    blinkCountDownTimerTextView();
                }
                // Example: 299000 ms is 299 seconds, so minutes are (299 / 60) % 60 = 4 and
                // seconds 299 % 60 = 59, each passed to Utils.padRightString with width 2 and "0"
                // before being joined with a colon.
                String minutes = Utils.padRightString((int)(countDownMillis / 1000 / 60) % 60,2,"0");
                String seconds = Utils.padRightString((countDownMillis / 1000 ) % 60,2,"0");
                binding.coundDownTextView.setText(minutes + ":" + seconds);
                handler.postDelayed(this, 1000);
            }
            // The decrement comes after the display and never goes below zero, so the tick after
            // the one showing 1000 ms lands in the zero branch.
            if (countDownMillis > 0) {
                countDownMillis -= 1000;
            }

        }
    };

    /**
     * Packs the four permission flags into the fragment arguments, which Android keeps when the
     * fragment is recreated; the host still has to call setListener.
     */
    public static LoadRearrangeDialog newInstance(boolean isAllowRerouteDropOff, boolean isAllowRearrangeLoads,
                                                  boolean isRearrangeNoteRequired, boolean isRerouteNoteRequired) {
        LoadRearrangeDialog dialog = new LoadRearrangeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_DRIVER_REROUTE, isAllowRerouteDropOff);
        bundle.putBoolean(EXTRA_DRIVER_REARRANGE, isAllowRearrangeLoads);
        bundle.putBoolean(EXTRA_DRIVER_REARRANGE_NOTES_REQUIRED, isRearrangeNoteRequired);
        bundle.putBoolean(EXTRA_DRIVER_REROUTE_NOTES_REQUIRED, isRerouteNoteRequired);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set here, before the dialog is built later in the lifecycle, so it appears frameless and
        // full screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            canRerouteDropOff = args.getBoolean(EXTRA_DRIVER_REROUTE, canRerouteDropOff);
            canRearrangeLoads = args.getBoolean(EXTRA_DRIVER_REARRANGE, canRearrangeLoads);
            rearrangeNoteRequired = args.getBoolean(EXTRA_DRIVER_REARRANGE_NOTES_REQUIRED, rearrangeNoteRequired);
            rerouteNoteRequired = args.getBoolean(EXTRA_DRIVER_REROUTE_NOTES_REQUIRED, rerouteNoteRequired);
        }
        // Created on the main thread, so the countdown ticks run on the UI thread and may update
        // the views.
        handler = new Handler();
        initLocalDataEnv();
        // Both fields come from the same stored schedule entry: schedule is edited and posted,
        // while oldSchedule only supplies the old load order to rearrangeLoads.
        this.schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        this.oldSchedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // The fetch starts before any view exists; its success path ends in populateLoadListing,
        // which uses binding and progressDialog.
        retrieveAccountWithDropOffList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoadsRearrangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Neither a tap outside nor the back key closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Restores the full five-minute allowance whenever the view is built again.
        countDownMillis = 300000;
        setupUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A running timer is removed before being posted, so it is never queued twice; before the
        // data has arrived, the progress dialog is shown once.
        if (isCountingDown) {
            handler.removeCallbacks(timeCounterTask);
            handler.post(timeCounterTask);
        } else if (progressDialog == null) {
            loadingDialog();
        }
    }

    /**
     * Wires the buttons, configures the note fields from the permission flags, makes the first
     * sendLoadRearrangeIndication call and prepares the list; the adapter itself is attached later
     * by populateLoadListing.
     */
    private void setupUi() {

        binding.btnLoadRearrangeCancel.setOnClickListener(v -> {

            // Cancel stops the timer first so no time-over post follows, then posts the schedule
            // unchanged; the response shows the cancel message as a toast.
            handler.removeCallbacks(timeCounterTask);
            isCountingDown = false;
            sendLoadRearrangeIndication(false, false, this.getString(R.string.changes_canceled));
        });
        binding.btnLoadRearrangeDone.setOnClickListener(v -> {
            // Saving is only offered once the required notes pass isValidate.
            if (isValidate()) {
                confirmSaveWithNotes();
            }
        });
        setCancelable(false);
        //setting up notes
        binding.editTxtLoadChangeNotes.setComponentName(getString(R.string.load_rearrange_notes));
        binding.editTxtLoadChangeNotes.setMaxChars(2048);

        binding.editTxtDropOffChangeNotes.setComponentName(getString(R.string.drop_off_change_notes));
        binding.editTxtDropOffChangeNotes.setMaxChars(2048);

        // Required notes are checked only for the kind of change actually made; see isValidate.
        binding.editTxtLoadChangeNotes.setRequired(rearrangeNoteRequired);
        binding.editTxtDropOffChangeNotes.setRequired(rerouteNoteRequired);

        // Without rearrange permission the move controls are removed and the note area is hidden
        // but keeps its space; the drop-off account name is shown instead.
        if (!canRearrangeLoads) {
            binding.loadRearrangeNotesLinearLayout.setVisibility(View.INVISIBLE);
            binding.moveUpDownLinearLayout.setVisibility(View.GONE);
            binding.dropOffAccountNameTextView.setVisibility(View.VISIBLE);
        }

        if (!canRerouteDropOff) {
            binding.dropOffRerouteNotesLinearLayout.setVisibility(View.INVISIBLE);
        }
        // First call: isInit is still true, so this only shows the loading indicator.
        sendLoadRearrangeIndication(true, false, null);
        setupLoadList();
    }

    /**
     * Only layout and dividers are set here; populateLoadListing attaches the adapter once the
     * accounts arrive.
     */
    private void setupLoadList() {
        binding.listLoadLoadList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listLoadLoadList.setHasFixedSize(true);
        DividerDecoration dividerDecoration = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.seperatorColor)
                .build();
        binding.listLoadLoadList.addItemDecoration(dividerDecoration);
    }


    /**
     * Opens the local database with two migrations and main-thread queries allowed, then builds
     * the repositories and mapper on it. Objects.requireNonNull throws if the fragment has no
     * activity.
     */
    protected void initLocalDataEnv() {
        dataDatabase = Room.databaseBuilder(Objects.requireNonNull(getActivity()), LocalDataDatabase.class, LOCAL_DATA)
                .addMigrations(LocalDataMigrations.MIGRATION_SKIP_LOCATION_1_2, LocalDataMigrations.MIGRATION_ADD_MANUAL_CONF_NUMBER_2_3).allowMainThreadQueries().build();
        accountRepository = new AccountRepositoryImpl(dataDatabase);
        pickupRepository = new PickupRepository(getActivity(), dataDatabase);
        accounDtoToModelMapper = new AccounDtoToModelMapper();
    }


    /**
     * Posts the whole schedule as JSON, with the driver's shift flag saying whether loads are
     * locked: true while the dialog opens, false for cancel, time-out or save. With isSave the
     * notes and edits are applied first. On a response, a lock request only closes the loading
     * indicator. Otherwise an expired timer opens the time-over dialog, a cancel shows a toast,
     * and a save stores the schedule and calls onChangedApplySuccess.
     */
    private void sendLoadRearrangeIndication(boolean isLoadNotModifiable, boolean isSave, String message) {
        listener.onShowLoading(getString(R.string.contacting_dispatch));
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if (schedule != null && !isInit) {
            // The driver is attached before the edits because rearrangeLoads adds its note to
            // schedule.getDriver().getShift().
            schedule.setDriver(driver);
            driver.getShift().setIsLoadsNotModifiable(isLoadNotModifiable);
            if (isSave) {
                if (isLoadListRearranged) {
                    rearrangeLoads(driver);
                }
                if (isDropOffRerouted) {
                    rerouteDropOff(driver);
                }
                // Runs after both note builders, so the posted entry list carries the on-screen
                // order and the rerouted stops.
                updateScheduleEntry();
            }
            VolleyComnAPI.getInstance().sendGenericPost(VolleyComnAPI.SCHEDULE_ENTRY_REARRANGED_LIST,
                    gson.toJson(schedule), Connection.Response.class,
                    (Response.Listener<Connection.Response>) response -> {
                        listener.onDismissLoading();
                        if (!isLoadNotModifiable) {
                            if (!isAllowedTimeOver) {
                                if (!isSave) {
                                    listener.onShowToast(message);
                                } else {
                                    // The accepted order becomes the stored one the load screens read.
                                    SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
                                    listener.onChangedApplySuccess();
                                }
                            } else {
                                showErrorDialog(getString(R.string.time_over), message, true);
                            }
                        }

                    }, error -> {
                        showError();
                    });
        }
        // Cleared after the first call so that every later call posts.
        isInit = false;
    }

    /**
     * Applies the drop-off change the view model tracks for one entry. The first drop-off of the
     * account selected in that entry becomes the new drop-off. Old and new drop-off ids are
     * recorded in a DropOffChangeNotes on the load, and the drop-off stop in the entry's location
     * list is swapped.
     */
    private void rerouteDropOff(Driver driver) {
        int dropOffChangedPos = rearrangeAdapterViewModel.getDropOffChangeablePos();
        ScheduleEntryHolderViewModel scheduleEntryHolderViewModel = rearrangeAdapterViewModel.getScheduleEntryHolderViewModels().get(dropOffChangedPos);
        ScheduleEntry selectedEntry = scheduleEntryHolderViewModel.getScheduleEntry();
        Load selectedLoad = selectedEntry.getLoad();
        int currentSelectedIndex = scheduleEntryHolderViewModel.getCurrentDropOffIndex();
        Account selectedAccount = scheduleEntryHolderViewModel.getAccounts().get(currentSelectedIndex);

        // If either the load or the chosen account has no drop-off, only a generic error toast is
        // shown; the save that called this still continues.
        if (!Utils.isListEmpty(selectedLoad.getDropOffList()) && !Utils.isListEmpty(selectedAccount.getDropOffList())) {
            DropOff newDropOff = selectedAccount.getDropOffList().get(0);

            DropOffChangeNotes dropOffChangeNotes = new DropOffChangeNotes();
            dropOffChangeNotes.setLoadId(selectedLoad.getId());
            dropOffChangeNotes.setCreatedBy(new Contact(driver.getId(), SourceType.DRIVER));
            dropOffChangeNotes.setCreatedDateTime(new DateTime(new Date()));
            dropOffChangeNotes.setNotes(binding.editTxtDropOffChangeNotes.getString());
            dropOffChangeNotes.setDropOffOld(new DropOff(selectedLoad.getDropOffList().get(0).getId()));
            dropOffChangeNotes.setDropOffNew(new DropOff(newDropOff.getId()));
            dropOffChangeNotes.setIsShowRerouteIndication(true);
            selectedLoad.setDropOffChangeNote(dropOffChangeNotes);
            // Ties the new drop-off's district to the selected account's id.
            newDropOff.getAccountDistrict().setAccountID(selectedAccount.getId());
            ArrayList<ScheduleLocation> entryList = selectedEntry.getLocationList();

            // Only the first real drop-off stop is replaced. If it sits second to last, the last
            // slot is rewritten too with a copy marked as not a location. For example, in [pickup,
            // drop-off, end] the drop-off at index 1 equals size - 2, so index 2 is replaced as
            // well.
            for (int i = 0; i < entryList.size(); i++) {
                ScheduleLocation location = entryList.get(i);
                if (!location.getIsLocation() || location.getLocationType() != SourceType.DROP_OFF)
                    continue;
                ScheduleLocation scheduleLocation = new ScheduleLocation(selectedLoad.getId(), 1, SourceType.DROP_OFF, newDropOff.getId(), StatusTypeLocation.PENDING, true, newDropOff.getContact(), null, selectedLoad.getBillOfLadingNumber());
                entryList.set(i, scheduleLocation);
                if (i == entryList.size() - 2) {
                    ScheduleLocation endLocation = new ScheduleLocation(selectedLoad.getId(), 1, SourceType.DROP_OFF, newDropOff.getId(), StatusTypeLocation.PENDING, true, newDropOff.getContact(), null, selectedLoad.getBillOfLadingNumber());
                    endLocation.setIsLocation(false);
                    entryList.set(i + 1, endLocation);
                }
                break;
            }
            selectedLoad.setDropOff(newDropOff);
        } else {
            Utils.toastHandler(R.string.generic_error, getContext());
        }
    }

    /**
     * Records the reorder as a LoadRearrangeNotes on the driver's shift, pairing old and new load
     * ids by position. Example: old order A, B, C shown as B, A, C gives loadOrderOld [A, B, C]
     * and loadOrderNew [B, A, C]. oldSchedule must hold at least as many entries as the view model
     * has holders.
     */
    private void rearrangeLoads(Driver driver) {
        LoadRearrangeNotes rearrangeNotes = new LoadRearrangeNotes();
        rearrangeNotes.setDriver(new Driver(driver.getId()));
        rearrangeNotes.setDriverShiftDate(driver.getShift().getShiftDate());
        rearrangeNotes.setCreatedBy(new Contact(driver.getId(), SourceType.DRIVER));
        rearrangeNotes.setCreatedDateTime(new DateTime(new Date()));
        rearrangeNotes.setNotes(binding.editTxtLoadChangeNotes.getString());
        ArrayList<Load> oldLoadList = new ArrayList<>();
        ArrayList<Load> newLoadList = new ArrayList<>();
        int i = 0;
        for (ScheduleEntryHolderViewModel entryHolderViewModel : rearrangeAdapterViewModel.getScheduleEntryHolderViewModels()) {
            // Only ids are sent, each wrapped in a new Load.
            oldLoadList.add(new Load(oldSchedule.getEntryList().get(i).getLoad().getId()));
            newLoadList.add(new Load(entryHolderViewModel.getScheduleEntry().getLoad().getId()));
            i++;
        }
        rearrangeNotes.setLoadOrderOld(oldLoadList);
        rearrangeNotes.setLoadOrderNew(newLoadList);
        schedule.getDriver().getShift().addLoadRearrangeNoteList(rearrangeNotes);
    }

    /**
     * Replaces the schedule's entries with the holders' entries in on-screen order, and does so
     * only when a reorder or reroute was flagged.
     */
    private void updateScheduleEntry() {
        if (isLoadListRearranged || isDropOffRerouted) {
            List<ScheduleEntry> entryList = new ArrayList<>();
            for (ScheduleEntryHolderViewModel entryHolderViewModel : rearrangeAdapterViewModel.getScheduleEntryHolderViewModels()) {
                entryList.add(entryHolderViewModel.getScheduleEntry());
            }
            schedule.setEntryList(new ArrayList<ScheduleEntry>(entryList));
        }
    }


    /**
     * Builds the view model and adapter from the schedule entries, the permissions and the
     * expanded account list. Whether or not there were entries, it then closes the progress dialog
     * and starts the countdown, so the five minutes begin when the data is shown.
     */
    private void populateLoadListing() {
        if (schedule != null && !Utils.isListEmpty(schedule.getEntryList())) {
            rearrangeAdapterViewModel = new RearrangeAdapterViewModel(getActivity(), dataDatabase, schedule.getEntryList(), canRearrangeLoads, canRerouteDropOff, accountWithSingleDropOffList);
            // The adapter reports the current change state. Done stays enabled only while
            // something has changed. Each note field is enabled only for its own kind of change
            // and is emptied when that change is undone.
            loadRearrangeAdapter = new LoadRearrangeAdapter(getActivity(), rearrangeAdapterViewModel, (isListRearrange, isDropOffRerouted) -> {
                this.isLoadListRearranged = isListRearrange;
                this.isDropOffRerouted = isDropOffRerouted;
                binding.btnLoadRearrangeDone.setEnabled(isListRearrange || isDropOffRerouted);
                if (!isListRearrange) {
                    binding.editTxtLoadChangeNotes.setText("");
                }
                binding.editTxtLoadChangeNotes.setEnabled(isListRearrange);
                binding.editTxtDropOffChangeNotes.setEnabled(isDropOffRerouted);
                if (!isDropOffRerouted) {
                    binding.editTxtDropOffChangeNotes.setText("");
                }
            });
            binding.listLoadLoadList.setAdapter(loadRearrangeAdapter);
        }
        progressDialog.dismiss();
        isCountingDown = true;
        handler.post(timeCounterTask);
    }

    /**
     * Spinner that cannot be cancelled by the user; it is closed by populateLoadListing, the
     * null-map branch, showError or onStop.
     */
    private void loadingDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.contacting_dispatch));
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * Fades the text from opaque to clear and back without end, 500 ms each way.
     */
    private void blinkCountDownTimerTextView() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        binding.coundDownTextView.startAnimation(anim);
    }


    /**
     * Asks for confirmation. On Yes, the timer is stopped before posting so no time-over post
     * follows, and the schedule is then posted with isSave set.
     */
    private void confirmSaveWithNotes() {
        new WelltraxCustomAlert.Builder(getActivity())
                .setTitle(getString(R.string.confirm_changes))
                .setMessage(getString(R.string.sure_to_save_changes))
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener((dialog) -> {
                    handler.removeCallbacks(timeCounterTask);
                    isCountingDown = false;
                    sendLoadRearrangeIndication(false, true, getString(R.string.changed_saved_successfully));
                    dialog.dismiss();
                }, getString(R.string.yes))
                .setNegativeButtonListener((dialog) -> dialog.dismiss(), getString(R.string.no))
                .build().show();
    }

    /**
     * Collects validation messages only from the note fields whose change happened, joining two
     * messages with a newline. An empty result after trimming means valid; otherwise the messages
     * appear in an error dialog and false is returned.
     */
    private boolean isValidate() {
        String errorMessage = "";
        if (isLoadListRearranged)
            errorMessage = binding.editTxtLoadChangeNotes.validateString();
        if (isDropOffRerouted) {
            if (!errorMessage.equals(""))
                errorMessage += "\n";
            errorMessage += binding.editTxtDropOffChangeNotes.validateString();
        }

        if (Utils.isStringEmpty(errorMessage.trim()))
            return true;
        showErrorDialog(getString(R.string.errors_found), errorMessage, false);
        return false;
    }

    /**
     * One OK button; with isTimeOver it also dismisses this dialog, ending the session after the
     * time-over post.
     */
    private void showErrorDialog(String title, String message, boolean isTimeOver) {
        new WelltraxCustomAlert.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                .setNeutralButtonListener((dialog) -> {
                    dialog.dismiss();
                    if (isTimeOver) {
                        dismiss();
                    }
                }, "OK")
                .build().show();
    }


    /**
     * Fetches accounts with drop-offs for the driver's terminal, using 0 when the driver has no
     * terminal. A non-empty reply replaces all stored accounts. Drivers limited to default
     * drop-offs then fetch and store the default drop-off map before populateAccounts; other
     * drivers go straight there. Without a schedule nothing is fetched.
     */
    private void retrieveAccountWithDropOffList() {
        if (this.schedule != null) {
            Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.ACCOUNT_WITH_DROP_OFF_LIST + (driver.getTerminal() == null ? 0 : driver.getTerminal().getId()) + "/", VolleyComnAPI.TYPE_ACCOUNTDTO_LIST, (Response.Listener<ArrayList>) response -> {
                ArrayList<Account> accounts = accounDtoToModelMapper.map(response);
                // A new list on each reply; it stays empty when the reply has no accounts.
                accountWithSingleDropOffList = new ArrayList<>();
                if (!Utils.isListEmpty(accounts)) {
                    // Remove previous account from repo
                    accountRepository.deleteAll();
                    accountRepository.insertAccounts(accounts);
                }
                if (driver.getIsShowDefaultDropOffsOnly()) {
                    retrievePickupWithDefaultDropOff(new CommonActivity.OnPickupWithDefaultDropOffListener() {
                        @Override
                        public void onSuccess(HashMap<Integer, HashMap<Integer, List<Integer>>> map) {
                            if (map != null) {
                                pickupRepository.insertPickupWithDefaultDropOffAccount(map);
                                populateAccounts(accounts);

                            } else {
                                // A null map still fills the list, and a toast says that default
                                // drop-offs are empty.
                                Log.e(TAG, "Default drop off map response is null");
                                listener.onDismissLoading();
                                populateAccounts(accounts);
                                Utils.toastHandler(getString(R.string.default_drop_off_empty), getActivity());
                                if (progressDialog != null)
                                    progressDialog.dismiss();

                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.e(TAG, "Default drop error: " + (throwable != null ? throwable.getMessage() : ""));
                            // On this and the account-fetch error path populateAccounts is not
                            // run, so the list gets no adapter and the countdown never starts.
                            showError();
                        }
                    });
                } else {
                    populateAccounts(accounts);
                }
            }, error -> {
                showError();
            });
        }
    }

    /**
     * Names are expanded before the list is built, since the view model is given
     * accountWithSingleDropOffList.
     */
    final void populateAccounts(List<Account> accounts) {
        updateAccountNames(accounts);
        populateLoadListing();
        listener.onDismissLoading();
    }

    /**
     * Splits each account into one copy per drop-off and names each copy as the account name, a
     * bar, then the drop-off name. For example, account X with drop-offs D1 and D2 yields "X | D1"
     * and "X | D2". The list is cleared first so repeat calls do not duplicate entries. An empty
     * or null input leaves the list untouched.
     */
    private void updateAccountNames(List<Account> accountList) {
        if (!Utils.isListEmpty(accountList)) {
            accountWithSingleDropOffList.clear();
            for (Account account : accountList) {
                for (DropOff dropOff : account.getDropOffList()) {
                    Account newAccount = new Account(account);
                    newAccount.setDropOff(dropOff.clone());
                    accountWithSingleDropOffList.add(newAccount.clone());
                    // The name is built from newAccount and set on the clone just added to the
                    // list.
                    String name = newAccount.getContact().getFullName() + " | " + newAccount.getDropOffList().get(0).getContact().getFullName();
                    accountWithSingleDropOffList.get(accountWithSingleDropOffList.size() - 1).getContact().setFullName(name);
                }
            }

        }
    }

    /**
     * The listener parameter is the callback for this request, not the field of the same name. Any
     * exception while building the request is printed and the callback is never called; a driver
     * with no terminal is one example.
     */
    protected void retrievePickupWithDefaultDropOff(CommonActivity.OnPickupWithDefaultDropOffListener listener) {
        try {
            Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
            int terminalId = driver.getTerminal().getId();
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.PICKUP_DEFAULT_DROP_OFF_LIST + terminalId, VolleyComnAPI.TYPE_PICKUP_WITH_DEFAULT_DROP_OFF, (Response.Listener<HashMap>) listener::onSuccess, listener::onError);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Closes both loading indicators and reports a connection error to the host.
     */
    final void showError() {
        if (progressDialog != null)
            progressDialog.dismiss();
        listener.onError(getString(R.string.error_warning), getString(R.string.something_wrong_please_check_your_internet));
        listener.onDismissLoading();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is posted again on resume while it is still counting.
        handler.removeCallbacks(timeCounterTask);
        // The loading indicators are closed as well; progressDialog stays non-null, so onResume
        // does not show it again.
        listener.onDismissLoading();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Closes the database opened in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataDatabase != null)
            dataDatabase.close();
    }

    /**
     * Must be called before the dialog is shown, since setupUi and every response callback use
     * listener without a null check.
     */
    public void setListener(OnLoadRearrangeListener listener) {
        this.listener = listener;
    }

    /**
     * onShowLoading and onDismissLoading bracket each request. onShowToast shows the cancel
     * message, onError reports failures, and onChangedApplySuccess follows a save once the
     * schedule is stored.
     */
    public interface OnLoadRearrangeListener {
        void onChangedApplySuccess();

        void onError(String title, String message);

        void onShowToast(String message);

        void onShowLoading(String message);

        void onDismissLoading();
    }
}
