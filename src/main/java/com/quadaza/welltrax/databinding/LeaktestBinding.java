/*
 * Holds direct references to the views of the leak test screen so callers avoid repeated lookups.
 * An instance comes from inflate, which builds the R.layout.leaktest tree and passes it to bind,
 * or from calling bind on a tree that is already inflated. bind finds fifteen views by ID and
 * checks each in a fixed order before it builds the instance, so a returned binding never holds a
 * null view. The root must be a LinearLayout, which getRoot returns for adding to a window or
 * parent.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class LeaktestBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, kept under its LinearLayout type so getRoot needs
     * no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLeaktestPrint;

    @NonNull
    public final Button btnLeaktestSave;

    @NonNull
    public final CheckBox chkLeaktestPilotAcess;

    @NonNull
    public final CheckBox chkLeaktestSuccess;

    @NonNull
    public final CheckBox chkLeaktestTankLocked;

    @NonNull
    public final CheckBox chkLeaktestTestPerformed;

    @NonNull
    public final EditText edtLeaktestMinHeld;

    @NonNull
    public final EditText edtLeaktestNoOneNotice;

    @NonNull
    public final EditText edtLeaktestPressure;

    @NonNull
    public final EditText edtLeaktestRedTag;

    @NonNull
    public final TableRow tablerowLeaktestStartendtime;

    @NonNull
    public final TimePicker timePickerLeaktestEndtime;

    @NonNull
    public final TimePicker timePickerLeaktestStarttime;

    @NonNull
    public final TextView txtLeaktestEndtime;

    @NonNull
    public final TextView txtLeaktestStarttime;

    /**
     * Private, so bind is the only caller; it stores the references as given and checks nothing
     * itself, relying on bind to have rejected every null.
     */
    private LeaktestBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeaktestPrint,
            @NonNull Button btnLeaktestSave, @NonNull CheckBox chkLeaktestPilotAcess,
            @NonNull CheckBox chkLeaktestSuccess, @NonNull CheckBox chkLeaktestTankLocked,
            @NonNull CheckBox chkLeaktestTestPerformed, @NonNull EditText edtLeaktestMinHeld,
            @NonNull EditText edtLeaktestNoOneNotice, @NonNull EditText edtLeaktestPressure,
            @NonNull EditText edtLeaktestRedTag, @NonNull TableRow tablerowLeaktestStartendtime,
            @NonNull TimePicker timePickerLeaktestEndtime,
            @NonNull TimePicker timePickerLeaktestStarttime, @NonNull TextView txtLeaktestEndtime,
            @NonNull TextView txtLeaktestStarttime) {
        this.rootView = rootView;
        this.btnLeaktestPrint = btnLeaktestPrint;
        this.btnLeaktestSave = btnLeaktestSave;
        this.chkLeaktestPilotAcess = chkLeaktestPilotAcess;
        this.chkLeaktestSuccess = chkLeaktestSuccess;
        this.chkLeaktestTankLocked = chkLeaktestTankLocked;
        this.chkLeaktestTestPerformed = chkLeaktestTestPerformed;
        this.edtLeaktestMinHeld = edtLeaktestMinHeld;
        this.edtLeaktestNoOneNotice = edtLeaktestNoOneNotice;
        this.edtLeaktestPressure = edtLeaktestPressure;
        this.edtLeaktestRedTag = edtLeaktestRedTag;
        this.tablerowLeaktestStartendtime = tablerowLeaktestStartendtime;
        this.timePickerLeaktestEndtime = timePickerLeaktestEndtime;
        this.timePickerLeaktestStarttime = timePickerLeaktestStarttime;
        this.txtLeaktestEndtime = txtLeaktestEndtime;
        this.txtLeaktestStarttime = txtLeaktestStarttime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes have no parent to build layout params from, and
     * the view is left unattached for the caller to place.
     */
    @NonNull
    public static LeaktestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaktestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params. Attachment is decided
        // separately below, so the tree is never added to a parent twice.
        View root = inflater.inflate(R.layout.leaktest, parent, false);
        // When attachToParent is true the parent must be non-null. The view is added at the end of
        // the parent's children before bind runs, so if a lookup then fails, the view stays
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all fifteen IDs. findViewById searches the view itself
     * and its descendants, so the bound views may sit at any depth below the root.
     */
    @NonNull
    public static LeaktestBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each failed lookup breaks out past the constructor call while id still holds the ID that
        // failed, so one error path below serves all fifteen checks.
        missingId: {
            // The order of these lookups decides which ID is named when several are absent: if
            // both time pickers are missing, the end-time picker is reported because it is checked
            // first.
            id = R.id.btn_leaktest_print;
            Button btnLeaktestPrint = rootView.findViewById(id);
            if (btnLeaktestPrint == null) {
                break missingId;
            }

            id = R.id.btn_leaktest_save;
            Button btnLeaktestSave = rootView.findViewById(id);
            if (btnLeaktestSave == null) {
                break missingId;
            }

            id = R.id.chk_leaktest_pilotAcess;
            CheckBox chkLeaktestPilotAcess = rootView.findViewById(id);
            if (chkLeaktestPilotAcess == null) {
                break missingId;
            }

            id = R.id.chk_leaktest_success;
            CheckBox chkLeaktestSuccess = rootView.findViewById(id);
            if (chkLeaktestSuccess == null) {
                break missingId;
            }

            id = R.id.chk_leaktest_tankLocked;
            CheckBox chkLeaktestTankLocked = rootView.findViewById(id);
            if (chkLeaktestTankLocked == null) {
                break missingId;
            }

            id = R.id.chk_leaktest_testPerformed;
            CheckBox chkLeaktestTestPerformed = rootView.findViewById(id);
            if (chkLeaktestTestPerformed == null) {
                break missingId;
            }

            id = R.id.edt_leaktest_minHeld;
            EditText edtLeaktestMinHeld = rootView.findViewById(id);
            if (edtLeaktestMinHeld == null) {
                break missingId;
            }

            id = R.id.edt_leaktest_noOneNotice;
            EditText edtLeaktestNoOneNotice = rootView.findViewById(id);
            if (edtLeaktestNoOneNotice == null) {
                break missingId;
            }

            id = R.id.edt_leaktest_pressure;
            EditText edtLeaktestPressure = rootView.findViewById(id);
            if (edtLeaktestPressure == null) {
                break missingId;
            }

            id = R.id.edt_leaktest_redTag;
            EditText edtLeaktestRedTag = rootView.findViewById(id);
            if (edtLeaktestRedTag == null) {
                break missingId;
            }

            id = R.id.tablerow_leaktest_startendtime;
            TableRow tablerowLeaktestStartendtime = rootView.findViewById(id);
            if (tablerowLeaktestStartendtime == null) {
                break missingId;
            }

            id = R.id.timePicker_leaktest_endtime;
            TimePicker timePickerLeaktestEndtime = rootView.findViewById(id);
            if (timePickerLeaktestEndtime == null) {
                break missingId;
            }

            id = R.id.timePicker_leaktest_starttime;
            TimePicker timePickerLeaktestStarttime = rootView.findViewById(id);
            if (timePickerLeaktestStarttime == null) {
                break missingId;
            }

            id = R.id.txt_leaktest_endtime;
            TextView txtLeaktestEndtime = rootView.findViewById(id);
            if (txtLeaktestEndtime == null) {
                break missingId;
            }

            id = R.id.txt_leaktest_starttime;
            TextView txtLeaktestStarttime = rootView.findViewById(id);
            if (txtLeaktestStarttime == null) {
                break missingId;
            }

            // The cast comes only after every lookup has succeeded, so a root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            return new LeaktestBinding((LinearLayout) rootView, btnLeaktestPrint, btnLeaktestSave,
                    chkLeaktestPilotAcess, chkLeaktestSuccess, chkLeaktestTankLocked,
                    chkLeaktestTestPerformed, edtLeaktestMinHeld, edtLeaktestNoOneNotice,
                    edtLeaktestPressure, edtLeaktestRedTag, tablerowLeaktestStartendtime,
                    timePickerLeaktestEndtime, timePickerLeaktestStarttime, txtLeaktestEndtime,
                    txtLeaktestStarttime);
        }
        // Reached only through a break. The message uses the full resource name, for example
        // "com.quadaza.welltrax:id/btn_leaktest_save" when the save button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view ends bind here, so callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
