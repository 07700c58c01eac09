/*
 * Tracks a stop's load time and the wait time that builds up once the load time passes an allowed
 * limit, all held in LiveData for observers. initialize splits the time elapsed since arrival into
 * load and wait seconds. After that, each updateTime call adds one second to the load time, and
 * once the limit is reached it flips the running flags and hands off to updateWaitTime.
 * getLoadTimeInMinutes can redo the split from an end time. initializeAllowedLoadTime should run
 * before initialize or getLoadTimeInMinutes, because both split against whatever limit is stored
 * at that moment.
 */
package com.quadaza.welltrax.dynamicfields;

import android.util.Log;

import androidx.hilt.Assisted;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quadaza.welltrax.utility.Utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import quadaza.com.globalutilities.utils.DateTime;

public class LoadTimeViewModel extends ViewModel {
    public static final String TAG = "LoadTimeViewModel";

    /**
     * The value is in seconds, so until initializeAllowedLoadTime replaces it the limit is one
     * minute.
     */
    public static final int DEFAULT_LOAD_TIME_ALLOWED = 60;
    private final SavedStateHandle savedStateHandle;

    private MutableLiveData<Integer> waitTimeInSeconds = new MutableLiveData<>(0);
    private MutableLiveData<Integer> loadTimeInSeconds = new MutableLiveData<>(0);
    /**
     * The limit in seconds that every method below uses to divide load time from wait time.
     */
    private MutableLiveData<Integer> loadTimeAllowed = new MutableLiveData<>(DEFAULT_LOAD_TIME_ALLOWED);
    /**
     * This is epoch milliseconds and defaults to the moment the view model is created.
     */
    private MutableLiveData<Long> arrivalsTimeInMils = new MutableLiveData<>(Calendar.getInstance().getTimeInMillis());
    /**
     * The load timer starts out running and the wait timer starts out stopped; updateTime keeps
     * the two flags opposite.
     */
    private MutableLiveData<Boolean> isLoadTimeRunning = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> isWaitTimeRunning = new MutableLiveData<>(false);

    public LoadTimeViewModel(@Assisted SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }

    // Get the wait time in seconds
    public LiveData<Integer> getWaitTimeInSeconds() {
        // Each getter hands back the same instance that the methods below update, so observers
        // stay attached to the live values.
        if (waitTimeInSeconds == null) {
            waitTimeInSeconds = new MutableLiveData<>(0);
        }
        return waitTimeInSeconds;
    }

    // Get the load time in seconds
    public LiveData<Integer> getLoadTimeInSeconds() {
        if (loadTimeInSeconds == null) {
            loadTimeInSeconds = new MutableLiveData<>(0);
        }
        return loadTimeInSeconds;
    }

    // Get the allowed load time
    public LiveData<Integer> getLoadTimeAllowed() {
        if (loadTimeAllowed == null) {
            loadTimeAllowed = new MutableLiveData<>(DEFAULT_LOAD_TIME_ALLOWED);
        }
        return loadTimeAllowed;
    }

    // Get the arrival time in milliseconds
    public LiveData<Long> getArrivalsTimeInMils() {
        if (arrivalsTimeInMils == null) {
            arrivalsTimeInMils = new MutableLiveData<>(Calendar.getInstance().getTimeInMillis());
        }
        return arrivalsTimeInMils;
    }

    // Get the flag indicating if the load timer is running
    public LiveData<Boolean> getIsLoadTimeRunning() {
        if (isLoadTimeRunning == null) {
            isLoadTimeRunning = new MutableLiveData<>(true);
        }
        return isLoadTimeRunning;
    }

    // Get the flag indicating if the wait timer is running
    public LiveData<Boolean> getIsWaitTimeRunning() {
        if (isWaitTimeRunning == null) {
            isWaitTimeRunning = new MutableLiveData<>(false);
        }
        return isWaitTimeRunning;
    }

    // Initialize the ViewModel with arrival time and calculate load/wait times
    public void initialize(long arrivalInMils) {
        arrivalsTimeInMils.setValue(arrivalInMils);
        Calendar calendar = Calendar.getInstance();
        long currentTimeMils = calendar.getTimeInMillis();
        long differenceInMills = currentTimeMils - arrivalInMils;

        // When the arrival time is now or in the future, the earlier load and wait values are kept
        // and only the arrival time changes.
        if (differenceInMills > 0) {
            int differenceInSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(differenceInMills);

            Log.d(TAG, "Load Time difference in seconds: " + differenceInSeconds);

            // For example, an arrival 150 seconds ago with the default 60-second limit gives 60
            // seconds of load and 90 of wait, while a 2-minute limit gives 120 and 30.
            Integer pLimit = loadTimeAllowed.getValue();
            if (pLimit != null) {
                loadTimeInSeconds.setValue(differenceInSeconds > pLimit ? pLimit : differenceInSeconds);
                waitTimeInSeconds.setValue(differenceInSeconds > pLimit ? differenceInSeconds - pLimit : 0);
            }
        }
        logTimes(calendar.getTime());
    }

