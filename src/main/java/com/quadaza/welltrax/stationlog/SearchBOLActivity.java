/*
 * Lets a station-log user look up a load by ticket number, or by confirmation number for
 * third-party drivers, and open it in ContainerActivity. onCreate inserts the search layout into
 * the base screen, reads the stored driver to choose which input is shown and fills its
 * autocomplete list. The submit button or the keyboard Go action runs sendSearch, which validates
 * the visible field and calls getSearch. getSearch sends the request, and StationLogListListener
 * compares the returned location with the current station before goTicket opens the result. An
 * inactivity logout timer is restarted on start and on each interaction, and stopped on destroy or
 * logout.
 */
package com.quadaza.welltrax.stationlog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.stationlog.adapters.NumbersAdapter;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.logout.LogOutTimerUtil;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogDTO;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;

@AndroidEntryPoint
public class SearchBOLActivity extends Hilt_SearchBOLActivity implements LogOutTimerUtil.LogOutListener {

    /**
     * Only one of these inputs is visible, chosen by the driver's third-party flag, but getSearch
     * sends the text of both.
     */
    AutoCompleteTextView edt_ticket, edt_confirmation_number;
    protected InputMethodManager inputMethodManager;

    /**
     * Reloaded from the stored settings at each getSearch, so the response listener compares
     * against the station that was current when the request went out.
     */
    StationItem stationItem=new StationItem();
    /**
     * Holds the last search result; the confirm dialog may overwrite its location and name before
     * goTicket passes it on.
     */
    StationLog stationLog=new StationLog();
    NumbersAdapter numbersAdapter;

