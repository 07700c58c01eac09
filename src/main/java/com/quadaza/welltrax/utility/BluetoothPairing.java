/*
 * Lets the user pick, pair, unpair and connect a Bluetooth label printer, and saves the choice
 * under the PRINTER group of SharedPref for the rest of the app. onCreate inflates the screen,
 * registers one receiver for four Bluetooth broadcasts and reconnects any saved printer by brand.
 * onResume rebuilds the device lists and posts a bonded-list refresh, and that refresh starts
 * discovery. Picking a discovered device, or a bonded one through Change Printer, opens an options
 * dialog whose confirm button saves brand, model and paper size, then pairs or connects.
 * mDeviceName and mDeviceAddress hold a pending pairing until a bond or adapter broadcast
 * completes it, and activityIsRunning decides whether broadcasts are handled at all.
 */
package com.quadaza.welltrax.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.citizen.jpos.printer.ESCPOSPrinter;
import com.citizen.port.android.BluetoothPort;
import com.citizen.request.android.RequestHandler;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.connection.DevType;
import com.quadaza.welltrax.cognitive.printer.LabelPrinter;
import com.quadaza.welltrax.cognitive.printer.PrinterFactory;
import com.quadaza.welltrax.cognitive.printer.PrinterModel;
import com.quadaza.welltrax.cognitive.printer.io.LabelPrinterIO;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.model.LocalDataKey;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.brother.common.MsgDialog;
import com.quadaza.welltrax.print.brother.common.MsgHandle;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;
import com.zebra.android.comm.ZebraPrinterConnectionException;

import dagger.hilt.android.AndroidEntryPoint;
import honeywell.connection.ConnectionBase;
import honeywell.connection.Connection_Bluetooth;
import honeywell.printer.DocumentEZ;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

import quadaza.com.globalutilities.crm.model.Company;

/**
 * This Class provides methods to connect, configure printer, perform
 * scan, pairing, and un pair operations with the printer.
 */
@AndroidEntryPoint
public class BluetoothPairing extends Hilt_BluetoothPairing implements View.OnClickListener, AdapterView.OnItemClickListener, ConnectionListener {

    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * UUID of the RFCOMM service record that pairDevice connects to when testing a ZEBRA or
     * BROTHER device; the socket is closed again straight after connecting.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * CITIZEN connection. CitizenConnection.onPreExecute replaces it with
     * BluetoothPort.getInstance(), and onDestroy and disconnectCitizenPortAndThread disconnect it.
     */
    protected BluetoothPort bluetoothPort;
    /**
     * Filled lazily and read only by getBondedDeviceList; every other adapter call goes through
     * mBtAdapter.
     */
    private BluetoothAdapter mBluetoothAdapter;

    // Member fields
    private BluetoothAdapter mBtAdapter;
    /**
     * Recreated on every onResume, so the paired list always starts empty there and the delayed
     * refresh then rebuilds it. delayedDisplayBondedDevices may also swap it for a new adapter
     * that shows the none_paired entry.
     */
    private ArrayAdapter<String> mPairedDevicesArrayAdapter;
    /**
     * Holds one "name\naddress" string for each discovered unbonded device, or the none_found
     * entry once a discovery ends with no results.
     */
    private ArrayAdapter<String> mNewDevicesArrayAdapter;
    /**
     * The activity itself, kept so the feed-paper path can cast it to Activity for
     * showProgressDialog.
     */
    private Context mCtx = this;
    /**
     * Name and address of a device whose pairing is pending. parseDeviceInfo and pairDevice set
     * them; updatePairedDevices, unPairDevice and the start of showBluetoothSelectionDialog clear
     * them. The receiver reads them on BOND_BONDED and on STATE_ON.
     */
    private String mDeviceName = null;
    private String mDeviceAddress = null;
    /**
     * Built in onCreate on the main thread, so delayedDisplayBondedDevices always runs on the UI
     * thread, even when posted from the receiver.
     */
    private Handler bondedDeviceDisplayHandler;
    /**
     * Set true in onResume and false in onStop. Broadcasts that arrive while the screen is stopped
     * are dropped completely, and the next onResume refreshes the lists instead.
     */
    private boolean activityIsRunning; //Checks if activity still running or has since been closed
    /**
     * Set only by the model spinner listener, and only for unbonded setups;
     * showBluetoothSelectionDialog resets it to false each time it opens.
     */
    protected boolean showDialogInstructionSection = false; // true only when a Zebra ZQ520 model is selected
    /**
     * pairDevice resets it to false and then sets it from the socket test or from createBond.
     * getBluetoothDevice sets it true because it only lists devices that are already bonded.
     */
    protected boolean deviceIsBonded = false; //whether the device has been successfully bonded


    /**
     * Written by the brand and model listeners, by the toggle's click listener and by the initial
     * name match. The confirm button saves it as THREE_INCH_PRINTER.
     */
    private boolean isThreeInch; //three-inch paper setting
    private TextView printerName;
    private ArrayAdapter<String> printTypeSpinnerAdapter;
    private ArrayAdapter<String> printModelTypeSpinnerAdapter;
    private ArrayList<String> printerTypeList;

    /**
     * Brand shown in the options dialog. It is first guessed from the company default or the
     * device name, then follows the brand spinner, and the confirm button saves it as
     * PRINTER_TYPE.
     */
    private PrinterType.Brand printerType;

    /**
     * Model spinner of the dialog currently open. It is reassigned each time
     * showBluetoothSelectionDialog runs, and confirm reads its selected item for ZEBRA and
     * BROTHER.
     */
    private SpinnerAdvanced spPrinterModel;


    //Brother only
    private MsgDialog brotherDialog;
    /**
     * Created again on each feed-paper click for a BROTHER printer; the dialog and handle are
     * passed into ImagePrint.
     */
    private MsgHandle brotherHandle;
    private ImagePrint brotherPrint = null;

    //created only for Cognitive
    private LabelPrinter cognitivePrinter;

    //created only for Datamax
    private DocumentEZ datamaxPrinter = null;
    /**
     * Document bytes built by FeedPaper for a DATAMAX feed and sent in chunks over datamaxConn.
     */
    byte[] datamaxPrintData = null;
    /**
     * Opened in onCreate, or on confirm for a bonded DATAMAX. disconnectCurrentPrinter closes and
     * nulls it; onDestroy only closes it.
     */
    private ConnectionBase datamaxConn = null;


    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The bluetooth layout is inserted into the shared content layout at the index of the
        // replace view, which pushes that view one place later. This has to happen before the
        // findViewById calls below, because those views exist only in the inflated layout.
        TextView textView = (TextView) findViewById(R.id.replace);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View myView = LayoutInflater.from(this).inflate(R.layout.bluetooth, null);
        mainLayout.addView(myView, mainLayout.indexOfChild(textView), params);


        printerName = findViewById(R.id.txt_bluetooth_printer);

        // Brand names for the brand spinner. The brand listener passes each item to
        // PrinterType.Brand.valueOf, so every entry must be a Brand constant name.
        printerTypeList = PrinterType.getBrandList();

