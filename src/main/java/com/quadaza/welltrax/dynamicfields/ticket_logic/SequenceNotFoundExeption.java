package com.quadaza.welltrax.dynamicfields.ticket_logic;

/**
 * The account numbers tickets from a sequence that has no entry for the ticket.
 */
public class SequenceNotFoundExeption extends Exception {

    public SequenceNotFoundExeption(String message) {
        super(message);
    }
}
