/*
 * Hilt entry point in ActivityComponent with one method that injects the dependencies of a
 * ShowDetailsOpenCloseActivity instance.
 */
package com.quadaza.welltrax.stationlog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ShowDetailsOpenCloseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShowDetailsOpenCloseActivity_GeneratedInjector {
  void injectShowDetailsOpenCloseActivity(
      ShowDetailsOpenCloseActivity showDetailsOpenCloseActivity);
}
