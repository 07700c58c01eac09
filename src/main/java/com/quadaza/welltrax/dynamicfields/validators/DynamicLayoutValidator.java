package com.quadaza.welltrax.dynamicfields.validators;

import android.content.Context;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import quadaza.com.globalutilities.utils.DateTime;

/**
 * Checks of a ticket form's times. The seal comes off after arrival and goes back on after it
 * came off, both before departure; a time that is not set is not checked.
 */
public class DynamicLayoutValidator {

    private final Context context;
    private final ArrayList<String> errorMessages = new ArrayList<>();

    public DynamicLayoutValidator(Context context) {
        this.context = context;
    }

    public boolean validateSealTime(DateTime sealOn, DateTime sealOff, DateTime arrival, DateTime departure) {
        errorMessages.clear();
        Date on = toDate(sealOn);
        Date off = toDate(sealOff);
        Date arrived = toDate(arrival);
        Date departed = toDate(departure);
        String sealOnName = context.getString(R.string.seal_on);
        String sealOffName = context.getString(R.string.seal_off);
        if (off != null && arrived != null && off.before(arrived)) {
            errorMessages.add(sealOffName + " time cannot be before the arrival time.");
        }
        if (on != null && arrived != null && on.before(arrived)) {
            errorMessages.add(sealOnName + " time cannot be before the arrival time.");
        }
        if (on != null && off != null && on.before(off)) {
            errorMessages.add(sealOnName + " time cannot be before the " + sealOffName + " time.");
        }
        if (off != null && departed != null && off.after(departed)) {
            errorMessages.add(sealOffName + " time cannot be after the departure time.");
        }
        if (on != null && departed != null && on.after(departed)) {
            errorMessages.add(sealOnName + " time cannot be after the departure time.");
        }
        return errorMessages.isEmpty();
    }

    /**
     * The messages of the last check, one a line.
     */
    public String getErrorMessages() {
        return Utils.arrayListToString(errorMessages, "\n", false);
    }

    /**
     * Null when not set; times are compared to the minute, as the pickers give them.
     */
    private static Date toDate(DateTime dateTime) {
        if (Utils.isDateEmpty(dateTime) || Utils.isStringEmpty(dateTime.getDate())) {
            return null;
        }
        try {
            Date date = dateTime.getJavaDate();
            return date == null ? null : new Date(date.getTime() / 60000 * 60000);
        } catch (ParseException e) {
            return null;
        }
    }
}
