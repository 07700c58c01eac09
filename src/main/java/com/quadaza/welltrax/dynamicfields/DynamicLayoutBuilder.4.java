package com.quadaza.welltrax.dynamicfields;

import android.graphics.Typeface;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.ticket_logic.DynamicTicketController;
import com.quadaza.welltrax.dynamicfields.ticket_logic.SequenceNotFoundExeption;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    /**
     * Stops both tickers, numbers and stamps every ticket of this site, then marks the entry
     * completed. Always returns true.
     */
    protected boolean finalizeEntry(int siteId) {
        loadTimeTicker.stop();
        waitTimeTicker.stop();

        int currentTicketIndex = 0;

        //Remapping sequence for each location
        for (int i = 0; i < scheduleEntry.getLocationList().size(); i++) {
            ScheduleLocation selectedScheduleLocation = scheduleEntry.getLocationList().get(i);
            selectedScheduleLocation.setSequenceNo(i + 1);
        }

        DateTime departureDateTime;
        departureDateTime = departureTimeSelector.getDateTime();
        // Without a chosen departure time, the current time is set on the selector and read back,
        // so tickets and selector agree.
        if (departureDateTime == null) {
            departureTimeSelector.setDateTime(new Date());
            departureDateTime = departureTimeSelector.getDateTime();
        }

        //Setting Sequence No for tickets of current site, counting the tickets before the first one of this site
        if ((isPickUp ? scheduleEntry.getDynamicLoad().getPickUpList() : scheduleEntry.getDynamicLoad().getDropOffList()) != null) {
            for (DynamicTicket ticket : (isPickUp ? scheduleEntry.getDynamicLoad().getPickUpList() : scheduleEntry.getDynamicLoad().getDropOffList())) {
                if (ticket.getSiteId() != siteId)
                    currentTicketIndex++;
                else
                    break;
            }
        }
        for (DynamicTicket ticket : tickets) {
            currentTicketIndex++;
            ticket.setSequenceNumber(currentTicketIndex);

            if (ticket.getTicketNumber() == null || ticket.getTicketNumber().isEmpty()) {
                    try {
                        ticket.setTicketNumber(DynamicTicketController.generateTicketNumber(load.getPickUpAccount(),
                                ticket, isPickUp, load.getBillOfLadingNumber(), hasTanks));
                    } catch (SequenceNotFoundExeption sequenceNotFoundExeption) {
                        // With no sequence found, an alert is shown and the ticket keeps its empty
                        // number. Finalization carries on and still returns true.
                        showExceptionAlert(sequenceNotFoundExeption.getMessage());
                        sequenceNotFoundExeption.printStackTrace();
                    }
            }
            ticket.setDepartureDateTime(departureDateTime);
            ticket.setLoadTimeMinutes(loadTimeViewModel.getLoadTimeInMinutes(departureDateTime));
            // A computed load time of 0 is stored as 1, so every finalized ticket records at least
            // one minute.
            if (ticket.getLoadTimeMinutes() == 0) {
                ticket.setLoadTimeMinutes(1);
            }
            ticket.setWaitTimeMinutes(loadTimeViewModel.getWaitTimeInMinutes());
            Log.d("DynamicPickup", "Wait Time in transaction: " + loadTimeViewModel.getWaitTimeInMinutes());
            ticket.setGeocode(findBestGeoCode());
            ticket.setArrivalDateTime(new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue()));
        }
        buildDynamicTicketObjectNotesAndAdditionalCharges();
        isCompleted = true;
        return true;
    }

    protected void sendCompletedSegmentTransactionWithMiles() {
        ArrayList<ScheduleSegment> segmentList = scheduleEntry.getSegmentList();
        // Each split covers the next start-location sequence number. With
        // ongoingScheduleLocationIndex 2 and 3 splits, segments starting at 2, 3 and 4 are
        // completed. Every segment with a matching start is sent, not just the first.
        for (int index = 0; index < totalNumberOfSplits; index++) {
            int indexToSearch = ongoingScheduleLocationIndex + index;
            for (ScheduleSegment segment : segmentList) {
                if (segment.getSequenceNoStartLocation() == indexToSearch) { // The segment we are looking for
                    if (hasOdometer && odometerInput.getInt() > 0) {
                        // Actual miles are the current reading minus the last stored reading, e.g.
                        // 12500 - 12380 = 120. A reading of 0 or less leaves the segment's earlier
                        // actual miles in place.
                        long milesActual = odometerInput.getInt() -
                                SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE,
                                        SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
                        segment.setTravelMilesActual((int) milesActual);
                    }
                    ScheduleSegment segmentToSend = segment.updateSegment(StatusTypeSegment.COMPLETE,
                            segment.getTravelMilesActual(),
                            segment.getTravelTimeActual(),
                            segment.getTravelMilesEstimated(),
                            segment.getTravelTimeEstimated(),
                            load.getBillOfLadingNumber());
                    saveTransaction(segmentToSend, (TransactionType.SCHEDULE_SEGMENT_UPDATE));
                    //Send rejected transaction here as well
                    if (this instanceof DynamicPickUp) {
                        sendRejectedSegmentTransaction(segment);
                    }
                }
            }
        }
    }

    /**
     * Runs every effect of every cause of the given type across all fields. Null field or cause
     * lists and empty effect lists are skipped.
     */
    protected void runSimpleConditionEffects(DynamicCauseType type) {
        if(dynamicFields!=null) {
            for (DynamicField field : dynamicFields) {
                if (field.getCauses() != null) {
                    for (DynamicCause cause : field.getCauses()) {
                        if (cause.getType() == type) {
                            if (!Utils.isListEmpty(cause.getEffects())) {
                                for (DynamicEffect effect : cause.getEffects()) {
                                    methods.runLocalEffect(effect, -1, -1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected DynamicTicket buildDynamicTicket() {
        // The existing ticket object is reused, so values from an earlier call stay unless
        // overwritten here. Account, operator, truck and trailer are not cleared when the new
        // value is null.
        if(dynamicTicketObj == null) {
            dynamicTicketObj = new DynamicTicket();
        }

        dynamicTicketObj.setSiteId(siteId);
        dynamicTicketObj.setLoadId(load.getId());
        dynamicTicketObj.setIsAccepted(!isReject);
        if (scheduleEntry != null && scheduleEntry.getLoad() != null) {
            dynamicTicketObj.setLoadedMiles(scheduleEntry.getLoad().getLoadedMiles());
        }
        DateTime arrivalTime = dynamicTicketObj.getArrivalDateTime();
        try {
            // Arrival time is replaced when unset or not newer than getFiveYearsAgo(). A
            // ParseException leaves it as it was.
            if (arrivalTime == null || arrivalTime.getTimeInMilliseconds() <= getFiveYearsAgo()) {
                /// Set the arrivalTime if not set
                dynamicTicketObj.setArrivalDateTime(new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Account account = null;
        Tank selectedTank = null;
        if (isPickUp) {
            Account pickupAccount = load.getPickUpAccount();
            if (pickupAccount != null) {
                // The ticket's account carries only the id and the show-times flag, with a pick-up
                // or drop-off reduced to its id and tank id. Tank id 0 is used when hasTanks is
                // set but no tank is selected.
                account = new Account(pickupAccount.getId());
                account.setIsShowTimesRunTicket(pickupAccount.getIsShowTimesRunTicket());
            }

            PickUp modifiedPickUpObj = new PickUp(pickUp.getId());
            if (hasTanks) {
                selectedTank = Utils.findTankSelectedInPickUp(pickUp);
                modifiedPickUpObj.setTank(new Tank(selectedTank != null ? selectedTank.getId() : 0));
            }
            if (account != null) {
                account.setPickUp(modifiedPickUpObj);
            }
        } else {
            Account dropOffAccount = load.getDropOffAccount();
            if (dropOffAccount != null) {
                account = new Account(dropOffAccount.getId());
                account.setIsShowTimesRunTicket(dropOffAccount.getIsShowTimesRunTicket());
            }
            if (dropOff != null) {
                DropOff modifiedDropOffObj = new DropOff(dropOff.getId());
                if (hasTanks) {
                    selectedTank = Utils.findTankSelectedInDropOff(modifiedDropOffObj);
                    modifiedDropOffObj.setTank(new Tank(selectedTank != null ? selectedTank.getId() : 0));
                }
                if (account != null) {
                    account.setDropOff(modifiedDropOffObj);
                }
            }
        }
        if (account != null) {
            dynamicTicketObj.setAccount(account);
        }

        if (isPickUp) {
            // This branch needs pickUp, its contact and its operator's contact to be non-null.
            // Only the drop-off side checks dropOff and its operator.
            dynamicTicketObj.setSiteName(pickUp.getContact().getFullName());
            dynamicTicketObj.setSiteNumber(pickUp.getLeaseNumberAlphaNumeric());
            dynamicTicketObj.setSiteContact(new Contact(pickUp.getContact().getSourceId(),
                    SourceType.PICK_UP, pickUp.getContact().getFullName()));
            dynamicTicketObj.setSiteFederalPickUpId(pickUp.getFederalPickUpId());
            dynamicTicketObj.setSiteLegalDescription(pickUp.getLegalDescription());
            dynamicTicketObj.setSiteOperator(new Operator(pickUp.getOperator().getContact().getSourceId(), pickUp.getOperator().getContact().getFullName()));

            dynamicTicketObj.getSiteContact().setStreetLine1(pickUp.getContact().getStreetLine1());
            dynamicTicketObj.getSiteContact().setStreetLine2(pickUp.getContact().getStreetLine2());
            dynamicTicketObj.getSiteContact().setStreetLine3(pickUp.getContact().getStreetLine3());
            dynamicTicketObj.getSiteContact().setCity(pickUp.getContact().getCity());
            dynamicTicketObj.getSiteContact().setCounty(pickUp.getContact().getCounty());
            dynamicTicketObj.getSiteContact().setState(pickUp.getContact().getState());
            dynamicTicketObj.getSiteContact().setZip5(pickUp.getContact().getZip5());
            dynamicTicketObj.getSiteContact().setZip4(pickUp.getContact().getZip4());
        } else {
            if (dropOff != null) {
                dynamicTicketObj.setSiteName(dropOff.getContact().getFullName());
                dynamicTicketObj.setSiteNumber(dropOff.getDropOffNumberAlphaNumeric());
                dynamicTicketObj.setSiteContact(new Contact(dropOff.getContact().getSourceId(),
                        SourceType.DROP_OFF, dropOff.getContact().getFullName()));

                Operator dropOffOperator = dropOff.getOperator();
                if (dropOffOperator != null)
                    dynamicTicketObj.setSiteOperator(new Operator(dropOffOperator.getContact().getSourceId(), dropOffOperator.getContact().getFullName()));

                dynamicTicketObj.getSiteContact().setStreetLine1(dropOff.getContact().getStreetLine1());
                dynamicTicketObj.getSiteContact().setStreetLine2(dropOff.getContact().getStreetLine2());
                dynamicTicketObj.getSiteContact().setStreetLine3(dropOff.getContact().getStreetLine3());
                dynamicTicketObj.getSiteContact().setCity(dropOff.getContact().getCity());
                dynamicTicketObj.getSiteContact().setCounty(dropOff.getContact().getCounty());
                dynamicTicketObj.getSiteContact().setState(dropOff.getContact().getState());
                dynamicTicketObj.getSiteContact().setZip5(dropOff.getContact().getZip5());
                dynamicTicketObj.getSiteContact().setZip4(dropOff.getContact().getZip4());
            }
        }

        // A Driver with a shift must already be stored in SharedPref, since it is dereferenced
        // without a check.
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
                    SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
            dynamicTicketObj.setDriver(driver);
            dynamicTicketObj.setTerminal(driver.getTerminal());
        
            TruckTrailer truck = driver.getShift().getTruck();
        if( truck != null)
            dynamicTicketObj.setTruck(new TruckTrailer(truck.getId(), truck.getTruckNumber(), SourceType.TRUCK));

        TruckTrailer trailer = driver.getShift().getTrailer();
        if( trailer != null)
            dynamicTicketObj.setTrailer(new TruckTrailer(trailer.getId(), trailer.getTruckNumber(), SourceType.TRAILER));

        // Setting the geocode of the user
        dynamicTicketObj.setGeocode(findBestGeoCode());

        // Set tank and net barrels only for pickups
        if ((commodityLoad.getIsCrude() || needGrossBarrelsCalculation) && isPickUp) {
            if (isRemoveSplit && selectedTank != null ){
                dynamicTicketObj.setTank(selectedTank);
            } else if(tankSpinner != null && tankSpinner.getSelectedItem() != null){
                dynamicTicketObj.setTank(tankSpinner.getSelectedItem());
            }

            // Net barrels are computed only for accepted crude tickets.
            if (dynamicTicketObj.getIsAccepted() && commodityLoad.getIsCrude()) {
                computeNetBarrels();
                // NOT necessary to do this for non crude
            }
        }
        dynamicTicketObj.setDynamicValues(dynamicFields);
        // The dynamic load is created on first use from the load id and bill of lading number. The
        // ticket is not added to it here.
        if(scheduleEntry.getDynamicLoad() == null){
            scheduleEntry.setDynamicLoad(new DynamicLoad(load.getId(), load.getBillOfLadingNumber()));
        }
        Utils.logScheduleEntryLocations("LOCALTST2", scheduleEntry);
        return dynamicTicketObj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("DynamicLayoutBuilder", "Calling onDestroy");
    }

    /**
     * Static, so all builder instances share one CauseEffectMethods.
     */
    protected static CauseEffectMethods methods;
    protected DynamicTicket dynamicTicketObj;

    protected LoadTimeViewModel loadTimeViewModel;
    protected Load load;
    protected CustomTimeTicker loadTimeTicker, waitTimeTicker;
    protected TimeSelector departureTimeSelector;
    protected EditTextAdvanced odometerInput;
    protected Commodity commodityLoad = null;
    protected SearchableSpinner<Tank> tankSpinner;
    protected int ongoingScheduleLocationIndex = -1; // Keeps Track on the splits and starting locations
    protected DropOff dropOff;
    protected PickUp pickUp;
    protected boolean isPickUp;
    protected ScheduleEntry scheduleEntry;
    protected boolean isCompleted = false;
    protected boolean isReject = false;

    /**
     * sendCompletedSegmentTransactionWithMiles completes this many consecutive segments.
     */
    protected int totalNumberOfSplits = 1;
    protected boolean hasTanks = false;
    protected boolean hasOdometer = false;
    protected int siteId;
    private boolean needGrossBarrelsCalculation = false;
    private boolean isRemoveSplit = false;
    protected ArrayList<DynamicTicket> tickets;
    protected ArrayList<DynamicField> dynamicFields;
    protected HashMap<Integer, View> fieldViews;
    private View view;
    /**
     * Maps a parent field id to its rows. Each row maps a child field id to its view.
     */
    HashMap<Integer, ArrayList<HashMap<Integer, View>>> dependencyFieldMap;


    private void addDependencyFormRow(DynamicField parentField, boolean isAnimated) { // This method is responsible for adding a row into the dependecy form
        int parentFieldId = parentField.getId();
        parentField.setShowDependencyFields(true);
        DynamicField fieldObjLocal = getFieldByIdLocal(parentFieldId); // Getting the updated parent field object
        if (dependencyFieldMap == null)// If not initialized yet
            dependencyFieldMap = new HashMap<>();

        LinearLayout currentRowLayout = new LinearLayout(this); // We need this LinearLayout for one row view
        currentRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        int indexObjOfInnerDynamicFieldList = -1;
        boolean hasOldRow = false;
        LinearLayout titleRowLayout = null; // Stays null unless this is the first row, so no title row is added otherwise
        if (!Utils.isListEmpty(dynamicFields)) {

            // A missing or empty row list for this parent marks the first row, and that is the
            // only case that creates a title row.
            if (Utils.isListEmpty(dependencyFieldMap.get(parentFieldId))) { // If the list not already initiated for this
                dependencyFieldMap.put(parentFieldId, new ArrayList<>());
                // We only add title row in very beginning.
                titleRowLayout = new LinearLayout(this);
                titleRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                titleRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            // Every call appends a new row, so the row index is always the last position in this
            // parent's list.
            dependencyFieldMap.get(parentFieldId).add(new HashMap<>());
            indexObjOfInnerDynamicFieldList = dependencyFieldMap.get(parentFieldId).size() - 1;

            if (fieldObjLocal != null && fieldObjLocal.getDependencyLayout() != null && !Utils.isListEmpty(fieldObjLocal.getDependencyLayout().getLayoutFields())) {
                // An old row exists when the parent's inner field list already has an entry at
                // this index. Only when it does not is an empty list appended, and
                // cloneDependencyFields is told which case applies.
                hasOldRow = !Utils.isListEmpty(fieldObjLocal.getInnerDynamicFieldList()) && fieldObjLocal.getInnerDynamicFieldList().size() > indexObjOfInnerDynamicFieldList;

                if (!hasOldRow) {
                    // Doing this if previous row is not present already
                    if (fieldObjLocal.getInnerDynamicFieldList() == null) {
                        fieldObjLocal.setInnerDynamicFieldList(new ArrayList<>());
                    }
                    fieldObjLocal.getInnerDynamicFieldList().add(new ArrayList<>());
                }
                cloneDependencyFields(hasOldRow, fieldObjLocal, indexObjOfInnerDynamicFieldList);

                for (DynamicField field : fieldObjLocal.getInnerDynamicFieldList().get(indexObjOfInnerDynamicFieldList)) {
                    // A child with the parent's own id is skipped so a field never builds a row
                    // inside itself.
                    if (field.getId() == parentFieldId) {
                        showToast("INFINITE LOOP PREVENTED!!!");
                        continue;
                    }

                    View fieldView = createViewForField(field, dependencyFieldMap.get(fieldObjLocal.getId()).get(indexObjOfInnerDynamicFieldList).get(field.getId()), fieldObjLocal.getId(), indexObjOfInnerDynamicFieldList);

                    double dp = Utils.convertDpToPixel(150f, this);

                    float dpBorder = Utils.convertDpToPixel(4f, getContext());// Add margin to each field
                    if (fieldView != null) {


                        // Each field cell is 150dp wide and the form input height plus 2px tall,
                        // with a 4dp margin. Title cells use the same width so headings line up
                        // over their columns.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dp, (int) (getResources().getDimension(R.dimen.form_input_height) + 2));
                        layoutParams.setMargins((int) dpBorder, (int) dpBorder, (int) dpBorder, (int) dpBorder);
                        layoutParams.gravity = Gravity.CENTER;
                        fieldView.setLayoutParams(layoutParams);
                        currentRowLayout.addView(fieldView);
                        dependencyFieldMap.get(parentFieldId).get(indexObjOfInnerDynamicFieldList).put(field.getId(), fieldView);
                    }

                    if (titleRowLayout != null) {
                        TextViewAdvanced textView = new TextViewAdvanced(this);
                        textView.setWidth((int) dp);
                        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        titleLayoutParams.setMargins((int) dpBorder, (int) dpBorder, (int) dpBorder, 0);
                        textView.setLayoutParams(titleLayoutParams);
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setText(field.getFieldName());

                        titleRowLayout.addView(textView);
                        // Below code only run for the first row, so we never
                        // Add more than one title row
                    }
                }

                android.widget.Button deleteButton = new android.widget.Button(new ContextThemeWrapper(this, R.style.DeleteButtonStyle),
                        null, R.style.DeleteButtonStyle);
                deleteButton.setText(" - ");
                // The tag maps the parent field id to this row's index, which the delete handler
                // uses on both dependencyFieldMap and the parent's inner field list.
                Map<Integer, Integer> panelPosition = new HashMap<>();
                panelPosition.put(fieldObjLocal.getId(), indexObjOfInnerDynamicFieldList);
                deleteButton.setTag(panelPosition);

                DynamicField finalFieldObjLocal = fieldObjLocal;

                deleteButton.setOnClickListener(v -> {
                    LinearLayout multiTxtFieldContainer = (LinearLayout) ((HorizontalScrollView) fieldViews.get(parentFieldId)).getChildAt(0);
                    // The row index is read from the button's tag at click time, not from the
                    // captured local, so whatever rewrites the tag decides which row this button
                    // removes.
                    Object positionReference = ((Map) v.getTag()).get(finalFieldObjLocal.getId()); // Object
                    int localParenFieldId = finalFieldObjLocal.getId();// Local Parent Field Id

                    // Removed by object, not by index
                    dependencyFieldMap.get(finalFieldObjLocal.getId()).remove(dependencyFieldMap.get(finalFieldObjLocal.getId()).get(Integer.valueOf(positionReference.toString())));
                    DynamicField localParentFieldObj = getFieldByIdLocal(localParenFieldId);

                    localParentFieldObj.getInnerDynamicFieldList().remove(localParentFieldObj.getInnerDynamicFieldList().get(Integer.valueOf(positionReference.toString())));
                    // currentRowLayout is captured, so the click removes exactly the row this
                    // button sits in.
                    multiTxtFieldContainer.removeView(currentRowLayout); // Also remove from the view
                    updateTag(localParentFieldObj.getId());
                    // The container holds the optional title row, the data rows and one trailing
                    // child that rows are inserted before. With a title, one row and the trailing
                    // child it has 3 children. Deleting that row leaves 2, so the title at index 0
                    // is dropped along with the last row.
                    if (multiTxtFieldContainer.getChildCount() < 3) {
                        multiTxtFieldContainer.removeViewAt(0); // This will remove the header rows
                    }
                });
                currentRowLayout.addView(deleteButton); // Added the delete button to last item in the current row
            }
        }

        LinearLayout multiTxtFieldContainer = (LinearLayout) ((HorizontalScrollView) fieldViews.get(parentFieldId)).getChildAt(0);

        // The title row goes to index 0 only for the first inner row or when the row is animated
        // in.
        if ((titleRowLayout != null && fieldObjLocal.getInnerDynamicFieldList().size() == 1) || (titleRowLayout != null && isAnimated)) {
            multiTxtFieldContainer.addView(titleRowLayout, 0);
        }
        // Rows go just before the last existing child, so the trailing child stays last. On an
        // empty container pos is -1, which LinearLayout treats as an append.
        int pos = multiTxtFieldContainer.getChildCount() - 1;
        multiTxtFieldContainer.addView(currentRowLayout, pos);

        //Now that possible content is added to this row, we should initialize calculation on all calculated fields.
        if (indexObjOfInnerDynamicFieldList >= 0 && !Utils.isListEmpty(dynamicFields) && fieldObjLocal != null && fieldObjLocal.getDependencyLayout() != null && !Utils.isListEmpty(fieldObjLocal.getDependencyLayout().getLayoutFields())) {
            ArrayList<DynamicField> fieldsToInitialize = null;
            // An existing row initializes listeners on its own field objects, while a new row uses
            // the layout's template fields. Only CALCULATION and INVENTORY fields get listeners,
            // keyed by parent id and row index.
            if (hasOldRow) {
                fieldsToInitialize = fieldObjLocal.getInnerDynamicFieldList().get(indexObjOfInnerDynamicFieldList);
            } else {
                fieldsToInitialize = fieldObjLocal.getDependencyLayout().getLayoutFields();
            }

            for (DynamicField inspectedField : fieldsToInitialize) {
                if (inspectedField.getType() == DynamicFieldType.CALCULATION || inspectedField.getType() == DynamicFieldType.INVENTORY) {
                    setupCalculationFieldListeners(inspectedField, fieldObjLocal.getId(), indexObjOfInnerDynamicFieldList);
                }
            }
        }
    }
}
