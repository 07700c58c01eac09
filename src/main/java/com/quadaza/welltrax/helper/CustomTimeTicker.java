/*
 * A text view that counts elapsed time upward in one-second steps and shows it as hours, minutes
 * and seconds. A Handler reposts one runnable every second while the status is RUNNING. Each tick
 * adds 1000 ms to time, redraws the text and notifies the listener. stop clears pending posts and
 * reports the final time. The setters replace time and redraw without changing whether the ticker
 * runs.
 */
package com.quadaza.welltrax.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

public class CustomTimeTicker extends AppCompatTextView {

    private Runnable task;
    private String format;
    protected long time;
    Handler handlerView;
    private DateTimePickerStatus dateTimePickerStatus;
    OnTimeTickerListener listener;

    public interface OnTimeTickerListener {
        void onTimerIsUpdated(long time);

        void onTimerIsStopped(long time);
    }

    public CustomTimeTicker(Context context) {
        super(context);
        initDefaultValues();
        init(null, 0);
    }

    public CustomTimeTicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultValues();
        init(attrs, 0);
    }

    public CustomTimeTicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultValues();
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomTimeTicker, defStyle, 0);

        // The format attribute is stored, with HH:mm:ss as the default, but updateTimeText does
        // not read it.
        this.format = a.getString(R.styleable.CustomTimeTicker_format);
        if (Utils.isStringEmpty(format)) {
            format = "HH:mm:ss";
        }
        updateTimeText();
        a.recycle();

    }

    private void initDefaultValues() {
        dateTimePickerStatus = DateTimePickerStatus.STOPPED;
        this.time = 0;
        handlerView = new Handler();
        task = new Runnable() {
            @Override
            public void run() {
                // A tick that runs after the status has left RUNNING does nothing and does not
                // repost, which ends the loop.
                if(dateTimePickerStatus == DateTimePickerStatus.RUNNING) {
                    time += 1000;
                    updateTimeText();
                    if(listener != null) {
                        listener.onTimerIsUpdated(time);
                    }
                    Log.d("CustomTimeTicker", "Date Time ticker: " + time);
                    handlerView.postDelayed(this, 1000);
                }
            }
        };
    }

    public void start() {
        // Removing pending posts first keeps a second start from running two tick loops at once;
        // the first tick comes one second later.
        handlerView.removeCallbacksAndMessages(null);
        this.dateTimePickerStatus = DateTimePickerStatus.RUNNING;
        handlerView.postDelayed(task, 1000);
    }

    public void stop() {
        handlerView.removeCallbacksAndMessages(null);
        this.dateTimePickerStatus = DateTimePickerStatus.STOPPED;
        if(listener != null) {
            listener.onTimerIsStopped(time);
        }
    }

    /**
     * Turns 3,725,000 ms into 3725 s, 62 min and 1 h, then shows 1, 62%60 = 2 and 3725%60 = 5,
     * each passed to padRightString with width 2 and "0". Hours are not wrapped, so they can
     * exceed 24.
     */
    void updateTimeText() {
        long seconds = time/1000;
        long minutes = seconds/60;
        long hours = minutes/60;
        String text = Utils.padRightString((int)hours, 2, "0") + ":"
                + Utils.padRightString(((int)minutes%60), 2, "0") + ":"
                + Utils.padRightString((seconds%60), 2, "0");
        setText(text);
    }

    /**
     * The product is computed in int before it widens to long, so it wraps for inputs above 35791
     * minutes.
     */
    public void setTimeWithMinutes(int minutes) {
        this.time = minutes * 60 * 1000;
        updateTimeText();
    }

    public void setTimeWithSeconds(int seconds) {
        // Computed in int as well, so it wraps for inputs above 2147483 seconds.
        this.time = seconds * 1000;
        updateTimeText();
    }

    public void setTextFormatted(long time) {
        this.time = time;
        updateTimeText();
    }

    public int getTimeInMinutes() {
        // The cast applies to time before both divisions, and the result is whole minutes, rounded
        // down.
        return (int)time/60/1000;
    }


    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        updateTimeText();
    }

    public void setListener(OnTimeTickerListener listener) {
        this.listener = listener;
    }


}
