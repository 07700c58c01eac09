/*
 * Shows one station-log open/close record, named by the idOpenClose extra, read-only. onCreate
 * inserts the layout and binds views. onResume loads the record unless the user has opened the
 * pictures screen. getAllDataApi fetches the record, then populateData fills the fixed fields and
 * paintDynamicFields builds and disables the dynamic form. A second request then fetches the
 * record's documents, and saveImageEdit writes each one to a file and collects its path in a
 * static list. The same inactivity logout timer as other station-log screens runs from start to
 * destroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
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

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.StationLog;

@AndroidEntryPoint
public class ShowDetailsOpenCloseActivity extends Hilt_ShowDetailsOpenCloseActivity implements LogOutTimerUtil.LogOutListener {
    private TextView tDropoffName, tDropoffDatetime;
    private EditTextAdvanced ed_station_date, ed_dropoff_name, ed_dropoff_datetime;
    private LinearLayout lDataLeft, lDataRight;
    private Button btn_cancel, btn_picture_video;

    /**
     * Public and static, so the saved image paths can be read without a reference to this
     * activity; getAllDataApi replaces it with a new list at each load.
     */
    public static ArrayList<String> imageListOpenCloseNew = new ArrayList<>();

    private DynamicLayoutAdapter dynamicLayoutUtils;

    /**
     * Read from the intent extras in onCreate and used in both request URLs, narrowed to int for
     * the image request.
     */
    Long idOpenClose=0l;
    StationLog stationLog=new StationLog();
    private ArrayList<DocumentDTO> documentDTOS;
    /**
     * Set when the pictures screen is opened; nothing here sets it back to false, so later resumes
     * of this instance skip the reload.
     */
    public boolean isShowPictures=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Load Layput
        TextView replace =(TextView)findViewById(R.id.replace);
        LinearLayout linearLayout=(LinearLayout) findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.activity_show_details_open_close, null);
        linearLayout.addView(view, linearLayout.indexOfChild(replace), params);

        // Assumes the launching intent carries extras; a missing key yields 0 from getLong.
        idOpenClose=getIntent().getExtras().getLong("idOpenClose");
        appHeaderView.setupAppItems(AppBarSetting.BASIC);
        //binding Element view
        bindingViewElement();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogOutTimerUtil.getInstance().startLogoutTimer(this,this);
        Log.e("SErvice", "OnStart () &&& Starting timer");
    }

    @Override
    public void onUserInteraction() {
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

    @Override
    public void doLogout() {
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Utils.logoutStationLog(this);
        Log.e("SErvice", "STOP FINISH");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first load happens here and is not repeated in
        // onCreate.
        if (isShowPictures==false) getAllDataApi();
    }

    @Override
    public void onClick(View v) {
        Utils.tempDisableButton(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                Intent intent=new Intent(ShowDetailsOpenCloseActivity.this,Last7DaysOpenCloseActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_picture_video:
                isShowPictures=true;
                Intent intentatt=new Intent(ShowDetailsOpenCloseActivity.this, MediaListForDialog.class);
                intentatt.putExtra("deleteAllowed", false);
                intentatt.putExtra("fromActivity", "SLOpenCloseDetails");
                startActivity(intentatt);
                break;
        }
    }

    private void bindingViewElement() {
        lDataLeft=findViewById(R.id.lDataLeft);
        lDataRight=findViewById(R.id.lDataRight);

        tDropoffDatetime=findViewById(R.id.tDropoffDatetime);
        tDropoffName=findViewById(R.id.tDropoffName);

        ed_station_date = (EditTextAdvanced) findViewById(R.id.ed_station_date);
        ed_dropoff_datetime = (EditTextAdvanced) findViewById(R.id.ed_dropoff_datetime);
        ed_dropoff_name = (EditTextAdvanced) findViewById(R.id.ed_dropoff_name);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_picture_video = (Button) findViewById(R.id.btn_picture_video);

        btn_cancel.setOnClickListener(this);
        btn_picture_video.setOnClickListener(this);
    }

    /**
     * The labels keep their dropoff text unless the record is a pickup, in which case they switch
     * to pickup wording.
     */
    private void populateData() {
        ed_station_date.setText(stationLog.getStationLogDate().getDate());
        if (stationLog.isPickup()){
            tDropoffDatetime.setText("Pickup Date/Time:");
            tDropoffName.setText("Pickup Name:");
        }
        ed_dropoff_datetime.setText(stationLog.getStationDatetime().toString());
        ed_dropoff_name.setText(stationLog.getStationName());

        paintDynamicFields();
    }

    /**
     * Picks the entry in formLayoutList whose id equals the record's layoutId. With no match, or
     * no stored dynamic values, the columns are left as they are. Otherwise form item i goes to
     * the left column when field i has column 1 and to the right column in every other case. For
     * columns [1, 2, 1], the left column gets items 0 and 2 and the right gets item 1. This relies
     * on getFormItems returning views in the same order as getFields.
     */
    public void paintDynamicFields() {
            DynamicFormLayout currentLayout = null;
            for (int i = 0; i < formLayoutList.size(); i++) {
                if (stationLog.getOpenClose()
                .getLayoutId().longValue() == formLayoutList.get(i).getId()) {
                    currentLayout = formLayoutList.get(i);
                    break;
                }
            }

            if (currentLayout != null &&
                    !Utils.isListEmpty(stationLog.getOpenClose().getDynamicFields())) {
                dynamicLayoutUtils =
                        DynamicLayoutAdapter.fromLayout(this,
                                this,
                                currentLayout,
                                formLayoutList);
                lDataLeft.removeAllViews();
                lDataLeft.removeAllViews();
                lDataRight.removeAllViews();
                int dynamicIterator = 0;
                for (View view : dynamicLayoutUtils.getFormItems()) {
                    if (currentLayout.getFields().get(dynamicIterator).getColumn() == 1) lDataLeft.addView(view);
                    else lDataRight.addView(view);
                    dynamicIterator++;
                }
                // Values are applied after the views are placed, and every input is disabled
                // afterwards so the form stays read-only.
                dynamicLayoutUtils.setValues(stationLog.getOpenClose().getDynamicFields());
                desactivateAllDynamicComponent();
            }
    }

    /**
     * Walks the view tree recursively, disabling calendar and text inputs and disabling and
     * deselecting spinners. Other leaf views are left unchanged, and the cast requires each
     * top-level column child to be a ViewGroup.
     */
    public void desactivateAllDynamicComponentChildren(View view) {
        ViewGroup layout = (ViewGroup) view;
        for (int j = 0; j < layout.getChildCount(); j++) {
            View action_menu_child = layout.getChildAt(j);
            if (action_menu_child instanceof CalendarAdvanced
                    || action_menu_child instanceof EditTextAdvanced) {
                action_menu_child.setEnabled(false);

            } else if (action_menu_child instanceof SpinnerAdvanced){
                action_menu_child.setEnabled(false);
                action_menu_child.setSelected(false);
            } else if (action_menu_child instanceof ViewGroup) {
                desactivateAllDynamicComponentChildren(action_menu_child);
            }
        }
    }

    public void desactivateAllDynamicComponent() {
        for (int i = 0; i < lDataLeft.getChildCount(); i++) {
            View currentView = lDataLeft.getChildAt(i);
            desactivateAllDynamicComponentChildren(currentView);
        }

        for (int i = 0; i < lDataRight.getChildCount(); i++) {
            View currentView = lDataRight.getChildAt(i);
            desactivateAllDynamicComponentChildren(currentView);
        }
    }

    /**
     * The target file comes from Utils.getUrlFileSave with mode 1. The Base64 content is decoded
     * and written, and the path is added to the list only if the write completes; an IOException
     * is printed and the path is skipped.
     */
    public void saveImageEdit(String name, String base64EditImage){
        File image=null;
        image=Utils.getUrlFileSave(name,1);
        byte[] decodedString = Base64.decode(base64EditImage, Base64.DEFAULT);
        try {
            image.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(image)) {
                fos.write(decodedString);
                fos.flush();
                fos.close();
            }
            imageListOpenCloseNew.add(image.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs two chained requests. The images request starts only after the record arrives with a
     * non-null id, so the progress dialog stays up until the images finish or either request
     * fails. Documents without content are not saved.
     */
    public void getAllDataApi(){
        showProgressDialog(this, getString(R.string.retrieving_information));
        imageListOpenCloseNew =new ArrayList<>();
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.getInstance().buildOpenCloseUrl(idOpenClose),VolleyComnAPI.TYPE_STATION_LOG, (Response.Listener<StationLog>) stationLog -> {
            if(stationLog.getId()!=null){
                // The lambda parameter shadows the field, so the result is stored through this
                // before populateData reads it.
                this.stationLog=stationLog;
                populateData();
                VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.getInstance().buildGetImages(SourceType.STATION_LOG_OPEN_CLOSE.toString(), idOpenClose.intValue()), VolleyComnAPI.TYPE_STATION_LOG_IMAGES, (Response.Listener<ArrayList>) documentDTOS -> {
                    this.documentDTOS=documentDTOS;
                    for (int i = 0; i < this.documentDTOS.size(); i++) {
                        if(this.documentDTOS.get(i).getContent()!=null) {
                            saveImageEdit(this.documentDTOS.get(i).getDocument().getFileName(),this.documentDTOS.get(i).getContent());
                        }
                    }
                    dismissProgressDialog(this, false);
                }, error -> {
                    VolleyUtils.logError(error);
                    dismissProgressDialog(this, false);
                    Utils.toastHandler("An error has ocurred when loaded images", this);
                });
            }else {
                dismissProgressDialog(this, false);
                Utils.toastHandler("An error has ocurred when loaded information", this);
            }
        }, error -> {
            VolleyUtils.logError(error);
            dismissProgressDialog(this, false);
            Utils.toastHandler("An error has ocurred", this);
        });
    }
}