        printTypeSpinnerAdapter = new ArrayAdapter<>(this, R.layout.custommultilinespinner, printerTypeList);
        printTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Starts with the ZEBRA models; the brand listener clears or refills this same adapter
        // when the brand changes.
        printModelTypeSpinnerAdapter = new ArrayAdapter<>(this, R.layout.custommultilinespinner, PrinterType.getModelList(PrinterType.Brand.ZEBRA));
        printModelTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // Initialize the buttons with a click listener for each of them
        Button mChangePrinter = (Button) findViewById(R.id.btn_bluetooth_changeprinter);
        mChangePrinter.setOnClickListener(this);
        // Initialize the button to perform device discovery
        Button mScanButton = (Button) findViewById(R.id.button_devicelist_scan);
        mScanButton.setOnClickListener(this);

        Button mCancelButton = (Button) findViewById(R.id.button_devicelist_cancel);
        // Stays disabled until Scan is pressed; the click handler and the discovery-finished
        // broadcast toggle Scan and Cancel as a pair.
        mCancelButton.setEnabled(false);
        mCancelButton.setOnClickListener(this);

        Button mFinishButton = (Button) findViewById(R.id.button_bluetooth_finish);
        mFinishButton.setOnClickListener(this);

        Button mFeedPaperButton = (Button) findViewById(R.id.btn_bluetooth_feedpaper);
        mFeedPaperButton.setOnClickListener(this);

        // Get the local Bluetooth adapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        bondedDeviceDisplayHandler = new Handler();


        // Ask the user to turn Bluetooth on if needed
        enableBluetooth();

