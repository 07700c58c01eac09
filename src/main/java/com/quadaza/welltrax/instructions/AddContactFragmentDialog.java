/*
 * Full-screen dialog that collects a phone-book contact for one source location and posts it to
 * the server. newInstance stores the location type, name and id as arguments, and onCreate reads
 * them back. onViewCreated fills the fixed fields and wires the carrier spinners and field
 * watchers. Save runs isValidateForm, builds a PhoneBookEntry and sends it as JSON; success stores
 * the server's reply and dismisses, while failure marks an email field or shows a toast and leaves
 * the dialog open. Callers learn the outcome by reading phoneBookEntry from the listener given to
 * setOnDismissListener, and it is null after Close.
 */
package com.quadaza.welltrax.instructions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.FragmentAddContactDialogBinding;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.ui_components.PhoneNumberTextWatcher;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import quadaza.com.globalutilities.maintenance.model.PhoneBookEntry;
import quadaza.com.globalutilities.model.SourceType;

public class AddContactFragmentDialog extends DialogFragment {

    /**
     * Pattern.matches must match the whole trimmed text, so only the form (ddd) ddd-dddd passes:
     * "(555) 123-4567" is accepted, while "5551234567" and "555-123-4567" are rejected.
     */
    public static final String REGEX_PHONE_NUMBER = "^\\(\\d{3}\\)\\s\\d{3}-\\d{4}";
    public static final String ARG_LOCATION_TYPE = "com.quadaza.welltrax.instruction_dialog.location_type";
    public static final String ARG_LOCATION_NAME = "com.quadaza.welltrax.instruction_dialog.location_name";
    public static final String ARG_SOURCE_ID = "com.quadaza.welltrax.instruction_dialog.source_id";

    /**
     * Shared by both carrier spinners. Index 0 is the placeholder, so every selection check treats
     * a position above 0 as a real carrier and never sends the placeholder.
     */
    private final static ArrayList<String> carrierList = new ArrayList<>(Arrays.asList("No selection",

            "AT&T Mobility LLC",
            "Sprint Corp.",
            "T-Mobile Usa INC.",
            "Verizon Wireless"));


    FragmentAddContactDialogBinding binding;
    /**
     * Outcome for the caller after dismissal: null when the user pressed Close, otherwise the
     * entry returned by the server after a successful post.
     */
    public PhoneBookEntry phoneBookEntry;
    /**
     * Set by the host through setOnDismissListener and called from onDismiss after the framework's
     * own handling.
     */
    private DialogInterface.OnDismissListener onDismiss;
    private String locationName;
    private SourceType locationType;
    private int sourceId;
    private Gson gson;
    private ProgressDialog progressDialog;

