/*
 * A HOS header shows four time items (rest, duty, driving, cycle) and a duty-status spinner.
 * initData clamps negative times to zero, picks the rest label and value, and sets each item with
 * the shared yellow and red thresholds. It then syncs the spinner through updateHosType. The
 * spinner position maps to a status through hosStatusItems. The hosStatus field and the initialize
 * flag decide whether a selection is reported: only a user pick that differs from hosStatus, made
 * after initialisation, reaches the listener. updateHosType moves the spinner only for a driver
 * who is an ELD user, or before the first initData.
 */
package com.quadaza.welltrax.ui_components.header.hos;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadaza.telematics.model.StatusTypeHOSDuty;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.preferences.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HosHeaderView extends ConstraintLayout {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, the cut-off below which an OFF or SB rest duration is shown.
     */
    private static final int HALF_HOUR = 30 * 60 * 1000;
    private HosItemView hiRest;
    private HosItemView hiDuty;
    private HosItemView hiDriving;
    private HosItemView hiCycle;
    private Spinner spHos;
    private HosSpinnerAdapter spinnerAdapter;
    /**
     * Enum declaration order gives spinner position = ordinal. The adapter and the position
     * lookups both use this order, so they stay aligned.
     */
    final List<StatusTypeHOSDuty> hosStatusItems = Arrays.asList(StatusTypeHOSDuty.values());

    private StatusTypeHOSDuty hosStatus;
    private OnHosItemSelectListener onHosItemSelectListener;
    /**
     * Stays false until the first initData. While false, the spinner follows every status update,
     * and selections are not reported.
     */
    private boolean initialize = false;


    public HosHeaderView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public HosHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HosHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * @param status               HOS duty status
     * @param restTimeMillis       Time shown as "rest in" when the rest duration is not displayed
     * @param durationInMillis     Rest duration, shown for OFF and SB while it is below 30 minutes
     * @param dutyTimeMillis       Duty-left time
     * @param drivingTimeMillis    Driving-left time
     * @param cycleTimeMillis      Cycle-left time
     * @param availableHoursMillis Yellow HOS warning threshold
     * @param redWarningAreaValue  Red HOS warning threshold
     */
    public void initData(StatusTypeHOSDuty status, long restTimeMillis, long durationInMillis, long dutyTimeMillis,
                         long drivingTimeMillis, long cycleTimeMillis, int availableHoursMillis, int redWarningAreaValue) {

        Log.d("HosHeaderView", "Calling display hos status: " + status);
        Log.d("HosHeaderView", "Calling display restDurationInMillis in millis: " + durationInMillis);
        Log.d("HosHeaderView", "Calling display duty left milis: " + dutyTimeMillis);
        Log.d("HosHeaderView", "Calling display driving left milis: " + drivingTimeMillis);
        Log.d("HosHeaderView", "Calling display cycle left milis: " + cycleTimeMillis);

        // Negatives become zero here, so -5 shows as 00:00. restTimeMillis is passed on as given;
        // HosItemView shows any negative value as " --:--".
        durationInMillis = durationInMillis <= 0 ? 0 : durationInMillis;
        dutyTimeMillis = dutyTimeMillis <= 0 ? 0 : dutyTimeMillis;
        drivingTimeMillis = drivingTimeMillis <= 0 ? 0 : drivingTimeMillis;
        cycleTimeMillis = cycleTimeMillis <= 0 ? 0 : cycleTimeMillis;

        // This makes the view visible even after AppHeaderView.setupAppItems set it GONE, so new
        // data brings the HOS row back.
        setVisibility(VISIBLE);

        // Example: OFF with a duration of 1,200,000 ms (20 min) is below 1,800,000, so the label
        // is rest_dur with that duration. At 30 min or more, or for any other status, the label is
        // rest_in with restTimeMillis.
        if (durationInMillis < HALF_HOUR && (status == StatusTypeHOSDuty.OFF || status == StatusTypeHOSDuty.SB)) {
            hiRest.setValue(getContext().getString(R.string.rest_dur), durationInMillis, availableHoursMillis, redWarningAreaValue);
        } else {
            hiRest.setValue(getContext().getString(R.string.rest_in), restTimeMillis, availableHoursMillis, redWarningAreaValue);
        }

        // All four items share the same two thresholds, so each item's colour depends only on its
        // own value.
        hiDuty.setValue(dutyTimeMillis, availableHoursMillis, redWarningAreaValue);
        hiDriving.setValue(drivingTimeMillis, availableHoursMillis, redWarningAreaValue);
        hiCycle.setValue(cycleTimeMillis, availableHoursMillis, redWarningAreaValue);

        // This runs before initialize is flipped, so the first initData always moves the spinner
        // to the given status.
        updateHosType(status);

        if (!initialize) initialize = true;
    }

    /**
     * This sets the status and moves the spinner under the current flag, then replaces the flag.
     * Passing false makes later updates always move the spinner and stops user picks from being
     * reported.
     */
    public void updateHosType(StatusTypeHOSDuty type, boolean initialize) {
        updateHosType(type);
        this.initialize = initialize;
    }

    private void updateHosType(StatusTypeHOSDuty type) {
        // hosStatus ends up equal to type either way. A selection that matches it is not reported
        // in onItemSelected.
        if (hosStatus != type) {
            hosStatus = type;
        }
        // The flag check means the spinner always follows before the first initData. After that,
        // it follows only when the ELD preference is set.
        if (SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER) || !initialize) {
            spHos.setSelection(hosStatusItems.indexOf(type));
        }
    }

    public void setOnHosItemSelectListener(OnHosItemSelectListener onHosItemSelectListener) {
        this.onHosItemSelectListener = onHosItemSelectListener;
    }


    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.hos_header_view, this);
        setupUi();
    }

    private void setupUi() {
        hiRest = findViewById(R.id.hi_rest);
        hiDuty = findViewById(R.id.hi_duty);
        hiDriving = findViewById(R.id.hi_driving);
        hiCycle = findViewById(R.id.hi_cycle);
        spHos = findViewById(R.id.sp_hos);

        setupSpinner();
    }

    private void setupSpinner() {
        // The adapter gets its own ArrayList copy, because Arrays.asList is fixed-size and the
        // adapter may hold a list that can change.
        spinnerAdapter = new HosSpinnerAdapter(getContext(), R.layout.item_hos_status, new ArrayList<>(hosStatusItems));
        spHos.setAdapter(spinnerAdapter);
        spHos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onHosItemSelectListener != null) {
                    StatusTypeHOSDuty type = hosStatusItems.get(position);
                    // Setting the spinner to hosStatus from code triggers this callback with a
                    // matching type, so it is not reported back as a user choice.
                    if (type != hosStatus && initialize) onHosItemSelectListener.onItemSelected(type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This reselects the stored status. The position then matches hosStatus, so no selection is
     * reported.
     */
    public void resetHost() {
        spHos.setSelection(hosStatusItems.indexOf(hosStatus));
    }

    public StatusTypeHOSDuty getHosStatus() {
        return hosStatus;
    }

    public interface OnHosItemSelectListener {
        void onItemSelected(StatusTypeHOSDuty type);
    }
}