        // Register for broadcasts when a device is discovered
        registerReceiver(bluetoothBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        // Register for broadcasts when discovery has finished
        registerReceiver(bluetoothBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        //Register for broadcasts for BT adapter change
        registerReceiver(bluetoothBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        //Register for broadcasts for BT change in paired devices
        registerReceiver(bluetoothBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("sourceType");
        }//end of if statement

        // When the stored DRIVER_ID is 0, the app bar is set up with AppBarSetting.EMPTY.
        if (SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID) == 0) {
            appHeaderView.setupAppItems(AppBarSetting.EMPTY);
        }

        // Reconnects the saved printer only when an address is stored. CITIZEN, COGNITIVE and
        // DATAMAX each get a connection here; for any other brand no connection is opened.
        if (!Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS))) {
            // Check if the printer is citizen
            if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.CITIZEN.toString())) {
                // CitizenConnection connects in the background and shows a progress dialog
                // meanwhile; on success it also starts the request handler thread.
                BluetoothDevice device = mBtAdapter.getRemoteDevice(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                CitizenConnection citizenConnection = new CitizenConnection(this);
                citizenConnection.execute(device);
            } else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.COGNITIVE.toString())) {
                // Registering this activity as the connection listener sends COGNITIVE connect,
                // disconnect and error events to onConnected, onDisconnected and onError.
                cognitivePrinter = (LabelPrinter) PrinterFactory.getPrinter(PrinterModel.DLXi);
                if (cognitivePrinter != null)
                    cognitivePrinter.setConnectionListener(BluetoothPairing.this);
                try {
                    if (cognitivePrinter != null) {
                        cognitivePrinter.openPrinter(DevType.BLUETOOTH, SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                    }
                    //must wait for a bit after opening printer to grab connection state
                    Thread.sleep(100);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.DATAMAX.toString())) {
                datamaxPrinter = new DocumentEZ("MF204");
                // Create client connection
                try {
                    // Looper.prepare throws if the thread already has a looper, so it is called
                    // only when none exists; on the main thread one always exists and the call is
                    // skipped.
                    if (Looper.myLooper() == null)
                        Looper.prepare();
                    // Creates a client for the saved address and opens it right away; any failure
                    // is only printed and leaves datamaxConn as it is.
                    datamaxConn = Connection_Bluetooth.createClient(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                    // Open connection
                    datamaxConn.open();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Initialize the array adapters
        activityIsRunning = true;
        // Fresh adapters on every resume empty both lists. The refresh posted 10 ms later then
        // finds the paired count different from the bonded count, rebuilds the list and starts
        // discovery.
        mPairedDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.bluetoothlist, R.id.txt_bluetoothlist_name);
        mNewDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.devicename);
        // Find and set up the ListView for paired devices
        ListView pairedListView = (ListView) findViewById(R.id.listview_devicelist_paireddevices);
        pairedListView.setAdapter(mPairedDevicesArrayAdapter);
        // Find and set up the ListView for newly discovered devices
        ListView newDevicesListView = (ListView) findViewById(R.id.listview_devicelist_newdevices);
        newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
        // Only the new-devices list gets an item click listener, so taps on the paired list do not
        // reach onItemClick.
        newDevicesListView.setOnItemClickListener(this);
        // Shows the saved printer name, or "N/A" when none is stored.
        printerName.setText(new StringBuilder().append("Current Printer: ").append(Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME)) ? "N/A" : SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME)).toString());

        bondedDeviceDisplayHandler.postDelayed(delayedDisplayBondedDevices, 10);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityIsRunning = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop discovery, release the CITIZEN port and its request thread, close
        // the COGNITIVE printer and the DATAMAX connection, then unregister the receiver.
        super.onDestroy();
        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        // Release printer bluetooth port
        try {
            // The port is null if no CitizenConnection has run; disconnect failures are only
            // printed, so later cleanup steps still run.
            if (bluetoothPort != null)
                bluetoothPort.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stop printer read thread
        if (hThread != null) {
            // Interrupts the request thread only while it is alive and then drops the reference.
            if (hThread.isAlive()) {
                hThread.interrupt();
                hThread = null;
            }
        }

        if (cognitivePrinter != null) {
            try {
                cognitivePrinter.closePrinter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (datamaxConn != null)
            datamaxConn.close();

        // Unregister broadcast listener
        unregisterReceiver(bluetoothBroadcastReceiver);

        // Record that the printer is no longer connected
        new DatabaseModifyDAO().insertPrinterInformationIntoDatabase(false);
    }


    /**
     * A dialog for selecting the printer type and model
     */
    protected void showBluetoothSelectionDialog(String deviceName, final String deviceAddress, boolean isBonded) {

        // Clearing the pending device here does not affect the parameters, which were passed by
        // value; onItemClick passes the same fields, and their values stay in deviceName and
        // deviceAddress.
        mDeviceName = null;
        mDeviceAddress = null;

        final Dialog optionSelection = new Dialog(this);

        optionSelection.setTitle("Select Device Options");
        optionSelection.setContentView(R.layout.bluetoothselectiondialog);
        // Not cancelable, so only the dialog's buttons close it; when the device is already bonded
        // the cancel button is hidden, and confirm becomes the only way out.
        optionSelection.setCancelable(false);

        optionSelection.show();

        showDialogInstructionSection = false;

        final LinearLayout layoutInchSection = optionSelection.findViewById(R.id.threeInchSection);
        final ToggleButton btnThreeInchPrinter = optionSelection.findViewById(R.id.threeInchPrinter);
        String deviceBrand = null;
        // The company default brand takes precedence over the device name. If a company is stored
        // but has no default brand, deviceBrand is null and the ZEBRA branch below is used.
        Company company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

        if (company != null) {
            deviceBrand = company.getDefaultPrinterBrand();
            Log.d(this.getClass().getSimpleName(), "Device name: " + deviceBrand);
            Log.d(this.getClass().getSimpleName(), "Company: " + company.getName());
            Log.d(this.getClass().getSimpleName(), "Company default brand: " + company.getDefaultPrinterBrand());
        } else deviceBrand = deviceName;

        if (deviceBrand != null) {
            // Case-insensitive substring match. For example, "Citizen CMP" lowercases to a string
            // containing "citizen" and gives CITIZEN with three-inch on, while a name with no
            // known substring gives ZEBRA with three-inch off.
            if (deviceBrand.toLowerCase().contains("guardian") || deviceBrand.toLowerCase().contains("citizen")) {
                printerType = PrinterType.Brand.CITIZEN;
                isThreeInch = true;
            } else if (deviceBrand.toLowerCase().contains("brother")) {
                printerType = PrinterType.Brand.BROTHER;
            } else if (deviceBrand.toLowerCase().contains("cognitive")) {
                printerType = PrinterType.Brand.COGNITIVE;
            } else if (deviceBrand.toLowerCase().contains("datamax")) {
                printerType = PrinterType.Brand.DATAMAX;
            } else {
                printerType = PrinterType.Brand.ZEBRA;
                isThreeInch = false;
            }
        } else {
            printerType = PrinterType.Brand.ZEBRA;
            isThreeInch = false;
        }

        DatabaseModifyDAO databaseModifyDAO = new DatabaseModifyDAO();
        // The cached brand from the last confirm. If none is stored, the fallback gives the
        // guessed brand, so the check further down that triggers selectDefaultPrinter sees a
        // value.
        String lastBrand = databaseModifyDAO.retrieveFromLocalData(LocalDataKey.LAST_PRINTER_BRAND.toString());
        if (lastBrand == null)
            lastBrand = printerType.toString();

        btnThreeInchPrinter.setChecked(isThreeInch);

        // The posted runnable runs after this method returns, by which time the adapter has been
        // set below, so the brand selection is applied once more against a populated spinner.
        optionSelection.findViewById(R.id.printerType).post(new Runnable() {
            @Override
            public void run() {
                SpinnerAdvanced spinnerAdvanced = optionSelection.findViewById(R.id.printerType);
                selectDefaultPrinter(spinnerAdvanced);
            }
        });

        SpinnerAdvanced spinnerAdvanced = optionSelection.findViewById(R.id.printerType);
        spinnerAdvanced.setAdapter(printTypeSpinnerAdapter);
        spPrinterModel = optionSelection.findViewById(R.id.printerModelType);

        spinnerAdvanced.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int argIndex, long arg3) {

                // Throws IllegalArgumentException if a spinner item is not an exact Brand constant
                // name.
                printerType = PrinterType.Brand.valueOf(printTypeSpinnerAdapter.getItem(argIndex));
                if (printerType == PrinterType.Brand.CITIZEN) {
                    layoutInchSection.setVisibility(View.VISIBLE);
                    btnThreeInchPrinter.setVisibility(View.VISIBLE);
                    btnThreeInchPrinter.setChecked(true);
                    isThreeInch = true;
                } else if (printerType == PrinterType.Brand.COGNITIVE) {
                    // COGNITIVE has no models, so the shared model adapter is emptied; the model
                    // spinner itself is hidden further down.
                    isThreeInch = false;
                    layoutInchSection.setVisibility(View.GONE);
                    printModelTypeSpinnerAdapter.clear();
                } else if (printerType == PrinterType.Brand.BROTHER) {
                    // The model list is refilled and its first entry is selected, so the RJ3050
                    // and RJ3050Ai check reads that first model.
                    printModelTypeSpinnerAdapter.clear();
                    printModelTypeSpinnerAdapter.addAll(PrinterType.getModelList(PrinterType.Brand.BROTHER));
                    printModelTypeSpinnerAdapter.notifyDataSetChanged();
                    spPrinterModel.setSelection(0);

                    isThreeInch = false;
                    // Both reads use BrotherModel.valueOf on the selected string, so each BROTHER
                    // list entry must be a BrotherModel constant name.
                    if (PrinterType.BrotherModel.valueOf((String) spPrinterModel.getSelectedItem()) == PrinterType.BrotherModel.RJ3050 || PrinterType.BrotherModel.valueOf((String) spPrinterModel.getSelectedItem()) == PrinterType.BrotherModel.RJ3050Ai) {
                        isThreeInch = true;
                        layoutInchSection.setVisibility(View.VISIBLE);
                    } else {
                        isThreeInch = false;
                        layoutInchSection.setVisibility(View.GONE);
                    }

                    optionSelection.findViewById(R.id.threeInchSection).setVisibility(View.GONE);
                } else if (printerType == PrinterType.Brand.DATAMAX) {
                    isThreeInch = false;
                    layoutInchSection.setVisibility(View.GONE);
                } else { //default to ZEBRA for all others
                    printerType = PrinterType.Brand.ZEBRA;
                    printModelTypeSpinnerAdapter.clear();
                    printModelTypeSpinnerAdapter.addAll(PrinterType.getModelList(PrinterType.Brand.ZEBRA));
                    printModelTypeSpinnerAdapter.notifyDataSetChanged();
                    // model is null when the refilled list has no selection yet; in that case the
                    // first item is selected and the inch section is shown.
                    String model = (String) spPrinterModel.getSelectedItem();
                    if (model == null)
                        spPrinterModel.setSelection(0);

                    // The inch section stays hidden for a named ZEBRA model and is shown only for
                    // a null model or OTHER.
                    if (model != null && PrinterType.ZebraModel.valueOf(model) != PrinterType.ZebraModel.OTHER) {
                        isThreeInch = false;
                        layoutInchSection.setVisibility(View.GONE);
                    } else {
                        layoutInchSection.setVisibility(View.VISIBLE);
                    }

                    isThreeInch = true;
                    btnThreeInchPrinter.setChecked(true);
                }
                // Visibility rules: BROTHER always shows the model picker with no instructions;
                // ZEBRA shows the instructions only when showDialogInstructionSection is set, and
                // shows the model picker when the device is not bonded; every other brand hides
                // all four views.
                if (printerType == PrinterType.Brand.ZEBRA || printerType == PrinterType.Brand.BROTHER) {
                    if (printerType == PrinterType.Brand.BROTHER) {
                        optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
                        optionSelection.findViewById(R.id.instructionText).setVisibility(View.GONE);
                        optionSelection.findViewById(R.id.printerModelType).setVisibility(View.VISIBLE);
                        optionSelection.findViewById(R.id.modelText).setVisibility(View.VISIBLE);
                    } else {
                        optionSelection.findViewById(R.id.instructionImage).setVisibility(showDialogInstructionSection ? View.VISIBLE : View.GONE);
                        optionSelection.findViewById(R.id.instructionText).setVisibility(showDialogInstructionSection ? View.VISIBLE : View.GONE);
                        if (!isBonded) {
                            optionSelection.findViewById(R.id.printerModelType).setVisibility(View.VISIBLE);
                            optionSelection.findViewById(R.id.modelText).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
                    optionSelection.findViewById(R.id.instructionText).setVisibility(View.GONE);
                    optionSelection.findViewById(R.id.printerModelType).setVisibility(View.GONE);
                    optionSelection.findViewById(R.id.modelText).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spPrinterModel.setAdapter(printModelTypeSpinnerAdapter);
        spPrinterModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int argIndex, long arg3) {
                // The ZQ520 instruction image and text are shown only while setting up an unbonded
                // device with a ZEBRA brand and the ZQ520 model.
                if (!isBonded) {
                    showDialogInstructionSection = (printerType == PrinterType.Brand.ZEBRA && printModelTypeSpinnerAdapter.getItem(argIndex).equals(PrinterType.ZebraModel.ZQ520.toString()));
                    if (showDialogInstructionSection) {
                        optionSelection.findViewById(R.id.instructionText).setVisibility(View.VISIBLE);
                        ((ImageView) optionSelection.findViewById(R.id.instructionImage)).setImageDrawable(getResources().getDrawable(R.drawable.zq520));
                        optionSelection.findViewById(R.id.instructionImage).setVisibility(View.VISIBLE);
                        ((TextView) optionSelection.findViewById(R.id.instructionText)).setText("You will be prompted to press this.");
                    } else {
                        optionSelection.findViewById(R.id.instructionText).setVisibility(View.GONE);
                        optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
                    }
                }
                // For CITIZEN, a ZEBRA OTHER model, or the two BROTHER RJ3050 models, the inch
                // section is shown; every other case hides it. For BROTHER the toggle is also
                // checked to match isThreeInch.
                if (printerType == PrinterType.Brand.CITIZEN) {
                    layoutInchSection.setVisibility(View.VISIBLE);
                } else if (printerType == PrinterType.Brand.ZEBRA && PrinterType.ZebraModel.valueOf(printModelTypeSpinnerAdapter.getItem(argIndex)) == PrinterType.ZebraModel.OTHER) {
                    layoutInchSection.setVisibility(View.VISIBLE);
                } else if (printerType == PrinterType.Brand.BROTHER) {
                    if ((PrinterType.BrotherModel.valueOf(printModelTypeSpinnerAdapter.getItem(argIndex)) == PrinterType.BrotherModel.RJ3050) || (PrinterType.BrotherModel.valueOf(printModelTypeSpinnerAdapter.getItem(argIndex)) == PrinterType.BrotherModel.RJ3050Ai)) {
                        isThreeInch = true;
                        layoutInchSection.setVisibility(View.VISIBLE);
                        btnThreeInchPrinter.setVisibility(View.VISIBLE);
                    } else {
                        isThreeInch = false;
                        layoutInchSection.setVisibility(View.GONE);
                        btnThreeInchPrinter.setVisibility(View.GONE);
                    }
                    btnThreeInchPrinter.setChecked(isThreeInch);
                } else {
                    layoutInchSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        btnThreeInchPrinter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The toggle's checked state is copied into isThreeInch on each click, so a manual
                // choice replaces the value the listeners set.
                isThreeInch = btnThreeInchPrinter.isChecked();
            }
        });

        //  This event will happen when we confirmed
        optionSelection.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                optionSelection.dismiss();
                // This call has to come before the preference writes below.
                // disconnectCurrentPrinter picks what to close from the stored PRINTER_TYPE, so
                // after the write it would read the new brand and skip the old connection.
                disconnectCurrentPrinter();
                optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
                SharedPref.putBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER, isThreeInch);
                SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE, printerType.toString());
                // A model is stored only for ZEBRA and BROTHER; every other brand stores
                // Model.OTHER.
                SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL, printerType == PrinterType.Brand.ZEBRA || printerType == PrinterType.Brand.BROTHER ? (String) spPrinterModel.getSelectedItem() : String.valueOf(PrinterType.Model.OTHER));
                // Unbonded devices go through pairDevice with the dialog's address. Bonded ones
                // connect straight away using the stored PRINTER_ADDRESS, which getBluetoothDevice
                // wrote before opening this dialog. ZEBRA and BROTHER open no connection here.
                if (!isBonded) {            //it was a first-time setup, may not have been bonded
                    pairDevice(deviceAddress);
                } else {
                    if (printerType == PrinterType.Brand.CITIZEN) {
                        BluetoothDevice device = mBtAdapter.getRemoteDevice(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                        CitizenConnection citizenConnection = new CitizenConnection(BluetoothPairing.this);
                        citizenConnection.execute(device);
                    }
                    if (printerType == PrinterType.Brand.DATAMAX) {
                        datamaxPrinter = new DocumentEZ("MF204");
                        // Create client connection
                        try {
                            if (Looper.myLooper() == null)
                                Looper.prepare();
                            datamaxConn = Connection_Bluetooth.createClient(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                            // Open connection
                            datamaxConn.open();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (printerType == PrinterType.Brand.COGNITIVE) {
                        // Same open sequence as in onCreate: get a DLXi printer, register for
                        // connection events, open over Bluetooth, then wait 100 ms on the main
                        // thread.
                        cognitivePrinter = (LabelPrinter) PrinterFactory.getPrinter(PrinterModel.DLXi);
                        cognitivePrinter.setConnectionListener(BluetoothPairing.this);
                        try {
                            cognitivePrinter.openPrinter(DevType.BLUETOOTH, SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                            //must wait for a bit after opening printer to grab connection state
                            Thread.sleep(100);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                //Insert the last printer label type to database as a cache for default
                DatabaseModifyDAO databaseModifyDAO = new DatabaseModifyDAO();
                // Caches the brand just saved, so the next dialog reads it back as
                // LAST_PRINTER_BRAND.
                databaseModifyDAO.insertIntoLocalData(LocalDataKey.LAST_PRINTER_BRAND.toString(), SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE));
            }
        });

        // Applies the brand selection right away; the runnable posted earlier applies it once more
        // after layout.
        if (lastBrand != null)
            selectDefaultPrinter(spinnerAdvanced);

        spinnerAdvanced.callOnClick();
        spPrinterModel.setSelection(spPrinterModel.getSelectedItemPosition());

        // Cancel closes the dialog without saving anything; for bonded devices it is hidden so
        // that a brand is always confirmed.
        if (!isBonded) {
            optionSelection.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    optionSelection.dismiss();
                    optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
                }
            });
        } else {
            optionSelection.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        }

        // Sets the starting visibility before any listener fires, using the guessed brand. Unlike
        // the listener, ZEBRA shows the model picker here whether or not the device is bonded.
        if (printerType == PrinterType.Brand.ZEBRA || printerType == PrinterType.Brand.BROTHER) {
            if (printerType == PrinterType.Brand.BROTHER) {
                optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
                optionSelection.findViewById(R.id.instructionText).setVisibility(View.GONE);
                optionSelection.findViewById(R.id.printerModelType).setVisibility(View.VISIBLE);
                optionSelection.findViewById(R.id.modelText).setVisibility(View.VISIBLE);
            } else {
                optionSelection.findViewById(R.id.instructionImage).setVisibility(showDialogInstructionSection ? View.VISIBLE : View.GONE);
                optionSelection.findViewById(R.id.instructionText).setVisibility(showDialogInstructionSection ? View.VISIBLE : View.GONE);
                optionSelection.findViewById(R.id.printerModelType).setVisibility(View.VISIBLE);
                optionSelection.findViewById(R.id.modelText).setVisibility(View.VISIBLE);
            }
        } else {
            optionSelection.findViewById(R.id.instructionImage).setVisibility(View.GONE);
            optionSelection.findViewById(R.id.instructionText).setVisibility(View.GONE);
            optionSelection.findViewById(R.id.printerModelType).setVisibility(View.GONE);
            optionSelection.findViewById(R.id.modelText).setVisibility(View.GONE);
        }
    }

    void clearArrayAdapter() {
        // Empties both device lists; the paired list may hold the none_paired entry, which is
        // removed too.
        mNewDevicesArrayAdapter.clear();
        mPairedDevicesArrayAdapter.clear();

    }

    /**
     * Linear, case-insensitive search of the brand items for printerType. For example, CITIZEN
     * matches the item "CITIZEN" and selects its index; if nothing matches, the selection is left
     * unchanged.
     */
    private void selectDefaultPrinter(SpinnerAdvanced sp) {
        //Select new printer if available
        for (int i = 0; i < printTypeSpinnerAdapter.getCount(); i++) {
            if (printTypeSpinnerAdapter.getItem(i) != null && printTypeSpinnerAdapter.getItem(i).toLowerCase().equalsIgnoreCase(printerType.toString().toLowerCase())) {

                // View.findViewById returns the view itself when its own id matches, so when sp is
                // the printerType spinner this is sp.
                SpinnerAdvanced spinnerAdvanced = sp.findViewById(R.id.printerType);
                spinnerAdvanced.setSelection(i);
                break;
            }
        }
    }

    /**
     * Posted with a 10 ms delay from onResume and from the receiver on STATE_ON, BOND_NONE and
     * BOND_BONDED, and always run on the UI thread through bondedDeviceDisplayHandler.
     */
    private Runnable delayedDisplayBondedDevices = new Runnable() {
        @Override
        public void run() {

            ArrayList<BluetoothDevice> bondedDevices = getBondedDeviceList();
            // The list is rebuilt only when the bonded count differs from the adapter's count, or
            // the "none paired" entry is shown, and the adapter is on. For example, onResume
            // creates an empty adapter, so with 2 bonded devices the counts are 0 against 2 and the
            // list is rebuilt. With 0 bonded devices, nothing is rebuilt and no discovery starts.
            if ((mPairedDevicesArrayAdapter.getCount() != bondedDevices.size()
                    || mPairedDevicesArrayAdapter.getPosition(getResources().getText(R.string.none_paired).toString()) >= 0) && mBtAdapter.isEnabled()) {

                Log.i("Welltrax", "Updating bonded device list from " + mPairedDevicesArrayAdapter.getCount() + " to " + bondedDevices.size());
                mPairedDevicesArrayAdapter.clear();
                if (bondedDevices.size() > 0) {
                    findViewById(R.id.listview_devicelist_paireddevices).setVisibility(View.VISIBLE);
                    // If there are paired devices, add each one to the ArrayAdapter
                    for (BluetoothDevice device : bondedDevices) {
                        // Each row is "name\naddress", the format that parseDeviceInfo later
                        // splits using the last 17 characters.
                        mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                    }
                } else { // show this only in paired device list.. not need new device list.
                    // For the empty case a new adapter with the devicename layout replaces the
                    // list's adapter, and it holds only the none_paired entry. That entry makes
                    // the next refresh rebuild the list, even when both counts are 0.
                    mPairedDevicesArrayAdapter = new ArrayAdapter<>(BluetoothPairing.this, R.layout.devicename);
                    ((ListView) findViewById(R.id.listview_devicelist_paireddevices)).setAdapter(mPairedDevicesArrayAdapter);
                    String noDevices = getResources().getText(R.string.none_paired).toString();
                    mPairedDevicesArrayAdapter.add(noDevices);
                }

                mPairedDevicesArrayAdapter.notifyDataSetChanged();

                // A discovery is started after every rebuild, so changes to bonds also restart the
                // scan for new devices.
                doDiscovery();
            }
        }
    };

    private void doDiscovery() {
        // Clears old results first, so every scan fills the list again only from ACTION_FOUND
        // broadcasts.
        mNewDevicesArrayAdapter.clear();
        // Indicate scanning in the title
        Log.d("Welltrax", "doDiscovery()");
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.scanning);
        // Turn on sub-title for new devices
        findViewById(R.id.txt_devicelist_newdevices).setVisibility(View.VISIBLE);
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering())
            mBtAdapter.cancelDiscovery();
        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    public void enableBluetooth() { // Activate Bluetooth
        if (mBtAdapter != null) {
            if (!mBtAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        } else {
            Utils.toastHandler(R.string.unable_bluettoth, BluetoothPairing.this);
        }
    }

    //Connect Bluetooth Device
    void pairDevice(String address) {
        deviceIsBonded = false;

        // Fetches the default adapter again before resolving the address into a device.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = mBtAdapter.getRemoteDevice(address);
        String deviceName = device.getName();
        if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.ZEBRA.toString()) || SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.BROTHER.toString())) {
            try {
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(MY_UUID);
                Log.i("Welltrax", "Bluetoothpairing.pairDevice(): Attempting to connect socket.");
                try {
                    // On a failed connect the socket is closed first and the error is rethrown, so
                    // the outer catch logs it and deviceIsBonded stays false.
                    socket.connect();
                } catch (IOException e) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                    throw e;
                }
                Log.i("Welltrax", "Bluetoothpairing.pairDevice(): Connection established.");
                socket.close();
                Log.i("Welltrax", "Bluetoothpairing.pairDevice(): Socket Closed.");
                deviceIsBonded = true;
            } catch (IOException cause) {
                Log.e("Welltrax", "Bluetoothpairing.pairDevice()error:" + cause.getMessage(), cause);
            } catch (SecurityException cause) {
                Utils.toastHandler(R.string.security_exception, BluetoothPairing.this);
                Log.e("Welltrax", "error:" + cause.getMessage(), cause);
            } catch (IllegalArgumentException cause) {
                Log.e("Welltrax", "error:" + cause.getMessage(), cause);
            }
            if (deviceIsBonded) {
                updatePairedDevices(deviceName, address);
            }
        } else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.COGNITIVE.toString()) || SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.DATAMAX.toString())) {
            try {
                Method m = device.getClass().getMethod("createBond");
                // createBond reports whether bonding began, not whether it finished; a true result
                // saves the device at once without waiting for the bond broadcast.
                deviceIsBonded = (Boolean) m.invoke(device);
                if (deviceIsBonded)
                    updatePairedDevices(deviceName, address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Fallback for any device that is still unbonded. The pending name and address are stored,
        // so the BOND_BONDED broadcast can save the device once the bond completes.
        if (!deviceIsBonded) { //may be left unbonded, but read as a paired device -> Citizen
            try {
                Method method = device.getClass().getMethod("createBond", (Class[]) null);
                method.invoke(device, (Object[]) null);
                method = device.getClass().getMethod("setPairingConfirmation", boolean.class);
                deviceIsBonded = (Boolean) method.invoke(device, true);
            } catch (Exception e) {
                e.printStackTrace();

            }//end of exception
            mDeviceName = deviceName;
            mDeviceAddress = address;
            if (!deviceIsBonded) {
                // If pairing is still not confirmed, the adapter is switched off. The receiver
                // turns it back on at STATE_OFF, and at STATE_ON it retries a CITIZEN connection
                // to mDeviceAddress.
                resetBluetoothAdapter();
            } else {
                //connect to Citizen if bonded
                if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.CITIZEN.toString())) {
                    CitizenConnection citizenConnection = new CitizenConnection(BluetoothPairing.this);
                    citizenConnection.execute(device);
                } else {
                    updatePairedDevices(deviceName, address);
                }
            }
        }

    }

    private ArrayList<BluetoothDevice> getBondedDeviceList() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }//end of if statement
        // Copies the adapter's bonded set into a list, in the set's iteration order; an empty set
        // gives an empty list.
        ArrayList<BluetoothDevice> availableDevices = new ArrayList<>(mBluetoothAdapter.getBondedDevices());
        return availableDevices;
    }

    // The BroadcastReceiver that listens for discovered devices and
    // changes the title when discovery is finished
    private final BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every action is ignored while activityIsRunning is false, including the adapter-off
            // event that resetBluetoothAdapter relies on.
            if (activityIsRunning) {
                String action = intent.getAction();
                //Bluetooth adapter reset
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // If the extra is missing, BluetoothAdapter.ERROR is used, which matches none
                    // of the cases, so nothing happens.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.i("Wtx-BT Adapter Reset", "Bluetooth off");
                            // The adapter is switched on again whenever it turns off while this
                            // screen is running, whether resetBluetoothAdapter or the user turned
                            // it off.
                            mBtAdapter.enable();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.i("WTX-BT Adapter Reset", "Bluetooth on");
                            bondedDeviceDisplayHandler.postDelayed(delayedDisplayBondedDevices, 10);
                            // Retries CITIZEN only when a pairing is pending; updatePairedDevices
                            // clears mDeviceAddress, so a completed setup is not reconnected here.
                            if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.CITIZEN.toString()) && mDeviceAddress != null) {
                                BluetoothDevice device = mBtAdapter.getRemoteDevice(mDeviceAddress);
                                CitizenConnection citizenConnection = new CitizenConnection(BluetoothPairing.this);
                                citizenConnection.execute(device);
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.i("WTX-BT Adapter Reset", "Bluetooth turning off");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.i("WTX-BT Adapter Reset", "Bluetooth turning on");
                            break;
                    }
                }

                //  when unpaired/remove a bond, this should broadcast a message that layouts may need to be refreshed.
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

                    if (state == BluetoothDevice.BOND_NONE) { //called when a bond has been removed
                        Log.i("Welltrax - Bluetooth", "Bond State - NONE");
                        //Update the ListView
                        bondedDeviceDisplayHandler.postDelayed(delayedDisplayBondedDevices, 10);
                    }
                    if (state == BluetoothDevice.BOND_BONDED) { //called when a new bond has been established
                        Log.i("Welltrax - Bluetooth", "Bond State - BONDED");
                        // Both fields are set together by pairDevice's fallback path, so this
                        // saves the device whose pairing was waiting.
                        if (mDeviceAddress != null && mDeviceName != null) {//Citizen/Zebra - wait until this point to display the connected device name
                            updatePairedDevices(mDeviceName, mDeviceAddress);
                        }
                        //Update the ListView
                        bondedDeviceDisplayHandler.postDelayed(delayedDisplayBondedDevices, 10);
                    }
                }

                // When discovery finds a device
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // Get the BluetoothDevice object from the Intent
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // If it's already paired, skip it, because it's been listed already
                    if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                        String value = device.getName() + "\n" + device.getAddress(); //subsequent devices
                        //check to see if the device is not already within the list
                        boolean match = false;
                        // Duplicates are found by exact match on the "name\naddress" string, so a
                        // device reported twice in one scan is listed once.
                        for (int i = 0; i < mNewDevicesArrayAdapter.getCount(); i++) {
                            if (mNewDevicesArrayAdapter.getItem(i).equals(value)) {
                                match = true;
                                break;
                            }
                        }
                        if (!match) {
                            mNewDevicesArrayAdapter.add(value);
                            // Once a real entry is added, a none_found entry at the top is
                            // removed. For example, ["none_found"] becomes ["none_found", value]
                            // and then [value].
                            if (mNewDevicesArrayAdapter.getItem(0).equals(getResources().getText(R.string.none_found).toString())) {//cleanup
                                mNewDevicesArrayAdapter.remove(getResources().getText(R.string.none_found).toString());
                            }
                        }
                        findViewById(R.id.listview_devicelist_newdevices).setEnabled(true);
                    }
                    // When discovery is finished, change the Activity title
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    // Re-enables Scan and disables Cancel. An empty result list gets the
                    // none_found entry, and the list is disabled so that entry cannot be tapped.
                    findViewById(R.id.button_devicelist_scan).setEnabled(true);
                    findViewById(R.id.button_devicelist_cancel).setEnabled(false);
                    setProgressBarIndeterminateVisibility(false);
                    setTitle(R.string.select_device);
                    if (mNewDevicesArrayAdapter.getCount() == 0) {
                        String noDevices = getResources().getText(R.string.none_found).toString();
                        mNewDevicesArrayAdapter.add(noDevices);
                        findViewById(R.id.listview_devicelist_newdevices).setEnabled(false);
                    }
                }
            }
        }
    };

    protected void updatePairedDevices(String deviceName, String deviceAddress) {
        // Saves the device as the current printer and clears the pending fields, so later bond or
        // adapter broadcasts do not save or reconnect it again.
        SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS, deviceAddress);
        SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME, deviceName);
        printerName.setText(new StringBuilder().append("Current Printer: ").append(deviceName).toString());
        mDeviceName = null;//remove pairing-related attributes to ensure updated every time they are reestablished for Citizen/Zebra
        mDeviceAddress = null;
    }

    private void disconnectCitizenPortAndThread() {
        //if another device had previously been connected, ensure those are cleaned up when selecting a new device
        try {
            // A null port or a failed disconnect is caught and printed, so the thread check below
            // still runs.
            bluetoothPort.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hThread != null) {
            if (hThread.isAlive()) {
                hThread.interrupt();
            }
        }
    }

    //INFO: This will turn off the Bluetooth adapter if the previous attempt to connect with a device hasn't bonded.
    private void resetBluetoothAdapter() {
        Log.i("WBluetooth Adap Reset", "Resetting Bluetooth Adapter");
        // Only turning the adapter off happens here; the STATE_OFF and STATE_ON handling in the
        // receiver completes the reset.
        mBtAdapter.disable(); //the broadcast receiver turns the adapter back on once it reports STATE_OFF
    }

    //INFO: This will unpair a device with the given BT address.
    private void unPairDevice(String address) {

        // Clears any pending pairing first, so a later BOND_BONDED broadcast does not save a
        // device as the printer.
        mDeviceName = null;
        mDeviceAddress = null;
        BluetoothDevice device = null;
        try {
            device = mBtAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //if another device had previously been connected, ensure those are cleaned up when selecting a new device
        if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.CITIZEN.toString())) {
            // The CITIZEN port is released only when the device being unpaired is the saved
            // printer; a COGNITIVE printer is closed whatever the address.
            if (address.equals(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS)))
                disconnectCitizenPortAndThread();
        } else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.COGNITIVE.toString())) {
            if (cognitivePrinter != null) {
                try {
                    cognitivePrinter.closePrinter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Used when getRemoteDevice threw; the device is then looked up by exact address among the
        // bonded devices.
        if (device == null) { //couldn't get it from the adapter -- look for it among the bonded devices
            ArrayList<BluetoothDevice> bondedDevices = getBondedDeviceList();
            if (bondedDevices.size() > 0) {
                for (BluetoothDevice btDevice : bondedDevices) {
                    if (btDevice.getAddress().equals(address)) {
                        device = btDevice;
                        break;
                    }
                }
            }
        }
        //Unpair the device
        try {
            if (device != null) {
                String deviceName = device.getName();
                // removeBond is called through reflection; the BOND_NONE broadcast that follows
                // refreshes the paired list.
                Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                m.invoke(device, (Object[]) null);
                Log.i("Welltrax", "Device unpaired successfully");
                Utils.toastHandler("Device unpaired successfully", BluetoothPairing.this);

                // The saved printer is cleared only when its name matches the unpaired device's
                // name, and the label then shows "N/A".
                if (deviceName.equals(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME))) {
                    SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME, "");
                    SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS, "");
                    printerName.setText("Current Printer: N/A");
                }
            } else {
                Log.i("Welltrax", "Warning! Device was null when unpairing");
                Utils.toastHandler("Device not found when unpairing", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disconnectCurrentPrinter() {
        //if another device had previously been connected, ensure those are cleaned up when selecting a new device
        if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.CITIZEN.toString())) {
            disconnectCitizenPortAndThread();
        } else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.COGNITIVE.toString())) {
            if (cognitivePrinter != null) {
                try {
                    cognitivePrinter.closePrinter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (datamaxConn != null) {
            datamaxConn.close();
            datamaxConn = null;
        }
    }

    void cancelDiscovery() {
        // Stops only a scan that is running; the discovery-finished broadcast then resets the Scan
        // and Cancel buttons.
        if (mBtAdapter.isDiscovering()) mBtAdapter.cancelDiscovery();
    }


    @Override
    public void onClick(View argSelectedView) {

        switch (argSelectedView.getId()) {

            case R.id.button_devicelist_scan:
                doDiscovery();
                // The Scan button disables itself and enables Cancel until the scan ends or Cancel
                // is pressed.
                argSelectedView.setEnabled(false);
                findViewById(R.id.button_devicelist_cancel).setEnabled(true);
                break;

            case R.id.button_devicelist_cancel:
                cancelDiscovery();
                findViewById(R.id.button_devicelist_scan).setEnabled(true);
                argSelectedView.setEnabled(false);
                break;
            case R.id.button_bluetooth_finish:
                cancelDiscovery();
                finish();
                break;

            case R.id.btn_bluetooth_changeprinter:
                getBluetoothDevice();
                break;
            case R.id.txt_bluetoothlist_unpair:
                cancelDiscovery();
                // Reads the "name\naddress" text from the first child of the row that holds the
                // tapped view, then parses it into the pending fields.
                String deviceName = ((TextView) ((LinearLayout) argSelectedView.getParent()).getChildAt(0)).getText().toString();
                parseDeviceInfo(deviceName);
                // The address is passed by value, so unPairDevice still gets it even though it
                // clears mDeviceAddress first.
                unPairDevice(mDeviceAddress);
                break;
            case R.id.btn_bluetooth_feedpaper:
                // Brother printers
                if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.BROTHER.toString())) {
                    brotherDialog = new MsgDialog(this);
                    brotherHandle = new MsgHandle(this, brotherDialog);
                    brotherPrint = new ImagePrint(this, brotherHandle, this.brotherDialog, 1);
                    BluetoothAdapter adapter = getBrotherBluetoothAdapter();
                    brotherPrint.setBluetoothAdapter(adapter);
                    printBrother();
                } else {
                    showProgressDialog((Activity) mCtx, getString(R.string.communicating), getString(R.string.feeding_paper_to_printer));
                    FeedPaper printerTest = new FeedPaper(this);
                    printerTest.execute(4);
                }
                break;
        }
    }

    /**
     * Starts the system enable request as a new task when the adapter is off, but returns the
     * adapter at once without waiting for the result.
     */
    BluetoothAdapter getBrotherBluetoothAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // make sure Bluetooth is enabled
        if (null != adapter) {
            if (!adapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        return adapter;
    }

    private void printBrother() {

        Log.i("Welltrax", "Printing");

        // Prints the white drawable at its decoded pixel size, which feeds blank paper through the
        // printer.
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.white);
        int width = source.getWidth();
        int height = source.getHeight();

        brotherPrint.setBitmap(source);
        brotherPrint.setImageSize(width, height);
        brotherPrint.print();

        Log.i("Welltrax", "Print completed");
    }


    /**
     * CITIZEN request handler thread; CitizenConnection starts it only after a successful connect,
     * and onDestroy or disconnectCitizenPortAndThread interrupts it.
     */
    protected Thread hThread;

    // Shows the bonded devices and lets the user choose one as the printer
    void getBluetoothDevice() {

        // Every device offered here is already bonded, so the dialog opens with the cancel button
        // hidden and confirm connects directly.
        deviceIsBonded = true;
        ArrayList<BluetoothDevice> bondedDevices = getBondedDeviceList();
        if (bondedDevices.size() > 0) {
            ArrayList<String> deviceNames = new ArrayList<>(), addresses = new ArrayList<>();
            for (BluetoothDevice device : bondedDevices) {
                // String.valueOf turns a null device name into "null", so every entry in the array
                // is non-null.
                deviceNames.add(String.valueOf(device.getName()));
                addresses.add(device.getAddress());
            }//end of for loop
            // Names and addresses are built in the same loop, so their entries are matched by
            // index. Each device adds exactly one entry to each list.
            final String[] availableDeviceNames = deviceNames.toArray(new String[0]);
            final String[] availableDeviceAddresses = addresses.toArray(new String[0]);
            final android.app.AlertDialog.Builder deviceAlert = new android.app.AlertDialog.Builder(BluetoothPairing.this);
            //Bring up the dialog
            deviceAlert.setTitle("Select Bluetooth Device");
            deviceAlert.setItems(availableDeviceNames, (dialog, which) -> {
                // The old printer is closed, and the new address and name are saved before the
                // options dialog opens; confirm later connects using the saved address.
                disconnectCurrentPrinter();
                //Set the label printer type
                SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS, availableDeviceAddresses[which]);
                SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME, availableDeviceNames[which]);
                printerName.setText(new StringBuilder().append("Current Printer: ").append(availableDeviceNames[which]).toString());
                //  Defining the zebra/Citizen printers
                showBluetoothSelectionDialog(availableDeviceNames[which], availableDeviceAddresses[which], true);
            });
            //end of on clicking
            deviceAlert.show();
        } else {
            Utils.toastHandler(R.string.not_device_paired, this);
        }
    }

    private void parseDeviceInfo(String info) {
        // Get the device MAC address, which is the last 17 chars in the View
        String address = info.substring(info.length() - 17);
        String name = info.substring(0, info.length() - 17).trim();
        mDeviceName = name.trim();
        mDeviceAddress = address.trim();

    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long arg3) {
        // Get the device MAC address, which is the last 17 chars in the View
        if (parentView.getId() == R.id.listview_devicelist_newdevices) {
            String noDevices = getResources().getText(R.string.none_found).toString();
            String deviceInfo = parentView.getItemAtPosition(position).toString();
            if (!deviceInfo.equals(noDevices)) {
                cancelDiscovery();
                parseDeviceInfo(deviceInfo);
                //Enable the select and config screens
                showBluetoothSelectionDialog(mDeviceName, mDeviceAddress, false);
            }
        }
    }

    @Override
    public void onConnected() {
        // Called by the COGNITIVE printer after setConnectionListener registers this activity; it
        // only shows a toast.
        showToast("Connected");
    }

    @Override
    public void onDisconnected() {
        showToast("Disconnected");
    }

    @Override
    public void onError(String msg) {
        if (msg != null) {
            // indexOf returns -1 when the phrase is absent, which passes the check, so the toast
            // is skipped only when the phrase appears after position 0. A null message gets the
            // generic COGNITIVE toast.
            if (msg.indexOf("on a null object reference") <= 0) {
                Utils.toastHandler("Printer Error - " + msg, this);
            }
        } else {
            Utils.toastHandler("A Cognitive printer error occurred", this);
        }
    }

    class FeedPaper extends AsyncTaskRunner<Integer, String, Boolean> implements AsyncTaskRunner.ProgressListener<String> {

        /**
         * The weak reference lets onCompleted check whether the activity is gone or finishing
         * before it touches dialogs.
         */
        private final WeakReference<BluetoothPairing> bluetoothPairingWeakReference;

        int feedLines;

        FeedPaper(BluetoothPairing activity) {
            bluetoothPairingWeakReference = new WeakReference<>(activity);
            setProgressProgressListener(this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Integer... feedLines) {
            // Dispatches on the stored PRINTER_TYPE. In the CITIZEN, COGNITIVE and DATAMAX
            // branches, feedSuccess is set before any command is sent, so it shows which branch
            // ran rather than whether the printer answered.
            boolean feedSuccess = false;
            this.feedLines = feedLines[0];
            //Check for citizen printer
            if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.CITIZEN.toString())) {
                feedSuccess = true;
                ESCPOSPrinter printer = new ESCPOSPrinter();
                // Feeds the requested number of lines, 4 from the feed-paper button.
                printer.lineFeed(this.feedLines);
            } else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.COGNITIVE.toString())) {
                feedSuccess = true;
                // Builds one small ASCII label containing a text field with a null value, then
                // sends it through the printer opened in onCreate or on confirm.
                LabelPrinterIO io = new LabelPrinterIO();
                io.clearBuffer();
                io.addHeader(LabelPrinterIO.Mode.ASCII, 0, 100, 10, 1);
                io.addText(LabelPrinterIO.FontID.Size_6, 20, 0, null);
                io.addEnd();
                try {
                    cognitivePrinter.sendCommand(io);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE).equals(PrinterType.Brand.DATAMAX.toString())) {
                feedSuccess = true;
                try {
                    // A single-space document is built and its bytes are written in chunks of at
                    // most 1024 with 100 ms between them. For 2500 bytes that is 1024, 1024, then
                    // 452. Zero bytes still run the loop once with a zero-length write.
                    datamaxPrinter = new DocumentEZ("MF204");
                    datamaxPrinter.writeText(" ", 400, 10);
                    datamaxPrintData = datamaxPrinter.getDocumentData();
                    // total bytes
                    int totalBytes = datamaxPrintData.length;
                    System.out.println("DATAMAXTEST TOTALBYTES" + totalBytes);
                    int remain = totalBytes;
                    int maxByteToWrite = 1024;
                    int bytesWrittenTill = 0;
                    do {
                        // bytes need to send
                        int bytesToWrite = remain < maxByteToWrite ? remain : maxByteToWrite;
                        System.out.println("DATAMAXTEST remainingBytes" + remain);
                        System.out.println("DATAMAXTEST bytesToWrite" + bytesToWrite);
                        // Send bytes
                        datamaxConn.write(datamaxPrintData, bytesWrittenTill, bytesToWrite);
                        bytesWrittenTill += bytesToWrite;
                        remain -= bytesToWrite;
                        Thread.sleep(100);
                    } while (bytesWrittenTill < totalBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //check for all other printers
                feedSuccess = feedPaperZebra();

            }
            return feedSuccess;
        }

        boolean feedPaperZebra(){

            boolean isFed = false;
            // A ZEBRA connection error is logged and not rethrown.
            try {
                Utils.Printer.PrinterFeedPaper();
            } catch (ZebraPrinterConnectionException ex) {
                Log.e("Welltrax", "error:" + ex.getMessage(), ex);
            }
            return isFed;
        }

        @Override
        public void onCompleted(Boolean status) {
            // Dismisses the progress dialog only while the activity still exists and is not
            // finishing.
            if (bluetoothPairingWeakReference.get() != null && !bluetoothPairingWeakReference.get().isFinishing()) {
                if (BluetoothPairing.this.isFinishing()) {
                    return;
                }
                CommonActivity.dismissProgressDialog(BluetoothPairing.this, false);
            }
        }

        @Override
        public void onProgress(String[] progress) {
            // Shows the first progress string as the dialog message.
            CommonActivity.showProgressDialog(BluetoothPairing.this, progress[0]);
        }
    }

    class CitizenConnection extends AsyncTaskRunner<BluetoothDevice, Void, Integer> {

        /**
         * Built when the task is constructed, on the thread that creates it, which is the UI
         * thread for every caller in this class.
         */
        private final ProgressDialog dialog = new ProgressDialog(BluetoothPairing.this);
        private final WeakReference<BluetoothPairing> bluetoothPairingWeakReference;
        BluetoothDevice device;

        CitizenConnection(BluetoothPairing activity) {
            bluetoothPairingWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            dialog.setTitle("One moment");
            dialog.setMessage("Connecting to Citizen Printer");
            dialog.show();
            //check to see if there is an existing bluetooth connection setup -> disconnect if so.
            if (bluetoothPort != null) {
                if (bluetoothPort.isConnected()) {
                    try {
                        bluetoothPort.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            bluetoothPort = BluetoothPort.getInstance();
            super.onPreExecute();
        }

        @Override
        public Integer doInBackground(BluetoothDevice... objects) {
            device = objects[0];
            try {
                // Returns 0 on a successful connect and -1 on an IOException; onCompleted checks
                // for 0 before starting the request handler thread.
                bluetoothPort.connect(objects[0]);
                return 0;
            } catch (IOException ex) {
                ex.printStackTrace();
                return -1;
            }
        }

        @Override
        public void onCompleted(Integer status) {
            if (bluetoothPairingWeakReference.get() != null && !bluetoothPairingWeakReference.get().isFinishing()) {

                // The device is saved as the current printer whatever the status; only the request
                // handler thread depends on a successful connect.
                SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS, device.getAddress());
                SharedPref.putString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME, device.getName());
                printerName.setText(new StringBuilder().append("Current Printer: ").append(device.getName()).toString());
                //start the Citizen request handler thread
                if (status == 0) {
                    RequestHandler rh = new RequestHandler();
                    hThread = new Thread(rh);
                    hThread.start();
                }
                if (BluetoothPairing.this.isFinishing()) {
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
