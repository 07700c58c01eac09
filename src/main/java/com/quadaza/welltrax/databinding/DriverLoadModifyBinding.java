/*
 * Holds direct references to the eighteen child views of the driver_load_modify layout, plus its
 * RelativeLayout root, so callers can reach each widget without calling findViewById themselves.
 * Both inflate overloads build the view tree and then pass it to bind, which callers can also use
 * on a tree that already exists. bind looks up every view before it creates the object, so an
 * instance exists only when all eighteen were found; otherwise it throws and names the first id
 * that is missing. The private constructor sets each field once, and no field changes after that.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class DriverLoadModifyBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its type is RelativeLayout because bind casts
     * the root it receives to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addDropOff;

    @NonNull
    public final ImageView addPickUp;

    @NonNull
    public final Button buttonLoadModifyCancel;

    @NonNull
    public final Button buttonLoadModifySave;

    /**
     * Typed as the project's SpinnerAdvanced, not a plain Spinner. If the layout places a
     * different widget class under this id, bind's cast fails with ClassCastException instead of
     * reaching the missing-view error.
     */
    @NonNull
    public final SpinnerAdvanced commodityDropDown;

    @NonNull
    public final CheckBox isUrgent;

    @NonNull
    public final LinearLayout loadDropOffs;

    @NonNull
    public final LinearLayout loadModifyButtons;

    @NonNull
    public final LinearLayout loadModifyForm;

    /**
     * Typed as EditTextAdvanced. A view under load_modify_notes must be that class, or bind's cast
     * throws.
     */
    @NonNull
    public final EditTextAdvanced loadModifyNotes;

    @NonNull
    public final LinearLayout loadPickUps;

    @NonNull
    public final ScrollView outerScrollView;

    @NonNull
    public final SpinnerAdvanced productTypeDropDown;

    @NonNull
    public final LinearLayout productTypeLayout;

    @NonNull
    public final ImageView removeDropOff;

    @NonNull
    public final ImageView removePickUp;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleLine;

    private DriverLoadModifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addDropOff,
            @NonNull ImageView addPickUp, @NonNull Button buttonLoadModifyCancel,
            @NonNull Button buttonLoadModifySave, @NonNull SpinnerAdvanced commodityDropDown,
            @NonNull CheckBox isUrgent, @NonNull LinearLayout loadDropOffs,
            @NonNull LinearLayout loadModifyButtons, @NonNull LinearLayout loadModifyForm,
            @NonNull EditTextAdvanced loadModifyNotes, @NonNull LinearLayout loadPickUps,
            @NonNull ScrollView outerScrollView, @NonNull SpinnerAdvanced productTypeDropDown,
            @NonNull LinearLayout productTypeLayout, @NonNull ImageView removeDropOff,
            @NonNull ImageView removePickUp, @NonNull TextView title,
            @NonNull LinearLayout titleLine) {
        this.rootView = rootView;
        this.addDropOff = addDropOff;
        this.addPickUp = addPickUp;
        this.buttonLoadModifyCancel = buttonLoadModifyCancel;
        this.buttonLoadModifySave = buttonLoadModifySave;
        this.commodityDropDown = commodityDropDown;
        this.isUrgent = isUrgent;
        this.loadDropOffs = loadDropOffs;
        this.loadModifyButtons = loadModifyButtons;
        this.loadModifyForm = loadModifyForm;
        this.loadModifyNotes = loadModifyNotes;
        this.loadPickUps = loadPickUps;
        this.outerScrollView = outerScrollView;
        this.productTypeDropDown = productTypeDropDown;
        this.productTypeLayout = productTypeLayout;
        this.removeDropOff = removeDropOff;
        this.removePickUp = removePickUp;
        this.title = title;
        this.titleLine = titleLine;
    }

    /**
     * Returns the same view object that bind received, whether inflate created it or the caller
     * passed in an existing tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {

        return rootView;
    }

    /**
     * Passes no parent and no attach, so the root is inflated without layout params taken from a
     * container.
     */
    @NonNull
    public static DriverLoadModifyBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static DriverLoadModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the root yet. The explicit addView below then performs the attach
        // only on request.
        View root = inflater.inflate(R.layout.driver_load_modify, parent, false);
        if (attachToParent) {
            // The attach happens before bind. If a required view is missing, the exception is
            // thrown after the root has already been added to parent.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, so the ids may sit at any depth
     * under the root.
     */
    @NonNull
    public static DriverLoadModifyBinding bind(@NonNull View rootView) {

        // Breaks out with the id of the first missing view.
        int id;
        // Each step assigns id before its lookup, so when a lookup returns null and the code
        // breaks out, id still holds the id that failed. For example, if addDropOff is found but
        // addPickUp is not, the block exits with id equal to R.id.addPickUp, and none of the later
        // lookups run.
        missingId: {
            id = R.id.addDropOff;

            // If a view with this id exists but is a different class, the cast throws
            // ClassCastException rather than the NullPointerException below.
            ImageView addDropOff = (ImageView) rootView.findViewById(id);

            if (addDropOff == null) {

                break missingId;
            }
            id = R.id.addPickUp;

            ImageView addPickUp = (ImageView) rootView.findViewById(id);

            if (addPickUp == null) {

                break missingId;
            }
            id = R.id.button_load_modify_cancel;

            Button buttonLoadModifyCancel = (Button) rootView.findViewById(id);

            if (buttonLoadModifyCancel == null) {

                break missingId;
            }
            id = R.id.button_load_modify_save;

            Button buttonLoadModifySave = (Button) rootView.findViewById(id);

            if (buttonLoadModifySave == null) {

                break missingId;
            }
            id = R.id.commodity_drop_down;

            SpinnerAdvanced commodityDropDown = (SpinnerAdvanced) rootView.findViewById(id);

            if (commodityDropDown == null) {

                break missingId;
            }
            id = R.id.is_urgent;

            CheckBox isUrgent = (CheckBox) rootView.findViewById(id);

            if (isUrgent == null) {

                break missingId;
            }
            id = R.id.load_drop_offs;

            LinearLayout loadDropOffs = (LinearLayout) rootView.findViewById(id);

            if (loadDropOffs == null) {

                break missingId;
            }
            id = R.id.load_modify_buttons;

            LinearLayout loadModifyButtons = (LinearLayout) rootView.findViewById(id);

            if (loadModifyButtons == null) {

                break missingId;
            }
            id = R.id.load_modify_form;

            LinearLayout loadModifyForm = (LinearLayout) rootView.findViewById(id);

            if (loadModifyForm == null) {

                break missingId;
            }
            id = R.id.load_modify_notes;

            EditTextAdvanced loadModifyNotes = (EditTextAdvanced) rootView.findViewById(id);

            if (loadModifyNotes == null) {

                break missingId;
            }
            id = R.id.load_pick_ups;

            LinearLayout loadPickUps = (LinearLayout) rootView.findViewById(id);

            if (loadPickUps == null) {

                break missingId;
            }
            id = R.id.outerScrollView;

            ScrollView outerScrollView = (ScrollView) rootView.findViewById(id);

            if (outerScrollView == null) {

                break missingId;
            }
            id = R.id.product_type_drop_down;

            SpinnerAdvanced productTypeDropDown = (SpinnerAdvanced) rootView.findViewById(id);

            if (productTypeDropDown == null) {

                break missingId;
            }
            id = R.id.product_type_layout;

            LinearLayout productTypeLayout = (LinearLayout) rootView.findViewById(id);

            if (productTypeLayout == null) {

                break missingId;
            }
            id = R.id.removeDropOff;

            ImageView removeDropOff = (ImageView) rootView.findViewById(id);

            if (removeDropOff == null) {

                break missingId;
            }
            id = R.id.removePickUp;

            ImageView removePickUp = (ImageView) rootView.findViewById(id);

            if (removePickUp == null) {

                break missingId;
            }
            id = R.id.title;

            TextView title = (TextView) rootView.findViewById(id);

            if (title == null) {

                break missingId;
            }
            id = R.id.titleLine;

            LinearLayout titleLine = (LinearLayout) rootView.findViewById(id);

            if (titleLine == null) {

                break missingId;
            }

            // The root itself is cast only at this point, after all child lookups have succeeded.
            // A root that is not a RelativeLayout therefore fails here with ClassCastException.
            return new DriverLoadModifyBinding((RelativeLayout) rootView, addDropOff, addPickUp,

                    buttonLoadModifyCancel, buttonLoadModifySave, commodityDropDown,

                    isUrgent, loadDropOffs, loadModifyButtons,

                    loadModifyForm, loadModifyNotes, loadPickUps,

                    outerScrollView, productTypeDropDown, productTypeLayout,

                    removeDropOff, removePickUp, title,

                    titleLine);
        }

        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message names the missing view readably.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));

    }
}