    /**
     * Replaced in onCreate by the stored driver object; its third-party flag decides the visible
     * field, the validation messages and the not-found toast.
     */
    StationLogUserLoginDTO driver=new StationLogUserLoginDTO();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Load Layput
        TextView replace =(TextView)findViewById(R.id.replace);
        // The base layout supplies lay_common_content, and the search layout is inserted at the
        // index of the replace placeholder so it takes that slot.
        LinearLayout linearLayout=(LinearLayout) findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.search_bol, null);
        linearLayout.addView(view, linearLayout.indexOfChild(replace), params);
        setTitle("WellTrax");

        appHeaderView.setupAppItems(AppBarSetting.BASIC);

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        edt_ticket = findViewById(R.id.edt_ticket);
        edt_confirmation_number = findViewById(R.id.edt_confirmation_number);

        // If the driver has no autocomplete numbers, both lists stay empty and the adapter offers
        // no suggestions.
        driver=(StationLogUserLoginDTO)SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);
        List<String> pickup = new ArrayList<>();
        List<String> confirmation = new ArrayList<>();
        if(driver.getAutoCompleteNumberDTO()!=null) {
            pickup.addAll(driver.getAutoCompleteNumberDTO().getPickupNumbers());
            confirmation.addAll(driver.getAutoCompleteNumberDTO().getConfirmationNumbers());
        }

        // Third-party drivers get confirmation numbers and others get pickup numbers, matching the
        // field that receives this adapter below.
        numbersAdapter = new NumbersAdapter(this,
                R.layout.search_bol,
                R.id.lbl_name,
                (driver.getIs3rdParty()) ?
                        confirmation : pickup);

        // Hides the row this driver does not use; a threshold of 3 shows suggestions only once
        // three characters have been typed.
        if (driver.getIs3rdParty()){
            view.findViewById(R.id.tblrow_ticket).setVisibility(View.GONE);
            edt_confirmation_number.setThreshold(3);
            edt_confirmation_number.setAdapter(numbersAdapter);
        }else {
            view.findViewById(R.id.tblrow_confirmation_number).setVisibility(View.GONE);
            edt_ticket.setThreshold(3);
            edt_ticket.setAdapter(numbersAdapter);
        }
        // The activity itself listens for these clicks, and onClick dispatches on the view id.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.imageTicket).setOnClickListener(this);

        // handle event enter key for edt_confirmation_number edittext(AutoCompleteTextView).
        edt_confirmation_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action triggers a search, after the keyboard is hidden; returning
                // false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_GO)
                {
                    inputMethodManager.hideSoftInputFromWindow(edt_confirmation_number.getWindowToken(), 0);
                    sendSearch();
                }
                return false;
            }
        });
        // handle event enter key for edt_tichet edittext(AutoCompleteTextView).
        edt_ticket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO)
                {
                    inputMethodManager.hideSoftInputFromWindow(edt_ticket.getWindowToken(), 0);
                    sendSearch();
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is passed as the listener, so doLogout is the callback the timer reaches;
        // restarting it here and on each interaction makes it measure idle time.
        LogOutTimerUtil.getInstance().startLogoutTimer(this,this);
        Log.e("SErvice", "OnStart () &&& Starting timer");
    }

    @Override
    public void onUserInteraction(){
        super.onUserInteraction();
        LogOutTimerUtil.getInstance().startLogoutTimer(this,this);
        Log.e("SErvice", "User interacting with screen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Log.e("SErvice", "STOP");
    }

    /**
     * Checks only the field that is visible for this driver type; an empty value or one containing
     * "%", such as "12%3", produces a toast instead of a request.
     */
    public void sendSearch() {
        if(driver.getIs3rdParty()){
            if (edt_confirmation_number.getText().toString().isEmpty()) {
                Utils.toastHandler("The BOL field can not be empty", this);
            } else if (edt_confirmation_number.getText().toString().contains("%")) {
                Utils.toastHandler("The format is incorrect please check it.", this);
            } else {
                getSearch();
            }
        }else{
            if (edt_ticket.getText().toString().isEmpty()) {
                Utils.toastHandler("The Ticket field can not be empty", this);
            } else if (edt_ticket.getText().toString().contains("%")) {
                Utils.toastHandler("The format is incorrect please check it.", this);
            } else {
                getSearch();
            }
        }
    }

    /**
     * Back returns to StationLogActivity with isFirst false; the ticket image opens
     * ContainerActivity in ManualEntry mode with no station log. Both close this screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                Intent intent = new Intent(this, StationLogActivity.class);
                intent.putExtra("isFirst", false);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_submit:
                sendSearch();
                break;

            case R.id.imageTicket:
                Intent inte = new Intent(this, ContainerActivity.class);
                inte.putExtra("type", "ManualEntry");
                inte.putExtra("isDirect", false);
                startActivity(inte);
                finish();
                break;
        }
    }

    /**
     * Shows a progress dialog that both the success listener and the error lambda dismiss; on
     * error the toast uses the Volley error message with a null default.
     */
    private void getSearch() {
        stationItem = (StationItem) SharedPref.getObject(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);
        showProgressDialog(this, getString(R.string.searching_information));
        // Sends both inputs plus the station id and that station's pickup setting.
        VolleyComnAPI.getInstance().getSearchStationLog(edt_ticket.getText().toString(),
                edt_confirmation_number.getText().toString(),
                stationItem.getId(),
                stationItem.getStationLogSettings().isPickup(),
                new StationLogListListener(),
                error -> {
                    VolleyUtils.logError(error);
                    dismissProgressDialog(this, false);
                    Toast.makeText(this, VolleyUtils.getErrorStringWithDefault(error, null), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Handles the search result. A non-null station log whose location id equals the current
     * station goes straight to goTicket. A different location raises a yes/no dialog, and a null
     * response or log gives a toast naming "load" or "ticket".
     */
    class StationLogListListener implements Response.Listener<StationLogDTO> {

        @Override
        public void onResponse(StationLogDTO response) {
            dismissProgressDialog(SearchBOLActivity.this,false);
            if (response != null && response.getStationLog()!=null) {
                stationLog=response.getStationLog();

                    if (stationLog.getLocationId().equals(stationItem.getId())){
                        goTicket();
                    } else{
                        //open dialog
                        new WelltraxCustomAlert.Builder(SearchBOLActivity.this).
                                setTitle("Confirm").
                                setMessage("Load's Location Name is " + stationLog.getStationName() + " but you are in " + stationItem.getStationName() + ". " +
                                        "Are you sure you want to continue?").
                                setIconType(WelltraxCustomAlert.IconType.NONE).
                                setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION).
                                setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        dialog.dismiss();
                                        // Yes rewrites the log's location and name to the current
                                        // station before opening it; No only closes the dialog and
                                        // keeps the search screen.
                                        stationLog.setLocationId(stationItem.getId());
                                        stationLog.setStationName(stationItem.getStationName());
                                        goTicket();
                                    }
                                }, getString(R.string.yes)).
                                setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, getString(R.string.no)).build().show();
                    }
            } else {
                Toast.makeText(SearchBOLActivity.this, "Error "+
                        ((driver.getIs3rdParty()) ? " load":"ticket")+
                        " data not found, please select Manual Entry",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 closes this screen as well; any other result is ignored.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void doLogout() {
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Utils.logoutStationLog(this);
        Log.e("SErvice", "STOP FINISH");
    }

    public void goTicket() {
        Intent intent = new Intent(this, ContainerActivity.class);
        // A log with an empty ticket number is marked as an empty ticket and opened for manual
        // entry; otherwise its ticket data opens with isSearch set.
        if (Utils.isStringEmpty(stationLog.getTicketNumber())) {
            stationLog.getTicket().setIsEmptyTicket(true);
            intent.putExtra("type", "ManualEntry");
        } else {
            intent.putExtra("type", "TicketData");
            intent.putExtra("isSearch", true);
        }
        intent.putExtra("isDirect", false);
        intent.putExtra("stationLog", stationLog);
        // Both inputs are cleared before the next screen starts, so returning here shows empty
        // fields.
        edt_confirmation_number.setText("");
        edt_ticket.setText("");
        startActivity(intent);
    }

}
