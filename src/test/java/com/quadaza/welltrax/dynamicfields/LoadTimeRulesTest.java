package com.quadaza.welltrax.dynamicfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.lifecycle.SavedStateHandle;

import com.quadaza.welltrax.helper.TimeSelector;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quadaza.com.globalutilities.utils.DateTime;

/** The time at a stop that run tickets carry: load time up to the rate sheet's allowance, wait time beyond it. */
@RunWith(RobolectricTestRunner.class)
public class LoadTimeRulesTest {

    @Test
    public void elapsedTimeIsLoadTimeUpToTheAllowanceAndWaitTimeBeyond() {
        long arrival = System.currentTimeMillis() - 150_000;

        LoadTimeViewModel withinAllowance = new LoadTimeViewModel(new SavedStateHandle());
        withinAllowance.initializeAllowedLoadTime(30);
        withinAllowance.initialize(arrival);
        assertEquals(150, withinAllowance.getLoadTimeInSeconds().getValue(), 1);
        assertEquals(0, (int) withinAllowance.getWaitTimeInSeconds().getValue());

        // No rate sheet: every second at the stop is wait time.
        LoadTimeViewModel noAllowance = new LoadTimeViewModel(new SavedStateHandle());
        noAllowance.initializeAllowedLoadTime(0);
        noAllowance.initialize(arrival);
        assertEquals(0, (int) noAllowance.getLoadTimeInSeconds().getValue());
        assertEquals(150, noAllowance.getWaitTimeInSeconds().getValue(), 1);
        assertEquals(2, noAllowance.getWaitTimeInMinutes());
        noAllowance.clearWaitTime();
        assertEquals(0, noAllowance.getWaitTimeInMinutes());

        // The ticket's departure time splits whole minutes: 95 minutes against a 60-minute allowance.
        LoadTimeViewModel atDeparture = new LoadTimeViewModel(new SavedStateHandle());
        atDeparture.initializeAllowedLoadTime(60);
        long arrivedAt = System.currentTimeMillis() - 95 * 60_000L;
        atDeparture.initialize(arrivedAt);
        assertEquals(60, atDeparture.getLoadTimeInMinutes(new DateTime(new Date(arrivedAt + 95 * 60_000L))));
        assertEquals(35, atDeparture.getWaitTimeInMinutes());
    }

    @Test
    public void eachTickCountsAsLoadTimeUntilTheAllowanceThenAsWaitTime() {
        LoadTimeViewModel stop = new LoadTimeViewModel(new SavedStateHandle());
        stop.initializeAllowedLoadTime(1);
        for (int second = 0; second < 62; second++) {
            stop.updateTime();
        }
        assertEquals(60, (int) stop.getLoadTimeInSeconds().getValue());
        assertEquals(2, (int) stop.getWaitTimeInSeconds().getValue());
        assertEquals(Boolean.TRUE, stop.getIsWaitTimeRunning().getValue());
        assertEquals(Boolean.FALSE, stop.getIsLoadTimeRunning().getValue());
    }

    /** A departure time picked on the ticket that is later than the current time is yesterday's, on the first pick too. */
    @Test
    public void pickedTimeLaterThanNowIsYesterdays() throws Exception {
        // In the day's last minute no later time exists; wait for the next day.
        while (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) == 23 * 60 + 59) Thread.sleep(1000);
        TimeSelector departure = new TimeSelector(Robolectric.buildActivity(Activity.class).setup().get());
        departure.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 59);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

        assertEquals("23:59", departure.getText().toString());
        assertTrue(departure.getDateTime().getJavaDate().getTime() < System.currentTimeMillis());
    }
}
