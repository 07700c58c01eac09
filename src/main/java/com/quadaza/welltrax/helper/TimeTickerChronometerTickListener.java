package com.quadaza.welltrax.helper;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * Shows a TimeTicker's running time as HH:mm:ss on each tick, so it keeps counting past an
 * hour in the ticker's own format.
 */
public class TimeTickerChronometerTickListener implements Chronometer.OnChronometerTickListener {

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (chronometer instanceof TimeTicker) {
            ((TimeTicker) chronometer).setTextFormatted(SystemClock.elapsedRealtime() - chronometer.getBase());
        }
    }
}
