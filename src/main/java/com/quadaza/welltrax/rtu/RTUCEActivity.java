/*
 * Drives a screen that creates or edits one RTU form and submits it as a queued transaction after
 * the driver signs. Loading is a chain of server calls. In create mode it starts with the next RTU
 * number; in edit mode it starts with the saved RTU and its images. Both then fetch ticket types,
 * form types, terminals and supervisors, with each listener starting the next request. Picking a
 * ticket type selects its linked form type, and picking a form type renders that layout's dynamic
 * fields. On submit, saveRTU stores an RtuDTO in shared preferences and sendTransaction reads it
 * back as transaction data, optionally followed by printing; the isfirst, isImage and isPrint
 * flags tell onResume what to do on return.
 */
package com.quadaza.welltrax.rtu;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintDynamic;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.dynamic.DynamicLayoutAdapter;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.http.entity.mime.content.FileBody;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.Terminal;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.rtu.model.RTU;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.rtu.model.RtuFrequency;
import quadaza.com.globalutilities.rtu.model.RtuStatus;
import quadaza.com.globalutilities.user.model.User;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Holds the state of one RTU at a time. idrtu is 0 while creating and the server id while editing,
 * and most listeners below branch on that value.
 */
@AndroidEntryPoint
public class RTUCEActivity extends Hilt_RTUCEActivity implements View.OnClickListener{

    /**
     * Intent extra keys. The first three go to PrintDynamic, type and idrtu are read in onCreate,
     * and the delete and from-activity keys go to MediaListForDialog.
     */
    public static final String EXTRA_SOURCE_TYPE = "sourceType";
    public static final String EXTRA_COPIES = "copies";
    public static final String EXTRA_SIGNATURE = "signature";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID_RTU = "idrtu";
    public static final String EXTRA_DELETE_ALLOWED = "deleteAllowed";
    public static final String EXTRA_FROM_ACTIVITY = "fromActivity";
    /**
     * The JPG extension, upper-cased, is the document type for image attachments and for the
     * driver signature document.
     */
    public static final String EXTENSION_JPG = "jpg";
    public static final String EXTENSION_PNG = "png";
    /**
     * Compared with each downloaded document's type in saveRTU before that document is marked
     * deleted.
     */
    public static final String DRIVER_SIGNATURE = "DRIVER_SIGNATURE";

    /**
     * Static, so it is shared at class level rather than per screen; it is reassigned on every
     * form type selection above the placeholder.
     */
    public static DynamicFormLayout dynamicFormLayout;

    private CheckBox checkRequired;
    private EditTextAdvanced etRtuDateTime, editReviewedBy, editRtuNumber, editStatus, editSubmissionDate, editNote, editDriverNotes, editReviewedByNotes;
    private SpinnerAdvanced spTerminal,spSupervisor,spRtuTicketType,spRtuFormType;
    /**
     * Shows the signed-in driver's name and is disabled at binding, so this screen never changes
     * the driver.
     */
    private EditTextAdvanced spDriverName;
    private ImageView imageCalendar, imageBack;
    /**
     * Read from shared preferences in populateData. Its id, terminal and supervisor give the
     * defaults for a new RTU and the driver fields that saveRTU sends.
     */
    private Driver driver;
    private ArrayList<Driver> driverList;
    private DatabaseModifyDAO databaseModify;
    /**
     * The four adapters wrap terminals, userList, formLayoutList and ticketList directly. The
     * listeners add to those lists and call notifyDataSetChanged rather than building new
     * adapters, so each list must be created before its adapter.
     */
    private  ArrayAdapter adapterTerminal;
    private  ArrayAdapter adapterSupervisor;
    private  ArrayAdapter adapterFormType;
    private  ArrayAdapter adapterTicketType;
    private LinearLayout linearLayout3;
    private Button btn_rtu_new, btn_rtu_cancel, btn_rtu_sign_print_submit, btn_rtu_picture_video;
    /**
     * "create" (ignoring case) selects the new-RTU path everywhere. Any other value loads an
     * existing RTU in onResume, but saveRTU's edit branch needs exactly "edit", ignoring case.
     */
    private String type = "";
    /**
     * 0 for a new RTU. A positive id makes the listeners preselect the saved ticket type, form
     * type, terminal and supervisor, and makes paintDynamicFields fill in the saved values.
     */
    private int idrtu = 0;
    /**
     * The RTU loaded from the server when editing, or an empty one when creating. saveRTU sends a
     * new RTU object and takes only the id, compliance id, reviewer id, status and saved datetime
     * from this one.
     */
    private RTU rtu = new RTU();
    /**
     * The last RtuDTO received from the server, read by saveRTU in edit mode.
     */
    private RtuDTO rtuDTOTemp = new RtuDTO();
    private ArrayList<Terminal> terminals;
    private ArrayList<CodeTypes> userList;
    /**
     * Documents downloaded for the edited RTU, with content replaced by a local file path. The
     * list is final, so it is cleared and refilled instead of reassigned; createDocument also
     * appends to it.
     */
    private final List<DocumentDTO> documentDTOS = new ArrayList<>();
    /**
     * Like ticketList, userList and terminals, it holds a placeholder with id 0 at index 0 once
     * populateData has run.
     */
    private ArrayList<DynamicFormLayout> formLayoutList;
    private ArrayList<CodeTypes> ticketList;


    /**
     * Set to true before leaving for the media list or the printer pairing, or after submitting,
     * so that onResume does not reload and overwrite the form on return.
     */
    private boolean isfirst = false;
    /**
     * True while the media list or printer pairing is open, so onResume neither reloads nor locks
     * the form. sendRTU sets it to false, so a return after submitting locks the form.
     */
    private boolean isImage = false;
    /**
     * Set only when the user chooses printer pairing. After the later print returns, onResume then
     * shows the closing dialog.
     */
    private boolean isPrint = false;
    public String reviewedBy = "";
    private MediaFile media;
    /**
     * Set to the current time at creation and again in saveRTU, where it becomes the submission
     * datetime.
     */
    Calendar today;
    /**
     * Date chosen in the picker, or null after an edit-mode load until the picker is used. saveRTU
     * sends this value, or the loaded date while it is null, not the text shown in etRtuDateTime.
     */
    Calendar c = Calendar.getInstance();
    /**
     * One pattern serves both to show dates and to parse etRtuDateTime for the picker; hh with a
     * gives a 12-hour clock with AM or PM.
     */
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

