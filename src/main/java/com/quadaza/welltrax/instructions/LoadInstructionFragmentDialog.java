/*
 * Shows a full-screen dialog the user cannot cancel, with the details of one pick-up or drop-off
 * site of a load taken from the stored schedule. The dialog also lets the user switch sites and
 * add a phone-book contact. loadSite reads the schedule from SharedPref, indexed by the entry and
 * location positions in the arguments. The resulting load and site then fill labelled text blocks,
 * a horizontal site list and a document list. Tapping another site swaps which of pickUp or
 * dropOff is set and refills the views. A contact added through AddContactFragmentDialog is merged
 * into that site's phone book and copied into the load, and the whole schedule is written back to
 * SharedPref.
 */
package com.quadaza.welltrax.instructions;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.FragmentLoadInstructionDialogBinding;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntry;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Scenario;
import quadaza.com.globalutilities.maintenance.model.SiteInterface;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class LoadInstructionFragmentDialog extends DialogFragment {
    /**
     * Argument keys. The location type is stored as the name of a SourceType constant and parsed
     * back with valueOf in onCreate.
     */
    public static final String ARG_LOCATION_TYPE = "com.quadaza.welltrax.instruction_dialog.location_type";
    public static final String ARG_ONGOING_LOCATION = "com.quadaza.welltrax.instruction_dialog.ongoing_location";
    public static final String ARG_ONGOING_SCHEDULE_ENTRY = "com.quadaza.welltrax.instruction_dialog.schedule_entry";
    private final String TAG = getClass().getSimpleName();

    FragmentLoadInstructionDialogBinding binding;
    private SourceType locationType;
    /**
     * Positions into the schedule's entry list and into that entry's location list. loadSite reads
     * them with List.get, which throws if either is out of range.
     */
    private int onGoingLocation, onGoingScheduleEntry;
    private Load load;
    /**
     * At most one of dropOff and pickUp is non-null at a time: loadSite sets one according to
     * locationType, and a site tap sets one and clears the other. fillUiData, loadFileList and the
     * contact methods branch on whichever is set, testing pickUp first.
     */
    private DropOff dropOff;
    private PickUp pickUp;
    private Schedule schedule;
    private ScheduleEntry scheduleEntry;
    /**
     * Label prefix made of the pick-up or drop-off string plus a space, placed before the name,
     * number and instructions labels.
     */
    private String prefix;


    /**
     * locationType must be the name of a SourceType constant, as returned by name(), or valueOf in
     * onCreate throws.
     */
    public static LoadInstructionFragmentDialog newInstance(String locationType, int onGoingLocation, int onGoingScheduleEntry) {
        LoadInstructionFragmentDialog fragment = new LoadInstructionFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_LOCATION_TYPE, locationType);
        args.putInt(ARG_ONGOING_LOCATION, onGoingLocation);
        args.putInt(ARG_ONGOING_SCHEDULE_ENTRY, onGoingScheduleEntry);
        fragment.setArguments(args);
        return fragment;
    }

    public LoadInstructionFragmentDialog() {
        /* Empty constructor */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);

        if (getArguments() != null) {
            Bundle args = getArguments();
            locationType = SourceType.valueOf(args.getString(ARG_LOCATION_TYPE));
            onGoingLocation = args.getInt(ARG_ONGOING_LOCATION);
            onGoingScheduleEntry = args.getInt(ARG_ONGOING_SCHEDULE_ENTRY);
        }
    }

    private void loadSite() {
        // Reads the whole schedule object stored in SharedPref. When none is stored, nothing below
        // runs and load stays null.
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        if (schedule != null) {
            // Resolves the site by position, first the entry and then the location within it. For
            // example, indexes 1 and 0 select the first location of the second entry.
            scheduleEntry = schedule.getEntryList().get(onGoingScheduleEntry);
            ScheduleLocation scheduleLocation = scheduleEntry.getLocationList().get(onGoingLocation);
            load = scheduleEntry.getLoad();
            if (locationType == SourceType.PICK_UP) {
                // The pick-up lookup takes the whole ScheduleLocation, while the drop-off lookup
                // takes only its location id. A location type other than these two leaves both
                // sites and prefix unset.
                pickUp = Utils.findPickUpInLoadById(load, scheduleLocation);
                prefix = getString(R.string.pickUp) + " ";
            } else if (locationType == SourceType.DROP_OFF) {
                dropOff = Utils.findDropOffInLoadById(load, scheduleLocation.getLocationId());
                prefix = getString(R.string.dropOff) + " ";
            }
        }
    }

    private void fillUiData() {
        // Also runs after a site switch and after a contact save. Every branch therefore writes
        // each field, using empty strings for missing data, so no value from the previously shown
        // site remains.
        binding.tBlockLocationName.setLabel(prefix + getString(R.string.name));
        binding.tBlockLocationNumber.setLabel(prefix + getString(R.string.number));
        binding.tvLocationInstructionsTitle.setText(prefix + getString(R.string.instructions));

        binding.tBlockBolNumber.setValue(load.getBillOfLadingNumber());

        // Joins the confirmation numbers into one comma-separated string.
        binding.tBlockConfirmationNumber.setValue(Utils.arrayListToString(load.getConfirmationNos(), ",", false));
        binding.tBlockConfirmationNumber.setSelected(true);//to make content scroll.

        binding.tvLoadInstructions.setText(load.getLoadInstructions());

        String journeyInstructions = "";
        // Uses the notes of the load's scenario, or an empty string when the scenario or its notes
        // are missing.
        if (!(load.getScenario() == null || load.getScenario().getNotes() == null)) {
            journeyInstructions = load.getScenario().getNotes();
        }
        binding.tvJourneyInstructions.setText(journeyInstructions);

        String h2sHazardDescription;
        if (pickUp != null) { //Pick up selected
            binding.tBlockLocationName.setValue(pickUp.getContact().getFullName());
            binding.tBlockLocationNumber.setValue(pickUp.getLeaseNumberAlphaNumeric());
            binding.tBlockOperatorName.setValue(pickUp.getOperator().getContact().getFullName());
            binding.tBlockAccountName.setValue(load.getPickUpAccount().getContact().getFullName());
            binding.tBlockLockCombo.setValue(pickUp.getLockCombination());

            binding.tvLocationInstructions.setText(pickUp.getSiteInstruction());

            h2sHazardDescription = "";
            // Left blank when the pick-up has no H2S hazard or the hazard has no description.
            if (!(pickUp.getH2sHazard() == null || pickUp.getH2sHazard().getDescription() == null)) {
                h2sHazardDescription = pickUp.getH2sHazard().getDescription();
            }

            binding.tBlockHS.setValue(h2sHazardDescription);

            String isDryHaulValue;
            // Dry haul and bob tail are three-way flags: null shows blank, and true and false show
            // the yes and no strings.
            if (pickUp.getDryHaul() != null) {
                isDryHaulValue = pickUp.getDryHaul() ? getString(R.string.yes) : getString(R.string.no);
                binding.tBlockDryHaul.setValue(isDryHaulValue);
            } else {
                binding.tBlockDryHaul.setValue("");
            }

            String isBobTailLoad;
            if (pickUp.getIsBobTailLoad() != null) {
                isBobTailLoad = pickUp.getIsBobTailLoad() ? getString(R.string.yes) : getString(R.string.no);
                binding.tBlockBobTail.setValue(isBobTailLoad);
            } else {
                binding.tBlockBobTail.setValue("");
            }

            // Only the first phone-book entry is shown. A contact saved through mergePhoneBook
            // appears here only if it lands at index 0, for example as the first entry of an empty
            // list.
            if (!Utils.isListEmpty(pickUp.getPhoneBookList())) {
                PhoneBookEntry phoneBookEntry = pickUp.getPhoneBookList().get(0);

                binding.tBlockPhone1.setValue(Utils.formatPhoneNumber(phoneBookEntry.getPhone1()));
                binding.tBlockPhone2.setValue(Utils.formatPhoneNumber(phoneBookEntry.getPhone2()));
                binding.tBlockContactName.setValue(phoneBookEntry.getName());
            } else {
                binding.tBlockPhone1.setValue("");
                binding.tBlockPhone2.setValue("");
                binding.tBlockContactName.setValue("");
            }

        } else if (dropOff != null) { //Drop off selected
            binding.tBlockLocationName.setValue(dropOff.getContact().getFullName());
            binding.tBlockLocationNumber.setValue(dropOff.getDropOffNumberAlphaNumeric());

            // A drop-off's operator and its contact are optional, and the field shows blank when
            // either is missing.
            if (dropOff.getOperator() != null && dropOff.getOperator().getContact() != null) {
                binding.tBlockOperatorName.setValue(dropOff.getOperator().getContact().getFullName());
            } else {
                binding.tBlockOperatorName.setValue("");
            }

            binding.tBlockAccountName.setValue(load.getDropOffAccount().getContact().getFullName());
            binding.tBlockLockCombo.setValue(dropOff.getLockCombination());

            binding.tvLocationInstructions.setText(dropOff.getSiteInstruction());

            if (!Utils.isListEmpty(dropOff.getPhoneBookList())) {
                PhoneBookEntry dropOffPhoneBookEntry = dropOff.getPhoneBookList().get(0);
                binding.tBlockPhone1.setValue(Utils.formatPhoneNumber(dropOffPhoneBookEntry.getPhone1()));
                binding.tBlockPhone2.setValue(Utils.formatPhoneNumber(dropOffPhoneBookEntry.getPhone2()));
                binding.tBlockContactName.setValue(dropOffPhoneBookEntry.getName());
            } else {
                binding.tBlockPhone1.setValue("");
                binding.tBlockPhone2.setValue("");
                binding.tBlockContactName.setValue("");
            }

            //No Hazard info for Dropoff
            binding.tBlockHS.setValue("");

            //No extra fields for Dropoff
            binding.tBlockDryHaul.setValue("");
            binding.tBlockBobTail.setValue("");
        }
    }

    /**
     * Puts the load's scenario documents first, followed by the documents of the selected site,
     * with pickUp taking precedence. Missing or empty lists add nothing, so the result may be
     * empty but is never null.
     */
    private List<Document> loadFileList() {
        List<Document> documentList = new ArrayList<>();

        Scenario scenario = load.getScenario();
        if (scenario != null && !Utils.isListEmpty(scenario.getDocumentList())) {
            documentList.addAll(scenario.getDocumentList());
        }

        if (pickUp != null && !Utils.isListEmpty(pickUp.getDocumentList())) {
            documentList.addAll(pickUp.getDocumentList());
        } else if (dropOff != null && !Utils.isListEmpty(dropOff.getDocumentList())) {
            documentList.addAll(dropOff.getDocumentList());
        }
        return documentList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoadInstructionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        // Order matters: loadSite sets load, the site fields and prefix, which fillUiData and both
        // list setups read.
        loadSite();
        fillUiData();
        setupSiteRecyclerView();
        setupFilesRecyclerView();

         binding.btnClose.setOnClickListener(v -> dismiss());
         // The add-contact button opens a child dialog. Since cancelling is disabled above, the
         // close button is the only way to close this one.
         binding.btnAddContact.setOnClickListener(v -> showPhoneBookDialog());
    }

    private void showPhoneBookDialog() {
        String siteName = "";
        // Defaults used when neither site is set: an empty name, id 0 and the drop-off source
        // type.
        int siteId = 0;
        SourceType sourceType;
        if (pickUp != null) {
            siteName = pickUp.getName();
            siteId = pickUp.getId();
            sourceType = SourceType.PICK_UP;
        } else if (dropOff!=null){
            siteName = dropOff.getName();
            siteId = dropOff.getId();
            sourceType = SourceType.DROP_OFF;
        } else {
            sourceType = SourceType.DROP_OFF;
        }

        // Shown on the child fragment manager, so the contact dialog belongs to this dialog.
        AddContactFragmentDialog addContactFragmentDialog = AddContactFragmentDialog.newInstance(sourceType.tableName(), siteName, siteId);
        addContactFragmentDialog.show(getChildFragmentManager(), "AddContactFragmentDialog");
        // Runs on every dismissal of the contact dialog and reads its phoneBookEntry field at that
        // moment. saveNewPhoneBookEntry ignores the value when it is null.
        addContactFragmentDialog.setOnDismissListener(dialogInterface -> {
            saveNewPhoneBookEntry(addContactFragmentDialog.phoneBookEntry);
        });
    }

    /**
     * Replaces the first entry that matches the new one on name, source name and source type (all
     * case-insensitive) and on source id, or appends the new one when nothing matches. The given
     * list is changed in place and also returned. Example: for [Ann at source id 7, Bob at source
     * id 7], a new "BOB" with the same source id, name and type replaces index 1, while "Bob" at
     * source id 8 is appended as index 2.
     */
    private ArrayList<PhoneBookEntry> mergePhoneBook(ArrayList<PhoneBookEntry> phoneBookEntryList, PhoneBookEntry newlyCreatedPhoneBookEntry) {
        boolean isEntryUpdated = false;
        int index = 0;
        for (PhoneBookEntry phoneBookEntry : phoneBookEntryList) {
            // The new entry's name, source name and source type are dereferenced without null
            // checks, so all three must be set.
            if (newlyCreatedPhoneBookEntry.getName().equalsIgnoreCase(phoneBookEntry.getName()) && newlyCreatedPhoneBookEntry.getSourceId() == phoneBookEntry.getSourceId() && newlyCreatedPhoneBookEntry.getSourceName().equalsIgnoreCase(phoneBookEntry.getSourceName()) && newlyCreatedPhoneBookEntry.getSourceType().equalsIgnoreCase(phoneBookEntry.getSourceType())) {
                isEntryUpdated = true;
                break;
            }
            index++;
        }

        if (isEntryUpdated) {
            // index still holds the loop position at the break. Without a match it ends equal to
            // the list size and is not used.
            phoneBookEntryList.set(index, newlyCreatedPhoneBookEntry);
        } else {
            phoneBookEntryList.add(newlyCreatedPhoneBookEntry);
        }

        return phoneBookEntryList;
    }

    /**
     * Adds or merges the contact into the selected site's phone book and copies that list onto
     * every site in the load with the same id. It then writes the load back into its schedule
     * entry and persists the whole schedule.
     */
    private void saveNewPhoneBookEntry(PhoneBookEntry newlyCreatedPhoneBookEntry) {
        if(newlyCreatedPhoneBookEntry!=null) {
            if (pickUp != null) {
                if (Utils.isListEmpty(pickUp.getPhoneBookList())) {
                    // Wrapped in an ArrayList so later merges can add to it, because a
                    // singletonList is immutable.
                    pickUp.setPhoneBookList(new ArrayList<>(Collections.singletonList(newlyCreatedPhoneBookEntry)));
                } else {
                    pickUp.setPhoneBookList(mergePhoneBook(pickUp.getPhoneBookList(), newlyCreatedPhoneBookEntry));
                }
                // Copies the list onto the load's own pick-up list, so the saved load carries the
                // new contact whichever PickUp object is selected.
                for (PickUp item : load.getPickUpList()) {
                    if (item.getId() == pickUp.getId()) {
                        item.setPhoneBookList(pickUp.getPhoneBookList());
                    }
                }
            } else if (dropOff != null) {
                if (Utils.isListEmpty(dropOff.getPhoneBookList())) {
                    dropOff.setPhoneBookList(new ArrayList<>(Collections.singletonList(newlyCreatedPhoneBookEntry)));
                } else {
                    dropOff.setPhoneBookList(mergePhoneBook(dropOff.getPhoneBookList(), newlyCreatedPhoneBookEntry));
                }

                for (DropOff item : load.getDropOffList()) {
                    if (item.getId() == dropOff.getId()) {
                        item.setPhoneBookList(dropOff.getPhoneBookList());
                    }
                }
            }
            // Writes back at the same index loadSite read from, then replaces the stored schedule
            // as a whole.
            scheduleEntry.setLoad(load);
            schedule.getEntryList().set(onGoingScheduleEntry, scheduleEntry);

            SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
            Utils.toastHandler(getString(R.string.saved_successfully), getContext());

            // Refreshes the detail fields so a contact that becomes the first entry shows at once.
            // The site and file lists are not rebuilt.
            fillUiData();
        }
    }

    private void setupFilesRecyclerView() {
        LinearLayoutManager filesLayoutManager = new LinearLayoutManager(getActivity());
        List<Document> filesArrayList = loadFileList();

        binding.rvFiles.setLayoutManager(filesLayoutManager);

        FilesAdapter filesAdapter = new FilesAdapter(filesArrayList);
        binding.rvFiles.setAdapter(filesAdapter);
    }

    /**
     * Returns the position of the current pick-up or drop-off in the combined list, matched by id
     * and source type; -1 when neither is set or none matches, which leaves no row highlighted.
     */
    private int findCurrentSite(List<SiteInterface> siteList) {
        // Example: with pick-ups [id 4, id 9] followed by drop-offs [id 4], a selected drop-off
        // with id 4 yields 2, because the id must match together with the source type.
        int currentIndex = 0;
        for (SiteInterface siteInterface : siteList) {
            if (pickUp != null) {
                if (siteInterface.getSourceType() == SourceType.PICK_UP && siteInterface.getId() == pickUp.getId()) {
                    return currentIndex;
                }
            } else if (dropOff != null) {
                if (siteInterface.getSourceType() == SourceType.DROP_OFF && siteInterface.getId() == dropOff.getId()) {
                    return currentIndex;
                }
            }
            currentIndex += 1;
        }
        return -1;
    }

    private void setupSiteRecyclerView() {
        LinearLayoutManager sitesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Pick-ups come first, then drop-offs, and findCurrentSite counts positions in this same
        // order.
        List<SiteInterface> sitesArrayList = new ArrayList<>();
        sitesArrayList.addAll(load.getPickUpList());
        sitesArrayList.addAll(load.getDropOffList());

        // On a tap, sets the tapped site and clears the other, so later checks that test pickUp
        // first see only the new one. It then refills the fields and rebuilds the files list with
        // a new adapter.
        SitesAdapter<SiteInterface> sitesAdapter = new SitesAdapter<>(sitesArrayList, selectedSite -> {

            if (selectedSite.getSourceType() == SourceType.DROP_OFF) {
                dropOff = (DropOff) selectedSite;
                pickUp = null;
                prefix = getString(R.string.dropOff) + " ";
            } else if (selectedSite.getSourceType() == SourceType.PICK_UP) {
                pickUp = (PickUp) selectedSite;
                dropOff = null;
                prefix = getString(R.string.pickUp) + " ";
            }

            fillUiData();
            setupFilesRecyclerView();
            Log.d(TAG, selectedSite.toString());
        }, findCurrentSite(sitesArrayList));

        binding.rvSites.setAdapter(sitesAdapter);
        binding.rvSites.setLayoutManager(sitesLayoutManager);
    }
}
