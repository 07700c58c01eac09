/*
 * Checks how DynamicTicketController.generateTicketNumber builds a ticket number from a bill of
 * lading number and the ticket's sequence number. An account built with a list of suffixes appends
 * the entry at sequence minus one and throws SequenceNotFoundExeption past the list's end. An
 * account without such a list gets a numeric or a D-style suffix, depending on the boolean flag.
 */
package com.quadaza.welltrax.dynamicfields.ticket_logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;

public class DynamicTicketControllerTest {

    /**
     * Only the sequence number is set, since that is all the number generation reads from the
     * ticket in these cases.
     */
    private static DynamicTicket ticket(int sequence) {
        DynamicTicket ticket = new DynamicTicket();
        ticket.setSequenceNumber(sequence);
        return ticket;
    }

    @Test
    public void shortHandAccountTakesTheSequenceEntryOfTheTicket() throws Exception {
        Account account = new Account(5, "ACME", true, new ArrayList<>(Arrays.asList("A", "B")));
        assertEquals("4410001A", DynamicTicketController.generateTicketNumber(account, ticket(1), true, "4410001", false));
        assertEquals("4410001B", DynamicTicketController.generateTicketNumber(account, ticket(2), true, "4410001", false));
        // Sequence 3 is one past the two-entry list, so no suffix exists for it.
        try {
            DynamicTicketController.generateTicketNumber(account, ticket(3), true, "4410001", false);
            fail("a third ticket has no sequence entry");
        } catch (SequenceNotFoundExeption expected) {
            // the ticket keeps no number and the screen shows the message
        }
    }

    @Test
    public void otherAccountsNumberFromBillOfLadingAndSequence() throws Exception {
        Account account = new Account(5, "ACME");
        // With the flag true, "4410001" becomes "4410001200" for sequence 2; with the flag false
        // it becomes "441000100D2".
        assertEquals("4410001200", DynamicTicketController.generateTicketNumber(account, ticket(2), true, "4410001", false));
        assertEquals("441000100D2", DynamicTicketController.generateTicketNumber(account, ticket(2), false, "4410001", false));
    }
}