    /**
     * saveRTU appends the current driver's id on every save and sends this list as the RTU's
     * drivers.
     */
    private List<Integer> drivers = new ArrayList<>();
    /**
     * Paths of images downloaded for the edited RTU, filled by saveImageEdit. saveRTU compares it
     * with imageListNew to find which images were removed and which were added.
     */
    public ArrayList<String> imageListEdit = new ArrayList<>();
    /**
     * Paths currently attached to the form. It is public and static, so other classes can read and
     * change it; newRtu, populateData and getEditDataApi replace it with an empty list.
     */
    public static ArrayList<String> imageListNew = new ArrayList<>();

    /**
     * Attachments for an edit submission: the downloaded documents marked deleted, the new
     * documents, and the driver signature, in that order.
     */
    public ArrayList<DocumentDTO> documentDTOArrayList = new ArrayList<>();

    /**
     * Time at which sendTransaction built the last transaction, used as its transaction datetime.
     */
    private DateTime savedDate;

    /**
     * Signature pad inside the open print dialog. showPrintDialog sets it, and
     * validateDriverSignature checks it and saves it.
     */
    private SignaturePad driverSignatureArea;
    /**
     * True once a signature has been confirmed or restored. Validation passes on this flag alone,
     * even when the pad shows no strokes.
     */
    private boolean driverHasSigned = false;
    /**
     * Built from the chosen form layout. It stays null until a form type above the placeholder is
     * selected, and while it is null isValidate returns true.
     */
    private DynamicLayoutAdapter dynamicLayoutUtils;
    public String number;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView txt_replace = (TextView) findViewById(R.id.replace);
        LinearLayout parent = (LinearLayout) findViewById(R.id.lay_common_content);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The RTU form is inserted into the common layout at the index of the replace view, so it
        // takes that view's place in the order and the replace view moves after it.
        View layout = layoutInflater.inflate(R.layout.activity_rtuce, null);
        parent.addView(layout, parent.indexOfChild(txt_replace), params);

        // With no extras, type stays empty. onResume then takes the edit branch with idrtu 0.
        Bundle extra = this.getIntent().getExtras();
        if(extra != null){
            type = extra.getString(EXTRA_TYPE);
            idrtu = extra.getInt(EXTRA_ID_RTU);
        }

        today = Calendar.getInstance();

