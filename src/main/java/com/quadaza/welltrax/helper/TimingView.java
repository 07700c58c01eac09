package com.quadaza.welltrax.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TimingView extends EditText {

    /**
     * Static, so every instance and thread shares it. formatTime overwrites it on each call.
     */
    private static String time = "";
    private int hour;
    private int minutes;

    public TimingView(Context context) {
        super(context);
    }

    public TimingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // use12Hour selects the AM/PM format; otherwise the 24-hour value is printed as is
    public static String formatTime(int hour, int minute,Boolean use12Hour) {
        // For example, 13 gives "01:00 PM" and 12 gives "12:00 PM". Hour 0 gives "12:00 AM". A
        // null use12Hour throws on unboxing.
        if(hour>12 && use12Hour ){
            time = String.format("%02d:%02d", (hour-12), minute)+" PM";
        }
        else if (hour ==12 && use12Hour){
            time = String.format("%02d:%02d", (hour), minute)+" PM";

        }
        else if(use12Hour)
            time = String.format("%02d:%02d", (hour == 0 ? 12 : hour), minute)+" AM";


        else{
            time = String.format("%02d:%02d", (hour), minute);

        }
        return time;
    }
    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
