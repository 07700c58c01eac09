/*
 * Hilt entry point installed in ActivityComponent; its single method injects the dependencies of a
 * SearchBOLActivity instance.
 */
package com.quadaza.welltrax.stationlog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SearchBOLActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchBOLActivity_GeneratedInjector {
  void injectSearchBOLActivity(SearchBOLActivity searchBOLActivity);
}
