/*
 * Runs the station log open/close form. Once the view exists, a delayed task fills in the station
 * date, drop-off time and station name from the saved station and driver, then builds the
 * station's configured dynamic form into two columns. Submit and print both validate the form.
 * They then turn the picked images and signatures into base64 attachments and put an open/close
 * record into the station log that ContainerActivity holds, creating that log if it is null, and
 * store it in SharedPref. Submit also checks for required pictures and a driver signature and
 * stores an open/close flag before it calls the hosting activity. The host is cast to
 * StationLogListener, so it must implement it.
 */
package com.quadaza.welltrax.stationlog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.stationlog.model.OpenCloseFlag;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.DynamicLayoutAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.joda.time.LocalDate;

import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.OpenCloseFrequency;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.StationLogDriver;
import quadaza.com.globalutilities.station_log.model.StationLogOpenClose;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;
import quadaza.com.globalutilities.utils.DateTime;

public class OpenCloseFragment extends Fragment implements View.OnClickListener {

    /**
     * Targets for the dynamic form views: a field whose column is 1 goes to the left column, and
     * any other column value goes to the right.
     */
    private LinearLayout lDataLeft, lDataRight;
    /**
     * This placeholder is replaced from SharedPref in onCreateView and again in populateData.
     */
    StationItem stationItem = new StationItem();
    private ScrollView scrollView;
    private RelativeLayout fbDown;
    /**
     * Stays null until paintDynamicFields finds a matching layout; isValidate and saveOpenClose
     * treat null as a form with no dynamic fields.
     */
    private DynamicLayoutAdapter dynamicLayoutUtils;
    private EditTextAdvanced ed_station_date, ed_dropoff_datetime, ed_dropoff_name;
    /**
     * 12-hour clock with an AM/PM marker, used only for the drop-off date and time; dateFormat
     * below holds only the date.
     */
    DateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    StationLogUserLoginDTO driver = new StationLogUserLoginDTO();

