/*
 * Plain JUnit tests of DynamicMethods, the formula calculator over a schedule's dynamic loads, and
 * of DynamicCause triggers. methods() builds a one-entry schedule whose load has three pick-ups
 * and one drop-off, each a ticket with a Gross field. The first pick-up also carries an Inventory
 * field that counts Gross. Formulas are flat token lists of SimpleFields, in which operators and
 * brackets are CALCULATION fields made by calc(). The two-argument DynamicMethods constructor
 * evaluates on the first pick-up, and the four-argument one can evaluate on a drop-off.
 */
package quadaza.com.globalutilities.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.Calculation;
import quadaza.com.globalutilities.dynamic.model.CommonField;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.FieldType;
import quadaza.com.globalutilities.dynamic.model.ParamName;
import quadaza.com.globalutilities.dynamic.model.SimpleField;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.DateTime;

/** The run-ticket rules DynamicLayoutBuilder's cause/effect methods rest on: inventory and causes. */
public class DynamicMethodsTest {

    /**
     * Field ids: the Inventory field's instructor field points at Gross, and formulas refer to
     * both by these ids.
     */
    private static final int GROSS = 7;
    private static final int INVENTORY = 9;

    private static DynamicTicket ticket(int siteId, double gross, DynamicField... more) {
        // Gross always comes first, with any extra fields after it.
        ArrayList<DynamicField> values = new ArrayList<>(List.of(new DynamicField(GROSS, "Gross", DynamicFieldType.NUMERIC, gross)));
        values.addAll(Arrays.asList(more));
        DynamicTicket ticket = new DynamicTicket(values);
        ticket.setSiteId(siteId);
        return ticket;
    }

    /** Pick-ups 10 (site 5), 7 (site 5), 15 (site 6); one drop-off of 20 (site 9). */
    private static DynamicMethods methods(Number storedInventory) throws Exception {
        // storedInventory is the value the Inventory field already holds; zero makes the
        // calculator recompute it.
        DynamicField inventory = new DynamicField(INVENTORY, "Inventory", DynamicFieldType.INVENTORY, storedInventory);
        // Setting Gross as the instructor field makes inventory a sum of the tickets' Gross
        // values.
        inventory.setInstructorField(new SimpleField(GROSS, "Gross", DynamicFieldType.NUMERIC));
        DynamicLoad load = new DynamicLoad(1);
        load.setPickUpList(new ArrayList<>(List.of(ticket(5, 10, inventory), ticket(5, 7), ticket(6, 15))));
        load.setDropOffList(new ArrayList<>(List.of(ticket(9, 20))));
        ScheduleEntry entry = new ScheduleEntry(1);
        entry.setDynamicLoad(load);
        Schedule schedule = new Schedule();
        schedule.setEntryList(new ArrayList<>(List.of(entry)));
        return new DynamicMethods(schedule, 0);
    }

    @Test
    public void inventoryIsPickUpsMinusDropOffsLeavingOutTheTicketBeingFilled() throws Exception {
        DynamicMethods methods = methods(0);
        // Traced for the asserts below. Index 0 holding 10 gives 10 + 7 + 15 − 20 = 12. Limiting
        // to site 5 also leaves out the other site-5 pick-up, giving 10 + 15 − 20 = 5. The
        // drop-off at index 0 holding 4 gives 10 + 7 + 15 − 4 = 28, with 4 taking the place of its
        // stored 20.
        SimpleField gross = new SimpleField(GROSS, "Gross", DynamicFieldType.NUMERIC);
        // Pick-up at index 0 holding 10: the other pick-ups and the drop-off are added to it.
        assertEquals(12.0, methods.processInventoryField(gross, 0, true, 10, -1), 0.0001);
        // At site 5 both of that site's pick-ups are left out.
        assertEquals(5.0, methods.processInventoryField(gross, 0, true, 10, 5), 0.0001);
        // The drop-off being filled (index 0) counts against the pick-ups, not itself.
        assertEquals(28.0, methods.processInventoryField(gross, 0, false, 4, -1), 0.0001);
    }

    @Test
    public void storedZeroInventoryIsRecomputedWhileAStoredValueIsKept() throws Exception {
        // A formula made of the Inventory field alone.
        List<SimpleField> formula = List.of(new SimpleField(INVENTORY, "Inventory", DynamicFieldType.INVENTORY));
        // A stored zero is recomputed as 10 + 7 + 15 − 20 = 12, while a stored 40 is returned as
        // is.
        assertEquals(12.0, methods(0).runCalculationAndResetLoopCheck(formula, false), 0.0001);
        assertEquals(40.0, methods(40).runCalculationAndResetLoopCheck(formula, false), 0.0001);
    }

