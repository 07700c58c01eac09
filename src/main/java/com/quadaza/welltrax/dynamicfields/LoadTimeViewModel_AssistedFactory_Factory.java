/*
 * A Dagger provider for LoadTimeViewModel_AssistedFactory. create returns a single shared
 * provider, while get and newInstance build a new factory on every call.
 */
package com.quadaza.welltrax.dynamicfields;

import dagger.internal.Factory;

public final class LoadTimeViewModel_AssistedFactory_Factory implements Factory<LoadTimeViewModel_AssistedFactory> {
  @Override
  public LoadTimeViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static LoadTimeViewModel_AssistedFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadTimeViewModel_AssistedFactory newInstance() {
    return new LoadTimeViewModel_AssistedFactory();
  }

  /**
   * The holder class is loaded only on first access, so the shared instance is created lazily.
   */
  private static final class InstanceHolder {
    private static final LoadTimeViewModel_AssistedFactory_Factory INSTANCE = new LoadTimeViewModel_AssistedFactory_Factory();
  }
}