    /**
     * Captured once in onCreateView. The station date, the drop-off time and the log's station
     * datetime all use this instant, not the time the user submits.
     */
    Calendar hoy;
    public ProgressDialog pDialog;
    public Gson gson;
    ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_open_close, container, false);
        lDataLeft = rootView.findViewById(R.id.lDataLeft);
        lDataRight = rootView.findViewById(R.id.lDataRight);

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_picture_video).setOnClickListener(this);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this);
        rootView.findViewById(R.id.btn_print).setOnClickListener(this);

        hoy = Calendar.getInstance();
        // Read here and again in populateData, so the later read wins if the stored driver changed
        // during the delay.
        driver = (StationLogUserLoginDTO) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);

        stationItem = (StationItem) SharedPref.getObject(SharedPref.SharedPrefType.SETTING,
                SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

        // Shown straight away. It stays up until paintDynamicFields or onDestroy dismisses it.
        pDialog = ProgressDialog.show(getActivity(), "Please wait", "Retrieving Information...");

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Guards the dismissal so the dialog does not outlive a fragment that is destroyed before
        // the delayed task has run.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding, populating and painting all wait 1500 ms after the view is created, and run
        // only while the fragment is still added (one destroyed or replaced in the meantime, as on
        // rotation, is not), so every field stays empty until then. The progress dialog opened in
        // onCreateView is closed at the end of paintDynamicFields, or in onDestroy.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    bindingViewElement();
                    paintDynamicFields();
                }
            }
        }, 1500);
    }

    /**
     * Looks up the scroll, button and text views, wires the scroll-down button, and ends with
     * populateData, which needs the three text fields found here.
     */
    private void bindingViewElement() {
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        fbDown = (RelativeLayout) rootView.findViewById(R.id.fbDown);
        fbDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls to a fixed 200 px offset, not to the bottom. Posting it lets any
                        // pending layout finish first.
                        scrollView.scrollTo(0, 200);
                    }
                });
            }
        });
        //This is going to help us know if we need to hide the scroll button
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Any offset away from the top hides the button; scrolling back to the top shows
                // it again.
                if (scrollView.getScrollY() > 0) {
                    fbDown.setVisibility(View.GONE);
                } else {
                    fbDown.setVisibility(View.VISIBLE);
                }
            }
        });
        //This is to determine the size of the scroll because if its the same size of the scrollview that scroll button not to be shown
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = rootView.findViewById(R.id.lScroll);
                int scrollSize = view.getHeight();
                // Example: a 800 px scroll view with 16 px padding top and bottom and 700 px of
                // content gives 800 < 732, which is false, so the button is hidden. With 900 px of
                // content, 800 < 932 is true and the button is left as it is. This listener only
                // ever hides the button.
                boolean scrollViewIsFull = scrollView.getHeight() < scrollSize + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
                if (!scrollViewIsFull) {
                    //In case that the scroll is the same size of the scrollview then we need to hide the scroll button
                    fbDown.setVisibility(View.GONE);
                }
            }
        });
        ed_station_date = (EditTextAdvanced) rootView.findViewById(R.id.ed_station_date);
        ed_dropoff_datetime = (EditTextAdvanced) rootView.findViewById(R.id.ed_dropoff_datetime);
        ed_dropoff_name = (EditTextAdvanced) rootView.findViewById(R.id.ed_dropoff_name);


        populateData();
    }


    /**
     * Reads the station and driver from SharedPref again before filling the fields. The station
     * date is today for EVERY_TICKET. For ONCE_PER_DAY it is today when no earlier open/close is
     * recorded, and otherwise depends on the open/close time. For any other frequency the station
     * date is left unset.
     */
    private void populateData() {

        stationItem = (StationItem) SharedPref.getObject(SharedPref.SharedPrefType.SETTING,
                SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

        driver = (StationLogUserLoginDTO) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);

        if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.EVERY_TICKET)) {
            ed_station_date.setText(dateFormat.format(hoy.getTime()));

        } else if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.ONCE_PER_DAY)) {
            if (stationItem.getLastOpenCloseDatetime() == null) {
                ed_station_date.setText(dateFormat.format(hoy.getTime()));

            } else {
                try {

                    // Starts from today's date and takes the time from the station's open/close
                    // setting. Example: with a 06:00 setting, an hoy of 04:30 gives the previous
                    // day's date, and an hoy of 07:00 gives today's.
                    DateTime startDate = new DateTime(LocalDate.now().toDate());
                    DateTime openCloseDatetime = stationItem.getStationLogSettings().getOpenCloseDatetime();
                    startDate.setTime(openCloseDatetime.getTime());
                    // Before today's open/close time the station date still belongs to the previous day
                    if (hoy.getTimeInMillis() < startDate.getTimeInMilliseconds()) {
                        // This text comes from DateTime.getDate, not from dateFormat.
                        ed_station_date.setText(startDate.addDays(-1).getDate());
                    } else {
                        ed_station_date.setText(dateFormat.format(hoy.getTime()));
                    }
                } catch (ParseException e) {
                    // On a ParseException the station date is not set and the error is only
                    // printed.
                    e.printStackTrace();
                }

            }
        }
        // Set for every frequency, including the ones where the station date stays empty.
        ed_dropoff_datetime.setText(dateFormat2.format(hoy.getTime()));
        ed_dropoff_name.setText(stationItem.getStationName());
    }


    /**
     * Takes the first entry in the shared formLayoutList whose id equals the station's open/close
     * layout id. If none matches, no form is drawn and dynamicLayoutUtils keeps its earlier value,
     * but the progress dialog is still closed.
     */
    public void paintDynamicFields() {

        DynamicFormLayout layout = null;
        for (int i = 0; i < CommonActivity.formLayoutList.size(); i++) {
            if (stationItem.getStationLogSettings().getOpenCloseLayoutId().longValue()
                    == CommonActivity.formLayoutList.get(i).getId()) {
                layout = CommonActivity.formLayoutList.get(i);
                break;
            }
        }
        if (layout != null) {
            int i = 0;
            dynamicLayoutUtils = DynamicLayoutAdapter.fromLayout(getActivity(), getActivity(), layout, CommonActivity.formLayoutList);
            // Clearing first keeps a repeated call from adding the form's views twice.
            lDataLeft.removeAllViews();
            lDataRight.removeAllViews();
            for (View v : dynamicLayoutUtils.getFormItems()) {
                // Index i pairs each form view with the field at the same position, so
                // getFormItems must return one view per field in field order. Example: columns 1,
                // 2, 1 put the first and third views on the left and the second on the right.
                if (layout.getFields().get(i).getColumn() == 1) {
                    lDataLeft.addView(v);
                } else {
                    lDataRight.addView(v);
                }
                i++;
            }
        }


        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }


    }


    /**
     * Builds the open/close attachments in this order: one for each picked image path, then the
     * driver signature, then the witness signature. The witness signature is only looked at when a
     * driver signature path exists. With no images and no signature, the result is an empty list.
     */
    private List<DocumentDTO> saveImages() {
        List<DocumentDTO> documentDTOS = new ArrayList<>();

        for (int i = 0; i < ContainerActivity.imageListOpenCloseNew.size(); i++) {
            // FileBody is used here only to get the file name from the path; the file's bytes are
            // read separately by convertToBase64.
            FileBody fileBody = new FileBody(new File(ContainerActivity.imageListOpenCloseNew.get(i)));

            Document document = new Document();
            // For a picked image, the document type is just the file name, while signatures use
            // the SourceType name.
            document.setDocumentType(fileBody.getFilename());
            document.setFileName(fileBody.getFilename());
            document.setLabel(fileBody.getFilename());
            document.setSourceType(SourceType.STATION_LOG_OPEN_CLOSE);

            DocumentDTO documentDTO = new DocumentDTO();
            documentDTO.setDocument(document);
            // The driver's id is narrowed to an int for the DTO.
            documentDTO.setDriverId(driver.getId().intValue());
            String base64 = Utils.convertToBase64(getActivity(), ContainerActivity.imageListOpenCloseNew.get(i));
            documentDTO.setContent(base64);
            documentDTO.setDeleted(false);
            documentDTOS.add(documentDTO);
        }
        if (ContainerActivity.signature.length() > 0) {
            // replace changes every "png" in the path, not just the extension. For example,
            // /x/sig.png becomes /x/sig.jpg, and that jpg path is the one that is read and named.
            String signature = ContainerActivity.signature
                    .replace("png", "jpg");

            FileBody fileBody = new FileBody(new File(signature));

            Document document = new Document();
            document.setDocumentType(SourceType.DRIVER_SIGNATURE.toString());
            document.setFileName(fileBody.getFilename());
            document.setLabel(fileBody.getFilename());
            document.setSourceType(SourceType.STATION_LOG_OPEN_CLOSE);

            DocumentDTO documentDTO = new DocumentDTO();
            documentDTO.setDocument(document);
            documentDTO.setDeleted(false);
            documentDTO.setDriverId(driver.getId().intValue());
            String base64 = Utils.convertToBase64(getActivity(), signature);
            documentDTO.setContent(base64);
            documentDTOS.add(documentDTO);

            if (CommonActivity.witnessSignature.length() > 0) {
                String ws = CommonActivity.witnessSignature.replace("png", "jpg");

                fileBody = new FileBody(new File(ws));

                document = new Document();
                document.setDocumentType(SourceType.WITNESS_SIGNATURE.toString());
                document.setFileName(fileBody.getFilename());
                document.setLabel(fileBody.getFilename());
                document.setSourceType(SourceType.STATION_LOG_OPEN_CLOSE);

                documentDTO = new DocumentDTO();
                documentDTO.setDocument(document);
                documentDTO.setDeleted(false);
                documentDTO.setDriverId(driver.getId().intValue());
                base64 = Utils.convertToBase64(getActivity(), ws);
                documentDTO.setContent(base64);
                documentDTOS.add(documentDTO);
            }

            // Also attaches the signatures to the ticket, in place of those an earlier print or
            // submit attached.
            saveDriverSignatureTicket();

        }


        return documentDTOS;
    }


    /**
     * Does nothing when no driver signature path is set. Otherwise it builds new DTOs with source
     * type STATION_LOG_TICKET, separate from the STATION_LOG_OPEN_CLOSE ones made in saveImages,
     * and attaches them only when a station log with a ticket exists. If there is none, the
     * encoded DTOs are dropped.
     */
    public void saveDriverSignatureTicket() {

        if (ContainerActivity.signature.length() > 0) {
            // The ticket's earlier driver and witness signatures give way to the ones added below.
            if (ContainerActivity.stationLog != null && ContainerActivity.stationLog.getTicket() != null) {
                // Removing through the Iterator avoids the ConcurrentModificationException that
                // removing from the list inside a for-each loop would raise.
                Iterator<DocumentDTO> attachments = ContainerActivity.stationLog.getTicket().getAttachments().iterator();
                while (attachments.hasNext()) {
                    String documentType = attachments.next().getDocument().getDocumentType();
                    if (SourceType.DRIVER_SIGNATURE.toString().equals(documentType) || SourceType.WITNESS_SIGNATURE.toString().equals(documentType)) {
                        attachments.remove();
                    }
                }
            }
            String signature = ContainerActivity.signature
                    .replace("png", "jpg");

            FileBody fileBody = new FileBody(new File(signature));

            Document document = new Document();
            document.setDocumentType(SourceType.DRIVER_SIGNATURE.toString());
            document.setFileName(fileBody.getFilename());
            document.setLabel(fileBody.getFilename());
            document.setSourceType(SourceType.STATION_LOG_TICKET);

            DocumentDTO documentDTO = new DocumentDTO();
            documentDTO.setDocument(document);
            documentDTO.setDeleted(false);
            documentDTO.setDriverId(driver.getId().intValue());
            String base64 = Utils.convertToBase64(getActivity(), signature);
            documentDTO.setContent(base64);

            if (ContainerActivity.stationLog != null && ContainerActivity.stationLog.getTicket() != null) {
                ContainerActivity.stationLog.getTicket().getAttachments().add(documentDTO);
            }

            // Nested under the driver check, so a witness signature without a driver signature is
            // never attached to the ticket.
            if (CommonActivity.witnessSignature.length() > 0) {
                String ws = CommonActivity.witnessSignature.replace("png", "jpg");

                fileBody = new FileBody(new File(ws));

                document = new Document();
                document.setDocumentType(SourceType.WITNESS_SIGNATURE.toString());
                document.setFileName(fileBody.getFilename());
                document.setLabel(fileBody.getFilename());
                document.setSourceType(SourceType.STATION_LOG_TICKET);

                documentDTO = new DocumentDTO();
                documentDTO.setDocument(document);
                documentDTO.setDeleted(false);
                documentDTO.setDriverId(driver.getId().intValue());
                base64 = Utils.convertToBase64(getActivity(), ws);
                documentDTO.setContent(base64);

                if (ContainerActivity.stationLog != null && ContainerActivity.stationLog.getTicket() != null) {
                    ContainerActivity.stationLog.getTicket().getAttachments().add(documentDTO);
                }
            }
        }
    }

    /**
     * saveImages runs first, and it also updates the ticket's signatures. The dynamic values are
     * taken next. A new log is created only when ContainerActivity holds none; otherwise the
     * existing log's open/close is replaced, so a later print or submit overwrites the earlier
     * record. In both cases the log is then written to SharedPref.
     */
    private void saveOpenClose() {
        StationLogOpenClose stationLogOpenClose = new StationLogOpenClose();
        stationLogOpenClose.setLayoutId(stationItem.getStationLogSettings().getOpenCloseLayoutId());
        stationLogOpenClose.setAttachments(saveImages());

        if (dynamicLayoutUtils != null)
            stationLogOpenClose.setDynamicFields(dynamicLayoutUtils.getValues());

        if (ContainerActivity.stationLog == null) {
            StationLog stationLog = new StationLog();

            StationLogDriver stationLogDriver;
            // Drivers flagged as members are recorded as DRIVER, and all others as
            // STATION_LOG_DRIVER.
            stationLogDriver = new StationLogDriver(this.driver.getId()
                    , (this.driver.isMember() == true ? SourceType.DRIVER : SourceType.STATION_LOG_DRIVER)
                    , this.driver.getFirstName()
                    , this.driver.getLastName()
                    , this.driver.getCompanyName());

            stationLog.setDriver(stationLogDriver);
            // Parsed from the text shown in the station date field, so it carries whatever
            // populateData put there, including nothing.
            stationLog.setStationLogDate(new DateTime(ed_station_date.getText().toString(), ""));
            stationLog.setLocationId(this.stationItem.getId());
            // True only when the stored log type equals "Pickup", ignoring case; any other value
            // means not a pickup.
            stationLog.setPickup(SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup"));
            stationLog.setStationName(this.stationItem.getStationName());
            stationLog.setStationNumber(this.stationItem.getStationNumber());
            // Uses the instant the fragment was created, not the moment of saving.
            stationLog.setStationDatetime(new DateTime(hoy.getTime()));
            stationLog.setOpenClose(stationLogOpenClose);
            stationLog.setManual(true);

            ContainerActivity.stationLog = stationLog;
        } else {
            ContainerActivity.stationLog.setOpenClose(stationLogOpenClose);
        }

        // Stored under STATION_LOG_DATA, overwriting whatever log was stored there before.
        SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_DATA, ContainerActivity.stationLog);
    }


    /**
     * Returns true when no dynamic form is drawn, whether the delayed painting has not run yet or
     * no layout matched.
     */
    public boolean isValidate() {
        if (dynamicLayoutUtils != null) {
            return dynamicLayoutUtils.isValid();
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        StationLogListener activity;
        switch (v.getId()) {
            case R.id.btn_cancel:
                activity = (StationLogListener) getActivity();
                if (activity != null) {
                    activity.onClickCancel(1);
                }
                break;
            case R.id.btn_picture_video:
                activity = (StationLogListener) getActivity();
                if (activity != null) {
                    // The flag is set before the activity is asked to show pictures for the
                    // "SLOpenClose" screen.
                    ContainerActivity.isShowPictures = true;
                    activity.onClickPictures("SLOpenClose");
                }
                break;
            case R.id.btn_submit:

                activity = (StationLogListener) getActivity();
                if (activity != null) {
                    // The checks run in order: required pictures, then driver signature, then form
                    // validity. Each failure either shows a toast and returns or, for an invalid
                    // form, falls through without saving.
                    if (stationItem.getStationLogSettings().isReceiptPictureRequiredOpenClose()) {
                        if (ContainerActivity.imageListOpenCloseNew.size() == 0) {
                            Utils.toastHandler("Image/Video is required, please select any...", getActivity());
                            return;
                        }
                    }

                    // This checks the driverHasSigned flag, while the attachment code checks the
                    // signature path's length instead.
                    if (!ContainerActivity.driverHasSigned) {
                        Utils.toastHandler("Please sign is required...", getActivity());
                        return;
                    }

                    if (isValidate()) {
                        saveOpenClose();

                        OpenCloseFlag openCloseFlag;

                        // Uses the station's last open/close time when it is known, and otherwise
                        // the saved log's station datetime. ContainerActivity.stationLog is
                        // non-null here because saveOpenClose has just set or kept it.
                        openCloseFlag = new OpenCloseFlag(true
                                , stationItem.getLastOpenCloseDatetime() != null ? stationItem.getLastOpenCloseDatetime() : ContainerActivity.stationLog.getStationDatetime()
                                , this.stationItem.getId());

                        SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG,
                                SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, openCloseFlag);

                        // The activity is told about the submit only after both the station log
                        // and the open/close flag have been stored.
                        activity.onClickSubmit();
                    }
                }
                break;
            case R.id.btn_print:
                activity = (StationLogListener) getActivity();
                if (activity != null) {
                    // Print skips the picture and signature checks and stores no flag, but it
                    // still saves the open/close record and updates the ticket signatures.
                    if (isValidate()) {
                        saveOpenClose();
                        activity.onClickPrint();
                    }
                }
                break;
        }
    }
}
