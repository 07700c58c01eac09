/*
 * One HOS row shows a label with a coloured dot and a "- HH:MM" value. initWarningValues stores
 * the yellow and red thresholds. setValue formats the time, compares it with the thresholds to
 * pick a colour, and shows the matching drawable at the label's start. The label and value text
 * start from XML attributes, and the colour starts as DEFAULT (loading circle) until the first
 * setValue.
 */
package com.quadaza.welltrax.ui_components.header.hos;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaza.welltrax.R;

import java.util.concurrent.TimeUnit;

public class HosItemView extends LinearLayout {
    /**
     * Shown in place of HH:MM for any negative value.
     */
    private static final String DEFAULT_TIME_STR_VALUE = " --:--";
    private String label, value;
    private TextView tvLabel, tvValue;
    private int yellowWarningMillis = 0;
    private int redWarningMilliss = 0;
    private HosStateColor stateColor;

    public HosItemView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public HosItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HosItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public void initWarningValues(int yellowWarningMillis, int redWarningMilliss) {
        this.yellowWarningMillis = yellowWarningMillis;
        this.redWarningMilliss = redWarningMilliss;
    }

    /**
     * Example: 5,400,000 ms gives toHours 1 and toMinutes 90 − 60 = 30, so the text is "- 01:30".
     * %02d sets only a minimum width, so 100 hours prints three digits.
     */
    public void setValue(long valueInMillis) {
        String valueText = DEFAULT_TIME_STR_VALUE;
        if (valueInMillis > -1)
            valueText = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toHours(valueInMillis),
                    TimeUnit.MILLISECONDS.toMinutes(valueInMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(valueInMillis))
            );
        tvValue.setText(String.format("- %s", valueText));

        // A value above yellow gives GREEN; strictly between red and yellow gives YELLOW; below
        // red gives RED. A value exactly equal to a threshold matches no branch and keeps the
        // previous colour. With yellow 3,600,000, red 1,800,000 and a value of 2,700,000, the
        // colour is YELLOW.
        if (valueInMillis > yellowWarningMillis && stateColor != HosStateColor.GREEN) {
            stateColor = HosStateColor.GREEN;
        } else if (valueInMillis < yellowWarningMillis && valueInMillis > redWarningMilliss && stateColor != HosStateColor.YELLOW) {
            stateColor = HosStateColor.YELLOW;
        } else if (valueInMillis < redWarningMilliss && stateColor != HosStateColor.RED) {
            stateColor = HosStateColor.RED;
        }

        // -1 is always shown green, whatever the thresholds picked above. Other negatives still go
        // through the threshold checks.
        if (valueInMillis == -1) stateColor = HosStateColor.GREEN;

        int leftDrawableId = mapStateToDrawableRes();
        // A relative start drawable sits on the left in left-to-right layouts and on the right in
        // right-to-left ones.
        tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawableId, 0, 0, 0);
    }

    /**
     * The label is changed before the value is applied. The overload without a label keeps the
     * current one.
     */
    public void setValue(String label, long valueInMillis, int yellowWarningMillis, int redWarningMille) {
        updateLabel(label);
        initWarningValues(yellowWarningMillis, redWarningMille);
        setValue(valueInMillis);
    }

    public void setValue(long valueInMillis, int yellowWarningMillis, int redWarningMille) {
        initWarningValues(yellowWarningMillis, redWarningMille);
        setValue(valueInMillis);
    }


    private void updateLabel(String label) {
        this.label = label;
        tvLabel.setText(label);
    }


    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.hos_item_view, this);

        // recycle must follow the reads, because the TypedArray is returned to a shared pool.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HosItemView, defStyle, 0);

        // Styleable indexes: 0 is the label, 1 is the value
        this.label = a.getString(0);
        // The XML value stays on screen until the first setValue replaces it.
        this.value = a.getString(1);

        setupUi();
        a.recycle();
    }

    /**
     * DEFAULT keeps circle_loading, the drawable shown before any value has been set.
     */
    private int mapStateToDrawableRes() {
        int drawableRes = R.drawable.circle_loading;
        switch (stateColor) {
            case DEFAULT:
                break;
            case RED:
                drawableRes = R.drawable.circle_red_glow;
                break;
            case YELLOW:
                drawableRes = R.drawable.circle_yellow_glow;
                break;
            case GREEN:
                drawableRes = R.drawable.circle_green_glow;
                break;
        }
        return drawableRes;
    }


    private void setupUi() {
        tvLabel = findViewById(R.id.tv_label);
        tvValue = findViewById(R.id.tv_value);

        tvLabel.setText(label);
        tvValue.setText(value);

        stateColor = HosStateColor.DEFAULT;
    }
}
