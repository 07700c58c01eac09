package com.quadaza.welltrax.print;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.utility.Utils;
import java.util.ArrayList;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.rtu.model.RTU;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

/**
 * Builds dynamic run tickets as HTML (pick up, drop off, addresses, pilot and
 * plains layouts, RTU data) and loads the result into a web view for printing.
 */
public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>,
        Response.ErrorListener {

    private ScheduleEntry scheduleEntry;
    private Company company;

    private int currentPickUpSplit = 0;
    private int currentDropOffSplit = 0;

    protected DynamicTicket ticketPickUp;
    protected DynamicTicket ticketDropOff;

    private boolean printCalled = false;

    private String layoutHtml;

    private WebView webView;

    private PickUp pickUp = null;
    private DropOff dropOff = null;

    private String dynamicPickupHtml = "";
    private String dynamicDropoffHtml = "";
    private String dynamicDropOffTicketNumberHtml = "";

    private String dynamicPickUpAddressHtml = "";
    private String dynamicDropOffAddressHtml = "";

    private String dynamicPilotPickupHtml = "";

    private String driverSignatureImagesHtml = "";

    private String pickupDriverSignature = "";
    private String dropoffDriverSignature = "";

    private String pickupWitnessSignature = "";
    private String dropoffWitnessSignature = "";

    private String dynamicLeftHtmlTickect = "";
    private String dynamicRightHtmlTicket = "";

    private String dynamicHtmlTicket = "";
    private String dynamicHtmlOpenClose = "";
    private RTU rtu = new RTU();

    private DynamicLoad dynamicLoad;

    private void populateFromHtmlRTU() {
        populateFromTxtFile();

        populateHeaderOther();

        while (layoutHtml.indexOf("${") >= 0) {
            String temp = layoutHtml.substring(layoutHtml.indexOf("${"), layoutHtml.indexOf("}##") + 3);
            layoutHtml = layoutHtml.replace(temp, variableInput(temp));
        }
        populateDynamicRTU();


        layoutHtml = layoutHtml.replace("#DYNAMICTICKETREPLACE", this.dynamicHtmlTicket);

        populateSignatures(false);

        System.out.println("STEP 9 -- Show Report");


        webView = (WebView) findViewById(R.id.webViewDynamic);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                System.out.println("DYNPRNT PROGRESS " + progress);
                if (progress >= 100) {
                    if (!printCalled) {
                        printCalled = true;

                        new Handler().postDelayed(() -> printConfirm(), 1000);
                    }
                }
            }
        });

        setupWebView();

        System.out.println("THISONEHERE  " + layoutHtml);

    }

    private void populateFromHtmlStationLog() {
        populateFromTxtFile();

        populateHeaderOther();

        while (layoutHtml.indexOf("${") >= 0) {
            String temp = layoutHtml.substring(layoutHtml.indexOf("${"), layoutHtml.indexOf("}##") + 3);
            layoutHtml = layoutHtml.replace(temp, variableInput(temp));
        }
        populateDynamicStationLog();

        layoutHtml = layoutHtml.replace("#DYNAMICTICKETREPLACE", this.dynamicHtmlTicket);
        layoutHtml = layoutHtml.replace("#DYNAMICOPENCLOSEREPLACE", this.dynamicHtmlOpenClose);

        populateSignatures(false);

        System.out.println("STEP 9 -- Show Report");


        webView = (WebView) findViewById(R.id.webViewDynamic);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                System.out.println("DYNPRNT PROGRESS " + progress);
                if (progress >= 100) {
                    if (!printCalled) {
                        printCalled = true;

                        new Handler().postDelayed(() -> printConfirm(), 1000);
                    }
                }
            }
        });

        setupWebView();

        System.out.println("THISONEHERE  " + layoutHtml);

    }

    private void populateFromHtml() {
        populateFromTxtFile();

        populateHeader();

        while (layoutHtml.indexOf("${") >= 0) {
            String temp = layoutHtml.substring(layoutHtml.indexOf("${"), layoutHtml.indexOf("}##") + 3);
            layoutHtml = layoutHtml.replace(temp, variableInput(temp));
        }
        populateDynamic();

        if (pickUp != null){
            if (pickUp.getIsSkipLocationOnTablet()) {
                layoutHtml = layoutHtml.replace("#DISPLAY_PICKUP", "style=\"display: none\"");
            } else {
                layoutHtml = layoutHtml.replace("#DISPLAY_PICKUP", "");
            }
        }

        if  (dropOff != null){
            if (dropOff.getIsSkipLocationOnTablet()) {
                layoutHtml = layoutHtml.replace("#DISPLAY_DROP_OFF", "style=\"display: none\"");
            } else {
                layoutHtml = layoutHtml.replace("#DISPLAY_DROP_OFF", "");
            }
        }


        layoutHtml = layoutHtml.replace("#DYNAMICPICKUPREPLACE", this.dynamicPickupHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICDROPOFFREPLACE", this.dynamicDropoffHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICDROPOFFTICKETNUMBERREPLACE", this.dynamicDropOffTicketNumberHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICPICKUPADDRESSREPLACE", this.dynamicPickUpAddressHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICDROPOFFADDRESSREPLACE", this.dynamicDropOffAddressHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICPILOTPICKUPREPLACE", this.dynamicPilotPickupHtml);
        if (layoutHtml.contains("#DRIVERIMG")) {
            layoutHtml = layoutHtml.replace("#DRIVERIMG", this.driverSignatureImagesHtml);
        }

        populateSignatures(true);

        System.out.println("STEP 9 " + this.dynamicPickupHtml);

        webView = (WebView) findViewById(R.id.webViewDynamic);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                System.out.println("DYNPRNT PROGRESS " + progress);
                if (progress >= 100) {
                    if (!printCalled) {
                        printCalled = true;

                        new Handler().postDelayed(() -> printConfirm(), 1000);
                    }
                }
            }
        });

        setupWebView();

        System.out.println("THISONEHERE  " + layoutHtml);

    }

    private void populateSignatures(boolean staticTicket) {
        layoutHtml = layoutHtml.replace("#PUDRIVERSSIGNATURE", this.pickupDriverSignature);
        layoutHtml = layoutHtml.replace("#PUWITNESSSIGNATURE", this.pickupWitnessSignature);
        layoutHtml = layoutHtml.replace("#DODRIVERSSIGNATURE", this.dropoffDriverSignature);
        layoutHtml = layoutHtml.replace("#DOWITNESSSIGNATURE", this.dropoffWitnessSignature);

        if (!Utils.isStringEmpty(pickupDriverSignature)) {
            layoutHtml = layoutHtml.replace("#PUDSLABEL", this.getString(R.string.signature));
        } else {
            layoutHtml = layoutHtml.replace("#PUDSLABEL", "");
        }

        if (!Utils.isStringEmpty(dropoffDriverSignature)) {
            layoutHtml = layoutHtml.replace("#DODSLABEL", this.getString(R.string.signature));
        } else {
            layoutHtml = layoutHtml.replace("#DODSLABEL", "");
        }

        if (!Utils.isStringEmpty(pickupWitnessSignature)) {
            layoutHtml = layoutHtml.replace("#PUWSLABEL", this.getString(R.string.Witness_Signature));
        } else {
            layoutHtml = layoutHtml.replace("#PUWSLABEL", "");
        }

        if (!Utils.isStringEmpty(dropoffWitnessSignature)) {
            layoutHtml = layoutHtml.replace("#DOWSLABEL", this.getString(R.string.Witness_Signature));
        } else {
            layoutHtml = layoutHtml.replace("#DOWSLABEL", "");
        }

        if (company != null && company.getRunTicketLegalStatement() != null && staticTicket) {
            layoutHtml = layoutHtml.replace("#LEGALSTATAMENT", company.getRunTicketLegalStatement());
        } else {
            layoutHtml = layoutHtml.replace("#LEGALSTATAMENT", "");
        }
    }

    private void setupWebView() {

        webView.setInitialScale(0);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setTextZoom(100);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        webView.loadDataWithBaseURL("file:///android_asset/", layoutHtml, "text/html", "UTF-8", null);
    }

    private void populateDynamic() {
        if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
            boolean printRun = false;
            if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                printRun = true;
            }
            printRun = printRun && !pickUp.getIsSkipLocationOnTablet();
            if (printRun) {
                dynamicPickupHtml += "<section> <div class=\"sectionHeader\"><h3>PICK UP</h3></div>";
                if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                    dynamicPickupHtml += populateDynamicFields(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
                }
                dynamicPickupHtml += " </section>";
            }
        }

        if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
            boolean printRun = false;
            if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                printRun = true;
            }
            if (printRun) {
                dynamicDropoffHtml += "<section> <div class=\"sectionHeader\"><h3>DROP OFF</h3></div>";
                if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                    dynamicDropoffHtml += populateDynamicFields(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues());
                }
                dynamicDropoffHtml += " </section>";
            }
        }

        if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
            if (dynamicLoad.getDropOffList().size() > 1 && !dropOff.getIsSkipLocationOnTablet()) {
                ArrayList<String> dts = new ArrayList<String>();
                for (DynamicTicket dt : dynamicLoad.getDropOffList()) {
                    if (!Utils.isStringEmpty(dt.getTicketNumber())) {
                        dts.add(dt.getTicketNumber());
                    }
                }
                dynamicDropOffTicketNumberHtml += "<div class=\"divRow\">";
                dynamicDropOffTicketNumberHtml += "<div class=\"divLabel\">Drop Ticket #s:</div>";
                dynamicDropOffTicketNumberHtml += "<div class=\"divField\">";
                dynamicDropOffTicketNumberHtml += TextUtils.htmlEncode(Utils.arrayToString(dts.toArray(), ",", false));
                dynamicDropOffTicketNumberHtml += "</div></div>";
            }
        }

        if (this.company.getIsShowPickUpAddressOnRunTicket()) {
            String pickup = pickUp != null && pickUp.getContact() != null ? formatAddress(pickUp.getContact(), ", ") : "";
            pickup = ticketPickUp != null && ticketPickUp.getSiteContact() != null ? formatAddress(ticketPickUp.getSiteContact(), ", ") : pickup;
            dynamicPickUpAddressHtml += "<div class=\"divRow\">";
            dynamicPickUpAddressHtml += "<div class=\"divLabel\"><strong>PickUp Address:</strong></div>";
            dynamicPickUpAddressHtml += "<div class=\"divField divFieldWrap\">" + TextUtils.htmlEncode(pickup) + "</div>";
            dynamicPickUpAddressHtml += "</div>";
        }


        if (this.company.getIsShowDropOffAddressOnRunTicket()) {
            String dropoff = "";
            if (this.company.getIsShowDropOffInfoOnRunTicketAtPickUp()) {
                dropoff = dropOff != null && dropOff.getContact() != null ? formatAddress(dropOff.getContact(), ", ") : "";
            }
            dropoff = ticketDropOff != null && ticketDropOff.getSiteContact() != null ? formatAddress(ticketDropOff.getSiteContact(), ", ") : dropoff;
            dynamicDropOffAddressHtml += "<div class=\"divRow\">";
            dynamicDropOffAddressHtml += "<div class=\"divLabel\"><strong>Drop Off Address:</strong></div>";
            dynamicDropOffAddressHtml += "<div class=\"divField divFieldWrap\">" + TextUtils.htmlEncode(dropoff) + "</div>";
            dynamicDropOffAddressHtml += "</div>";
        }

        if (scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() != null && Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename().toUpperCase()).indexOf("PILOT") >= 0) {
            if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
                boolean printRun = false;
                if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                    printRun = true;
                }
                if (printRun) {
                    if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                        dynamicPilotPickupHtml += populateDynamicFields(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
                    }
                }
            }
        }

        if (scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() != null && Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename().toUpperCase()).indexOf("PLAINS") >= 0) {
            if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
                boolean printRun = false;
                if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                    printRun = true;
                }
                if (printRun) {
                    if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                        populateDynamicFieldsPlains(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
                    }
                }
            }
            if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
                boolean printRun = false;
                if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                    printRun = true;
                }
                if (printRun) {
                    if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                        populateDynamicFieldsPlains(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues());
                    }
                }
            }

            // Blank out any field placeholders left unfilled
            layoutHtml = layoutHtml.replaceAll("(#_ID_[0-9]*_#)", "&nbsp");
        }


    }

    private void populateDynamicFieldsPlains(ArrayList<DynamicField> list) {
        for (DynamicField dF : list) {

            String toPut = populateEachDynamicField(dF, false, true);
            String stringID = "#_ID_" + dF.getId() + "_#";
            layoutHtml = layoutHtml.replace(stringID, toPut);
        }
    }

    private void populateDynamicRTU() {
        if (!Utils.isListEmpty(rtu.getDynamicFields())) {
            dynamicHtmlTicket += "<section> <div class=\"sectionHeader\"><h3>RTU DATA</h3></div>";
            dynamicLeftHtmlTickect += "<div class=\"divLeftColumn\">";
            dynamicRightHtmlTicket += "<div class=\"divRightColumn\">";
            populateDyanamicFieldRTUData();
            dynamicLeftHtmlTickect += "</div>";
            dynamicRightHtmlTicket += "</div> ";
            dynamicHtmlTicket += dynamicLeftHtmlTickect;
            dynamicHtmlTicket += dynamicRightHtmlTicket;
            dynamicHtmlTicket += " </section>";
        }
    }
}
