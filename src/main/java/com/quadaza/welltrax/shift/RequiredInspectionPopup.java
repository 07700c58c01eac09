/*
 * Shows a popup in which the driver and a repairer sign off the inspections still pending after a
 * truck or trailer condition was marked unsatisfactory. onCreate reads the pending
 * TruckAndTrailerInspection from the launching intent and loads the stored truck and trailer item
 * catalogues. For each vehicle that has a pending inspection it sets up a condition spinner and a
 * checklist, and it adds two signature pads. Tapping confirm runs validateAll, and only if that
 * passes does saveVehicleInspection build the inspection transaction, write both signature images
 * and queue one media transaction per signature through createMediaTransaction. The
 * truckRepairRequired and trailerRepairRequired flags set in onCreate decide which parts are
 * shown, checked and saved in each later step.
 */
package com.quadaza.welltrax.shift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.AlertBox;
import com.quadaza.welltrax.utility.Utils;
import com.williamww.silkysignature.views.SignaturePad;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.TruckAndTrailerInspection;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * RequiredInspectionPopup Class display the popup for saving Inspection that are required after truck or trailer conditions are marked unsatisfactory.
 * <p>In this class Inspection layout is opened based on truck and trailer status.</p>
 */
public class RequiredInspectionPopup extends Hilt_RequiredInspectionPopup implements AdapterView.OnItemSelectedListener {
    /**
     * Pad created in code and put into the layout where the signatureArea image sits; validateAll
     * requires strokes on it, and its image is saved as the driver signature.
     */
    private SignaturePad driverSignature;
    private SignaturePad repairerSignature;
    private ArrayList<CodeTypes> inspectionTruckList, inspectionTrailerList;
    private ListView truckInspectionItems, trailerInspectionItems;
    private SpinnerAdvanced truckHealthSpinner = null, trailerHealthSpinner = null;
    /**
     * Static, so the driver read in onCreate is shared by every instance of this activity and is
     * replaced each time one is created.
     */
    private static Driver driver;
    private Button confirmButton = null;
    private Gson gson = new Gson();

    /**
     * Child positions of the placeholder images, used as insert positions so each pad takes its
     * placeholder's place in drawing order.
     */
    private int driverReplaceIndex, repairerReplaceIndex;
    private RelativeLayout.LayoutParams params;
    /**
     * Set once per save and used as the timestamp of the inspection transaction and of both media
     * transactions, so it must be set before createMediaTransaction runs.
     */
    private DateTime savedDate;

    private String repairerSignaturePath = null;

    private Transaction transaction;
    private MediaFile media;
    private DatabaseModifyDAO databaseModify;//db operations for transaction
    /**
     * Pending inspections parsed from the intent; a null truck or trailer part means that vehicle
     * needs no sign-off in this popup.
     */
    private TruckAndTrailerInspection requiredInspections;
    /**
     * Catalogue entries that displayListView matched to the pending truck items, kept in the order
     * of the pending items.
     */
    private ArrayList<CodeTypes> truckInspectionList;
    private ArrayList<CodeTypes> trailerInspectionList;
    /**
     * True when the pending inspection has a truck part; decides whether the truck spinner and
     * list are shown, validated and saved.
     */
    private boolean truckRepairRequired;
    private boolean trailerRepairRequired;

