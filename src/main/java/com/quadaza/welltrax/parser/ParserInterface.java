package com.quadaza.welltrax.parser;

import android.content.Context;

import org.json.JSONObject;

/**
 * Implemented for each activity to read the "data" part of a server response.
 */
public interface ParserInterface {

    /**
     * Parse the server response of the specific activity
     *
     * @param data JSON data from the server for the activity
     * @param ctx  the passed activity's context
     * @return boolean success value
     */
    boolean parse(JSONObject data, Context ctx);

}
