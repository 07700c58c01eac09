/*
 * Names four HTTP verbs plus MEDIA as the kinds of request.
 */
package com.quadaza.welltrax.database;

public enum RequestMethod {
    POST,
    GET,
    PUT,
    DELETE,
    MEDIA
}