    /**
     * on Create Method is the onCreate() Method implemented by Activity class which execute first before any
     * Other Activity class Method.
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requiredinspectionpopup);
        setFinishOnTouchOutside(false);
        // The extras must hold a "requiredInspections" JSON string; with no extras at all,
        // getExtras returns null and this line throws.
        requiredInspections = gson.fromJson(getIntent().getExtras().getString("requiredInspections"), TruckAndTrailerInspection.class);
        System.out.println(getIntent().getExtras().getString("requiredInspections"));
        // Later saves use this driver's id and its shift's truck, trailer and shift date.
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);

        truckInspectionItems = (ListView) findViewById(R.id.truckInspectionItems);
        trailerInspectionItems = (ListView) findViewById(R.id.trailerInspectionItems);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        // Catalogue of every inspectable truck item, stored as a JSON list; Gson turns a null
        // string into a null list, which leads to the alert further down.
        String inspectionTruckListJson = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRUCK_LIST);
        inspectionTruckList = gson.fromJson(inspectionTruckListJson, new TypeToken<List<CodeTypes>>() {
        }.getType());
        String inspectionTrailerListJson = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRAILER_LIST);
        inspectionTrailerList = gson.fromJson(inspectionTrailerListJson, new TypeToken<List<CodeTypes>>() {
        }.getType());
        truckHealthSpinner = (SpinnerAdvanced) findViewById(R.id.truckCondition);
        trailerHealthSpinner = (SpinnerAdvanced) findViewById(R.id.trailerCondition);
         // The flags depend only on whether each part of the pending inspection is present, not on
         // how many items it holds.
         truckRepairRequired = requiredInspections.getTruckInspection() != null;
         trailerRepairRequired = requiredInspections.getTrailerInspection() != null;
        // If repair is not required for either truck or trailer then hide the center condition space
        if (!truckRepairRequired || !trailerRepairRequired)
            findViewById(R.id.centerConditionSpace).setVisibility(View.GONE);
        if (truckRepairRequired) {//if truck repair is required
            // Options come from VehicleInspectionDetails. The selection starts at position 0,
            // which validateAll treats as no condition chosen, so the first callback triggers no
            // alert.
            ArrayAdapter<CodeTypes> truckHealthSpinnerAdapter = new ArrayAdapter<CodeTypes>(this,
                    R.layout.custommultilinespinner, VehicleInspectionDetails.vehicleHealthSpinnerTruckArrList);
            truckHealthSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            truckHealthSpinner.setAdapter(truckHealthSpinnerAdapter);
            truckHealthSpinner.setOnItemSelectedListener(this);
            truckHealthSpinner.setSelection(0);
        } else {
            // Both the checklist and the spinner are hidden for a vehicle with nothing pending.
            findViewById(R.id.truckItemsLayout).setVisibility(View.GONE);
            truckHealthSpinner.setVisibility(View.GONE);
        }
        if (trailerRepairRequired) {//if trailer repair is required
            ArrayAdapter<CodeTypes> trailerHealthSpinnerAdapter = new ArrayAdapter<CodeTypes>(this,
                    R.layout.custommultilinespinner, VehicleInspectionDetails.vehicleHealthSpinnerTrailerArrList);
            trailerHealthSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            trailerHealthSpinner.setAdapter(trailerHealthSpinnerAdapter);
            trailerHealthSpinner.setOnItemSelectedListener(this);
            trailerHealthSpinner.setSelection(0);
        } else {
            findViewById(R.id.trailerItemsLayout).setVisibility(View.GONE);
            trailerHealthSpinner.setVisibility(View.GONE);
        }

        // If either catalogue is missing, an alert is shown and the lists are not built, but the
        // signature pads below are still set up.
        if (inspectionTruckList == null || inspectionTrailerList == null) {
            Intent dialogIntent = new Intent(getApplicationContext(), AlertBox.class);
            dialogIntent.putExtra("alert_message", "No Items for Vehicle Inspection: Call company representative");
            dialogIntent.putExtra("activity", "load");
            startActivity(dialogIntent);
        } else
            displayListView();


        driverSignature = new SignaturePad(this, null);
        repairerSignature = new SignaturePad(this, null);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = findViewById(R.id.signatureLayout);
        // Each pad gets its own params object, so each RIGHT_OF rule applies only to its own
        // pad.
        params.addRule(RelativeLayout.RIGHT_OF, findViewById(R.id.signatureText).getId());
        ImageView imageView = findViewById(R.id.signatureArea);
        imageView.setImageBitmap(null);
        // Inserting at the image's index moves the image one slot later, so the pad takes the
        // image's place among the children.
        driverReplaceIndex = relativeLayout.indexOfChild(imageView);
        // The signature line is moved to the end of the child list before the insert, so it stays
        // drawn over the pad.
        findViewById(R.id.signatureLine).bringToFront();
        relativeLayout.addView(driverSignature, driverReplaceIndex, params);//layout.addView(myView,1) => add at second position

        relativeLayout = findViewById(R.id.repairerSignatureLayout);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, findViewById(R.id.repairerSignatureText).getId());
        imageView = findViewById(R.id.repairerSignatureArea);
        imageView.setImageBitmap(null);
        repairerReplaceIndex = relativeLayout.indexOfChild(imageView);
        findViewById(R.id.repairerSignatureLine).bringToFront();
        relativeLayout.addView(repairerSignature, repairerReplaceIndex, params);//layout.addView(myView,1) => add at second position

        // Clearing only wipes the strokes; validateAll then treats the pad as unsigned again.
        findViewById(R.id.clearSignature).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                driverSignature.clear();
            }
        });
        findViewById(R.id.clearRepairerSignature).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                repairerSignature.clear();
            }
        });
    }//End OnCreate

    /**
     * Adds no cleanup beyond the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves both spinners. When the one that changed lands on position 4, both spinners are
     * checked again so the alert names every vehicle now at position 4. Example: with the truck
     * already at 4 and the trailer just set to 4, the text reads "Truck and Trailer conditions
     * have been marked unsatisfactory. Contact company representative."
     */
    public void onItemSelected(AdapterView<?> adapter, View view, int selectedItemPosition, long id) {
        if (selectedItemPosition == 4) {
            String equipments = "";
            if (truckRepairRequired)//if truck repair is required for vehicle inspection.
                if (truckHealthSpinner.getSelectedItemPosition() == 4)
                    equipments = "Truck ";
            if (trailerRepairRequired)//if trailer repair is required for vehicle inspection.
                if (trailerHealthSpinner.getSelectedItemPosition() == 4)
                    if(equipments.equals(""))
                        equipments = "Trailer ";
                    else
                        equipments = "Truck and Trailer ";
            //AlertBox has logic for unsatisfactory condition
            Intent dialogIntent = new Intent(getApplicationContext(), AlertBox.class);
            dialogIntent.putExtra("title", "Vehicle Condition Unsatisfactory");
            // The "and" test picks singular or plural wording: "Trailer " alone gives "Trailer
            // condition has been marked unsatisfactory...".
            dialogIntent.putExtra("alert_message", equipments + "condition" + (equipments.contains("and") ? "s have " : " has ") + "been marked unsatisfactory. Contact company representative.");
            startActivity(dialogIntent);
        }
    }

