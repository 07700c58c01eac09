/*
 * Declares the single method through which Hilt injects dependencies into a DeveloperActivity.
 */
package com.quadaza.welltrax.helper;

public interface DeveloperActivity_GeneratedInjector {
  void injectDeveloperActivity(DeveloperActivity developerActivity);
}
