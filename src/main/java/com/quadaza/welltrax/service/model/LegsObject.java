/*
 * Wraps the list of route steps for one leg; the list is stored as given.
 */
package com.quadaza.welltrax.service.model;

import java.util.List;

public class LegsObject {
    private List<GoogleMapDirectionSteps> steps;
    
    public LegsObject (List<GoogleMapDirectionSteps> steps){
        this.steps = steps;
    }

    public List<GoogleMapDirectionSteps> getSteps () {
        return steps;
    }
}
