/*
 * Holds one step of a route, either as read from the Google Directions JSON (distance,
 * html_instructions) or as built locally from an index, plain instructions and a miles string.
 * Gson fills the annotated fields. The constructor fills the other three, which toString prints.
 */
package com.quadaza.welltrax.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents the response back from the Google Map API
 */
public class GoogleMapDirectionSteps implements Serializable {
    @SerializedName("distance")
    private GoogleMapDirectionDistance distance;
    @SerializedName("html_instructions")
    private String html_instructions;

    /**
     * Not in the JSON mapping. These are set only by the constructor or the setters, so they stay
     * unset on an instance Gson builds.
     */
    private int index;
    private String instructions;
    private String distanceMiles;

    public GoogleMapDirectionSteps(int index, String instructions, String distanceMiles) {
        this.index = index;
        this.instructions = instructions;
        this.distanceMiles = distanceMiles;
    }

    public GoogleMapDirectionDistance getDistance() {
        return distance;
    }

    public void setDistance(GoogleMapDirectionDistance distance) {
        this.distance = distance;
    }

    /**
     * Rewrites the stored HTML on each call, leaving the field unchanged. Each "<div " becomes two
     * line breaks and an opening span, and each "</div>" becomes "</span>". For example, "Turn<div
     * style=a>Toll</div>" becomes "Turn<br /><br /><span style=a>Toll</span>". html_instructions
     * must be set before this is called.
     */
    public String getHtml_instructions() {

        return html_instructions.replaceAll("\\<div ", "\\<br \\/\\>\\<br \\/\\>\\<span ")
                .replaceAll("\\<\\/div\\>","\\<\\/span\\>");
    }

    public void setHtml_instructions(String html_instructions) {
        this.html_instructions = html_instructions;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getDistanceMiles() {
        return distanceMiles;
    }

    public void setDistanceMiles(String distanceMiles) {
        this.distanceMiles = distanceMiles;
    }

    /**
     * For example, index 3, "Turn left" and "0.4 mi" give "3: Turn left 0.4 mi".
     */
    @Override
    public String toString() {
        return index + ": " + instructions + " " + distanceMiles;
    }
}