    private static SimpleField calc(String name) {
        // An operator or bracket token, looked up by the text it is written with.
        SimpleField field = new SimpleField(FieldType.CALCULATION);
        field.setCalculation(Calculation.setValueWithName(name));
        return field;
    }

    @Test
    public void falseIfWithoutElseAddsNothing() throws Exception {
        // Numeric constants are PRIMATIVE fields holding a number value.
        SimpleField hundred = new SimpleField(FieldType.PRIMATIVE);
        hundred.setDynamicFieldType(DynamicFieldType.NUMERIC);
        hundred.setNumValue(100);
        SimpleField five = new SimpleField(FieldType.PRIMATIVE);
        five.setDynamicFieldType(DynamicFieldType.NUMERIC);
        five.setNumValue(5);
        SimpleField gross = new SimpleField(GROSS, "Gross", DynamicFieldType.NUMERIC);
        // Gross + IF( Gross > 100 ) THEN( 5 ) on the pick-up holding 10.
        List<SimpleField> formula = List.of(gross, calc("+"), calc("IF("), gross, calc(">"), hundred, calc(")"),
                calc("THEN("), five, calc(")"));
        // Gross 10 is not above 100 and there is no ELSE, so the IF adds nothing and the sum stays
        // at 10.
        assertEquals(10.0, methods(0).runCalculationAndResetLoopCheck(formula, false), 0.0001);
    }

    @Test
    public void dropOffArrivalIsReadFromTheDropOff() throws Exception {
        DynamicTicket pickUp = ticket(5, 10);
        pickUp.setArrivalDateTime(new DateTime(1_704_103_200_000L));
        DynamicTicket dropOff = ticket(9, 20);
        // The drop-off arrives 90 × 60,000 ms after the pick-up.
        dropOff.setArrivalDateTime(new DateTime(1_704_103_200_000L + 90 * 60_000L));
        DynamicLoad load = new DynamicLoad(1);
        load.setPickUpList(new ArrayList<>(List.of(pickUp)));
        load.setDropOffList(new ArrayList<>(List.of(dropOff)));
        ScheduleEntry entry = new ScheduleEntry(1);
        entry.setDynamicLoad(load);
        Schedule schedule = new Schedule();
        schedule.setEntryList(new ArrayList<>(List.of(entry)));
        // DR ARR DO DT - DR ARR PU DT on the drop-off: 90 minutes between the two arrivals.
        List<SimpleField> formula = List.of(new SimpleField(CommonField.DRIVER_ARRIVAL_DROP_OFF_DATETIME), calc("-"),
                new SimpleField(CommonField.DRIVER_ARRIVAL_PICKUP_DATETIME));
        // SourceType.DROP_OFF with index 0 evaluates on the drop-off; the 5,400,000 ms between the
        // two arrivals come back as 90 minutes.
        assertEquals(90.0, new DynamicMethods(schedule, 0, SourceType.DROP_OFF, 0).runCalculationAndResetLoopCheck(formula, false), 0.0001);
    }

    /**
     * Value or flag is null where a cause parameter does not use it.
     */
    private static SimpleField param(ParamName name, Number value, Boolean flag) {
        SimpleField param = new SimpleField(name);
        param.setNumValue(value);
        param.setFlag(flag);
        return param;
    }

    @Test
    public void rangeIsInclusiveAndMatchNeedsValueAndSelection() {
        // Both bounds count as inside: 10 and 20 trigger the effect, while 9.99 and 20.5 do not.
        DynamicCause range = new DynamicCause(DynamicCauseType.RANGE, new ArrayList<>(List.of(
                param(ParamName.RANGE_BOTTOM, 10, null), param(ParamName.RANGE_TOP, 20, null))));
        assertTrue(range.isEffectTriggered(10.0));
        assertTrue(range.isEffectTriggered(20.0));
        assertFalse(range.isEffectTriggered(20.5));
        assertFalse(range.isEffectTriggered(9.99));

        DynamicCause match = new DynamicCause(DynamicCauseType.MATCH, new ArrayList<>(List.of(
                param(ParamName.MATCH_VALUE, 3, null), param(ParamName.SELECTION_STATUS, null, true))));
        assertTrue(match.isEffectTriggered(3, true));
        assertFalse(match.isEffectTriggered(3, false));
        assertFalse(match.isEffectTriggered(4, true));
    }
}
