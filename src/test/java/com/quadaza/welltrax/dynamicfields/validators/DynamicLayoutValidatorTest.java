/*
 * Checks DynamicLayoutValidator.validateSealTime and the error text it leaves in getErrorMessages.
 * The argument order is seal on, seal off, arrival, departure. The file also checks that a
 * required SearchableSpinner reports itself as missing whether it was given no item list or an
 * empty one.
 */
package com.quadaza.welltrax.dynamicfields.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * The seal comes off after arrival and goes back on after that, both by departure. A required
 * drop-down with nothing to pick asks for a choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicLayoutValidatorTest {

    /**
     * All times fall on one fixed date, so only the time of day differs between arguments.
     */
    private static DateTime at(String time) {
        return new DateTime("03/04/2024", time);
    }

    @Test
    public void sealTimesMustFollowArrivalAndPrecedeDeparture() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicLayoutValidator validator = new DynamicLayoutValidator(app);

        // This passes even though the arrival carries seconds, 10:05:40, against a seal off time
        // of 10:05.
        assertTrue(validator.validateSealTime(at("10:20"), at("10:05"), at("10:05:40"), at("10:30")));
        // With both seal times null, the check passes.
        assertTrue(validator.validateSealTime(null, null, at("10:00"), at("10:30")));

        // Seal on at 10:10 comes before seal off at 10:15, so only the ordering message is left.
        assertFalse(validator.validateSealTime(at("10:10"), at("10:15"), at("10:00"), at("10:30")));
        assertEquals("Seal On time cannot be before the Seal Off time.", validator.getErrorMessages());

        // Both rules fail here, and the messages are joined with a newline: the arrival rule
        // first, then the departure rule.
        assertFalse(validator.validateSealTime(at("10:40"), at("09:50"), at("10:00"), at("10:30")));
        assertEquals("Seal Off time cannot be before the arrival time.\nSeal On time cannot be after the departure time.",
                validator.getErrorMessages());
    }

    @Test
    public void requiredDropDownWithoutOptionsAsksForAChoice() {
        SearchableSpinner<DynamicOption> dropDown = new SearchableSpinner<>(RuntimeEnvironment.getApplication());
        dropDown.setRequired(true);
        dropDown.setTitle("Gauge");
        assertEquals("Gauge : Required field", dropDown.validate());
        // An empty list is treated the same as having no list.
        dropDown.setItems(new ArrayList<>());
        assertEquals("Gauge : Required field", dropDown.validate());
    }
}
