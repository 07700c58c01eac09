/*
 * Converts an Android Location into a GeoLocation, optionally changing its speed from meters per
 * second to miles per hour first.
 */
package com.quadaza.welltrax.utility;

import android.location.Location;

import com.quadaza.welltrax.service.model.GeoLocation;

public class LocationUtils {
  private static final double METER_SECOND_TO_MILE = 2.236936;

  public static GeoLocation mapLocation(Location location, boolean convertSpeedFromMeterSecondToMile) {
    if (convertSpeedFromMeterSecondToMile){
      // Changes the passed Location in place: 10 m/s becomes about 22.37, and a second call with
      // true would multiply it again.
      location.setSpeed((float)(location.getSpeed()*METER_SECOND_TO_MILE));
    }
    return new GeoLocation(location);
  }
}
