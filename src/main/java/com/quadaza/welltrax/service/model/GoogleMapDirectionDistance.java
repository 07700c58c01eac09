package com.quadaza.welltrax.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The distance of one step of a directions response, as text ready to show, e.g. "0.4 mi".
 */
public class GoogleMapDirectionDistance implements Serializable {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
