package com.quadaza.welltrax.dynamicfields.ticket_logic;

import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Ticket numbers. An account with short-hand ticket numbers names each ticket of a load by the
 * bill of lading followed by the entry of its sequence list at the ticket's sequence number
 * (1 takes the first entry). Any other account gets CommonUtils.generateTicketNumber from the
 * bill of lading, the sequence number and, where the site uses tanks, the ticket's tank.
 */
public class DynamicTicketController {

    public static String generateTicketNumber(Account account, DynamicTicket ticket, boolean isPickUp,
                                              String billOfLadingNumber, boolean hasTank) throws SequenceNotFoundExeption {
        String bol = billOfLadingNumber == null ? "" : billOfLadingNumber;
        int sequence = ticket.getSequenceNumber();
        if (account != null && Boolean.TRUE.equals(account.getIsShortHandTicketNumber())) {
            List<String> sequenceList = account.getShortHandTktSequenceList();
            if (sequenceList == null || sequence < 1 || sequence > sequenceList.size()) {
                String name = account.getContact() != null && account.getContact().getFullName() != null
                        ? account.getContact().getFullName() : String.valueOf(account.getId());
                throw new SequenceNotFoundExeption("No ticket sequence entry " + sequence + " for account " + name);
            }
            return bol + sequenceList.get(sequence - 1);
        }
        return CommonUtils.generateTicketNumber(bol, sequence, hasTank ? ticket.getTank() : null, isPickUp, !isPickUp);
    }
}