        // Binding also runs populateData, so the lists, placeholders and adapters exist before
        // onResume starts the first server call.
        this.bindingViewElement();
    }

    /**
     * Metodo que instancia los elementos xml
     */
    private void bindingViewElement(){

        linearLayout3=(LinearLayout) findViewById(R.id.linearLayout3);
        checkRequired = (CheckBox) findViewById(R.id.checkRequired);
        etRtuDateTime = (EditTextAdvanced) findViewById(R.id.etRtuDateTime);
        editReviewedBy = (EditTextAdvanced) findViewById(R.id.editReviewedBy);
        editRtuNumber = (EditTextAdvanced) findViewById(R.id.editRtuNumber);
        editStatus = (EditTextAdvanced) findViewById(R.id.editStatus);
        editSubmissionDate = (EditTextAdvanced) findViewById(R.id.editSubmissionDate);
        editNote = (EditTextAdvanced) findViewById(R.id.editNote);
        editDriverNotes = (EditTextAdvanced) findViewById(R.id.editDriverNotes);
        editReviewedByNotes = (EditTextAdvanced) findViewById(R.id.editReviewedByNotes);
        spDriverName = (EditTextAdvanced) findViewById(R.id.spDriverName);spDriverName.setEnabled(false);
        spRtuTicketType = (SpinnerAdvanced) findViewById(R.id.spRtuTicketType);
        // A ticket type chosen while creating selects its linked form type. When editing,
        // FormTypeListListener selects the saved form type instead.
        spRtuTicketType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0) {
                    if (idrtu == 0) {
                        CodeTypes codeTypes = ticketList.get(position);
                        setFormType(codeTypes);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spRtuFormType = (SpinnerAdvanced) findViewById(R.id.spRtuFormType);
        // Fires on user picks and on programmatic selections from setFormType and
        // FormTypeListListener. Choosing the placeholder at position 0 empties the dynamic area.
        spRtuFormType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0) {
                    dynamicFormLayout = formLayoutList.get(position);
                    paintDynamicFields(dynamicFormLayout);
                } else {
                    linearLayout3.removeAllViews();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spTerminal = (SpinnerAdvanced) findViewById(R.id.spTerminal);
        spSupervisor = (SpinnerAdvanced) findViewById(R.id.spSupervisor);

        imageCalendar = (ImageView)findViewById(R.id.imageCalendar);
        imageCalendar.setOnClickListener(this);
        imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        btn_rtu_new = (Button)findViewById(R.id.btn_rtu_new);
        btn_rtu_new.setOnClickListener(this);
        btn_rtu_cancel = (Button)findViewById(R.id.btn_rtu_cancel);
        btn_rtu_cancel.setOnClickListener(this);
        btn_rtu_sign_print_submit = (Button)findViewById(R.id.btn_rtu_sign_print_submit);
        btn_rtu_sign_print_submit.setOnClickListener(this);
        btn_rtu_picture_video = (Button) findViewById(R.id.btn_rtu_picture_video);
        btn_rtu_picture_video.setOnClickListener(this);


        populateData();


    }

    /**
     * Binds the spinner to the current terminals list and shows the placeholder. TerminalListener
     * later selects a real terminal when one matches.
     */
    public void filterTerminals()
    {
        //datos Terminal
        adapterTerminal = new ArrayAdapter<Terminal>(this,android.R.layout.simple_spinner_item,terminals);
        adapterTerminal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTerminal.setAdapter(adapterTerminal);

        spTerminal.setSelection(0);
    }
    public void filterSupervisor()
    {
        //datos Supervisor
        adapterSupervisor = new ArrayAdapter<CodeTypes>(this,android.R.layout.simple_spinner_item,userList);
        adapterSupervisor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSupervisor.setAdapter(adapterSupervisor);

        spSupervisor.setSelection(0);
    }
    /**
     * Same binding for ticket types. The selection of position 0 keeps the ticket spinner listener
     * from calling setFormType.
     */
    public void filterTickectType()
    {
        //datos Ticket Type
        adapterTicketType = new ArrayAdapter<CodeTypes>(this,android.R.layout.simple_spinner_item,ticketList);
        adapterTicketType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRtuTicketType.setAdapter(adapterTicketType);

        spRtuTicketType.setSelection(0);
    }
    /**
     * Same binding for form layouts. Selecting position 0 empties the dynamic area through the
     * form spinner listener.
     */
    public void filterFormType()
    {
        //datos Form Type
        adapterFormType = new ArrayAdapter<DynamicFormLayout>(this,android.R.layout.simple_spinner_item,formLayoutList);
        adapterFormType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRtuFormType.setAdapter(adapterFormType);

        spRtuFormType.setSelection(0);
    }

    /**
     * Selects the first form layout whose id equals the ticket type's layout id. For example,
     * layout id 7 with the list placeholder(0), A(3), B(7) selects index 2. A read-only link
     * disables the form spinner, another link enables it, and with no match nothing changes.
     */
    public void setFormType(CodeTypes codeTypes)
    {
        for (int i = 0; i < formLayoutList.size(); i++) {
            if(codeTypes.getLayoutId() == formLayoutList.get(i).getId())
            {
                spRtuFormType.setSelection(i);
                if(codeTypes.isLayoutReadOnly()){
                    spRtuFormType.setEnabled(false);
                    spRtuFormType.setSelected(false);
                }else{
                    spRtuFormType.setEnabled(true);
                    spRtuFormType.setSelected(true);
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the dynamic area from scratch on each call, so values typed into the previous
     * layout are dropped. The adapter is kept in dynamicLayoutUtils, which isValidate and saveRTU
     * use.
     */
    public void paintDynamicFields(DynamicFormLayout dyform){

        dynamicLayoutUtils = DynamicLayoutAdapter.fromLayout(this,this,dyform);
        linearLayout3.removeAllViews();
        for (View view: dynamicLayoutUtils.getFormItems()) {
            linearLayout3.addView(view);
        }
        // Only an existing RTU has saved values to write into the new fields.
        if(idrtu>0) {
            if (rtu.getDynamicFields() != null) {
                dynamicLayoutUtils.setValues(rtu.getDynamicFields());
            }
        }
        // An approved or denied RTU is shown read-only with its status, and no media can be
        // attached.
        if(rtu.getStatus() != null && (rtu.getStatus().equals(RtuStatus.APPROVED) || rtu.getStatus().equals(RtuStatus.DENIED))){
            desactivateAllComponent();
            btn_rtu_picture_video.setEnabled(false);
            editStatus.setText(rtu.getStatus().toString());
        }


    }

    /**
     * Recreates the four lists with a placeholder of id 0 at index 0 and rebinds the spinners to
     * them. Because of this, newRtu can also use it to drop the previous RTU's choices.
     */
    private void populateData(){

        // The stored driver is used without a null check, so a driver must be in shared
        // preferences before this screen opens.
        driver = (Driver) SharedPref.getObject(
                SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT,
                Driver.class);

            spDriverName.setText(driver.toString());

        terminals = new ArrayList<Terminal>();
        terminals.add(0, new Terminal(0,getString(R.string.select_available_terminal)));
        userList = new ArrayList<CodeTypes>();
        userList.add(0,new CodeTypes(0,getString(R.string.select_available_supervisor)));
        ticketList = new ArrayList<CodeTypes>();
        formLayoutList = new ArrayList<DynamicFormLayout>();
        imageListNew = new ArrayList<>();
        imageListEdit = new ArrayList<>();

        ticketList.add(0,new CodeTypes(0,getString(R.string.select_available_ticket_type)));
        formLayoutList.add(0, new DynamicFormLayout(0L,getString(R.string.select_available_form_type)));

        if(imageListNew == null){
            imageListNew = new ArrayList<>();
        }
        editStatus.setText(getString(R.string.waiting_supervisor_review));

        // Only a new RTU gets the current time in both date fields; edit mode fills them from the
        // loaded RTU.
        if(type.equalsIgnoreCase("create")){
            etRtuDateTime.setText(dateFormat.format(today.getTime()));
            editSubmissionDate.setText(dateFormat.format(today.getTime()));
        }

        // The filter calls must follow list creation because each adapter wraps the list instance
        // that exists when it is built.
        filterTickectType();
        filterFormType();
        filterTerminals();
        filterSupervisor();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageCalendar:
                // The picker opens on the date currently shown in the field.
                showDialogFecha(etRtuDateTime.getText().toString()).show();
                break;
            case R.id.imageBack:
                // Unlike cancel, the back icon leaves without asking for confirmation.
                Intent intt = new Intent(this, RTUActivity.class);
                startActivity(intt);
                finish();
                break;
            case R.id.btn_rtu_new:{
                v.setEnabled(false);
                newRtu();
                break;
            }
            case R.id.btn_rtu_cancel:{
                new WelltraxCustomAlert.Builder(this)
                        .setTitle("Cancel Message")
                        .setMessage("Are you Sure you want to cancel. Any changes will be lost?")
                        .setIconType(WelltraxCustomAlert.IconType.NONE)
                        .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                        .setPositiveButtonListener(dialog -> {
                                dialog.dismiss();
                                Intent intent = new Intent(this, RTUActivity.class);
                                startActivity(intent);
                            finish();
                        }, "Yes")
                    .setNegativeButtonListener(dialog -> { dialog.dismiss(); }, "No").build().show();
                break;
            }
            case R.id.btn_rtu_sign_print_submit:
                // Each required spinner is checked by comparing its shown text with the
                // placeholder label. A match gives that spinner the error background, shows a
                // toast and stops before the dynamic fields are validated.
                if(spRtuTicketType.getSelectedItem().toString().equalsIgnoreCase("  - Select Available Ticket Type -")){
                    spRtuTicketType.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                    Toast.makeText(this,"Select any Ticket Type", Toast.LENGTH_SHORT).show();
                    break;
                }
                if(spRtuFormType.getSelectedItem().toString().equalsIgnoreCase("  - Select Available Form Type -")){
                    spRtuFormType.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                    Toast.makeText(this,"Select any Form Type",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(spTerminal.getSelectedItem().toString().equalsIgnoreCase("- Select Available Terminal -")){
                    spTerminal.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
                    Toast.makeText(this,"Select any Terminal",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The signature and print dialog opens only when the dynamic fields are also
                // valid.
                if(isValidate()){
                    showPrintDialog();
                }
                break;
            case R.id.btn_rtu_picture_video:
                // With isfirst and isImage both true, onResume neither reloads nor locks the form
                // when the media list returns.
                isfirst = true;
                isImage = true;

                Intent intent = new Intent(this,MediaListForDialog.class);
                intent.putExtra(EXTRA_DELETE_ALLOWED, true);
                intent.putExtra(EXTRA_FROM_ACTIVITY, "RTUCEActivity");
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when no form layout has been rendered yet; otherwise the dynamic adapter
     * decides.
     */
    public boolean isValidate(){
        if(dynamicLayoutUtils != null){
            return dynamicLayoutUtils.isValid();
        }else{
            return true;
        }
    }

    /**
     * Resets every per-RTU field to create mode, then reruns populateData and getAllDataApi to get
     * a new number and fresh lists. isfirst goes back to false, so a later onResume also reloads
     * in create mode.
     */
    private void newRtu(){
        type = "create";
        idrtu = 0;
        rtu = new RTU();
        c = Calendar.getInstance();
        isfirst = false;
        driverHasSigned = false;
        imageListNew = new ArrayList<>();
        documentDTOArrayList = new ArrayList<>();
        imageListEdit = new ArrayList<>();
        documentDTOS.clear();
        drivers = new ArrayList<>();

        editNote.setText("");
        editDriverNotes.setText("");
        editReviewedBy.setText("");
        editReviewedByNotes.setText("");
        checkRequired.setChecked(false);
        activateAllComponent();
        // populateData must run before getAllDataApi because the listeners add to the lists that
        // populateData creates.
        populateData();
        getAllDataApi();
    }

    /**
     * Parses the field with dateFormat to choose the picker's starting day. Empty text, or text
     * that does not parse, opens the picker on the current date, and a parse failure is only
     * logged.
     */
    private Dialog showDialogFecha(String date){
        final Calendar calendar = Calendar.getInstance();
        try {
            if(!date.isEmpty()){
                calendar.setTime(dateFormat.parse(date));
            }
        } catch (ParseException e) {
            Log.d("Fecha_Error",""+e.getMessage());
        }
        return new DatePickerDialog(this,
                myDateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    private final DatePickerDialog.OnDateSetListener myDateListener =  new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The new Calendar starts at the current moment and only year, month and day are
            // replaced, so the time of day shown is the time the date was picked. The month is
            // zero-based, as DatePicker passes it.
            c = Calendar.getInstance();
            c.set(year,month,dayOfMonth);
            etRtuDateTime.setText(dateFormat.format(c.getTime()));
        }
    };

    /**
     * Edit-mode start of the loading chain. It fetches the RTU by idrtu, fills the text fields,
     * then fetches its images and continues with ticket types. The image lists are emptied first
     * so that only the downloaded paths are counted as existing images.
     */
    public void getEditDataApi(){

        imageListNew = new ArrayList<>();
        imageListEdit = new ArrayList<>();
        CommonActivity.showProgressDialog(this,getString(R.string.retrieving_information));

        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.getInstance().buildRTUURL(idrtu), VolleyComnAPI.TYPE_RTU_LOG, (Response.Listener<RtuDTO>) rtudto -> {

            if (rtudto != null) {
                rtuDTOTemp = rtudto;
                rtu = rtuDTOTemp.getRtu();
                // A response with no RTU inside is treated like a failed request.
                if(rtu == null){
                    onRetrieveRtuError(null);
                    return;
                }
                editRtuNumber.setText(rtu.getRtuNumberAsString());
                etRtuDateTime.setText(rtu.getRtuDatetime().toString());
                c = null;
                editSubmissionDate.setText(rtu.getSubmissionDatetime().toString());
                editReviewedBy.setText(rtuDTOTemp.getReviewedByName());
                editReviewedByNotes.setText(rtu.getReviewedByNotes());
                editNote.setText(rtu.getRtuNotes());
                editDriverNotes.setText(rtu.getDriverNotes());
                checkRequired.setChecked(rtu.isRequiredBeforeBeginLoad());

            } else {
                onRetrieveRtuError(null);
                return;
            }
            // Images are requested with the loaded RTU's id. Whether they arrive or the request
            // fails, the chain continues with ticket types, so a failure leaves the form loaded
            // without its downloaded images.
            VolleyComnAPI.getInstance()
                    .sendGenericGet(VolleyComnAPI.getInstance().buildGetImages("RTU",rtu.getId().intValue()), VolleyComnAPI.TYPE_RTU_IMAGES, (Response.Listener<ArrayList<DocumentDTO>>) documentDTOS -> {
                        if (documentDTOS != null) {
                            this.documentDTOS.clear();
                            this.documentDTOS.addAll(documentDTOS);
                            // Each document with content is written to a local file. If writing
                            // fails, its content becomes null and its path is in neither image
                            // list.
                            for (int index = 0; index < this.documentDTOS.size(); index++) {
                                DocumentDTO file = this.documentDTOS.get(index);
                                if(file.getContent() != null) {
                                    // replace the downloaded base64 content with the local file path
                                    file.setContent(saveImageEdit(file.getDocument().getFileName(),
                                            file.getContent()));
                                }
                            }
                        }
                        // Failure at this step hides both submit buttons, so a partly loaded form
                        // cannot be submitted.
                        VolleyComnAPI.getInstance().getRTUTicketType(new TicketTypeListListener(), volleyError -> {
                            VolleyUtils.logError(volleyError);
                            CommonActivity.dismissProgressDialog(this, true);
                            btn_rtu_sign_print_submit.setVisibility(View.GONE);
                            btn_rtu_picture_video.setVisibility(View.GONE);
                            Toast.makeText(this, VolleyUtils.getErrorStringWithDefault(volleyError, null), Toast.LENGTH_LONG).show();
                        });
                    }, volleyError -> {
                        VolleyUtils.logError(volleyError);
                        VolleyComnAPI.getInstance().getRTUTicketType(new TicketTypeListListener(), volleyError1 -> {
                            VolleyUtils.logError(volleyError1);
                            CommonActivity.dismissProgressDialog(this, true);
                            btn_rtu_sign_print_submit.setVisibility(View.GONE);
                            btn_rtu_picture_video.setVisibility(View.GONE);
                            Toast.makeText(this, VolleyUtils.getErrorStringWithDefault(volleyError1, null), Toast.LENGTH_LONG).show();
                        });

                    });

        }, error -> onRetrieveRtuError(error));
    }

    /**
     * Serves both a failed request and a missing RTU, which is passed as a null error. Hiding the
     * submit and media buttons leaves the screen view-only.
     */
    private void onRetrieveRtuError(VolleyError volleyError) {
        if(volleyError != null) {
            VolleyUtils.logError(volleyError);
        }
        CommonActivity.dismissProgressDialog(this, false);
        btn_rtu_sign_print_submit.setVisibility(View.GONE);
        btn_rtu_picture_video.setVisibility(View.GONE);
        Toast.makeText(this, R.string.poor_signal_rtu_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Create-mode start of the loading chain. The number returned by the next-number request fills
     * editRtuNumber before ticket types are requested, and saveRTU later parses that text as the
     * RTU number.
     */
    public void getAllDataApi() {

        CommonActivity.showProgressDialog(this, getString(R.string.retrieving_information));


        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.RTU_NEXT_NUMBER, VolleyComnAPI.TYPE_RTU_NUMBER, (Response.Listener<String>) rtuNumber -> {

            editRtuNumber.setText(rtuNumber);
            VolleyComnAPI.getInstance().getRTUTicketType(new TicketTypeListListener(), volleyError -> {
                VolleyUtils.logError(volleyError);
                CommonActivity.dismissProgressDialog(this, true);
                btn_rtu_sign_print_submit.setVisibility(View.GONE);
                btn_rtu_picture_video.setVisibility(View.GONE);
                Toast.makeText(this, VolleyUtils.getErrorStringWithDefault(volleyError, null), Toast.LENGTH_LONG).show();

            });

        }, error -> {
            onRetrieveRtuError(error);
        });
    }
    /**
     * Decodes the Base64 content and writes it to the file Utils.getUrlFileSave gives for the
     * name. It returns the path and adds it to both image lists, so an image the user keeps counts
     * as neither added nor removed. On IOException it returns null and the lists are unchanged.
     */
    public String saveImageEdit(String fileName, String bytes){
        byte[] b;
        String pathImag = null;
        File file = Utils.getUrlFileSave(fileName, 1);
        b = Base64.decode(bytes, Base64.DEFAULT);
        try {
            file.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(b);
                fileOutputStream.flush();
            }
            pathImag = file.getPath();
            imageListNew.add(pathImag);
            imageListEdit.add(pathImag);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathImag;
    }

    /**
     * Runs after onCreate and again on every return from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();


            // Loads data for the current mode on the first resume, or after newRtu has reset
            // isfirst.
            if (!(isfirst)) {
                if (type.equalsIgnoreCase("create")) {
                    getAllDataApi();
                } else {
                    getEditDataApi();
                }
            } else {
                // Returning after a submission: the form is locked and the signature must be
                // confirmed again. When printer pairing was chosen earlier, the closing dialog
                // follows.
                if (!isImage) {
                    driverHasSigned = false;
                    desactivateAllComponent();
                    if (isPrint) {
                        closeRtu();
                    }
                }
            }
    }




    /**
     * Passes when the pad has strokes or a signature was already confirmed. It then saves the pad
     * under a newly generated file name, so every confirmation writes a fresh file. Otherwise it
     * shows an alert and returns false; shouldPrint would reopen the print dialog after the alert,
     * but both calls here pass false.
     */
    private boolean validateDriverSignature(boolean shouldPrint) {
        if ((driverSignatureArea != null && !driverSignatureArea.isEmpty()) || driverHasSigned) {
            // flag last signature
            driverHasSigned = true;
            // generate a filename
            String fileName = Utils.generateDriverSignatureFileName();
            // getDriverSignature, saveImages and the print intent all read signature as the path
            // of the saved image.
            signature = fileName;
            Utils.saveSignatureImage(driverSignatureArea, fileName);

            return true;
        } else {
            new WelltraxCustomAlert.Builder(this)
                    .setTitle(getString(R.string.driver_signature_required))
                    .setMessage(getString(R.string.driver_must_sign_to_proceed))
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> {
                        dialog.cancel();
                        if (shouldPrint) showPrintDialog();
                    }, getString(R.string.Ok))
                    .build()
                    .show();
            return false;
        }
    }
    /**
     * Builds the driver signature attachment from the signature path with every "png" turned into
     * "jpg". For example, ".../sign_1.png" becomes ".../sign_1.jpg". The file name and label are
     * the last path segment, and the content holds the full path.
     */
    private DocumentDTO getDriverSignature(){
        String urlFileName = signature.replace("png", "jpg");
        FileBody fbody = null;
        fbody = new FileBody(new File(urlFileName));
        Document document = new Document();
        document.setDocumentType(EXTENSION_JPG.toUpperCase());
        document.setFileName(fbody.getFilename());
        document.setLabel(fbody.getFilename());
        document.setSourceType(SourceType.DRIVER_SIGNATURE);
        DocumentDTO documentDTO = new DocumentDTO();
        documentDTO.setDocument(document);
        documentDTO.setDeleted(false);
        int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
        documentDTO.setDriverId(driverId);
        documentDTO.setContent(urlFileName);

        return documentDTO;
    }
    /**
     * Attachments for a new RTU. The list holds one JPG document for each path in imageListNew,
     * then a document typed DRIVER_SIGNATURE when a signature path exists, then the result of
     * getDriverSignature. No source id is set because the RTU has no id yet.
     */
    private List<DocumentDTO> saveImages() {

        List<DocumentDTO> documentDTOList = new ArrayList<>();
        FileBody fbody = null;
        for (int i = 0; i < imageListNew.size(); i++) {
            fbody = new FileBody(new File(imageListNew.get(i)));
            Document document = new Document();
            document.setDocumentType(EXTENSION_JPG.toUpperCase());
            document.setFileName(fbody.getFilename());
            document.setLabel(fbody.getFilename());
            document.setSourceType(SourceType.RTU);
            DocumentDTO documentDTO = new DocumentDTO();
            documentDTO.setDocument(document);
            int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
            documentDTO.setDriverId(driverId);
            documentDTO.setContent(imageListNew.get(i));
            documentDTO.setDeleted(false);
            documentDTOList.add(documentDTO);
        }
        // An empty signature path adds no typed signature document here; getDriverSignature below
        // is still appended.
        if (signature.length()>0){
            String urlFileName = signature.replace("png", "jpg");
            fbody = new FileBody(new File(urlFileName));
            Document document = new Document();
            document.setDocumentType(SourceType.DRIVER_SIGNATURE.toString());
            document.setFileName(fbody.getFilename());
            document.setLabel(fbody.getFilename());
            document.setSourceType(SourceType.RTU);
            DocumentDTO documentDTO = new DocumentDTO();
            documentDTO.setDocument(document);
            documentDTO.setDeleted(false);
            int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
            documentDTO.setDriverId(driverId);
            documentDTO.setContent(urlFileName);
            documentDTOList.add(documentDTO);
        }

        documentDTOList.add(getDriverSignature());
        return documentDTOList;
    }

    /**
     * Wraps the stored RTU data as a REQUEST_TASK_UPDATE transaction for the transaction URL. It
     * reads RTU_DATA from preferences, so saveRTU must run first; otherwise the data of an earlier
     * RTU would be sent. It then hands the transaction to saveTransaction and locks the form.
     */
    private void sendTransaction(){
        savedDate = new DateTime(new Date());
        Transaction transaction = new Transaction();
        int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
        transaction.setDriverId(driverId);
        transaction.setData(SharedPref.getString(SharedPref.SharedPrefType.RTU, SharedPref.SharedPrefType.RTUType.RTU_DATA));
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        transaction.setTransactionType(TransactionType.REQUEST_TASK_UPDATE);
        transaction.setTransactionDateTime(savedDate);

        saveTransaction(transaction);
        desactivateAllComponent();
    }

    /**
     * Locks the fixed selectors, the date icon, the driver notes and the media button. In the
     * dynamic area it checks only one level into each child group, disabling CalendarAdvanced and
     * EditTextAdvanced views found there.
     */
    private void desactivateAllComponent()
    {
        spRtuTicketType.setEnabled(false);
        spRtuTicketType.setSelected(false);
        spRtuFormType.setEnabled(false);
        spRtuFormType.setSelected(false);
        imageCalendar.setEnabled(false);
        spTerminal.setEnabled(false);
        spTerminal.setSelected(false);
        spSupervisor.setEnabled(false);
        spSupervisor.setSelected(false);
        editDriverNotes.setEnabled(false);
        btn_rtu_picture_video.setEnabled(false);

        for(int i = 0; i < linearLayout3.getChildCount(); i++){
            View view = linearLayout3.getChildAt(i);
            if(view instanceof  ViewGroup){
                ViewGroup viewGroup = (ViewGroup) view;
                for(int j = 0; j < viewGroup.getChildCount(); j++){
                    View viewInser = viewGroup.getChildAt(j);
                    if(viewInser instanceof CalendarAdvanced ||
                            viewInser instanceof EditTextAdvanced){
                        viewInser.setEnabled(false);
                    }
                }
            }
        }


    }

    /**
     * Re-enables the same fixed controls that desactivateAllComponent locks; the dynamic area is
     * not touched here.
     */
    private void activateAllComponent()
    {
        spRtuTicketType.setEnabled(true);
        spRtuTicketType.setSelected(true);
        spRtuFormType.setEnabled(true);
        spRtuFormType.setSelected(true);
        imageCalendar.setEnabled(true);
        spTerminal.setEnabled(true);
        spTerminal.setSelected(true);
        spSupervisor.setEnabled(true);
        spSupervisor.setSelected(true);
        editDriverNotes.setEnabled(true);
        btn_rtu_picture_video.setEnabled(true);

    }

    /**
     * Builds a fresh RTU from the form and stores it, wrapped in an RtuDTO, under RTU_DATA in
     * shared preferences, where sendTransaction reads it. The selected spinner items are cast to
     * their model types, so the placeholder checks in onClick must pass first.
     */
    private void saveRTU(){

        RtuDTO rtuDTO = new RtuDTO();
        RTU rtu = new RTU();

        rtu.setDriverId(driver.getId());
        rtu.setDriver(driver);
        rtu.setRtuDatetime(c != null ? new DateTime(c,true) : this.rtu.getRtuDatetime());
        // For example, "1042" becomes 1042. Empty or non-numeric text throws
        // NumberFormatException.
        rtu.setRtuNumber(Integer.parseInt(editRtuNumber.getText().toString()));
        rtu.setFrequency(RtuFrequency.ONE_TIME);
        today = Calendar.getInstance();
        // The submission time is always the moment of saving, not the date shown in
        // editSubmissionDate.
        rtu.setSubmissionDatetime(new DateTime(today,true));

        rtu.setTerminalId(((Terminal)spTerminal.getSelectedItem()).getId());
        rtu.setTerminal(((Terminal)spTerminal.getSelectedItem()));
        rtu.setRequiredBeforeBeginLoad(checkRequired.isChecked());

        CodeTypes user_item = ((CodeTypes)spSupervisor.getSelectedItem());
        // The supervisor placeholder has id 0, which sends a null supervisor while still setting
        // supervisor id 0.
        User user = (user_item.getId() == 0) ? null : new User(user_item.getId(), user_item.getDescription());
        rtu.setSupervisor(user);
        rtu.setSupervisorId(user_item.getId());
        rtu.setTicketType(((CodeTypes) spRtuTicketType.getSelectedItem()).getDescription());
        rtu.setTicketTypeId((long) ((CodeTypes) spRtuTicketType.getSelectedItem()).getId());
        // The layout id is read as a long and narrowed to int for the form type id.
        rtu.setFormTypeId((int)((DynamicFormLayout)spRtuFormType.getSelectedItem()).getId());
        rtu.setFormType(((DynamicFormLayout)spRtuFormType.getSelectedItem()).getName());
        rtu.setRtuNotes(editNote.getText().toString());
        rtu.setDriverNotes(editDriverNotes.getText().toString());
        rtu.setReviewedByNotes(editReviewedByNotes.getText().toString());
        rtu.setDynamicFields(dynamicLayoutUtils.getValues());

        if (type.equalsIgnoreCase("edit")) {
            rtu.setId(this.rtu.getId());
            rtu.setComplianceId(this.rtu.getComplianceId());//compliance
            rtu.setReviewedById(this.rtu.getReviewedById());//Reviewed by ID<NO SUPERVISOR>
            // An edited RTU goes back to waiting for supervisor feedback unless it was already
            // approved or denied; in those cases the status is kept.
            if(!this.rtu.getStatus().equals(RtuStatus.APPROVED) && !this.rtu.getStatus().equals(RtuStatus.DENIED)){
                rtu.setStatus(RtuStatus.WAITING_SUPERVISOR_FEEDBACK);

            }else{
                rtu.setStatus(this.rtu.getStatus());
            }
            rtuDTO.setReviewedByName(editReviewedBy.getText().toString());
            rtuDTO.setDrivers(rtuDTOTemp.getDrivers());

            // Each downloaded document holds its local path in content, so the documents to mark
            // deleted are found by that path. Documents of type DRIVER_SIGNATURE are never marked
            // deleted.
            for(int i = 0; i < documentDTOS.size(); i++){
                String path = documentDTOS.get(i).getContent();
                if(imageListEdit.contains(path) && !imageListNew.contains(path)) {
                    if(!documentDTOS.get(i).getDocument().getDocumentType().equals(DRIVER_SIGNATURE)) {
                        deleteDocument(i);
                    }
                }
            }

            // Paths in imageListNew that were not downloaded become new documents. For example,
            // downloaded a and b with imageListNew holding a and c marks b deleted, adds c, and
            // sends nothing for a.
            for(String filePath: imageListNew){
                if(!imageListEdit.contains(filePath)){
                    createDocument(filePath);
                }
            }
            // The driver signature is appended to every edit submission, after the deleted and new
            // documents.
            documentDTOArrayList.add(getDriverSignature());
            rtuDTO.setAttachments(documentDTOArrayList);
        } else {
            // A new RTU always starts waiting for supervisor feedback.
            rtu.setStatus(RtuStatus.WAITING_SUPERVISOR_FEEDBACK);
            rtuDTO.setAttachments(this.saveImages());
        }

        // drivers is reset only in newRtu, so each save of the same RTU appends the driver's id
        // again.
        drivers.add(driver.getId());
        rtuDTO.setDrivers(drivers);
        rtuDTO.setRtu(rtu);

        SharedPref.putObject(SharedPref.SharedPrefType.RTU, SharedPref.SharedPrefType.RTUType.RTU_DATA, rtuDTO);
    }
    /**
     * Flags the downloaded document at index i as deleted and queues it in the edit attachments.
     */
    public void deleteDocument(int i){
        DocumentDTO documentDTO = this.documentDTOS.get(i);
        documentDTO.setDeleted(true);
        documentDTOArrayList.add(documentDTO);
    }
    /**
     * Builds a JPG document linked to the edited RTU's id and adds it to documentDTOS and to the
     * attachment list. It depends on this.rtu having an id, which the edit path provides.
     */
    public void createDocument(String filePath){
        FileBody fbody = null;
        fbody = new FileBody(new File(filePath));
        Document document = new Document();
        document.setDocumentType(EXTENSION_JPG.toUpperCase());
        document.setFileName(fbody.getFilename());
        document.setLabel(fbody.getFilename());
        document.setSourceType(SourceType.RTU);
        document.setSourceId(rtu.getId().intValue());
        DocumentDTO documentDTO = new DocumentDTO();
        documentDTO.setDocument(document);
        int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
        documentDTO.setDriverId(driverId);
        documentDTO.setContent(filePath);
        documentDTO.setDeleted(false);
        documentDTOS.add(documentDTO);
        documentDTOArrayList.add(documentDTO);
    }

    /**
     * Reuses the print option layout with the witness signature hidden. One button submits without
     * printing and the other submits and prints, each only after the driver signature passes
     * validation. Copies run from 1 to 10 without wrapping.
     */
    private void showPrintDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Driver Signature and Print for RTU");
        dialog.setContentView(R.layout.printoptiondialog);
        Button btncancel = dialog.findViewById(R.id.btn_pickUp_cancel);
        btncancel.setText(getString(R.string.Confirm_Signature_and_Submit));
        dialog.findViewById(R.id.clearWitnessSignature).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.witnessSignatureLayout).setVisibility(View.GONE);
        Button btnprint = dialog.findViewById(R.id.btn_pickUp_print);
        btnprint.setText(getString(R.string.Confirm_Signature_Print_and_Submit));
        NumberPicker numberPicker = dialog.findViewById(R.id.numberPicker_pickUp_printCopies);
        numberPicker.setMaxValue(10);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        dialog.show();

        dialog.setOnDismissListener(dialog1 -> {
            currentOdometerEditText = null;
            currentOdometerRestBtn = null;
        });

        // The pad comes from Utils for this dialog, and the validation and clear handlers below
        // use it.
        driverSignatureArea = Utils.clearCurrentSignature(dialog, this, false);

        dialog.findViewById(R.id.clearSignature).setOnClickListener(view -> {
            driverHasSigned = false;
            driverSignatureArea.clear();
        });
        // The clear handler runs once right away to empty the pad and reset the flag. A signature
        // already saved under signature is then loaded back, and whether it loaded becomes
        // driverHasSigned.
        dialog.findViewById(R.id.clearSignature).callOnClick();
        driverHasSigned = Utils.loadSavedSignImageOther(this, driverSignatureArea, signature);

        numberPicker.setOnClickListener( v -> Toast.makeText(this, "Number Of Copies to Print"+numberPicker.getValue(),Toast.LENGTH_SHORT).show());
        btncancel.setOnClickListener(v -> {

            // Submitting without printing goes straight to the closing dialog inside sendRTU.
            if (validateDriverSignature(false)) sendRTU(numberPicker, dialog, false);
        });
        btnprint.setOnClickListener(v -> {
            if (validateDriverSignature(false)) {
                String printerAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
                // With no printer address, the alert offers pairing and nothing is sent yet.
                // Choosing pairing keeps the form and this dialog for printing on return, and sets
                // isPrint, so onResume shows the closing dialog after the print. Declining submits
                // without printing.
                if (printerAddress == null || printerAddress.equals("")) {
                    Intent intent = new Intent((CommonActivity) this, BluetoothPairing.class);
                    new WelltraxCustomAlert.Builder(this)
                            .setTitle(getString(R.string.no_printer_connection))
                            .setMessage(getString(R.string.configure_printer_settings))
                            .setIconType(WelltraxCustomAlert.IconType.NONE)
                            .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                            .setPositiveButtonListener(dialog1 -> {
                                isPrint = true;
                                isfirst = true;
                                isImage = true;
                                startActivity(intent);
                                dialog1.dismiss();
                            }, getString(R.string.yes))
                            .setNegativeButtonListener(dialog1 -> {dialog1.dismiss();sendRTU(numberPicker, dialog, false); }, getString(R.string.no))
                            .build()
                            .show();
                } else {
                    // With a printer address stored, the form is submitted and the print screen
                    // opens with the chosen copy count.
                    sendRTU(numberPicker, dialog, true);
                }
            }
        });

    }
    /**
     * Saves the form, then queues a transaction unless an edited RTU is already approved or
     * denied. It closes the dialog and either opens PrintDynamic with the copies and signature
     * path or shows the closing dialog.
     */
    public void sendRTU(NumberPicker numberPicker, Dialog dialog, boolean print){
        saveRTU();
        if (!type.equalsIgnoreCase("create")) {
            if(!(this.rtu.getStatus().equals(RtuStatus.APPROVED)) && !(this.rtu.getStatus().equals(RtuStatus.DENIED))){
                sendTransaction();
            }
        } else {
            sendTransaction();
        }

        // isfirst true with isImage false makes the next onResume lock the form instead of
        // reloading it.
        isfirst = true;
        isImage = false;
        dialog.dismiss();
        if (print){
            Toast.makeText(this,getString(R.string.printing_copies), Toast.LENGTH_SHORT).show();
            Intent printerIntent = new Intent((CommonActivity) this, PrintDynamic.class);
            printerIntent.putExtra(EXTRA_SOURCE_TYPE,"rtu");
            printerIntent.putExtra(EXTRA_COPIES,numberPicker.getValue());
            printerIntent.putExtra(EXTRA_SIGNATURE,signature);
            startActivity(printerIntent);
        }else {
            closeRtu();
        }
    }

    /**
     * Final choice after submission: the home screen or the RTU list. Both finish this activity so
     * the submitted form is not left on the back stack.
     */
    public void closeRtu(){
        new WelltraxCustomAlert.Builder(this)
                .setTitle(getString(R.string.success))
                .setMessage(getString(R.string.popup_submit_rtu))
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener(dialog1 -> {
                    dialog1.dismiss();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }, getString(R.string.home_screen))
                .setNegativeButtonListener(dialog1 -> {
                    dialog1.dismiss();
                    Intent intent = new Intent(this, RTUActivity.class);
                    startActivity(intent);
                    finish();
                }, getString(R.string.rtu_list))
                .build()
                .show();
    }

    /**
     * Last step of the loading chain. It sorts supervisors by their text, appends those with
     * status set after the placeholder, and picks the edited RTU's saved supervisor, else the
     * driver's default supervisor, else the placeholder. It then dismisses the progress dialog.
     */
    class UserListListener implements Response.Listener<ArrayList<CodeTypes>> {
        @Override
        public void onResponse(ArrayList<CodeTypes> users) {
            Collections.sort(users, (user, t1) -> user.toString().compareTo(t1.toString()));

            for (CodeTypes user: users) {
                if(user.isStatus()){
                    userList.add(user);
                }
            }

            if (users != null && users.size() > 0) {
                adapterSupervisor.notifyDataSetChanged();
            }
            if(idrtu != 0 && rtu.getSupervisorId() != 0){
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).getId() == rtu.getSupervisorId()) {
                        spSupervisor.setSelection(i);
                        break;
                    }
                }
            }else if(driver.getSupervisorId()>0) {
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).getId() == driver.getSupervisorId()) {
                        spSupervisor.setSelection(i);
                        break;
                    }
                }
            }else{
                spSupervisor.setSelection(0);
            }

            CommonActivity.dismissProgressDialog(RTUCEActivity.this, false);
        }
    }

    /**
     * Appends the terminals, sorted by text, after the placeholder so the placeholder stays first.
     * It selects the driver's terminal for a new RTU or the saved terminal when editing, and
     * leaves the placeholder when nothing matches. It then requests supervisors.
     */
    private class TerminalListener implements Response.Listener<ArrayList<Terminal>> {
        @Override
        public void onResponse(ArrayList<Terminal> items) {
            Collections.sort(items, (termial, t1) -> termial.toString().compareTo(t1.toString()));
            terminals.addAll(items);
            if (items != null && items.size() > 0) {
                adapterTerminal.notifyDataSetChanged();
            }


            for (int i = 0; i < terminals.size(); i++) {
                if(idrtu ==0){
                    // The null checks skip a driver with no terminal, which keeps the placeholder
                    // selected.
                    if(terminals.get(i) != null && driver.getTerminal() != null && terminals.get(i).getId() == driver.getTerminal().getId()) {
                        spTerminal.setSelection(i);
                        break;
                    }
                }else{
                    if(terminals.get(i) != null && terminals.get(i).getId() == rtu.getTerminalId()) {
                        spTerminal.setSelection(i);
                        break;
                    }
                }


            }
            VolleyComnAPI.getInstance().getAllSupervisorName(new UserListListener(), volleyError -> {
                VolleyUtils.logError(volleyError);
                CommonActivity.dismissProgressDialog(RTUCEActivity.this, false);
                Toast.makeText(RTUCEActivity.this, VolleyUtils.getErrorStringWithDefault(volleyError, null), Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Adds only active layouts and sorts the whole list by name. When editing it selects the saved
     * form type, which renders its fields and saved values through the spinner listener. It then
     * requests terminals.
     */
    class FormTypeListListener implements Response.Listener<ArrayList<DynamicFormLayout>> {
        @Override
        public void onResponse(ArrayList<DynamicFormLayout> items) {
            for (DynamicFormLayout dynamicFormLayout: items) {
                if(dynamicFormLayout.isActive()){
                    formLayoutList.add(dynamicFormLayout);
                }
            }
            Collections.sort(formLayoutList, (homo, t1) -> homo.getName().compareTo(t1.getName()));

            if(idrtu > 0) {
                for (int i = 0; i < formLayoutList.size(); i++) {
                    if (formLayoutList.get(i).getId() == rtu.getFormTypeId().longValue()) {
                        spRtuFormType.setSelection(i);
                        break;
                    }
                }
            }


            adapterFormType.notifyDataSetChanged();
            VolleyComnAPI.getInstance().getAllTerminal(new TerminalListener(), volleyError -> {
                VolleyUtils.logError(volleyError);
                CommonActivity.dismissProgressDialog(RTUCEActivity.this, false);
                btn_rtu_sign_print_submit.setVisibility(View.GONE);
                btn_rtu_picture_video.setVisibility(View.GONE);
                Toast.makeText(RTUCEActivity.this, VolleyUtils.getErrorStringWithDefault(volleyError, null), Toast.LENGTH_LONG).show();

            });
            // The progress dialog is dismissed here without waiting for the terminal request; the
            // supervisor step dismisses it again.
            CommonActivity.dismissProgressDialog(RTUCEActivity.this, true);

        }
    }

    /**
     * Adds ticket types with status set, sorts the whole list by text, and selects the saved
     * ticket type when editing, then requests form types. That selection does not change the form
     * type, because the spinner listener does so only while idrtu is 0.
     */
    class TicketTypeListListener implements Response.Listener<ArrayList<CodeTypes>> {
        @Override
        public void onResponse(ArrayList<CodeTypes> items) {
            for (CodeTypes codeTypes: items) {
                if(codeTypes.isStatus()){
                    ticketList.add(codeTypes);
                }
            }
            Collections.sort(ticketList, (homo, t1) -> homo.toString().compareTo(t1.toString()));

            if(idrtu > 0) {
                for (int i = 0; i < ticketList.size(); i++) {
                    if (ticketList.get(i).getId() == rtu.getTicketTypeId().longValue()) {
                        spRtuTicketType.setSelection(i);
                        break;
                    }
                }
            }

            adapterTicketType.notifyDataSetChanged();
            VolleyComnAPI.getInstance().getRTUFormType(new FormTypeListListener(), volleyError -> {
                VolleyUtils.logError(volleyError);
                CommonActivity.dismissProgressDialog(RTUCEActivity.this, true);
                btn_rtu_sign_print_submit.setVisibility(View.GONE);
                btn_rtu_picture_video.setVisibility(View.GONE);
                Toast.makeText(RTUCEActivity.this, VolleyUtils.getErrorStringWithDefault(volleyError, null), Toast.LENGTH_LONG).show();


            });
            CommonActivity.dismissProgressDialog(RTUCEActivity.this, false);


        }
    }

}
