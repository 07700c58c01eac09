/*
 * Formats the first phone field as a number while the user types, inserting "(", ")", a space or
 * "-" in front of the character just typed once the text reaches set lengths. It also enables the
 * second phone field only while the watched text is non-empty. All work happens in
 * afterTextChanged; the other two callbacks do nothing. After each insertion the cursor is moved
 * to the end of the field.
 */
package com.quadaza.welltrax.ui_components;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberTextWatcher implements TextWatcher {
    /**
     * The second field may be null, in which case only the formatting is done.
     */
    private final EditText editTextPhone1, editTextPhone2;

    public PhoneNumberTextWatcher(EditText editTextPhone1, EditText editTextPhone2) {
        this.editTextPhone1 = editTextPhone1;
        this.editTextPhone2 = editTextPhone2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Formatting reads the first field itself, not the watched editable passed in.
        String phoneNumber = editTextPhone1.getText().toString();
        int phoneNumberLength = editTextPhone1.getText().length();

        // Enable phone 2 edit text only when there is text
        if (editTextPhone2 != null) {
            editTextPhone2.setEnabled(s.length() > 0);
        }

        // If length = 1 then we put leading ( if not present
        if (!phoneNumber.endsWith("-") && !phoneNumber.endsWith(" ")) {
            if (phoneNumberLength == 1) {
                if (!phoneNumber.contains("(")) {
                    // Inserts before the last character, so typing 5 into an empty field turns "5"
                    // into "(5".
                    editTextPhone1.setText(new StringBuilder(phoneNumber).insert(phoneNumber.length() - 1, "(").toString());
                    editTextPhone1.setSelection(editTextPhone1.getText().length());
                }
            } else if (phoneNumberLength == 5) {
                // if length = 5 and ')' not present then put ')' else don't
                if (!phoneNumber.contains(")")) {
                    // With no ")" yet, "(5551" becomes "(555)1".
                    editTextPhone1.setText(new StringBuilder(phoneNumber).insert(phoneNumber.length() - 1, ")").toString());
                    editTextPhone1.setSelection(editTextPhone1.getText().length());
                }
            } else if (phoneNumberLength == 6) {
                // There is no presence check at this length, so "(555)1" becomes "(555) 1".
                editTextPhone1.setText(new StringBuilder(phoneNumber).insert(phoneNumber.length() - 1, " ").toString());
                editTextPhone1.setSelection(editTextPhone1.getText().length());
            } else if (phoneNumberLength == 10) {
                if (!phoneNumber.contains("-")) {
                    // With no dash yet, "(555) 1234" becomes "(555) 123-4".
                    editTextPhone1.setText(new StringBuilder(phoneNumber).insert(phoneNumber.length() - 1, "-").toString());
                    editTextPhone1.setSelection(editTextPhone1.getText().length());
                }
            } else if (phoneNumberLength == 15) {
                if (phoneNumber.contains("-")) {
                    // Here a dash must already be present, so "(555) 123-45678" becomes "(555)
                    // 123-4567-8".
                    editTextPhone1.setText(new StringBuilder(phoneNumber).insert(phoneNumber.length() - 1, "-").toString());
                    editTextPhone1.setSelection(editTextPhone1.getText().length());
                }
            } else if (phoneNumberLength == 18) {
                if (phoneNumber.contains("-")) {
                    editTextPhone1.setText(new StringBuilder(phoneNumber).insert(phoneNumber.length() - 1, "-").toString());
                    editTextPhone1.setSelection(editTextPhone1.getText().length());
                }
            }
        }
    }
}
