/*
 * Hilt entry point installed in the activity component; its one method lets Hilt's generated base
 * class inject into a MaintenanceFuelActivity instance.
 */
package com.quadaza.welltrax.shift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MaintenanceFuelActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MaintenanceFuelActivity_GeneratedInjector {
  void injectMaintenanceFuelActivity(MaintenanceFuelActivity maintenanceFuelActivity);
}
