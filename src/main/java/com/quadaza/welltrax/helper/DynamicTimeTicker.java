package com.quadaza.welltrax.helper;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.quadaza.welltrax.utility.Utils;

import quadaza.com.globalutilities.dynamic.model.DynamicField;

/**
 * TimeTicker that shows elapsed time as hours, minutes and seconds and can resume from a saved
 * elapsed value.
 */
public class DynamicTimeTicker extends com.quadaza.welltrax.helper.TimeTicker
{
    private long msElapsed;
    private DynamicField field;

    public DynamicTimeTicker(Context pContext) {
        super(pContext);

        // set default text value so getText() has a value before the first tick
        setText("00:00:00");
        setOnChronometerTickListener(new TimeTickerChronometerTickListener());
    }

    public DynamicTimeTicker(Context pContext, DynamicField field) {
        super(pContext);
        this.field = field;

        // set default text value so getText() has a value before the first tick
        setText("00:00:00");
        setOnChronometerTickListener(new TimeTickerChronometerTickListener());
    }

    public DynamicTimeTicker(Context pContext, AttributeSet pAttributeSet, int defStyle) {
        super(pContext, pAttributeSet, defStyle);

        // set default text value so getText() has a value before the first tick
        setText("00:00:00");
        setOnChronometerTickListener(new TimeTickerChronometerTickListener());
    }

    @Override
    public void start()
    {
        // resume from the saved elapsed time instead of restarting at zero
        setBase(SystemClock.elapsedRealtime() - msElapsed);
        super.start();
    }

    @Override
    public int getTimeInMinutes()
    {
        // Three parts give hours*60 + minutes, dropping seconds: "01:30:45" gives 90. Two parts
        // return the first part; one part is treated as hours. Non-numeric parts throw
        // NumberFormatException.
        String[] times = getText().toString().split(":");

        if (times.length == 2) {
            return Integer.valueOf(times[0]);
        }

        return Integer.valueOf(times[0]) * 60 + (times.length != 1 ? Integer.valueOf(times[1]): 0);
    }

    @Override
    public void setTimeWithMinutes(int pMinutes)
    {
        // Computed in int, so values above about 35791 minutes overflow.
        msElapsed = 1000 * 60 * pMinutes;
        setBase(SystemClock.elapsedRealtime() - msElapsed);

        setTextFormatted(msElapsed);
    }

    @Override
    public void setTextFormatted(long pMillisec)
    {
        // save ms count
        msElapsed = pMillisec;

        // Example: 3723000 ms gives 3723 s, 62 min and 1 h, shown as hours 1, minutes 2, seconds
        // 3.
        long secElapsed = pMillisec / 1000;
        long minElapsed = secElapsed / 60;
        long hoursElapsed = minElapsed / 60;

        String hours = Utils.padRightString(Integer.valueOf((int) hoursElapsed), 2, "0");
        String minutes = Utils.padRightString(Integer.valueOf((int) minElapsed % 60), 2, "0");
        String seconds = Utils.padRightString(Long.valueOf(secElapsed % 60), 2, "0");

        setText(hours + ":" + minutes + ":" + seconds);
    }

    public DynamicField getField()
    {
        return field;
    }

    public void setField(DynamicField field)
    {
        this.field = field;
    }
}
