package com.quadaza.welltrax.shift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This class should be injected with the members of the corresponding component.
 */
@OriginatingElement(
    topLevelClass = ShiftDvirActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShiftDvirActivity_GeneratedInjector {
  /**
   * Entry point through which the activity component injects ShiftDvirActivity's members,
   * installed in ActivityComponent.
   */
  void injectShiftDvirActivity(
      ShiftDvirActivity shiftDvirActivity);
}
