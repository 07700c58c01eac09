/*
 * Builds a lookup from a state's full name to its two-letter postal code once, when the class is
 * first loaded. It covers the fifty states and the District of Columbia.
 */
package com.quadaza.welltrax.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Code tables. states maps a state's full name, as a geocoder gives it, to its postal code.
 */
public class Codes {

    /**
     * The map can be changed and is shared by every caller. Keys match exactly and by case, so
     * get("texas") or a name with extra spaces returns null.
     */
    public static final Map<String, String> states = new HashMap<>();

    static {
        String[][] pairs = {
                {"Alabama", "AL"}, {"Alaska", "AK"}, {"Arizona", "AZ"}, {"Arkansas", "AR"}, {"California", "CA"},
                {"Colorado", "CO"}, {"Connecticut", "CT"}, {"Delaware", "DE"}, {"District of Columbia", "DC"},
                {"Florida", "FL"}, {"Georgia", "GA"}, {"Hawaii", "HI"}, {"Idaho", "ID"}, {"Illinois", "IL"},
                {"Indiana", "IN"}, {"Iowa", "IA"}, {"Kansas", "KS"}, {"Kentucky", "KY"}, {"Louisiana", "LA"},
                {"Maine", "ME"}, {"Maryland", "MD"}, {"Massachusetts", "MA"}, {"Michigan", "MI"}, {"Minnesota", "MN"},
                {"Mississippi", "MS"}, {"Missouri", "MO"}, {"Montana", "MT"}, {"Nebraska", "NE"}, {"Nevada", "NV"},
                {"New Hampshire", "NH"}, {"New Jersey", "NJ"}, {"New Mexico", "NM"}, {"New York", "NY"},
                {"North Carolina", "NC"}, {"North Dakota", "ND"}, {"Ohio", "OH"}, {"Oklahoma", "OK"}, {"Oregon", "OR"},
                {"Pennsylvania", "PA"}, {"Rhode Island", "RI"}, {"South Carolina", "SC"}, {"South Dakota", "SD"},
                {"Tennessee", "TN"}, {"Texas", "TX"}, {"Utah", "UT"}, {"Vermont", "VT"}, {"Virginia", "VA"},
                {"Washington", "WA"}, {"West Virginia", "WV"}, {"Wisconsin", "WI"}, {"Wyoming", "WY"}
        };
        // Each name appears once among the 51 pairs. A repeated name would keep its last code,
        // because put overwrites.
        for (String[] pair : pairs) {
            states.put(pair[0], pair[1]);
        }
    }
}
