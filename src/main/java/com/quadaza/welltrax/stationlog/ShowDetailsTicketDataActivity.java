/*
 * Shows one station log ticket as a read-only form. onCreate inserts the details layout into the
 * shared content container, reads the ticket id from the intent and loads the cached driver and
 * pickup/dropoff locations from shared preferences. Each onResume, unless the media list was
 * opened, getAllDataApi fetches the ticket. populateData then fills the fixed fields and paints
 * the dynamic form fields into two columns, which are then disabled. A second request fetches the
 * ticket's images and writes them to files whose paths are kept in imageListTicketNew. An
 * inactivity timer, restarted on start and on every user interaction, logs the user out when it
 * fires.
 */
package com.quadaza.welltrax.stationlog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.DynamicLayoutAdapter;
import com.quadaza.welltrax.utility.logout.LogOutTimerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;
import quadaza.com.globalutilities.utils.CommonUtils;

@AndroidEntryPoint
public class ShowDetailsTicketDataActivity extends Hilt_ShowDetailsTicketDataActivity implements View.OnClickListener, LogOutTimerUtil.LogOutListener {
    /**
     * Paths of the image files written by saveImageEdit. The field is static, so it is shared by
     * every instance of this activity, and getAllDataApi replaces it with a new empty list at the
     * start of each load.
     */
    public static ArrayList<String> imageListTicketNew = new ArrayList<>();
    StationLog stationLog = new StationLog();
    /**
     * Ticket id read from the "idTicket" extra in onCreate. It builds the ticket data URL, and it
     * is narrowed to int for the images request.
     */
    Long idTicket = 0L;
    private ArrayList<DocumentDTO> documentDTOS;
    private EditTextAdvanced ed_ticket, ed_station_date, ed_dropoff_datetime, ed_dropoff_name, ed_bol, ed_confirmation_number,
            ed_ext_bol, ed_ext_ticket, ed_ext_sp_ticket, ed_ext_confirmation, ed_ext_driver_name, ed_ext_truck, ed_ext_trailer,
            spPickupDropoffName, spPickupDropoffNumber, ed_driver_first_name, ed_driver_last_name, ed_trucking_company_name;
    private LinearLayout lDataLeft, lDataRight;
    private Button btn_cancel, btn_picture_video;
    private CheckBox checkManually;
    StationLogLocation stationLogLocation = new StationLogLocation();
    /**
     * Set when the picture/video button opens MediaListForDialog, so that onResume on return skips
     * refetching. Nothing in this class sets it back to false.
     */
    public boolean isShowPictures = false;
    /**
     * Created in paintDynamicFields only when a matching layout and dynamic values exist. setTank
     * dereferences it, so setTank must run after it is assigned.
     */
    private DynamicLayoutAdapter dynamicLayoutUtils;
    StationLogUserLoginDTO driver = new StationLogUserLoginDTO();
    private TextView tDropoffDatetime, tPickupDropoffName, tPickupDropoffNumber, tDropoffName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The details layout is inserted at the index of the placeholder view with id replace
        // inside lay_common_content, so it takes that placeholder's position in the shared
        // container.
        TextView replace = (TextView) findViewById(R.id.replace);
        LinearLayout lay = (LinearLayout) findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int index = lay.indexOfChild(replace);
        lay.addView(inflater.inflate(R.layout.activity_show_details_ticket_data, null), index, layParams);
        Bundle extras = getIntent().getExtras();
        // getExtras must be non-null here. getLong yields 0 when the "idTicket" key is absent.
        idTicket = extras.getLong("idTicket");
        // populateData reads driver.getIs3rdParty and setTank reads the location's pickups or
        // dropoffs. Both objects must therefore already be stored in shared preferences before
        // this screen opens.
        driver = (StationLogUserLoginDTO) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);
        stationLogLocation = (StationLogLocation) SharedPref.getObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_PICK_UP_DROP_OFF, StationLogLocation.class);
        appHeaderView.setupAppItems(AppBarSetting.BASIC);
        // Must run after the layout is inserted above, because findViewById on the activity only
        // finds these ids once they are in the view tree.
        this.bindingViewElement();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // start user session
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "OnStart () &&& Starting timer");

    }

    @Override
    public void onUserInteraction() {
        // user interacted, reset user session
        super.onUserInteraction();
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "User interacting with screen");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared timer instance that onStart and onUserInteraction keep restarting.
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Log.e("SErvice", "STOP");

    }

    @Override
    public void doLogout() {

        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Utils.logoutStationLog(this);
        Log.e("SErvice", "STOP FINISH");

    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate this always runs. After returning from the media list
        // it is skipped, so the form and the saved images are not reloaded.
        if (!isShowPictures) {
            getAllDataApi();
        }
    }

    @Override
    public void onClick(View view) {
        // Every click first goes through Utils.tempDisableButton, before the view id decides the
        // action.
        Utils.tempDisableButton(view);
        int id = view.getId();
        if (id == R.id.btn_picture_video) {
            isShowPictures = true;
            Intent i = new Intent(this, MediaListForDialog.class);
            // The media list is opened with deletion disallowed and a fromActivity tag naming this
            // screen.
            i.putExtra("deleteAllowed", false);
            i.putExtra("fromActivity","SLTickectDataDetails");
            startActivity(i);
        } else if (id == R.id.btn_cancel) {
            // Cancel starts Last7DaysTicketActivity anew and finishes this activity instead of
            // simply going back.
            startActivity(new Intent(this, Last7DaysTicketActivity.class));
            finish();
        }
    }

    private void bindingViewElement() {
        lDataLeft = findViewById(R.id.lDataLeft);
        lDataRight = findViewById(R.id.lDataRight);
        tDropoffDatetime = (TextView) findViewById(R.id.tDropoffDatetime);
        tPickupDropoffName = (TextView) findViewById(R.id.tPickupDropoffName);
        tPickupDropoffNumber= (TextView) findViewById(R.id.tPickupDropoffNumber);
        tDropoffName = (TextView) findViewById(R.id.tDropoffName);

        checkManually = (CheckBox) findViewById(R.id.checkManually);
        ed_ticket = (EditTextAdvanced) findViewById(R.id.ed_ticket);
        ed_station_date = (EditTextAdvanced) findViewById(R.id.ed_station_date);
        ed_dropoff_datetime = (EditTextAdvanced) findViewById(R.id.ed_dropoff_datetime);
        ed_dropoff_name = (EditTextAdvanced) findViewById(R.id.ed_dropoff_name);
        spPickupDropoffNumber = (EditTextAdvanced) findViewById(R.id.spPickupDropoffNumber);
        spPickupDropoffName = (EditTextAdvanced) findViewById(R.id.spPickupDropoffName);
        ed_driver_first_name = (EditTextAdvanced) findViewById(R.id.ed_driver_first_name);
        ed_driver_last_name = (EditTextAdvanced) findViewById(R.id.ed_driver_last_name);
        ed_trucking_company_name = (EditTextAdvanced) findViewById(R.id.ed_trucking_company_name);
        ed_bol = (EditTextAdvanced) findViewById(R.id.ed_bol);
        ed_confirmation_number = (EditTextAdvanced) findViewById(R.id.ed_confirmation_number);
        ed_ext_bol = (EditTextAdvanced) findViewById(R.id.ed_ext_bol);
        ed_ext_ticket = (EditTextAdvanced) findViewById(R.id.ed_ext_ticket);
        ed_ext_sp_ticket = (EditTextAdvanced) findViewById(R.id.ed_ext_sp_ticket);
        ed_ext_confirmation = (EditTextAdvanced) findViewById(R.id.ed_ext_confirmation);
        ed_ext_driver_name = (EditTextAdvanced) findViewById(R.id.ed_ext_driver_name);
        ed_ext_truck = (EditTextAdvanced) findViewById(R.id.ed_ext_truck);
        ed_ext_trailer = (EditTextAdvanced) findViewById(R.id.ed_ext_trailer);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_picture_video = (Button) findViewById(R.id.btn_picture_video);
        btn_cancel.setOnClickListener(this);
        btn_picture_video.setOnClickListener(this);
    }

    /**
     * Fills the fixed fields from the stationLog returned by getAllDataApi. The ticket, driver,
     * station log date and station datetime are dereferenced without null checks, so the response
     * must carry them.
     */
    private void populateData() {
        ed_station_date.setText(stationLog.getStationLogDate().getDate());
        // For a dropoff ticket (getPickup false), the four captions are switched to pickup
        // wording. A pickup ticket keeps the captions from the layout.
        if(!stationLog.getTicket().getPickup()) {
            tDropoffDatetime.setText("Pickup Date/Time:");
            tPickupDropoffName.setText("Drop Off Name:");
            tPickupDropoffNumber.setText("Drop Off #:");
            tDropoffName.setText("Pickup Name:");
        }
        checkManually.setChecked(stationLog.getTicket().getIsLeaseManual());
        ed_dropoff_datetime.setText(stationLog.getStationDatetime().toString());
        ed_dropoff_name.setText(stationLog.getStationName());
        ed_ticket.setText(stationLog.getTicketNumber());
        ed_bol.setText(stationLog.getBolNumber());
        ed_confirmation_number.setText(stationLog.getConfirmationNumber());
        spPickupDropoffName.setText(stationLog.getTicket().getStationName());
        spPickupDropoffNumber.setText(stationLog.getTicket().getStationNumber());
        ed_driver_first_name.setText(stationLog.getDriver().getFirstName());
        ed_driver_last_name.setText(stationLog.getDriver().getLastName());
        ed_trucking_company_name.setText(stationLog.getDriver().getCompanyName());
        // External fields and their labels are shown only for a 3rd-party driver. They are made
        // visible even when the ticket has no third-party fields, in which case they stay empty.
        if (driver.getIs3rdParty()) {

            if(!CommonUtils.isStringEmpty(stationLog.getTicket().getThirdPartyFields())) {
                ed_ext_bol.setText(stationLog.getTicket().getThirdPartyFields().getBillOfLadingNumber());
                ed_ext_ticket.setText(stationLog.getTicket().getThirdPartyFields().getTicketNumber());
                ed_ext_sp_ticket.setText(stationLog.getTicket().getThirdPartyFields().getSplitTicketNumber());
                ed_ext_confirmation.setText(stationLog.getTicket().getExternalConfirmationNumber());
                ed_ext_driver_name.setText(stationLog.getTicket().getThirdPartyFields().getDriverName());
                ed_ext_truck.setText(stationLog.getTicket().getThirdPartyFields().getTruckName());
                ed_ext_trailer.setText(stationLog.getTicket().getThirdPartyFields().getTrailerName());
            }
            ed_ext_bol.setVisibility(View.VISIBLE);
            ed_ext_ticket.setVisibility(View.VISIBLE);
            ed_ext_sp_ticket.setVisibility(View.VISIBLE);
            ed_ext_confirmation.setVisibility(View.VISIBLE);
            ed_ext_driver_name.setVisibility(View.VISIBLE);
            ed_ext_truck.setVisibility(View.VISIBLE);
            ed_ext_trailer.setVisibility(View.VISIBLE);
            findViewById(R.id.tExtBol).setVisibility(View.VISIBLE);
            findViewById(R.id.tExtTicket).setVisibility(View.VISIBLE);
            findViewById(R.id.tExtSpTicket).setVisibility(View.VISIBLE);
            findViewById(R.id.tExtConfirmation).setVisibility(View.VISIBLE);
            findViewById(R.id.tExtDriverName).setVisibility(View.VISIBLE);
            findViewById(R.id.tExtTruck).setVisibility(View.VISIBLE);
            findViewById(R.id.tExtTrailer).setVisibility(View.VISIBLE);
        }
        // Runs last, after the fixed fields are set, so the dynamic form is built for the ticket
        // just loaded.
        paintDynamicFields();

    }
    /**
     * Picks the pickups list for a pickup ticket and the dropoffs list otherwise, then finds the
     * item whose id equals the ticket's location id. That item's tanks are passed to the adapter
     * as external data under the TANK component key. For example, a dropoff ticket with location
     * id 7 scans getDropoffs until it reaches id 7. If nothing matches, no external data is set.
     */
    public void setTank(){
        ArrayList<StationItem> list = new ArrayList<StationItem>();
        if(stationLog.getTicket().getPickup()) {
            list.addAll(stationLogLocation.getPickups());
        }else {
            list.addAll(stationLogLocation.getDropoffs());
        }
        for(int i=0;i<list.size();i++){
            if(list.get(i).getId().equals(stationLog.getTicket().getLocationId())){
                HashMap<String, Object> externlData = new HashMap();
                externlData.put(CustomComponentType.TANK.toString(),list.get(i).getTanks());
                dynamicLayoutUtils.setExternalData(externlData);
                break;
            }
        }
    }
    public void paintDynamicFields()
    {
        // formLayoutList is inherited. The ticket's layout is the first entry whose id matches
        // getLayoutId, and it stays null if none does.
        DynamicFormLayout layItem = null;
        for(int i=0;i<formLayoutList.size();i++) {
            if (stationLog.getTicket().getLayoutId() == formLayoutList.get(i).getId()) {
                layItem = formLayoutList.get(i);
                break;
            }
        }
        // When no layout matches or the ticket has no dynamic values, nothing is built and the two
        // column containers keep the content they already had.
        if (layItem != null && !Utils.isListEmpty(stationLog.getTicket().getDynamicFields())) {
            dynamicLayoutUtils = DynamicLayoutAdapter.fromLayout(this,this,layItem,formLayoutList);
            lDataLeft.removeAllViews();
            lDataRight.removeAllViews();
            int i = 0;
            // Form items are taken to be in the same order as layItem.getFields(). Item i goes to
            // the left column when field i has column 1, and to the right column for any other
            // column value.
            for(View item : dynamicLayoutUtils.getFormItems()) {
                if (((DynamicFormField) layItem.getFields().get(i)).getColumn() == 1) {
                    lDataLeft.addView(item);
                }
                else {
                    lDataRight.addView(item);
                }
                i++;
            }
            // Order matters here. Tanks are set before setValues so the tank data is present when
            // values are applied, and disabling comes last so the filled values stay visible but
            // cannot be edited.
            setTank();
            dynamicLayoutUtils.setValues(stationLog.getTicket().getDynamicFields());
            desactivateAllDynamicComponent();
        }
    }
    /**
     * Walks the view tree recursively. Calendar, text and checkbox inputs are disabled, spinners
     * are disabled and unselected, and each direct child of a radio group is disabled. Any other
     * ViewGroup is descended into, and plain views are left as they are. v must be a ViewGroup
     * because it is cast without a check.
     */
    public void desactivateAllDynamicComponentChildren(View v){
        final ViewGroup viewGroup = (ViewGroup) v;
        for(int i=0; i<viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof CalendarAdvanced || childView instanceof EditTextAdvanced || childView instanceof CheckBox) {
                childView.setEnabled(false);
            }else if (childView instanceof SpinnerAdvanced) {
                childView.setEnabled(false);
                childView.setSelected(false);
            } else if (childView instanceof RadioGroup) {
                for (int j = 0; j < ((RadioGroup) childView).getChildCount(); j++) {
                    ((RadioGroup) childView).getChildAt(j).setEnabled(false);
                }
            } else if (childView instanceof ViewGroup) {
                desactivateAllDynamicComponentChildren(childView);
            }
        }
    }
    /**
     * Applies the recursive disable to each top-level item of the left column and then of the
     * right column.
     */
    public void desactivateAllDynamicComponent(){
        for(int i=0; i<lDataLeft.getChildCount(); i++) {
            View childView = lDataLeft.getChildAt(i);
            desactivateAllDynamicComponentChildren(childView);
        }
        for(int i=0; i<lDataRight.getChildCount(); i++){
            View childView = lDataRight.getChildAt(i);
            desactivateAllDynamicComponentChildren(childView);
        }
    }
    /**
     * Decodes the Base64 content and writes the bytes to the file that Utils.getUrlFileSave gives
     * for the name, then records the path in imageListTicketNew. On an IOException the path is not
     * added and the error is only printed.
     */
    public void saveImageEdit(String fileName,String imgString){
        File urlFileSave = Utils.getUrlFileSave(fileName, 1);
        byte[] imageAsBytes = Base64.decode(imgString, Base64.DEFAULT);
        try {
            // createNewFile leaves an existing file in place, and the stream below then overwrites
            // its contents.
            urlFileSave.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(urlFileSave)) {
                fos.write(imageAsBytes);
                fos.flush();
                fos.close();
            }
            imageListTicketNew.add(urlFileSave.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Makes two chained GETs. The images request is sent only after the ticket arrives with a
     * non-null id, and populateData runs before it. The progress dialog is dismissed in each of
     * the four end branches: images loaded, images error, ticket with null id, and ticket error.
     */
    public void getAllDataApi(){
        showProgressDialog(this, getString(R.string.retrieving_information));
        // Reset before every load so paths from an earlier load are not listed again.
        imageListTicketNew = new ArrayList<>();
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.getInstance().buildTicketDataUrl(idTicket),VolleyComnAPI.TYPE_STATION_LOG,(Response.Listener<StationLog>) response -> {
            if(response.getId()!=null) {
                stationLog = response;
                populateData();
                // Images are requested with the STATION_LOG_TICKET source type and the ticket id
                // narrowed to int.
                VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.getInstance().buildGetImages(SourceType.STATION_LOG_TICKET.toString(),idTicket.intValue()),VolleyComnAPI.TYPE_STATION_LOG_IMAGES,(Response.Listener<ArrayList>) response2 -> {
                    documentDTOS = response2;
                    for(int i=0;i<documentDTOS.size();i++) {
                        // Documents whose content is null are skipped, so only documents carrying
                        // inline data become files.
                        if(documentDTOS.get(i).getContent()!=null){
                            saveImageEdit(documentDTOS.get(i).getDocument().getFileName(),documentDTOS.get(i).getContent());
                        }
                    }
                    dismissProgressDialog(this, false);
                },error -> {
                    VolleyUtils.logError(error);
                    dismissProgressDialog(this, false);
                    Utils.toastHandler("An error has ocurred when loaded images",this);

                });
            }else{
                dismissProgressDialog(this, false);
                Utils.toastHandler("An error has ocurred when loaded information",this);
            }

        },error -> {
            VolleyUtils.logError(error);
            dismissProgressDialog(this, false);
            Utils.toastHandler("An error has ocurred",this);

        });

    }
}
