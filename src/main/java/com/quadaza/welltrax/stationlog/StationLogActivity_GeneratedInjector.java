/*
 * Declares the Hilt entry point, installed in the activity component, whose method fills a
 * StationLogActivity's @Inject fields, such as its Gson.
 */
package com.quadaza.welltrax.stationlog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StationLogActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StationLogActivity_GeneratedInjector {
  void injectStationLogActivity(StationLogActivity stationLogActivity);
}
