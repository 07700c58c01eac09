/*
 * A text field that shows a date, a time or both, picked in a dialog rather than typed. A Calendar
 * holds the working value, and the init flag marks that nothing has been picked or set yet. While
 * init is set, updateLabel blanks the text; otherwise it copies the calendar into dateForUpdate
 * and renders it. displayDateDialog prefills the pickers from the calendar, and its Done button
 * writes them back and calls updateLabel. The getters read dateForUpdate, so they see a value only
 * after updateLabel has run with init false.
 */
package com.quadaza.welltrax.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.util.Calendar;
import java.util.Date;

import quadaza.com.globalutilities.utils.DateTime;

public class CalendarAdvanced extends EditText {

    /**
     * Working value edited by the dialog and by setDateTime; in the (Context, boolean, boolean)
     * constructor it stays null until the dialog first opens.
     */
    private Calendar calendarForDateField = null;
    /**
     * Snapshot taken by updateLabel when a value is shown; it stays null until then, and the
     * getters read it.
     */
    private Date dateForUpdate;
    /**
     * Read only by getDateTime, to parse the reformatted text back into a DateTime; the label does
     * not use it.
     */
    private String format = "MM/dd/yyyy kk:mm"; //default format
    private boolean includeDate = true, includeTime = true;
    /**
     * True while no value has been picked or set, which makes updateLabel show an empty field.
     */
    private boolean init = true;
    private Dialog inputDialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Owner of the dialog in displayDateDialog; it is assigned after initiateCalendar runs, and
     * initiateCalendar uses getContext() instead.
     */
    private Context context;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public CalendarAdvanced(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.datetime_bg);
        setGravity(Gravity.CENTER);
        setSelectAllOnFocus(true);
        initiateCalendar();
        this.context = context;
    }

    public CalendarAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.datetime_bg);
        setGravity(Gravity.CENTER);
        setSelectAllOnFocus(true);
        initiateCalendar();
        this.context = context;
    }

    /**
     * Unlike the other layout constructors, this one leaves gravity unset.
     */
    public CalendarAdvanced(Context context) {
        super(context);
        setBackgroundResource(R.drawable.datetime_bg);
        setSelectAllOnFocus(true);
        initiateCalendar();
        this.context = context;
    }

    /**
     * Never calls initiateCalendar, so no layout params are set and the calendar stays null until
     * the dialog opens. The context must be an Activity, because the focus listener casts it to
     * hide the keyboard.
     */
    public CalendarAdvanced(final Context context, boolean date, boolean time) {
        super(context);
        setBackgroundResource(R.drawable.datetime_bg);
        setGravity(Gravity.CENTER);
        setIncludeDate(date);
        setIncludeTime(time);
        setSelectAllOnFocus(true);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Utils.hideSoftKeyBoard((Activity) context);
                    displayDateDialog();
                }
            }
        });
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayDateDialog();
            }
        });
        this.context = context;
    }

    /**
     * Returns an empty string while init is true, since updateLabel blanks the text then.
     */
    public String getString() {
        return super.getText().toString().trim();
    }

    private void initiateCalendar() {
        // Width wraps the content and height comes from the form input dimension; margins and
        // horizontal padding are 2dp each, converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources()
                .getDimension(R.dimen.form_input_height));

        float dpHeight = Utils.convertDpToPixel(2, getContext());//convert dp to pixel
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        layoutParams.setMargins((int) dpHeight, (int) dpHeight, (int) dpHeight,
                (int) dpHeight);
        setPadding((int) dpHeight, 0, (int) dpHeight, 0);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        // A fresh calendar at the current time seeds the pickers, while init keeps the field
        // blank.
        init = true;
        calendarForDateField = Calendar.getInstance();

        updateLabel();
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                displayDateDialog();
            }
        });
    }

    /**
     * The calendar takes the given Java date and init is cleared, so updateLabel renders it and
     * fills dateForUpdate; any exception is printed and swallowed.
     */
    public void setDateTime(DateTime dateTime) {
        try {
            calendarForDateField = Calendar.getInstance();
            calendarForDateField.setTime(dateTime.getJavaDate());

            init = false;
            updateLabel();

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    displayDateDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the included parts of dateForUpdate and parses the result with format. With both
     * parts included, it parses the dateFormatter text, a space, then the 24-hour time. Any
     * exception yields the current time instead.
     */
    public DateTime getDateTime() {
        try {
            System.out.println("TEST! " + Utils.dateFormatter(dateForUpdate));
            System.out.println("TEST! " + Utils.timeFormatter24Hour(dateForUpdate));


            if (includeDate && includeTime) {
                return new DateTime(Utils.formatStringToDate(Utils.dateFormatter(dateForUpdate) + " " + Utils.timeFormatter24Hour(dateForUpdate), format));
            } else if (includeDate) {
                return new DateTime(Utils.formatStringToDate(Utils.dateFormatter(dateForUpdate), format));
            } else {
                return new DateTime(Utils.formatStringToDate(Utils.timeFormatter24Hour(dateForUpdate), format));
            }
        } catch (Exception e) {
            System.out.println("********************HERE************************");
            e.printStackTrace();
            return new DateTime(Calendar.getInstance().getTime());
        }
    }

    /**
     * Disabling also clears the text but leaves the calendar, init and dateForUpdate unchanged, so
     * getDate still returns the last value.
     */
    public void setEnabledAndBlankField(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled)
            setText("");
    }

    /**
     * Wraps dateForUpdate without reformatting it and returns null if that throws.
     */
    public DateTime getDateTimeCrude() {
        try {
            return new DateTime(dateForUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date getDate() {
        return dateForUpdate;
    }

    /**
     * Blanks the field and restarts the picker default at now; dateForUpdate keeps its last value.
     */
    public void resetCalendar() {
        calendarForDateField = Calendar.getInstance();
        init = true;
        updateLabel();
    }

    public void displayDateDialog() {
        // The dialog is built once and reused on every later call.
        if (inputDialog == null) {
            inputDialog = new Dialog(context);
            inputDialog.setContentView(R.layout.datetimepickerdialog);
            inputDialog.setTitle("Select Date/Time");
        }
        inputDialog.show();

        if (calendarForDateField == null) {
            calendarForDateField = Calendar.getInstance();
            init = true;
        }

        // Both pickers are looked up together, so a non-null timePicker means datePicker is set as
        // well.
        if (timePicker == null) {
            timePicker = (TimePicker) inputDialog.findViewById(R.id.timePicker);
            datePicker = (DatePicker) inputDialog.findViewById(R.id.datePicker);
        }
        if (!includeTime) {
            timePicker.setVisibility(GONE);
        } else if (calendarForDateField != null) {
            timePicker.setCurrentHour(calendarForDateField.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendarForDateField.get(Calendar.MINUTE));
        }

        if (!includeDate) {
            datePicker.setVisibility(GONE);
        } else if (calendarForDateField != null) {
            datePicker.updateDate(calendarForDateField.get(Calendar.YEAR),
                    calendarForDateField.get(Calendar.MONTH),
                    calendarForDateField.get(Calendar.DAY_OF_MONTH));
        }

        Button done = (Button) inputDialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts from now and overwrites only the included parts. A time-only field
                // therefore gets today's date, and seconds and milliseconds always come from the
                // moment Done is pressed.
                calendarForDateField = Calendar.getInstance();
                if (includeDate) {
                    calendarForDateField.set(Calendar.YEAR, datePicker.getYear());
                    calendarForDateField.set(Calendar.MONTH,
                            datePicker.getMonth());
                    calendarForDateField.set(Calendar.DAY_OF_MONTH,
                            datePicker.getDayOfMonth());
                    init = false;
                }
                if (includeTime) {
                    calendarForDateField.set(Calendar.HOUR_OF_DAY,
                            timePicker.getCurrentHour());
                    calendarForDateField.set(Calendar.MINUTE,
                            timePicker.getCurrentMinute());
                    init = false;
                }
                updateLabel();
                inputDialog.cancel();
            }
        });
        // Live time edits go straight into the working calendar and clear init, but Done replaces
        // that calendar with one built from the pickers.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                calendarForDateField.set(Calendar.HOUR_OF_DAY,
                        hour);
                calendarForDateField.set(Calendar.MINUTE,
                        minute);
                init = false;
            }
        });
    }

    /**
     * With date and time both included, the text is the date, a space, then the time; with time
     * only, it is just the time. The label uses timeFormatter, while getDateTime parses
     * timeFormatter24Hour output.
     */
    public void updateLabel() {

        if (init) {
            setText("");
        } else {
            dateForUpdate = new Date(calendarForDateField.getTimeInMillis());
            setText((includeDate ? Utils.dateFormatter(dateForUpdate) : "") +
                    (includeDate && includeTime ? " " : "") + (includeTime ? Utils.timeFormatter(dateForUpdate) : ""));
        }
    }

    public boolean isIncludeDate() {
        return includeDate;
    }

    /**
     * Takes effect on the next dialog or updateLabel call; the current text is not redrawn.
     */
    public void setIncludeDate(boolean includeDate) {
        this.includeDate = includeDate;
    }

    public boolean isIncludeTime() {
        return includeTime;
    }

    public void setIncludeTime(boolean includeTime) {
        this.includeTime = includeTime;
    }
}