    /**
     * displayListView and display Items for inspection of both truck and trailer.
     */
    private void displayListView() {
        // Add Array list from Inspection Truck List and Inspection trailer List
        if (truckRepairRequired) {
            // A new list is built on each call, so a vehicle with no matched items still gets an
            // adapter, just with no rows.
            truckInspectionList = new ArrayList<CodeTypes>();
            // Matching runs only when the pending part holds at least one item; otherwise the
            // checklist stays empty.
            if (requiredInspections.getTruckInspection() != null && requiredInspections.getTruckInspection().getTruckInspectionItems() != null && requiredInspections.getTruckInspection().getTruckInspectionItems().size() > 0 && !requiredInspections.getTruckInspection().getTruckInspectionItems().get(0).equals(""))
                for (int i = 0; i < requiredInspections.getTruckInspection().getTruckInspectionItems().size(); i++) {
                    // Each pending item is matched to the first catalogue entry with the same id,
                    // and the catalogue entry is the one shown. Pending items with no match are
                    // dropped. Example: pending ids 5 and 2 against catalogue ids 1, 2 and 5 give
                    // rows 5 then 2.
                    for (int j = 0; j < inspectionTruckList.size(); j++) {
                        if (inspectionTruckList.get(j).getId() == requiredInspections.getTruckInspection().getTruckInspectionItems().get(i).getId()) {
                            truckInspectionList.add(inspectionTruckList.get(j));
                            break;
                        }
                    }
                }
            VehicleInspectionAdapter truckDataAdapter = new VehicleInspectionAdapter(this, R.layout.requiredinspectionrow, truckInspectionList);
            truckInspectionItems.setAdapter(truckDataAdapter);
            // Which rows are ticked is read from the adapter's checkedItems by getCheckedItems,
            // not from the ListView's own choice state.
            truckInspectionItems.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        if (trailerRepairRequired) {
            // Same matching as the truck list, done against the trailer catalogue.
            trailerInspectionList = new ArrayList<CodeTypes>();
            if (requiredInspections.getTrailerInspection() != null && requiredInspections.getTrailerInspection().getTrailerInspectionItems() != null && requiredInspections.getTrailerInspection().getTrailerInspectionItems().size() > 0 && !requiredInspections.getTrailerInspection().getTrailerInspectionItems().get(0).equals(""))
                for (int i = 0; i < requiredInspections.getTrailerInspection().getTrailerInspectionItems().size(); i++) {
                    for (int j = 0; j < inspectionTrailerList.size(); j++) {
                        if (inspectionTrailerList.get(j).getId() == requiredInspections.getTrailerInspection().getTrailerInspectionItems().get(i).getId()) {
                            trailerInspectionList.add(inspectionTrailerList.get(j));
                            break;
                        }
                    }
                }
            VehicleInspectionAdapter trailerDataAdapter = new VehicleInspectionAdapter(this, R.layout.requiredinspectionrow, trailerInspectionList);
            trailerInspectionItems.setAdapter(trailerDataAdapter);
            trailerInspectionItems.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
    }

    /**
     * VehicleInspectionAdapter class extends ArrayAdapter class and used to display inspection items
     * for both truck and trailer.
     */
    private class VehicleInspectionAdapter extends ArrayAdapter<CodeTypes> {

        /**
         * Copy made at construction; getView and getCheckedItems both index this copy.
         */
        private ArrayList<CodeTypes> inspectionList = new ArrayList<CodeTypes>();
        /**
         * Items the user has ticked. They are stored per adapter rather than in row views, so the
         * state survives row recycling.
         */
        private final ArrayList<CodeTypes> checkedItems = new ArrayList<CodeTypes>();

        private VehicleInspectionAdapter(Context context, int textViewResourceId, ArrayList<CodeTypes> inspectionList) {
            super(context, textViewResourceId, inspectionList);
            this.inspectionList.addAll(inspectionList);
        }

        /**
         * Holds a row's views and is stored as the row's tag, so recycled rows skip the
         * findViewById lookups.
         */
        private class ViewHolder {
            TextView description;
            CheckBox selected;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            VehicleInspectionAdapter.ViewHolder holder = null;

            // A new row is inflated and given its click listener once. Recycled rows keep that
            // listener, which still works because it reads the current item from the checkbox tag
            // instead of capturing one.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.requiredinspectionrow, null);

                holder = new VehicleInspectionAdapter.ViewHolder();
                holder.description = (TextView) convertView.findViewById(R.id.code);
                holder.description.setWidth(-1);
                holder.selected = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);

                holder.selected.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        CodeTypes content = (CodeTypes) cb.getTag();
                        // The item's status mirrors the box after every click.
                        content.setStatus(cb.isChecked());
                        // Removing first keeps at most one entry per item: checking again adds no
                        // duplicate, and unchecking leaves the item out.
                        checkedItems.remove(content);
                        if (cb.isChecked())
                            checkedItems.add(content);
                    }
                });

            } else
                holder = (VehicleInspectionAdapter.ViewHolder) convertView.getTag();

            // The checked state and the tag are set again on every bind, so a recycled row shows
            // this item's state. setChecked does not fire the click listener, so binding never
            // changes checkedItems.
            CodeTypes item = inspectionList.get(position);
            holder.selected.setText(item.getDescription());
            holder.selected.setChecked(checkedItems.contains(item));
            holder.selected.setTag(item);
            return convertView;
        }
    }

    /**
     * Returns the ticked items in list order by filtering the adapter's copy against checkedItems.
     * A list with no adapter, such as the one for a vehicle not required here, gives an empty
     * list.
     */
    private ArrayList<CodeTypes> getCheckedItems(ListView listView) {
        ArrayList<CodeTypes> checked = new ArrayList<CodeTypes>();
        VehicleInspectionAdapter adapter = (VehicleInspectionAdapter) listView.getAdapter();
        if (adapter != null)
            for (CodeTypes item : adapter.inspectionList)
                if (adapter.checkedItems.contains(item))
                    checked.add(item);
        return checked;
    }

    /**
     * SaveVehicleInspection method builds the truck and trailer inspections and saves them, together with
     * the signature media, as transactions.
     */
    private void saveVehicleInspection() {
        // Both objects are always created; the one for a vehicle not required stays empty but is
        // still serialised into the transaction.
        VehicleInspection truckInspection = new VehicleInspection();
        VehicleInspection trailerInspection = new VehicleInspection();
        if (truckRepairRequired) {
            ArrayList<CodeTypes> vehicleInspRepairInpItems = new ArrayList<CodeTypes>();
            // The selected item is cast to CodeTypes; validateAll has already rejected positions 0
            // and 4 before this runs.
            truckInspection.setTruckConditionId(((CodeTypes) truckHealthSpinner.getSelectedItem()).getId());
            truckInspection.setDriver(new Driver(driver.getId()));
            truckInspection.setDatetime(new DateTime(new Date()));
            truckInspection.setTruck(new TruckTrailer(driver.getShift().getTruck().getId(), SourceType.TRUCK));
            // The new record takes the id of the pending inspection it answers.
            if (requiredInspections.getTruckInspection() != null)
                truckInspection.setId(requiredInspections.getTruckInspection().getId());
            // Every checked item of the list is read, whether or not its row is laid out.
            vehicleInspRepairInpItems.addAll(getCheckedItems(truckInspectionItems));
            truckInspection.setTruckInspectionItems(vehicleInspRepairInpItems);
        }
        if (trailerRepairRequired) {
            ArrayList<CodeTypes> trailerVehicleInspRepairInpItems = new ArrayList<CodeTypes>();
            trailerInspection.setTrailerConditionId(((CodeTypes) trailerHealthSpinner.getSelectedItem()).getId());
            trailerInspection.setDriver(new Driver(driver.getId()));
            trailerInspection.setDatetime(new DateTime(new Date()));
            trailerInspection.setTrailer(new TruckTrailer(driver.getShift().getTrailer().getId(), SourceType.TRAILER));
            if (requiredInspections.getTrailerInspection() != null)
                trailerInspection.setId(requiredInspections.getTrailerInspection().getId());

            trailerVehicleInspRepairInpItems.addAll(getCheckedItems(trailerInspectionItems));
            trailerInspection.setTrailerInspectionItems(trailerVehicleInspRepairInpItems);
        }
        // One timestamp for this save, reused by the two media transactions created below.
        savedDate = new DateTime(new Date());
        TruckAndTrailerInspection truckAndTrailerInspection = new TruckAndTrailerInspection(truckInspection, trailerInspection);
        Transaction transaction = new Transaction();
        // The driver id comes from shared preferences here, not from the static driver object.
        transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
        transaction.setData(gson.toJson(truckAndTrailerInspection));
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        transaction.setTransactionType(TransactionType.REQUIRED_INSPECTION);
        transaction.setTransactionDateTime(savedDate);
        saveTransaction(transaction);
        try {
            // The name joins the driver id, the two pending inspection ids (0 for a vehicle not
            // required) and the formatted shift date. Example: driver 12, truck inspection 7 and
            // no trailer inspection give ...Id12truckInspId7trailerInspId0, then the date and
            // ".jpg".
            repairerSignaturePath = Welltrax.SIG_IMG_PATH + DocumentType.repairerSignature.toString() + "Id" + driver.getId()+"truckInspId"+(!truckRepairRequired?"0":requiredInspections.getTruckInspection().getId())+"trailerInspId"+(!trailerRepairRequired?"0":requiredInspections.getTrailerInspection().getId()) + Utils.dateFormatterHyphen(driver.getShift().getShiftDate().getJavaDate(), true) + ".jpg";
        } catch (ParseException pe) {//if it doesnt parse the driver shift date
            // Same name, but with today's date when the shift date cannot be parsed.
            repairerSignaturePath = Welltrax.SIG_IMG_PATH + DocumentType.repairerSignature.toString() + "Id" + driver.getId()+"truckInspId"+(!truckRepairRequired?"0":requiredInspections.getTruckInspection().getId())+"trailerInspId"+(!trailerRepairRequired?"0":requiredInspections.getTrailerInspection().getId()) + Utils.dateFormatterHyphen(new Date(), true) + ".jpg";
            pe.printStackTrace();
        }
        Utils.saveSignatureImage(repairerSignature, repairerSignaturePath);
        // The driver image is saved under the generated name, while its media record uses that
        // name with ".png" replaced by ".jpg".
        Utils.saveSignatureImage(driverSignature, Utils.generateDriverSignatureFileName());
        createMediaTransaction(Utils.generateDriverSignatureFileName().replace(".png", ".jpg"), DocumentType.driverSignature);
        createMediaTransaction(repairerSignaturePath, DocumentType.repairerSignature);
        // The popup closes only after every transaction has been queued.
        finish();
    }

    /**
     * onClick Method is launched when confirm Button is been click.
     *
     * @param v: pass current view object.
     */
    public void onClick(View v) {
        {
            // Only the confirm button registers this listener in onCreate. If validation fails, an
            // alert is shown and the popup stays open.
            Utils.tempDisableButton(v);
            switch (v.getId()) {
                case R.id.confirm:
                    if (validateAll())
                        saveVehicleInspection();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ValidateAll validate all fields before saving is initiated.
     *
     * @return valid true if all fields are valid, false if not.
     */
    private boolean validateAll() {
        {
            // Checks run in a fixed order, and the first group that fails shows its alert and
            // returns false: a condition at position 4, a condition left at position 0, missing
            // signatures, then lists with no ticked item. The equipments string is still empty
            // after each group that passes, so each alert names only its own group.
            String equipments = "";
            if (truckRepairRequired)//if truck repair is required for vehicle inspection.
                if (truckHealthSpinner.getSelectedItemPosition() == 4)
                    equipments += "Truck ";
            if (trailerRepairRequired)//if trailer repair is required for vehicle inspection.
                if (trailerHealthSpinner.getSelectedItemPosition() == 4)
                    if(equipments.equals(""))
                        equipments += "Trailer ";
                    else
                        equipments = "Truck and Trailer ";
            //AlertBox has logic for unsatisfactory condition
            if (equipments.length() > 0) {
                Intent dialogIntent = new Intent(getApplicationContext(), AlertBox.class);
                dialogIntent.putExtra("title", "Vehicle Condition Unsatisfactory");
                // Same wording as in onItemSelected, except that the last sentence says to contact
                // the dispatcher.
                dialogIntent.putExtra("alert_message", equipments + "condition" + (equipments.contains("and") ? "s have " : " has ") + "been marked unsatisfactory. Contact dispatcher.");
                startActivity(dialogIntent);
                return false;
            }
            if (truckRepairRequired)//if truck repair is required for vehicle inspection.
                if (truckHealthSpinner.getSelectedItemPosition() == 0)
                    equipments += "Truck ";
            if (trailerRepairRequired)//if trailer repair is required for vehicle inspection.
                if (trailerHealthSpinner.getSelectedItemPosition() == 0)
                    if (equipments.equals(""))
                        equipments += "Trailer ";
                    else
                        equipments = "Truck and Trailer ";
            if (equipments.length() > 0) {
                Intent dialogIntent = new Intent(getApplicationContext(), AlertBox.class);
                dialogIntent.putExtra("title", "Vehicle Conditions Required");
                // Example: both spinners at position 0 give "Please select vehicle condition for
                // Truck and Trailer ".
                dialogIntent.putExtra("alert_message", "Please select vehicle condition for " + equipments);
                startActivity(dialogIntent);
                return false;
            }
            // isEmpty is true for a pad with no strokes; if both pads are empty, the alert reads
            // "Driver and Repairer signatures are required."
            if (driverSignature.isEmpty())
                equipments += "Driver ";
            if (repairerSignature.isEmpty())//if repairer signature is required for vehicle inspection.
                if (equipments.equals(""))
                    equipments += "Repairer ";
                else
                    equipments = "Driver and Repairer ";
            if (equipments.length() > 0) {
                Intent dialogIntent = new Intent(getApplicationContext(), AlertBox.class);
                dialogIntent.putExtra("title", "Signatures are required");
                dialogIntent.putExtra("alert_message", equipments + "signatures are required.");
                startActivity(dialogIntent);
                return false;
            }
            if (truckRepairRequired)//if truck repair is required for vehicle inspection.
                if (truckHealthSpinner.getSelectedItemPosition() == 0)
                    equipments += "Truck ";
            if (trailerRepairRequired)//if trailer repair is required for vehicle inspection.
                if (trailerHealthSpinner.getSelectedItemPosition() == 0)
                    if (equipments.equals(""))
                        equipments += "Trailer ";
                    else
                        equipments = "Truck and Trailer ";
            //Check if either truck or trailer is selected
            boolean truckItemsChecked = false, trailerItemsChecked = false;
            // Items are checked only for a list that currently has rows on screen, so a vehicle
            // whose checklist matched no items does not block saving.
            if (truckRepairRequired && truckInspectionItems.getChildCount() > 0) {//If truck is required to fix
                truckItemsChecked = !getCheckedItems(truckInspectionItems).isEmpty();
                if (!truckItemsChecked)
                    equipments += "Truck ";
            }
            if (trailerRepairRequired && trailerInspectionItems.getChildCount() > 0) {//If trailer is required to fix
                trailerItemsChecked = !getCheckedItems(trailerInspectionItems).isEmpty();
                if (!trailerItemsChecked)
                    if (equipments.equals(""))
                        equipments += "Trailer ";
                    else
                        equipments = "Truck and Trailer ";
            }
            if (equipments.length() > 0) {//If either or both item are unchecked
                Intent dialogIntent = new Intent(getApplicationContext(), AlertBox.class);
                dialogIntent.putExtra("title", "Inspection Items Required");
                // Example: only the trailer list unticked gives "Trailer was marked unsatisfactory
                // and requires at least one inspection item"; both lists unticked switch to "were"
                // and "require".
                dialogIntent.putExtra("alert_message", equipments + (equipments.indexOf("and") > 0 ? " were" : "was") + " marked unsatisfactory and require" + (equipments.indexOf("and") > 0 ? "" : "s") + " at least one inspection item");
                startActivity(dialogIntent);
                return false;
            }
            return true;
        }
    }

    /**
     * createMediaTransaction - this function creates a media transaction to send necessary media to the database
     */
    private void createMediaTransaction(String imagePath, DocumentType documentType) {
        // The DAO is created on first use and reused for the second call from
        // saveVehicleInspection.
        if (databaseModify == null)
            databaseModify = new DatabaseModifyDAO();
        // The media and transaction fields are overwritten on each call, so after saving they hold
        // only the repairer signature's pair.
        media =new MediaFile();
        media.setUrlList(new ArrayList<String>());
        media.getUrlList().add(imagePath);
        media.setDocumentType(documentType);
        transaction = new Transaction();
        transaction.setData(new Gson().toJson(media));
        // The driver signature gets its own transaction type; every other document type is filed
        // as required-inspection media.
        transaction.setTransactionType(documentType == DocumentType.driverSignature ? TransactionType.DRIVER_SIGNATURE : TransactionType.REQUIRED_INSPECTION_MEDIA);
        // The URL ends with the truck and trailer pending inspection ids, 0 for a vehicle not
        // required; truck 7 with no trailer gives the endpoint followed by "7/0/".
        transaction.setServerUrl(VolleyComnAPI.REQUIRED_INSPECTION_MEDIA_FILES_ENDPOINT + (!truckRepairRequired ? "0" : requiredInspections.getTruckInspection().getId()) + "/" + (!trailerRepairRequired ? "0" : requiredInspections.getTrailerInspection().getId()) + "/");
        // Depends on savedDate having been set in saveVehicleInspection; called before that, it
        // would pass null.
        transaction.setTransactionDateTime(savedDate);
        transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
        // Stores the transaction in the media and transaction tables together with the shift
        // truck's id; the type argument repeats the choice made above.
        databaseModify.databaseInsertion(transaction, driver.getShift().getTruck().getId(), TransactionTableType.MEDIA, TransactionTableType.TRANSACTION, (documentType == DocumentType.driverSignature ? TransactionType.DRIVER_SIGNATURE : TransactionType.REQUIRED_INSPECTION_MEDIA), 0);
    }

    /**
     * Required by the listener interface; nothing needs to happen when a spinner loses its
     * selection.
     */
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
