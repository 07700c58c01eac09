/*
 * Shows a read-only barrel figure for a dynamic field, computed from a level and a tank rather
 * than typed in. computeValue works out the number, rounds it to two decimals, stores it in the
 * shared field model and calls setupUi, which copies the stored value into the disabled edit text.
 * updateValue and setVisibleForTicket(false) write only the field value, so the shown text changes
 * on the next setupUi call.
 */
package com.quadaza.welltrax.dynamicfields.components;

import android.content.Context;
import android.util.AttributeSet;

import com.quadaza.welltrax.utility.Utils;

import java.util.List;

import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrap;

public class GrossBarrelsBblView extends EditTextAdvancedComponent {
    private boolean visibleForTicket;

    public GrossBarrelsBblView(Context context, DynamicField field) {
        super(context, field);
        // Editing is switched off before any value is computed, so the view starts by showing the
        // field's current number, or "0.0" when it has none.
        init(null, 0);
        this.visibleForTicket = false;
    }

    private void init(AttributeSet attrs, int defStyle) {
        editTextAdvanced.setEnabled(false);
        setEnabled(false);
        setupUi();
    }

    public void computeValue(double feetValue, Tank tank) {
        if (tank == null) {
            field.setNumValue(0.0);
            return;
        }
        // Default
        double ValueBBl = feetValue * tank.getBarrelsPerInch();
        ValueBBl = Utils.roundNumber(ValueBBl, 2);

        // it has tank strap list
        if (tank.getTankStrapList() != null) {
            // Any non-null strap list replaces the flat result entirely; an empty list gives 0.0.
            ValueBBl = tankStrapCalculation(feetValue, tank);
            ValueBBl = Utils.roundNumber(Double.valueOf(ValueBBl), 2);
        }


        field.setNumValue(ValueBBl);
        setupUi();
    }

    /**
     * Sums strap segments in list order, so the straps must be ordered by rising height. Each
     * segment that lies fully below the level adds (end − start) × its rate. The segment holding
     * the level adds only the part up to the level, and the loop then stops. Straps 0–10 at 1.0
     * and 10–20 at 2.0 with level 15 give 10 × 1.0 + 5 × 2.0 = 20.0.
     */
    private double tankStrapCalculation(double feetValue, Tank tank) {
        double ValueBBl = 0.0;
        List<TankStrap> listStraps = tank.getTankStrapList();

        for (TankStrap tankStrap : listStraps) {
            double startInch = tankStrap.getStartHeightInch();
            double endInch = tankStrap.getEndHeightInch();

            if (feetValue > endInch) {
                ValueBBl += (endInch - startInch) * tankStrap.getBarrelsPerInch();
            } else {
                ValueBBl += (feetValue - startInch) * tankStrap.getBarrelsPerInch();
                break;
            }

        }
        return ValueBBl;
    }

    public boolean isVisibleForTicket() {
        return visibleForTicket;
    }

    public void setVisibleForTicket(boolean visibleForTicket) {
        this.visibleForTicket = visibleForTicket;
        if (!this.visibleForTicket)
            updateValue(0.0);

    }

    public void updateValue(final double value) {
        field.setNumValue(value);
    }

    public void setupUi() {
        editTextAdvanced.setValueWhenDisabled(field.getNumValue() != null ? field.getNumValue().toString() : "0.0");
    }
}
