/*
 * Chronometer that shows a stored elapsed time as hours, minutes and seconds and converts it to
 * and from whole minutes. The setters move the chronometer base back by the elapsed milliseconds,
 * so once started it counts on from that value. They also store the value in msElapsed and write
 * the formatted text.
 */
package com.quadaza.welltrax.helper;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.quadaza.welltrax.utility.Utils;

import java.util.Calendar;
import java.util.Date;

public class TimeTicker extends Chronometer {

    /**
     * Last elapsed time given to setTime, setTimeWithMinutes or setTextFormatted; getTime and
     * getTimeInMinutes read this value, not the running chronometer.
     */
    long msElapsed;

    public TimeTicker(Context context) {
        super(context);
        setText("00:00:00");
        setOnChronometerTickListener(new TimeTickerChronometerTickListener());
    }

    public TimeTicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("00:00:00");
        setOnChronometerTickListener(new TimeTickerChronometerTickListener());
    }

    public TimeTicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setText("00:00:00");
        setOnChronometerTickListener(new TimeTickerChronometerTickListener());
    }

    public int getTimeInMinutes() {

        // The formatted text is parsed back to get hours and minutes: 5,400,000 ms gives
        // "01:30:00", which returns 90. Seconds are dropped, and 0 is returned when neither
        // pattern parses.
        String strTime = getStrTimeFormatted(msElapsed);
        Date time = Utils.strToDateTime(strTime, "HH:mm:ss");
        if (time == null)
            time = Utils.strToDateTime(strTime, "HH:mm");

        if (time != null) {
            Calendar calTime = Calendar.getInstance();
            calTime.setTime(time);
            return calTime.get(Calendar.HOUR_OF_DAY) * 60 + calTime.get(Calendar.MINUTE);
        }
        return 0;
    }

    /**
     * Set time to Timer, taking minutes as input
     */
    public void setTimeWithMinutes(int minutes) {
        // Minutes to milliseconds to be subtracted from base time to show time in timer
        msElapsed = minutes * 60 * 1000;
        // The minute product above is computed in int arithmetic before being stored as a long, so
        // it holds only up to 35791 minutes.
        setBase(SystemClock.elapsedRealtime() - msElapsed);
        setTextFormatted(msElapsed);
    }

    /**
     * Set time to timer taking time in milliseconds as input
     *
     * @param msElapsed long, time in milliseconds
     */
    public void setTime(long msElapsed) {
        this.msElapsed = msElapsed;
        setBase(SystemClock.elapsedRealtime() - this.msElapsed);
        setTextFormatted(msElapsed);
    }

    public long getTime() {
        return msElapsed;
    }

    public void setTextFormatted(long msElapsed) {
        this.msElapsed = msElapsed;
        setText(getStrTimeFormatted(msElapsed));
    }

    private String getStrTimeFormatted(long msElapsed) {

        String elapsedTime = "";
        // For 3,725,000 ms this gives 3725 seconds and 62 minutes, so hours 1, minutes 2 and
        // seconds 5, each passed to Utils.padRightString with width 2 and fill "0".
        long elapsedSeconds = msElapsed / 1000;
        long elapsedMinutes = elapsedSeconds / 60;

        int hours;
        long seconds, minutes;

        hours = (int) (elapsedMinutes / 60);
        // Hours are not capped at 24, so long durations show larger hour counts.
        minutes = hours == 0 ? elapsedMinutes : elapsedMinutes % 60;
        seconds = elapsedSeconds % 60;

        elapsedTime = Utils.padRightString(hours, 2, "0") + ":"
                + Utils.padRightString((int) minutes, 2, "0") + ":"
                + Utils.padRightString(seconds, 2, "0");
        return elapsedTime;
    }

}