    /**
     * locationType must be the name of a SourceType constant, because onCreate converts it with
     * SourceType.valueOf, which throws for any other string, null included.
     */
    public static AddContactFragmentDialog newInstance(String locationType, String locationName, int sourceId) {

        AddContactFragmentDialog fragment = new AddContactFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_LOCATION_TYPE, locationType);
        args.putString(ARG_LOCATION_NAME, locationName);
        args.putInt(ARG_SOURCE_ID, sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the dialog is created, for the no-frame full-screen
        // theme to take effect.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            locationType = SourceType.valueOf(bundle.getString(ARG_LOCATION_TYPE));
            locationName = bundle.getString(ARG_LOCATION_NAME);
            sourceId = bundle.getInt(ARG_SOURCE_ID);
        }
    }

    private void fillUiData() {

        // Relies on locationType having been set in onCreate. Underscores in the enum name become
        // spaces, so a name like X_Y displays as X Y.
        binding.edType.setText(locationType.name().replace("_", " "));
        binding.edTypeName.setText(locationName);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                carrierList);

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spPhoneCarrier1.setAdapter(arrayAdapter);
        binding.spPhoneCarrier2.setAdapter(arrayAdapter);

        binding.spPhoneCarrier1.setSelection(0);
        // The second carrier spinner starts disabled and is re-enabled only through the first
        // spinner's listener in initListener.
        binding.spPhoneCarrier2.setEnabledAndReset(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAddContactDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocking back presses and outside touches leaves Close and a successful save as the
        // user's ways out of the dialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        fillUiData();
        initListener();
    }

    private void initListener() {

        binding.btnClose.setOnClickListener((View view) -> closePhoneBook());

        binding.btnSave.setOnClickListener((View view) -> savePhoneBookEntry());

        binding.edPhone1.addTextChangedListener(new PhoneNumberTextWatcher(binding.edPhone1, binding.edPhone2));

        binding.edPhone2.addTextChangedListener(new PhoneNumberTextWatcher(binding.edPhone2, null));

        binding.edEmail1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Email 2 can be edited only while email 1 holds text.
                binding.edEmail2.setEnabled(s.length() > 0);
            }
        });

        binding.spPhoneCarrier1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a real carrier passes true to enable the second spinner; going back to
                // the placeholder at position 0 passes false again.
                binding.spPhoneCarrier2.setEnabledAndReset(position > 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    private void closePhoneBook() {
        // Cleared before dismiss() so the dismiss listener sees null and can tell a cancel from a
        // save.
        phoneBookEntry = null;
        dismiss();
    }

    private void savePhoneBookEntry() {

        // Nothing is built or sent unless every check passes; otherwise isValidateForm has already
        // put errors on the failing fields.
        if (isValidateForm()) {

            phoneBookEntry = new PhoneBookEntry(locationType.name(), sourceId);
            phoneBookEntry.setSourceName(locationName);
            // The name is stored upper-cased and trimmed, so " site lead " becomes "SITE LEAD".
            phoneBookEntry.setName(binding.edContactName.getText().toString().toUpperCase().trim());
            phoneBookEntry.setCategoryName("DRIVER_SHIFT_EMAIL");

            // Optional fields are set only when non-empty. A filled phone has already matched
            // REGEX_PHONE_NUMBER, and Long.parseLong throws NumberFormatException if the
            // unformatted text holds anything but digits.
            if (!Utils.isStringEmpty(binding.edPhone1.getText().toString())) {
                phoneBookEntry.setPhone1(Long.parseLong(Utils.removeFormatPhoneNumber(binding.edPhone1.getText().toString().trim())));
            }

            if (!Utils.isStringEmpty(binding.edPhone2.getText().toString())) {
                phoneBookEntry.setPhone2(Long.parseLong(Utils.removeFormatPhoneNumber(binding.edPhone2.getText().toString().trim())));
            }

            if (!Utils.isStringEmpty(binding.edEmail1.getText().toString())) {
                phoneBookEntry.setEmail1(binding.edEmail1.getText().toString().trim());
            }

            if (!Utils.isStringEmpty(binding.edEmail2.getText().toString())) {
                phoneBookEntry.setEmail2(binding.edEmail2.getText().toString().trim());
            }

            if (binding.spPhoneCarrier1.getSelectedItemPosition() > 0) {
                phoneBookEntry.setPhoneOneCarrier(binding.spPhoneCarrier1.getSelectedItem().toString());
            }

            if (binding.spPhoneCarrier2.getSelectedItemPosition() > 0) {
                phoneBookEntry.setPhoneTwoCarrier(binding.spPhoneCarrier2.getSelectedItem().toString());
            }

            sendPhonebook();
        }
    }

    public void sendPhonebook() {

        // A new ProgressDialog is made for each attempt, and both callbacks close it through
        // closeProgressDialog.
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage(getString(R.string.saving_phonebook_entry));
        progressDialog.show();

        gson = new Gson();


        VolleyComnAPI.getInstance().sendGenericPost(VolleyComnAPI.DRIVER_ADDED_PHONEBOOK, gson.toJson(phoneBookEntry),
                PhoneBookEntry.class, (Response.Listener<PhoneBookEntry>) phoneBookEntry -> {

                    // The lambda parameter shadows the field, hence this.; keeping the server's
                    // copy lets the dismiss listener see whatever the server filled in.
                    this.phoneBookEntry = phoneBookEntry;

                    closeProgressDialog();
                    // dismiss() leads to onDismiss, which forwards to the host's listener.
                    dismiss();

                }, error -> {

                    VolleyUtils.logError(error);
                    closeProgressDialog();

                    // Email rejections are tied to a field by searching the message for the
                    // trimmed email 1 text, then for email 2. Email 2 is checked only when email 1
                    // has text that the message does not contain, and this branch shows no toast.
                    if (!Utils.isStringEmpty(error.getMessage()) && error.getMessage().contains("Invalid email address:")) {

                        if (!Utils.isStringEmpty(binding.edEmail1.getText().toString())) {

                            if (error.getMessage().contains(binding.edEmail1.getText().toString().trim())) {

                                binding.edEmail1.setError(getString(R.string.email_field_validation_response));

                            } else if (!Utils.isStringEmpty(binding.edEmail2.getText().toString()) && error.getMessage().contains(binding.edEmail2.getText().toString().trim())) {

                                binding.edEmail2.setError(getString(R.string.email_field_validation_response));

                            }
                        }


                    } else if (!Utils.isStringEmpty(error.getMessage())) {

                        // Keeps only the text after the last colon. For "a:b: No address
                        // associated with hostname" that is " No address associated with hostname"
                        // with its leading space, which the next test expects, and the toast
                        // becomes "Network error: No address associated with hostname".
                        String finalMessage = error.getMessage().split(":")[error.getMessage().split(":").length - 1];

                        if (finalMessage.equalsIgnoreCase(" No address associated with hostname")) {
                            finalMessage = "Network error:" + finalMessage;
                        }
                        // Any other message is shown as a toast, and the dialog stays open for
                        // another try.
                        Utils.toastHandler(finalMessage, getContext());
                    }

                });

    }


    private void closeProgressDialog() {

        // progressDialog is null until the first send, and isShowing avoids dismissing a dialog
        // that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show their
     * errors together; returns true only if none failed.
     */
    private boolean isValidateForm() {

        boolean isValidate = true;

        // The contact name is always required; phone and email fields are validated only when
        // filled.
        if (Utils.isStringEmpty(binding.edContactName.getText().toString())) {

            binding.edContactName.setError(getString(R.string.required_field_validation));
            isValidate = false;

        }

        if (!Utils.isStringEmpty(binding.edPhone1.getText().toString())) {

            if (!Pattern.matches(REGEX_PHONE_NUMBER, binding.edPhone1.getText().toString().trim())) {

                binding.edPhone1.setError(getString(R.string.phone_number_field_validation));

                isValidate = false;
            }


        }

        // A chosen carrier makes its phone number mandatory, so an empty phone 1 then gets the
        // required-field error; phone 2 follows the same rule below.
        if (binding.spPhoneCarrier1.getSelectedItemPosition() > 0) {

            if (Utils.isStringEmpty(binding.edPhone1.getText().toString())) {

                binding.edPhone1.setError(getString(R.string.required_field_validation));

                isValidate = false;
            }

        }

        if (!Utils.isStringEmpty(binding.edEmail1.getText().toString())) {

            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.edEmail1.getText().toString().trim()).matches()) {

                binding.edEmail1.setError(getString(R.string.email_field_validation));

                isValidate = false;
            }
        }

        if (!Utils.isStringEmpty(binding.edPhone2.getText().toString())) {

            if (!Pattern.matches(REGEX_PHONE_NUMBER, binding.edPhone2.getText().toString().trim())) {

                binding.edPhone2.setError(getString(R.string.phone_number_field_validation));
                isValidate = false;
            }

        }

        if (binding.spPhoneCarrier2.getSelectedItemPosition() > 0) {

            if (Utils.isStringEmpty(binding.edPhone2.getText().toString())) {

                binding.edPhone2.setError(getString(R.string.required_field_validation));
                isValidate = false;
            }
        }


        if (!Utils.isStringEmpty(binding.edEmail2.getText().toString())) {

            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.edEmail2.getText().toString().trim()).matches()) {

                binding.edEmail2.setError(getString(R.string.email_field_validation));
                isValidate = false;
            }
        }

        return isValidate;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's handling runs first; then the host's listener, if one was set, receives
        // the same dialog.
        super.onDismiss(dialog);

        if (onDismiss != null) {
            onDismiss.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismiss) {
        this.onDismiss = onDismiss;
    }


}
