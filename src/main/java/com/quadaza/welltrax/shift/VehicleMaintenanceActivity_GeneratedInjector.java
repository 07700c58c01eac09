package com.quadaza.welltrax.shift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This class should be injected with the members of the corresponding component.
 */
@OriginatingElement(
    topLevelClass = VehicleMaintenanceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VehicleMaintenanceActivity_GeneratedInjector {
  /**
   * Entry point through which the activity component injects VehicleMaintenanceActivity's members,
   * installed in ActivityComponent.
   */
  void injectVehicleMaintenanceActivity(
      VehicleMaintenanceActivity vehicleMaintenanceActivity);
}
