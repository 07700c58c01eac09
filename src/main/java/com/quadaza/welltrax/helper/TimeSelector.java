/*
 * Button that opens a 24-hour time picker when clicked and keeps the chosen time as a DateTime
 * dated today, or yesterday when the time is later than now. Picking a time or calling setDateTime
 * updates hour and mins and the HH:mm button text. validate checks that a time exists and lies
 * within the optional min and max bounds, and marks a failure with an error background and a
 * name-prefixed message. clearError and a passing check restore the background captured at
 * construction.
 */
package com.quadaza.welltrax.helper;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import quadaza.com.globalutilities.utils.DateTime;

public class TimeSelector extends Button {

    /**
     * hour and mins both 0 mean no time is set; showDialog then starts at the current time.
     */
    private int hour;
    private int mins;
    private DateTime dateTime;
    private String dialogTitle = "Set time";
    private String errorMessage = "";

    private Drawable originalBackground = null;
    private DateTime minDateTime;
    private DateTime maxDateTime;
    private String componentName = "";


    public TimeSelector(Context context) {
        super(context);
        // Each constructor installs the click handler that opens the picker.
        super.setOnClickListener(new onClickListener());
        originalBackground = getBackground();
    }

    public TimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new onClickListener());
        originalBackground = getBackground();
    }

    public TimeSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnClickListener(new onClickListener());
        originalBackground = getBackground();
    }

    public void clearError() {
        setBackgroundDrawable(originalBackground);
    }

    public void showDialog() {

        // A real midnight value also counts as unset here and reopens at the current time.
        if (hour == 0 && mins == 0) {
            final Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            mins = c.get(Calendar.MINUTE);
        }

        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // For example, at 08:00 a pick of 22:30 is stored with yesterday's date, and 07:15
                // with today's.
                Calendar calendar = Calendar.getInstance();
                // Hour and minute are compared with the current time, on the first pick as well.
                if (hourOfDay * 60 + minute > calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) {
                    // a time later than the current time is taken as yesterday's
                    calendar.add(Calendar.DATE, -1);
                    dateTime = new DateTime(calendar.getTime());
                } else
                    dateTime = new DateTime(new Date());
                hour = hourOfDay;
                mins = minute;
                // setTime receives the same HH:mm text that setHourMin later splits on the colon.
                dateTime.setTime(formatTime(hour, mins));
                updateDisplayText();
            }
        };

        TimePickerDialog dialog = new TimePickerDialog(getContext(), listener, hour, mins, true);
        dialog.setTitle(dialogTitle);
        dialog.show();
        // Opening the picker clears any error background before a time is chosen.
        setBackgroundDrawable(originalBackground);
    }

    private void updateDisplayText() {
        setText(formatTime(hour, mins));
    }

    /**
     * Zero-pads both fields, e.g. 9 and 5 give "09:05".
     */
    protected String formatTime(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Checks run in order and the first failure wins: missing date, earlier than minDateTime,
     * later than maxDateTime, each compared through getSQLDate. ignoreError[0] only keeps the
     * normal background; the message is still returned.
     */
    public String validate(boolean... ignoreError) throws ParseException {
        errorMessage = "";

        if (dateTime == null || Utils.isStringEmpty(dateTime.getDate()))
            errorMessage = "Required field";
        else if (minDateTime != null && dateTime.getSQLDate().before(minDateTime.getSQLDate()))
            errorMessage = "Cannot be earlier than " + minDateTime.toString();
        else if (maxDateTime != null && dateTime.getSQLDate().after(maxDateTime.getSQLDate()))
            errorMessage = "Cannot be later than " + maxDateTime.toString();

        if (errorMessage.length() > 0) {
            errorMessage = componentName + " : " + errorMessage;
            setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
        } else
            setBackgroundDrawable(originalBackground);

        if (ignoreError != null && ignoreError.length > 0) {
            if (ignoreError[0])
                setBackgroundDrawable(originalBackground);
        }
        return errorMessage;
    }

    public String validateShowToast() throws ParseException {
        // Called without ignoreError, so a failure shows the error background as well as the
        // toast.
        validate();
        if (errorMessage.length() > 0)
            Utils.toastHandler(errorMessage, getContext());

        return errorMessage;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
        setHourMin(dateTime);
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = DateTime.getDateTime(dateTime);
        setHourMin(this.dateTime);
    }

    private void setHourMin(DateTime dateTime) {
        // A time string needs hour and minute parts separated by a colon, e.g. "14:30" gives hour
        // 14 and mins 30; fewer parts or non-digits throw.
        if (dateTime == null || Utils.isStringEmpty(dateTime.getTime()))
            this.hour = this.mins = 0;
        else {
            String time[] = dateTime.getTime().split(":");
            this.hour = Integer.valueOf(time[0]);
            this.mins = Integer.valueOf(time[1]);
        }
        updateDisplayText();
    }

    public void setEnabledAndBlankField(boolean enabled) {
        super.setEnabled(enabled);
        // A fresh DateTime replaces the old one and the text is blanked without calling
        // updateDisplayText, so the button stays empty until a new pick.
        this.dateTime = new DateTime();
        this.mins = this.hour = 0;
        this.setText("");
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public TimeSelector setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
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

    public TimeSelector setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public DateTime getMinDateTime() {
        return minDateTime;
    }

    public void setMinDateTime(DateTime minDateTime) {
        this.minDateTime = minDateTime;
    }

    public DateTime getMaxDateTime() {
        return maxDateTime;
    }

    public void setMaxDateTime(DateTime maxDateTime) {
        this.maxDateTime = maxDateTime;
    }

    /**
     * Sends every click to showDialog.
     */
    private class onClickListener implements OnClickListener {

        public onClickListener() {
        }

        @Override
        public void onClick(View view) {
            showDialog();
        }
    }
}