    private void logTimes(Date currentTime) {
        Log.d(TAG, "Load Time in seconds: " + loadTimeInSeconds.getValue());
        Log.d(TAG, "Wait Time in seconds: " + waitTimeInSeconds.getValue());
        Log.d(TAG, "Load Time allowed: " + loadTimeAllowed.getValue());
        Log.d(TAG, "Arrivals Time: " + Utils.formatDateToString(new Date(arrivalsTimeInMils.getValue()), "HH:mm:ss"));
        Log.d(TAG, "Current Time: " + Utils.formatDateToString(currentTime, "HH:mm:ss"));
        Log.d(TAG, "Is load Time Running: " + isLoadTimeRunning.getValue());
        Log.d(TAG, "Is wait Time Running: " + isWaitTimeRunning.getValue());
    }

    // Update load time and switch to wait time if necessary
    public void updateTime() {
        // A missing value ends the tick without changing anything.
        if (loadTimeInSeconds.getValue() == null || loadTimeAllowed.getValue() == null || waitTimeInSeconds.getValue() == null || isLoadTimeRunning.getValue() == null) {
            return;
        }

        int currentLoadTimeInSeconds = loadTimeInSeconds.getValue();
        int allowedLoadTimeInSeconds = loadTimeAllowed.getValue();
        boolean isLoadRunning = isLoadTimeRunning.getValue();
        boolean isWaitRunning = isWaitTimeRunning.getValue();

        // For example, with load at 59 and a limit of 60 this call sets load to 60; the next call
        // takes the else branch.
        if (currentLoadTimeInSeconds < allowedLoadTimeInSeconds) {
            loadTimeInSeconds.setValue(currentLoadTimeInSeconds + 1);

            if (!isLoadRunning) {
                isLoadTimeRunning.setValue(true);
            }

            if (isWaitRunning) {
                isWaitTimeRunning.setValue(false);
            }
        } else {
            if (isLoadRunning) {
                isLoadTimeRunning.setValue(false);
            }

            if (!isWaitRunning) {
                isWaitTimeRunning.setValue(true);
            }

            // From this point on, each call adds one second to the wait time instead of the load
            // time.
            updateWaitTime(); // Automatically call updateWaitTime() if load time has reached its limit
        }
        logTimes(Calendar.getInstance().getTime());
    }

    // Start the load timer if it is not running
    public void startLoadTimer() {
        // This only switches the flag from false to true; the load seconds are left as they are.
        if (isLoadTimeRunning.getValue() != null && !isLoadTimeRunning.getValue()) {
            isLoadTimeRunning.setValue(true);
        }
    }

    // Update wait time and keep load time at the allowed limit
    public void updateWaitTime() {
        // The load time is pinned back to the limit on every wait tick.
        if (isWaitTimeRunning.getValue() != null) {
            int currentWaitTimeInSeconds = waitTimeInSeconds.getValue();
            waitTimeInSeconds.setValue(currentWaitTimeInSeconds + 1);
            loadTimeInSeconds.setValue(loadTimeAllowed.getValue());
        }
    }

    // Initialize the allowed load time in minutes
    public void initializeAllowedLoadTime(int loadTimeInMinutes) {
        // Minutes are converted to seconds and negative input is clamped to 0; with a limit of 0,
        // every updateTime goes straight to wait time.
        loadTimeAllowed.setValue(Math.max(loadTimeInMinutes * 60, 0));
    }

    // Clear the wait time value and stop the wait timer
    public void clearWaitTime() {
        waitTimeInSeconds.setValue(0);
        isWaitTimeRunning.setValue(false);
    }

    // Get the wait time in minutes
    public int getWaitTimeInMinutes() {
        if (waitTimeInSeconds.getValue() != null) {
            // Integer division truncates, so 119 seconds gives 1 minute.
            return waitTimeInSeconds.getValue() / 60;
        }
        return 0;
    }

    // Get the load time in minutes, calculate if necessary
    public int getLoadTimeInMinutes(DateTime endTime) {
        if (endTime != null && !endTime.isEmpty()) {
            // Both ends are floored to whole epoch minutes before subtracting, so seconds inside a
            // minute are dropped.
            long startTimeInMinutes = arrivalsTimeInMils.getValue() != null ? arrivalsTimeInMils.getValue() / 1000 / 60 : 0;
            long endTimeInMinutes = 0;
            try {
                // If parsing fails, the end stays 0, the difference comes out negative, and the
                // stored values are left unchanged.
                endTimeInMinutes = endTime.getTimeInMilliseconds(false) / 1000 / 60;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long differenceInMinutes = endTimeInMinutes - startTimeInMinutes;

            // For example, a 45-minute difference with a 30-minute limit stores 1800 seconds of
            // load and 900 of wait and returns 30.
            if (differenceInMinutes > 0) {
                int differenceInMinutesInt = (int) TimeUnit.MINUTES.toMinutes(differenceInMinutes);
                int allowedLoadTimeInMinutes = loadTimeAllowed.getValue() != null ? loadTimeAllowed.getValue() / 60 : 0;

                if (differenceInMinutesInt > allowedLoadTimeInMinutes) {
                    loadTimeInSeconds.setValue(allowedLoadTimeInMinutes * 60);
                    waitTimeInSeconds.setValue((differenceInMinutesInt - allowedLoadTimeInMinutes) * 60);
                } else {
                    loadTimeInSeconds.setValue(differenceInMinutesInt * 60);
                    waitTimeInSeconds.setValue(0);
                }
            }
        }
        // The stored load minutes are returned whether or not they were just recalculated.
        return loadTimeInSeconds.getValue() != null ? (loadTimeInSeconds.getValue() / 60) : 0;
    }
}
