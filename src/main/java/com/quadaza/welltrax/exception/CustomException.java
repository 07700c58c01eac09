package com.quadaza.welltrax.exception;

/**
 * The error body the server sends instead of a result, recognised by its "class" property. Gson
 * fills it from that JSON; only the message is used. It is a plain class, not a Throwable, so
 * Gson never has to reach into java.lang.Throwable's fields.
 */
public class CustomException {

    private String message;

    public String getMessage() {
        return message;
    }
}
