/*
 * Holds direct references to the thirty child views of the dynamicload layout and to its
 * LinearLayout root. The child types include the project's SearchableSpinner, TimeSelector and
 * CustomTimeTicker widgets. Both inflate overloads build the view tree and then call bind; bind
 * can also be applied to an existing tree. bind looks up every id in a fixed order and creates the
 * object only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. All fields are final and set once by the private constructor.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;

public final class DynamicloadBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot. Its type is LinearLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a SearchableSpinner. The layout's view under acceptRejectLoad must be that class, or
     * bind's cast throws ClassCastException.
     */
    @NonNull
    public final SearchableSpinner acceptRejectLoad;

    @NonNull
    public final TextView acceptRejectStatus;

    /**
     * arrivalTime and completionTime are both TimeSelector views, found under ids that match their
     * field names.
     */
    @NonNull
    public final TimeSelector arrivalTime;

    /**
     * Found under the id arrow_left. Ids containing underscores become camel-case fields, so
     * arrow_right maps to arrowRight, layout_details to layoutDetails, and so on.
     */
    @NonNull
    public final ImageView arrowLeft;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final LinearLayout bottomButtons;

    @NonNull
    public final LinearLayout bottomLine;

    /**
     * This is the CheckBox, found under id checkBox_tankInProduction. Do not confuse it with
     * tankInProductionCheckBox, which despite its name is a LinearLayout.
     */
    @NonNull
    public final CheckBox checkBoxTankInProduction;

    @NonNull
    public final TimeSelector completionTime;

    @NonNull
    public final LinearLayout dynamicLayout;

    @NonNull
    public final LinearLayout dynamicLayoutHolder;

    @NonNull
    public final Button dynamicPrint;

    @NonNull
    public final Button dynamicProceed;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Button instructions;

    @NonNull
    public final LinearLayout layoutDetails;

    /**
     * Found under the id linearLayout_rejectLoadReason. The type prefix in the id is dropped
     * nowhere, so the field name keeps it as well.
     */
    @NonNull
    public final LinearLayout linearLayoutRejectLoadReason;

    @NonNull
    public final TextView loadText;

    /**
     * loadTime and waitTime are both CustomTimeTicker views, so bind requires that class under
     * both ids.
     */
    @NonNull
    public final CustomTimeTicker loadTime;

    /**
     * Found under the id notes_additionalCharges.
     */
    @NonNull
    public final Button notesAdditionalCharges;

    @NonNull
    public final Button pictureBtn;

    @NonNull
    public final SearchableSpinner rejectLoadReason;

    @NonNull
    public final ImageView removeSplit;

    @NonNull
    public final Button reportSpill;

    @NonNull
    public final Button splitLoad;

    /**
     * A LinearLayout, even though the name ends in CheckBox. The CheckBox widget itself is
     * checkBoxTankInProduction.
     */
    @NonNull
    public final LinearLayout tankInProductionCheckBox;

    /**
     * Found under the id textView_splitNumber.
     */
    @NonNull
    public final TextView textViewSplitNumber;

    @NonNull
    public final LinearLayout topDynamicLayout;

    @NonNull
    public final LinearLayout topLine;

    @NonNull
    public final CustomTimeTicker waitTime;

    /**
     * Called only from bind, after all thirty lookups have returned non-null. The argument order
     * must match the field order used in the new expression there.
     */
    private DynamicloadBinding(@NonNull LinearLayout rootView,
            @NonNull SearchableSpinner acceptRejectLoad, @NonNull TextView acceptRejectStatus,
            @NonNull TimeSelector arrivalTime, @NonNull ImageView arrowLeft,
            @NonNull ImageView arrowRight, @NonNull LinearLayout bottomButtons,
            @NonNull LinearLayout bottomLine, @NonNull CheckBox checkBoxTankInProduction,
            @NonNull TimeSelector completionTime, @NonNull LinearLayout dynamicLayout,
            @NonNull LinearLayout dynamicLayoutHolder, @NonNull Button dynamicPrint,
            @NonNull Button dynamicProceed, @NonNull TextView headerText,
            @NonNull Button instructions, @NonNull LinearLayout layoutDetails,
            @NonNull LinearLayout linearLayoutRejectLoadReason, @NonNull TextView loadText,
            @NonNull CustomTimeTicker loadTime, @NonNull Button notesAdditionalCharges,
            @NonNull Button pictureBtn, @NonNull SearchableSpinner rejectLoadReason,
            @NonNull ImageView removeSplit, @NonNull Button reportSpill, @NonNull Button splitLoad,
            @NonNull LinearLayout tankInProductionCheckBox, @NonNull TextView textViewSplitNumber,
            @NonNull LinearLayout topDynamicLayout, @NonNull LinearLayout topLine,
            @NonNull CustomTimeTicker waitTime) {
        this.rootView = rootView;
        this.acceptRejectLoad = acceptRejectLoad;
        this.acceptRejectStatus = acceptRejectStatus;
        this.arrivalTime = arrivalTime;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.bottomButtons = bottomButtons;
        this.bottomLine = bottomLine;
        this.checkBoxTankInProduction = checkBoxTankInProduction;
        this.completionTime = completionTime;
        this.dynamicLayout = dynamicLayout;
        this.dynamicLayoutHolder = dynamicLayoutHolder;
        this.dynamicPrint = dynamicPrint;
        this.dynamicProceed = dynamicProceed;
        this.headerText = headerText;
        this.instructions = instructions;
        this.layoutDetails = layoutDetails;
        this.linearLayoutRejectLoadReason = linearLayoutRejectLoadReason;
        this.loadText = loadText;
        this.loadTime = loadTime;
        this.notesAdditionalCharges = notesAdditionalCharges;
        this.pictureBtn = pictureBtn;
        this.rejectLoadReason = rejectLoadReason;
        this.removeSplit = removeSplit;
        this.reportSpill = reportSpill;
        this.splitLoad = splitLoad;
        this.tankInProductionCheckBox = tankInProductionCheckBox;
        this.textViewSplitNumber = textViewSplitNumber;
        this.topDynamicLayout = topDynamicLayout;
        this.topLine = topLine;
        this.waitTime = waitTime;
    }

    /**
     * Returns the root that bind received, whether inflate created it or the caller supplied it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container.
     */
    @NonNull
    public static DynamicloadBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static DynamicloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing parent but false gives the root layout params based on the parent while leaving
        // the attach to the explicit addView below.
        View root = inflater.inflate(R.layout.dynamicload, parent, false);
        if (attachToParent) {
            // This attach runs before bind. If a view is then found missing, the exception is
            // thrown with the root already added to parent.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * findViewById searches the whole subtree of rootView, so nesting depth inside the layout does
     * not matter.
     */
    @NonNull
    public static DynamicloadBinding bind(@NonNull View rootView) {

        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each lookup, so after a break it names the view that was not
        // found. For example, if every lookup up to completionTime succeeds but dynamicLayout
        // returns null, the block exits with id equal to R.id.dynamicLayout, and the remaining
        // lookups are skipped.
        missingId: {
            id = R.id.acceptRejectLoad;

            // A view found under this id but of another class makes the cast throw
            // ClassCastException, not the missing-view error.
            SearchableSpinner acceptRejectLoad = (SearchableSpinner) rootView.findViewById(id);

            if (acceptRejectLoad == null) {

                break missingId;
            }
            id = R.id.acceptRejectStatus;

            TextView acceptRejectStatus = (TextView) rootView.findViewById(id);

            if (acceptRejectStatus == null) {

                break missingId;
            }
            id = R.id.arrivalTime;

            TimeSelector arrivalTime = (TimeSelector) rootView.findViewById(id);

            if (arrivalTime == null) {

                break missingId;
            }
            id = R.id.arrow_left;

            ImageView arrowLeft = (ImageView) rootView.findViewById(id);

            if (arrowLeft == null) {

                break missingId;
            }
            id = R.id.arrow_right;

            ImageView arrowRight = (ImageView) rootView.findViewById(id);

            if (arrowRight == null) {

                break missingId;
            }
            id = R.id.bottomButtons;

            LinearLayout bottomButtons = (LinearLayout) rootView.findViewById(id);

            if (bottomButtons == null) {

                break missingId;
            }
            id = R.id.bottomLine;

            LinearLayout bottomLine = (LinearLayout) rootView.findViewById(id);

            if (bottomLine == null) {

                break missingId;
            }
            // The id here is checkBox_tankInProduction, and the cast is to CheckBox.
            id = R.id.checkBox_tankInProduction;

            CheckBox checkBoxTankInProduction = (CheckBox) rootView.findViewById(id);

            if (checkBoxTankInProduction == null) {

                break missingId;
            }
            id = R.id.completionTime;

            TimeSelector completionTime = (TimeSelector) rootView.findViewById(id);

            if (completionTime == null) {

                break missingId;
            }
            id = R.id.dynamicLayout;

            LinearLayout dynamicLayout = (LinearLayout) rootView.findViewById(id);

            if (dynamicLayout == null) {

                break missingId;
            }
            id = R.id.dynamicLayoutHolder;

            LinearLayout dynamicLayoutHolder = (LinearLayout) rootView.findViewById(id);

            if (dynamicLayoutHolder == null) {

                break missingId;
            }
            id = R.id.dynamicPrint;

            Button dynamicPrint = (Button) rootView.findViewById(id);

            if (dynamicPrint == null) {

                break missingId;
            }
            id = R.id.dynamicProceed;

            Button dynamicProceed = (Button) rootView.findViewById(id);

            if (dynamicProceed == null) {

                break missingId;
            }
            id = R.id.headerText;

            TextView headerText = (TextView) rootView.findViewById(id);

            if (headerText == null) {

                break missingId;
            }
            id = R.id.instructions;

            Button instructions = (Button) rootView.findViewById(id);

            if (instructions == null) {

                break missingId;
            }
            id = R.id.layout_details;

            LinearLayout layoutDetails = (LinearLayout) rootView.findViewById(id);

            if (layoutDetails == null) {

                break missingId;
            }
            id = R.id.linearLayout_rejectLoadReason;

            LinearLayout linearLayoutRejectLoadReason = (LinearLayout) rootView.findViewById(id);

            if (linearLayoutRejectLoadReason == null) {

                break missingId;
            }
            id = R.id.loadText;

            TextView loadText = (TextView) rootView.findViewById(id);

            if (loadText == null) {

                break missingId;
            }
            id = R.id.loadTime;

            CustomTimeTicker loadTime = (CustomTimeTicker) rootView.findViewById(id);

            if (loadTime == null) {

                break missingId;
            }
            id = R.id.notes_additionalCharges;

            Button notesAdditionalCharges = (Button) rootView.findViewById(id);

            if (notesAdditionalCharges == null) {

                break missingId;
            }
            id = R.id.pictureBtn;

            Button pictureBtn = (Button) rootView.findViewById(id);

            if (pictureBtn == null) {

                break missingId;
            }
            id = R.id.rejectLoadReason;

            SearchableSpinner rejectLoadReason = (SearchableSpinner) rootView.findViewById(id);

            if (rejectLoadReason == null) {

                break missingId;
            }
            id = R.id.removeSplit;

            ImageView removeSplit = (ImageView) rootView.findViewById(id);

            if (removeSplit == null) {

                break missingId;
            }
            id = R.id.reportSpill;

            Button reportSpill = (Button) rootView.findViewById(id);

            if (reportSpill == null) {

                break missingId;
            }
            id = R.id.splitLoad;

            Button splitLoad = (Button) rootView.findViewById(id);

            if (splitLoad == null) {

                break missingId;
            }
            // The id here is tankInProductionCheckBox, and the cast is to LinearLayout. This is a
            // different view from the CheckBox looked up earlier.
            id = R.id.tankInProductionCheckBox;

            LinearLayout tankInProductionCheckBox = (LinearLayout) rootView.findViewById(id);

            if (tankInProductionCheckBox == null) {

                break missingId;
            }
            id = R.id.textView_splitNumber;

            TextView textViewSplitNumber = (TextView) rootView.findViewById(id);

            if (textViewSplitNumber == null) {

                break missingId;
            }
            id = R.id.topDynamicLayout;

            LinearLayout topDynamicLayout = (LinearLayout) rootView.findViewById(id);

            if (topDynamicLayout == null) {

                break missingId;
            }
            id = R.id.topLine;

            LinearLayout topLine = (LinearLayout) rootView.findViewById(id);

            if (topLine == null) {

                break missingId;
            }
            id = R.id.waitTime;

            CustomTimeTicker waitTime = (CustomTimeTicker) rootView.findViewById(id);

            if (waitTime == null) {

                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child has been found. A root
            // of another class throws ClassCastException at this point.
            return new DynamicloadBinding((LinearLayout) rootView, acceptRejectLoad,

                    acceptRejectStatus, arrivalTime, arrowLeft,

                    arrowRight, bottomButtons, bottomLine,

                    checkBoxTankInProduction, completionTime, dynamicLayout,

                    dynamicLayoutHolder, dynamicPrint, dynamicProceed,

                    headerText, instructions, layoutDetails,

                    linearLayoutRejectLoadReason, loadText, loadTime,

                    notesAdditionalCharges, pictureBtn, rejectLoadReason,

                    removeSplit, reportSpill, splitLoad,

                    tankInProductionCheckBox, textViewSplitNumber, topDynamicLayout,

                    topLine, waitTime);
        }

        // Reached only through a break from the labeled block. getResourceName gives the full
        // package:type/entry name of the id left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));

    }
}
