/*
 * Declares the entry point Hilt uses to inject a ContainerActivity's members.
 */
package com.quadaza.welltrax.stationlog;

public interface ContainerActivity_GeneratedInjector {
  void injectContainerActivity(ContainerActivity containerActivity);
}
