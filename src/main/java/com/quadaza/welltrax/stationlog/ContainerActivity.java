/*
 * Hosts the station log entry flow: a ticket data page and an open/close page swapped in and out
 * of one container, a sign-and-print dialog, and the final submit. onCreate reads the launch
 * extras, resets the static image lists and signature path, restarts a shared one-second counter
 * and registers two local broadcasts, "TicketData" and "OpenClose", that switch pages. onResume
 * then picks the page from the type extra unless the pictures or print flow is in progress. State
 * shared with the fragments and other screens lives in static fields. Submitting stores the log in
 * shared preferences, queues it as a transaction and then offers a return home or a logout. An
 * inactivity timer, restarted on every user interaction, ends the session through doLogout.
 */
package com.quadaza.welltrax.stationlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintDynamic;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.logout.LogOutTimerUtil;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.mime.content.FileBody;

import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.utils.DateTime;

public class ContainerActivity extends Hilt_ContainerActivity
        implements StationLogListener, LogOutTimerUtil.LogOutListener {

    /**
     * Static, so the lists are reachable without an instance reference and outlive any single
     * activity. onCreate and onClickSubmit both replace them with empty lists.
     */
    public static ArrayList<String> imageListTicketNew = new ArrayList<>();
    public static ArrayList<String> imageListOpenCloseNew = new ArrayList<>();
    /**
     * Set to the newest instance in onCreate and not cleared anywhere in this class.
     */
    public static Activity act;
    public static boolean isSearch;
    /**
     * onCreate replaces it with the log serialized into the launch intent. onClickSubmit stamps
     * this same object with the submission time and stores it.
     */
    public static StationLog stationLog = new StationLog();
    /**
     * While either flag is true, onResume leaves the current page alone instead of building a new
     * one. That way, coming back from the print or pictures screen keeps the fields already
     * entered.
     */
    public static boolean isShowPictures = false;
    public static boolean isPrint = false;
    /**
     * Timer and second counter shared across instances. The ticks are posted to the main thread,
     * so countTime only changes on the UI thread.
     */
    public static Timer T = new Timer();
    public static int countTime = 0;
    public Fragment currentFragment;
    /**
     * True once a driver signature has been saved or reloaded for the print dialog. The dialog's
     * clear button and onClickSubmit set it back to false.
     */
    public static boolean driverHasSigned = false;
    Object obj;

    FrameLayout container;

    /**
     * Values "TicketData" or "ManualEntry" open the ticket page, and any other value opens the
     * open/close page. abrirFragment(1) overwrites it with "OpenClose", so later resumes stay on
     * that page.
     */
    String type = "";
    private SignaturePad witnessSignatureArea;
    private SignaturePad driverSignatureArea;
    private Gson gson;

    boolean isDirect = false;
    /**
     * Builds an upload document for the driver signature file at the current signature path. The
     * type is JPG, the file name serves as both name and label, the source is DRIVER_SIGNATURE,
     * the driver id comes from shared preferences and the content is the file in base64. It reads
     * the signature path as it stands, so call it after validateDriverSignature has saved the
     * image.
     */
    public static DocumentDTO getDriverSignature(Context context){

        FileBody driverSignatureToUpload = new FileBody(new File(signature));
        Document signDoc = new Document();
        signDoc.setDocumentType("JPG");
        signDoc.setFileName(driverSignatureToUpload.getFilename());
        signDoc.setLabel(driverSignatureToUpload.getFilename());
        signDoc.setSourceType(SourceType.DRIVER_SIGNATURE);
        DocumentDTO signDto = new DocumentDTO();
        signDto.setDocument(signDoc);
        signDto.setDeleted(false);
        signDto.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
        signDto.setContent(Utils.convertToBase64(context, signature));
        return signDto;
    }

    /**
     * Lets other components switch pages through local broadcasts. Both receivers are registered
     * in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver broadcastTicketData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            abrirFragment(0);
        }
    };
    public BroadcastReceiver broadcastOpenClose = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            abrirFragment(1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inserts this screen's layout into the common layout at the placeholder's index, which
        // puts it just ahead of the placeholder, and stretches it to fill both directions.
        TextView view = findViewById(R.id.replace);
        LinearLayout layout = findViewById(R.id.lay_common_content);
        layout.addView(LayoutInflater.from(this).inflate(R.layout.activity_container, null), layout.indexOfChild(view),
                new android.widget.LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));

        setTitle("WellTrax");
        appHeaderView.setupAppItems(AppBarSetting.EMPTY);

        // The extras are read without a null check, and onResume calls equalsIgnoreCase on type.
        // The launching intent must therefore carry extras that include "type".
        Bundle b = getIntent().getExtras();
        type = b.getString("type");
        isDirect = b.getBoolean("isDirect");
        isSearch = b.getBoolean("isSearch");
        stationLog = (StationLog) getIntent().getSerializableExtra("stationLog");
        // Cleared so the print dialog does not reload a previous log's driver signature, since
        // showPrintDialog loads the saved image from this path.
        signature = "";
        act = this;
        imageListTicketNew = new ArrayList<>();
        imageListOpenCloseNew = new ArrayList<>();
        gson = new Gson();
        container = findViewById(R.id.container);
        // The ticket's load and wait times count from this screen's start, so an earlier
        // screen's timer is stopped and the count starts again.
        T.cancel();
        countTime = 0;
        T = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms. After 5 seconds on this
        // screen, countTime is 5, provided the main thread keeps up with the posted increments.
        T.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ContainerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countTime++;
                    }
                });
            }
        }, 1000, 1000);

        LocalBroadcastManager.getInstance(ContainerActivity.this).registerReceiver(broadcastTicketData, new IntentFilter("TicketData"));
        LocalBroadcastManager.getInstance(ContainerActivity.this).registerReceiver(broadcastOpenClose, new IntentFilter("OpenClose"));
    }

    @Override
    public void onClick(View v) {
        Utils.tempDisableButton(v);
        switch (v.getId()) {
        }

    }

    /**
     * Starting the logout timer here, and again on every interaction, makes it measure idle time.
     * When it expires it calls doLogout on this listener.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "OnStart () &&& Starting timer");
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "User interacting with screen");
    }

    /**
     * Stops the logout timer and drops both receivers. The seconds timer T keeps running until the
     * next onCreate cancels it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        LocalBroadcastManager.getInstance(ContainerActivity.this).unregisterReceiver(broadcastTicketData);
        LocalBroadcastManager.getInstance(ContainerActivity.this).unregisterReceiver(broadcastOpenClose);
        Log.e("SErvice", "STOP");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before logging out, so a logout request made while this screen was
        // hidden is acted on only once.
        if (PendingTransLogoutDialog.dialogClosed) {
            PendingTransLogoutDialog.dialogClosed = false;
            dismissProgressDialog(this, false);
            Utils.logoutStationLog(this);
        } else if (!isShowPictures && !isPrint) {
            if (type.equalsIgnoreCase("TicketData") || type.equalsIgnoreCase("ManualEntry")) {
                abrirFragment(0);
            } else {
                abrirFragment(1);
            }
        }
    }

    /**
     * Page 0 is a TicketDataFragment for the current type, committed normally. Page 1 is an
     * OpenCloseFragment, committed with commitAllowingStateLoss so it still goes through if a
     * broadcast arrives after the state has been saved. For any other ref, the transaction is
     * begun but never committed, and nothing changes.
     */
    private void abrirFragment(int ref) {
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction ft = fg.beginTransaction();
        switch (ref) {

            case 0:
                currentFragment = new TicketDataFragment(type);
                ft.replace(R.id.container, currentFragment);
                ft.commit();

                break;
            case 1:

                type = "OpenClose";
                currentFragment = new OpenCloseFragment();
                ft.replace(R.id.container, currentFragment);
                ft.commitAllowingStateLoss();

                break;
        }
    }

    /**
     * Resets the print and pictures flags so the next screen starts fresh. It then replaces this
     * screen with the station log list, passing isFirst as false.
     */
    public void closeActivity() {
        isShowPictures = false;
        isPrint = false;
        finish();
        Intent intent = new Intent(this, StationLogActivity.class);
        intent.putExtra("isFirst", false);
        startActivity(intent);
    }

    @Override
    public void onClickNext() {
        abrirFragment(1);
    }

    @Override
    public void onClickCancel(int ref) {
        closeActivity();
    }

    @Override
    public void onClickPictures(String from) {
        Intent intent2 = new Intent(this, MediaListForDialog.class);
        intent2.putExtra("deleteAllowed", true);
        intent2.putExtra("fromActivity", from);
        startActivity(intent2);
    }

    /**
     * isPrint is set before the dialog opens. Returning from the printer pairing or print screens
     * then leaves the current page in place.
     */
    @Override
    public void onClickPrint() {
        this.isPrint = true;
        showPrintDialog();
    }

    /**
     * Decides whether printing may go ahead. If the pad is missing or empty and no earlier
     * signature exists, it shows a warning and returns false; after OK the dialog reopens only
     * when closePrinterDialog is true, and both callers here pass false. Otherwise it saves the
     * pad image under a newly generated file name in signature and marks the driver as signed. A
     * drawn witness pad is saved to the fixed Witness.png path. Every path except the warning
     * returns true.
     */
    private boolean validateDriverSignature(boolean closePrinterDialog) {
        if (this.driverSignatureArea == null || this.driverSignatureArea.isEmpty()) {
            if(!driverHasSigned) {
                new WelltraxCustomAlert.Builder(ContainerActivity.this)
                        .setTitle("Driver Signature Required")
                        .setMessage("Driver must sign to proceed.")
                        .setIconType(WelltraxCustomAlert.IconType.WARNING)
                        .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                        .setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                dialog.cancel();
                                if (closePrinterDialog) {
                                    showPrintDialog();
                                }
                            }
                        }, "Ok")
                        .build()
                        .show();
                return false;
            } else {
                driverHasSigned = true;
                signature = Utils.generateDriverSignatureFileNameStationLog();
                Utils.saveSignatureImage(driverSignatureArea, signature);
            }
        } else {
            driverHasSigned = true;
            signature = Utils.generateDriverSignatureFileNameStationLog();
            Utils.saveSignatureImage(driverSignatureArea, signature);
        }

        if (this.witnessSignatureArea != null && !this.witnessSignatureArea.isEmpty()) {
            witnessSignature = Welltrax.SIG_IMG_PATH + "Witness.png";
            Utils.saveSignatureImage(witnessSignatureArea, witnessSignature);
            return true;
        }

        return true;
    }

    private void showPrintDialog() {
        final Dialog print = new Dialog(this);
        print.setTitle("Driver Signature and Print for Station Log");
        print.setContentView(R.layout.printoptiondialog);

        Button btnSign = print.findViewById(R.id.btn_pickUp_cancel);
        btnSign.setText("Sign");
        Button btnClear = print.findViewById(R.id.clearWitnessSignature);

        Button btnSignAndPrint = print.findViewById(R.id.btn_pickUp_print);
        btnSignAndPrint.setText("Sign and Print");

        // Limits copies to the range 1 to 10 without wrapping. Blocking descendant focus keeps the
        // keyboard from opening on the picker.
        final NumberPicker copies = print.findViewById(R.id.numberPicker_pickUp_printCopies);
        copies.setMaxValue(10);
        copies.setMinValue(1);
        copies.setWrapSelectorWheel(false);
        copies.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        print.show();

        witnessSignatureArea = Utils.clearCurrentSignature(print, this, true);
        driverSignatureArea = Utils.clearCurrentSignature(print, this, false);

        print.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the inherited odometer view references so they do not point into the
                // dismissed dialog.
                currentOdometerEditText = null;
                currentOdometerRestBtn = null;
            }
        });

        print.findViewById(R.id.clearSignature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                driverHasSigned = false;
                driverSignatureArea.clear();
            }
        });

        // Clearing first and then loading matters. The pad is emptied and the flag reset, then any
        // image already saved at signature is drawn back in, and driverHasSigned takes the load
        // result. Reopening the dialog after signing therefore shows the earlier signature as
        // signed.
        print.findViewById(R.id.clearSignature).callOnClick();
        driverHasSigned = Utils.loadSavedSignImageOther(this, driverSignatureArea, signature);

        copies.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(ContainerActivity.this, "Number Of Copies to Print" + copies.getValue(), Toast.LENGTH_SHORT).show();
            }
        });
        //CLEAR SIGNATURE BUTTON HANDLER
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                witnessSignatureArea.clear();
            }
        });

        // Saves the signature and closes the dialog without printing.
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean signed = validateDriverSignature(false);
                if (signed) {
                    print.dismiss();
                }
            }

        });

        //SIGN AND PRINT BUTTON HANDLER
        btnSignAndPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no printer address is stored, it offers the Bluetooth pairing screen. In
                // either case the dialog then closes and PrintDynamic starts with source
                // "stationLog", the chosen copy count and the signature path.
                boolean signed = validateDriverSignature(false);
                if (signed) {
                    String printerAddr = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
                    if (printerAddr == null || printerAddr.equals("")) {

                        final Intent printerIntent = new Intent(ContainerActivity.this, BluetoothPairing.class);
                        new WelltraxCustomAlert.Builder(ContainerActivity.this)
                                .setTitle("No Printer Connection")
                                .setMessage("Configure printer settings?")
                                .setIconType(WelltraxCustomAlert.IconType.NONE)
                                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                                .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        startActivity(printerIntent);
                                        dialog.dismiss();
                                    }
                                }, "Yes")
                                .setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, "No")
                                .build()
                                .show();
                    }
                    print.dismiss();
                    Toast.makeText(ContainerActivity.this, "Printing Copies", Toast.LENGTH_SHORT).show();
                    Intent printDynamic = new Intent(ContainerActivity.this, PrintDynamic.class);
                    printDynamic.putExtra("sourceType", "stationLog");
                    printDynamic.putExtra("copies", copies.getValue());
                    printDynamic.putExtra("signature", CommonActivity.signature);
                    startActivity(printDynamic);
                }
            }
        });
    }

    /**
     * Reads back the station log that onClickSubmit has just stored in shared preferences, so it
     * must run after that putObject. It wraps the log with the driver id, the transaction URL, the
     * STATION_LOG type and the current time, then passes it to saveTransaction.
     */
    private void sendTransaction() {
        Transaction transaction = new Transaction();
        transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.DRIVER_ID));
        transaction.setData(SharedPref.getString(SharedPref.SharedPrefType.STATION_LOG,
                SharedPref.SharedPrefType.StationLogType.STATION_LOG_DATA));
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        transaction.setTransactionType(TransactionType.STATION_LOG);
        transaction.setTransactionDateTime(new DateTime(new Date()));
        saveTransaction(transaction);
    }

    /**
     * Signature state, flags and image lists are reset before sending, so the next log starts
     * clean even if the dialog is dismissed. The positive button returns to the station log list,
     * and the negative one logs out.
     */
    @Override
    public void onClickSubmit() {
        isShowPictures = false;
        isPrint = false;
        driverHasSigned = false;
        signature = "";
        witnessSignature = "";
        stationLog.setSubmissionDatetime(new DateTime().setNow());
        SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG,
                SharedPref.SharedPrefType.StationLogType.STATION_LOG_DATA, stationLog);
        imageListTicketNew = new ArrayList<>();
        imageListOpenCloseNew = new ArrayList<>();
        sendTransaction();

        new WelltraxCustomAlert.Builder(ContainerActivity.this)
                .setTitle(getString(R.string.popup_submit))
                .setMessage("Are you sure you want to clear all fields?")
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        closeActivity();
                    }
                }, getString(R.string.home_screen))
                .setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        Utils.logoutStationLog(ContainerActivity.this);
                    }
                }, getString(R.string.logout))
                .build()
                .show();
    }

    /**
     * Called when the inactivity timer expires. The timer is stopped first so it cannot fire again
     * during the logout.
     */
    @Override
    public void doLogout() {
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Utils.logoutStationLog(this);
        Log.e("SErvice", "STOP FINISH");
    }

}
