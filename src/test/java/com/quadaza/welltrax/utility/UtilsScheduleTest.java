/*
 * Tests of the Utils schedule helpers on hand-built model objects, with no screen involved.
 * entry() builds a load entry with a given status and list of stops, and stop() builds a stop with
 * a given sequence, type, location id and status. Each test traces an expected index or object
 * through one helper. Only the merge test gives SharedPref a context.
 */
package com.quadaza.welltrax.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import android.app.Application;

import com.quadaza.welltrax.preferences.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;

/**
 * The rules the load screens use to find where the driver is in the schedule, and to merge a
 * modified load into it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsScheduleTest {

    /**
     * The stop list is a mutable ArrayList, so tests can add to it later.
     */
    private static ScheduleEntry entry(int loadId, StatusTypeLoad status, ScheduleLocation... locations) {
        Load load = new Load(loadId);
        load.setStatus(status);
        ScheduleEntry entry = new ScheduleEntry(load);
        entry.setLocationList(new ArrayList<>(Arrays.asList(locations)));
        return entry;
    }

    /**
     * The leading 1 and the true flag are the same for every stop built here.
     */
    private static ScheduleLocation stop(int sequence, SourceType type, int id, StatusTypeLocation status) {
        return new ScheduleLocation(1, sequence, type, id, true, status);
    }

    @Test
    public void ongoingEntryIsFirstUnfinishedLoadAndLastWhenAllDone() {
        // Load statuses are COMPLETE, REJECT, ACCEPTED and ASSIGNED.
        Schedule schedule = new Schedule(null, new ArrayList<>(Arrays.asList(
                entry(1, StatusTypeLoad.COMPLETE), entry(2, StatusTypeLoad.REJECT),
                entry(3, StatusTypeLoad.ACCEPTED), entry(4, StatusTypeLoad.ASSIGNED))));
        // The first two count as finished, so ACCEPTED at index 2 is the ongoing entry.
        assertEquals(2, Utils.findOngoingScheduleEntryIndex(schedule));

        // After this, every entry is COMPLETE, REJECT or CANCELLED.
        schedule.getEntryList().get(2).getLoad().setStatus(StatusTypeLoad.COMPLETE);
        schedule.getEntryList().get(3).getLoad().setStatus(StatusTypeLoad.CANCELLED);
        // With no unfinished entry left, the last index, 3, is returned.
        assertEquals(3, Utils.findOngoingScheduleEntryIndex(schedule));
        // A null schedule gives -1.
        assertEquals(-1, Utils.findOngoingScheduleEntryIndex(null));
    }

    @Test
    public void ongoingStopAndItsSegment() {
        // Stops at sequence 0 to 3 have statuses COMPLETE, ARRIVED, PENDING and PENDING.
        ScheduleEntry entry = entry(1, StatusTypeLoad.ONGOING,
                stop(0, SourceType.TERMINAL, 0, StatusTypeLocation.COMPLETE),
                stop(1, SourceType.PICK_UP, 10, StatusTypeLocation.ARRIVED),
                stop(2, SourceType.DROP_OFF, 20, StatusTypeLocation.PENDING),
                stop(3, SourceType.TERMINAL, 0, StatusTypeLocation.PENDING));
        // Segment 0 is DRIVING and segment 1 is PENDING.
        entry.setSegmentList(new ArrayList<>(Arrays.asList(
                new ScheduleSegment(1, 0, 1, 5, StatusTypeSegment.DRIVING),
                new ScheduleSegment(1, 1, 2, 5, StatusTypeSegment.PENDING))));

        // The first stop that is not complete is the ARRIVED one at index 1; the one-argument form
        // gives the same answer as passing true.
        assertEquals(1, Utils.findOngoingScheduleLocationIndex(entry));
        assertEquals(1, Utils.findOngoingScheduleLocationIndex(entry, true));
        // With false, the ARRIVED stop is passed over and the PENDING stop at index 2 is returned.
        assertEquals(2, Utils.findOngoingScheduleLocationIndex(entry, false));
        // The DRIVING segment, index 0, is the ongoing one.
        assertEquals(0, Utils.findOngoingScheduleSegmentIndex(entry));

        for (ScheduleLocation location : entry.getLocationList()) {
            location.setStatus(StatusTypeLocation.COMPLETE);
        }
        // Unlike entries, stops that are all complete give -1, not the last index.
        assertEquals(-1, Utils.findOngoingScheduleLocationIndex(entry));
    }

    @Test
    public void secondStopAtASiteGetsTheSecondPickUp() {
        // Two separate pick-up objects share id 10 and follow one with id 7.
        PickUp first = new PickUp(10);
        PickUp second = new PickUp(10);
        Load load = new Load(1);
        load.setPickUpList(new ArrayList<>(Arrays.asList(new PickUp(7), first, second)));
        ScheduleLocation stop1 = stop(1, SourceType.PICK_UP, 10, StatusTypeLocation.COMPLETE);
        ScheduleLocation stop2 = stop(2, SourceType.PICK_UP, 10, StatusTypeLocation.PENDING);
        ArrayList<ScheduleLocation> stops = new ArrayList<>(Arrays.asList(stop(0, SourceType.TERMINAL, 0, StatusTypeLocation.COMPLETE), stop1, stop2));

        // The nth stop at site 10 in the stop list maps to the nth pick-up with id 10, so stop1
        // gets first and stop2 gets second.
        assertSame(first, Utils.findPickupInLoadById(load, stop1, stops));
        assertSame(second, Utils.findPickupInLoadById(load, stop2, stops));
        // Without the stop list, the first pick-up with id 10 is returned even for the second
        // stop.
        assertSame(first, Utils.findPickUpInLoadById(load, stop2));
    }

    @Test
    public void locationDifferenceIgnoresStatusOnlyWhenAsked() {
        // Both sides have the same stops; only the terminal's status differs.
        ScheduleEntry server = entry(1, StatusTypeLoad.ONGOING, stop(0, SourceType.TERMINAL, 0, StatusTypeLocation.PENDING),
                stop(1, SourceType.PICK_UP, 10, StatusTypeLocation.PENDING));
        ScheduleEntry tablet = entry(1, StatusTypeLoad.ONGOING, stop(0, SourceType.TERMINAL, 0, StatusTypeLocation.COMPLETE),
                stop(1, SourceType.PICK_UP, 10, StatusTypeLocation.PENDING));

        // true ignores status, so no difference is found and -1 is returned.
        assertEquals(-1, Utils.getLocationDifference(server, tablet, true));
        // false counts status, so index 0, the terminal, is the difference.
        assertEquals(0, Utils.getLocationDifference(server, tablet, false));

        // The server now has a third stop that the tablet lacks.
        server.getLocationList().add(stop(2, SourceType.DROP_OFF, 20, StatusTypeLocation.PENDING));
        // Index 2, the first position without a stop on both sides, is returned.
        assertEquals(2, Utils.getLocationDifference(server, tablet, true));
        // A location id change at index 1 comes earlier, so 1 is returned instead of 2.
        server.getLocationList().get(1).setLocationId(11);
        assertEquals(1, Utils.getLocationDifference(server, tablet, true));
    }

    @Test
    public void firstTicketOfASiteCountsTheTicketsBeforeIt() {
        ScheduleEntry entry = entry(1, StatusTypeLoad.ONGOING);
        DynamicLoad dynamicLoad = new DynamicLoad(1);
        // Tickets at sites 10, 10 and 11, added in that order.
        for (int site : new int[]{10, 10, 11}) {
            DynamicTicket ticket = new DynamicTicket();
            ticket.setSiteId(site);
            dynamicLoad.addSite(ticket, true);
        }
        entry.setDynamicLoad(dynamicLoad);
        Schedule schedule = new Schedule(null, new ArrayList<>(Arrays.asList(entry)));

        // Two tickets come before site 11's first one, so the result is 2.
        assertEquals(2, Utils.findStartingTicketIndexForLocation(schedule, true, 11));
        // Site 12 has no ticket, and the result is 3, the total ticket count.
        assertEquals(3, Utils.findStartingTicketIndexForLocation(schedule, true, 12));
        // With false the result is 0 for the same site.
        assertEquals(0, Utils.findStartingTicketIndexForLocation(schedule, false, 11));
    }

    @Test
    public void modifiedLoadTheScreenAddedAgainIsListedOnce() {
        // The merge runs with SharedPref holding the application context.
        SharedPref.ctx = RuntimeEnvironment.getApplication();
        // DriverLoadModify adds the modified entry to the list, then merges the server's answer.
        ScheduleEntry modified = entry(2, StatusTypeLoad.ASSIGNED);
        // Load 2 is listed twice after load 1, as the screen leaves the list.
        Schedule schedule = new Schedule(null, new ArrayList<>(Arrays.asList(entry(1, StatusTypeLoad.ONGOING), modified, modified)));
        // The server's answer for load 2, a different object from the listed one.
        ScheduleEntry answer = entry(2, StatusTypeLoad.ASSIGNED);

        Utils.mergeModifiedScheduleEntry(null, schedule, answer);
        // The two copies of load 2 collapse into one, leaving two entries.
        assertEquals(2, schedule.getEntryList().size());
        // The answer object itself now sits at index 1.
        assertSame(answer, schedule.getEntryList().get(1));
    }

    @Test
    public void loadIsRejectedOnlyWhenEveryPickUpIs() {
        // Two pick-ups, only the first rejected, followed by a pending drop-off.
        ScheduleEntry entry = entry(1, StatusTypeLoad.ONGOING,
                stop(1, SourceType.PICK_UP, 10, StatusTypeLocation.REJECT),
                stop(2, SourceType.PICK_UP, 11, StatusTypeLocation.PENDING),
                stop(3, SourceType.DROP_OFF, 20, StatusTypeLocation.PENDING));
        assertFalse(Utils.areAllPickUpsRejected(entry));
        entry.getLocationList().get(1).setStatus(StatusTypeLocation.REJECT);
        // Once both pick-ups are rejected the result is true, even though the drop-off is still
        // PENDING, so drop-offs are not counted.
        assertTrue(Utils.areAllPickUpsRejected(entry));
    }
}
