/*
 * Spinner that validates its current selection and marks a failure by swapping its background for
 * an error drawable, putting back the background it captured at construction when the check
 * passes. The validate methods store a message prefixed with the name given through
 * setComponentName in errorMessage and return it. They are called directly, from validateShowToast
 * (which also shows the message as a toast), or from setSelection(int) according to that name. The
 * item-selected listener is held in a field and fired from setSelection(int) instead of being
 * handed to Spinner.
 */
package com.quadaza.welltrax.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;

public class SpinnerAdvanced extends Spinner {

    /**
     * Background captured by each constructor; clearError and a passing validation put it back,
     * and validate(int) captures it again while no error is stored.
     */
    Drawable originalBackground;
    private String errorMessage = "";
    private String componentName = "";
    /**
     * Only its getter and setter touch this flag; nothing else in this class acts on it.
     */
    private boolean isComponentInitializationDone = Boolean.FALSE;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public SpinnerAdvanced(Context context) {
        super(context);
        originalBackground = getBackground();
    }

    public SpinnerAdvanced(Context context, int mode) {
        super(context, mode);
        originalBackground = getBackground();
    }

    public SpinnerAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalBackground = getBackground();
    }

    public SpinnerAdvanced(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        originalBackground = getBackground();
    }

    public SpinnerAdvanced(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
        originalBackground = getBackground();
    }

    /**
     * Checks depend on the model class passed in. For Tank, CodeTypes and TruckTrailer, a null
     * selection returns null with errorMessage already emptied and the background left as it was.
     * Any other class treats a null item, empty text or text containing "Select" as missing. An id
     * of -1 or 0 means nothing was chosen; with componentName "Tank" that yields "Tank : Required
     * field".
     */
    public String validate(Class<?> clazz, boolean... ignoreError) {
        errorMessage = "";
        if (clazz.equals(Tank.class)) {
            Tank tank = (Tank) getSelectedItem();
            if (tank == null)
                return null;
            if (tank.getId() == -1 || tank.getId() == 0)
                errorMessage = "Required field";
            else if (tank.getIsCallDispatch())
                errorMessage = "Please call dispatcher";
            // A tank flagged for review passes even with a missing id or the dispatch flag,
            // because the message is cleared after both checks.
            if (tank.getIsToBeReviewed())
                errorMessage = "";
        } else if (clazz.equals(CodeTypes.class)) {
            CodeTypes codeTypes = (CodeTypes) getSelectedItem();
            if (codeTypes == null)
                return null;
            if (codeTypes.getId() == -1 || codeTypes.getId() == 0)
                errorMessage = "Required field";
            // The empty branch skips the condition message when the status is set. Otherwise a
            // code of TruckCondition or TrailerCondition replaces any required-field message, e.g.
            // "Please select valid Truck Condition.".
            if (codeTypes.isStatus());
            else if (codeTypes.getCode() != null && (codeTypes.getCode().equals("TruckCondition") || codeTypes.getCode().equals("TrailerCondition")))
                errorMessage = "Please select valid " + (codeTypes.getCode().equals("TruckCondition") ? "Truck" : "Trailer") + " Condition.";
        } else if (clazz.equals(TruckTrailer.class)) {
            TruckTrailer truckTrailer = (TruckTrailer) getSelectedItem();
            if (truckTrailer == null)
                return null;
            if (truckTrailer.getId() == -1 || truckTrailer.getId() == 0)
                errorMessage = "Required field";
        } else {
            if (getSelectedItem() == null || getSelectedItem().toString().contains("Select") || getSelectedItem().toString().length() == 0)
                errorMessage = "Required field";
        }
        if (errorMessage.length() > 0) {
            errorMessage = componentName + " : " + errorMessage;
            setBackgroundDrawable(getResources().getDrawable(R.drawable.spinnerbackgrounderror));
        } else
            setBackgroundDrawable(originalBackground);

        // ignoreError[0] only keeps the normal background; the message is still stored and
        // returned.
        if (ignoreError != null && ignoreError.length > 0) {
            if (ignoreError[0])
                setBackgroundDrawable(originalBackground);
        }
        return errorMessage;
    }

    /**
     * Passes only when the selected position is at least startIndex, so startIndex 1 rejects
     * position 0; a null item or empty text also fails.
     */
    public String validate(int startIndex) {
        // Capturing the background only while no error is stored keeps the error drawable from
        // being saved as the original.
        if (Utils.isStringEmpty(errorMessage))
            originalBackground = getBackground();
        errorMessage = "";

        if (getSelectedItem() == null || getSelectedItem().toString().length() == 0 || getSelectedItemPosition() < startIndex)
            errorMessage = "Required field";

        if (errorMessage.length() > 0) {
            errorMessage = componentName + " : " + errorMessage;
            setBackgroundDrawable(getResources().getDrawable(R.drawable.spinnerbackgrounderror));
            Drawable background = getResources().getDrawable(R.drawable.spinnerbackgrounderror);
        } else
            setBackgroundDrawable(originalBackground);
        return errorMessage;
    }

    /**
     * The single boolean becomes the one-element ignoreError array of validate.
     */
    public String validateShowToast(Class<?> classType, boolean ignoreError) {
        validate(classType, ignoreError);
        if (errorMessage.length() > 0)
            Utils.toastHandler(errorMessage, getContext());
        return errorMessage;
    }

    /**
     * The cast to T is unchecked, so a wrong T fails only where an element is used; an adapter
     * must already be set.
     */
    public <T> List<T> getItemsList() {
        List<T> listData = new ArrayList<>();
        for (int i = 0; i < getAdapter().getCount(); i++) {
            listData.add((T) getAdapter().getItem(i));
        }
        return listData;
    }

    public void clearError() {
        setBackgroundDrawable(originalBackground);
    }

    public void showError() {
        setBackgroundDrawable(getResources().getDrawable(R.drawable.spinnerbackgrounderror));
    }

    /**
     * Selects the first row without animation when the adapter has any rows; the two-argument
     * setSelection used here is not overridden in this class.
     */
    public void setEnabledAndReset(boolean enabled) {
        super.setEnabled(enabled);
        if (getAdapter().getCount() > 0)
            setSelection(0, Boolean.FALSE);
    }

    /**
     * Same as setEnabledAndReset but selects the second row, and only when there are at least two
     * rows; otherwise the selection stays.
     */
    public void setEnabledAndResetGuaugeType(boolean enabled) {
        super.setEnabled(enabled);
        if (getAdapter().getCount() > 1)
            setSelection(1, Boolean.FALSE);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getComponentName() {
        return componentName;
    }

    public SpinnerAdvanced setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public boolean isComponentInitializationDone() {
        return isComponentInitializationDone;
    }

    public void setComponentInitializationDone(boolean isComponentInitializationDone) {
        this.isComponentInitializationDone = isComponentInitializationDone;
    }

    @Override
    public void setSelection(int position) {
        // After the framework selection, the stored listener fires only if the requested position
        // is now the selected one. It gets a null parent and view and id 0, so a listener must not
        // rely on those arguments.
        super.setSelection(position);
        if (onItemSelectedListener != null && position == getSelectedItemPosition())
            onItemSelectedListener.onItemSelected(null, null, position, 0);
        // Names not listed here get no automatic validation; passing false for ignoreError means a
        // failure shows the error background.
        switch (getComponentName()) {
            case "Product Type":
            case "Trailer Condition":
            case "Truck Condition":
            case "Reject Reason":
                validate(CodeTypes.class, Boolean.FALSE);
                break;
            case "Truck":
            case "Trailer":
                validate(TruckTrailer.class, Boolean.FALSE);
                break;
            case "Tank":
                validate(Tank.class, Boolean.FALSE);
                break;
        }
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        // The listener is kept only in this field and not passed to Spinner, so it is invoked from
        // setSelection(int); a null argument leaves the earlier listener in place.
        if (onItemSelectedListener != null)
            this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
