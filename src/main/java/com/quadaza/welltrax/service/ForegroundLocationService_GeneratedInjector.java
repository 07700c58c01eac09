/*
 * Hilt entry point in the service component through which the generated base class injects
 * ForegroundLocationService's fields.
 */
package com.quadaza.welltrax.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForegroundLocationService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ForegroundLocationService_GeneratedInjector {
  void injectForegroundLocationService(ForegroundLocationService foregroundLocationService);
}
