/*
 * Supplies Gson to Dagger by calling ApplicationModule.provideGsonInstance behind a null check.
 * The factory holds no state, so create() hands out one shared instance, built lazily when
 * InstanceHolder is first loaded, while each get() still returns a fresh Gson.
 */
package com.quadaza.welltrax.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGsonInstanceFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGsonInstance();
  }

  public static ApplicationModule_ProvideGsonInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGsonInstance() {
    return Preconditions.checkNotNull(ApplicationModule.provideGsonInstance(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideGsonInstanceFactory INSTANCE = new ApplicationModule_ProvideGsonInstanceFactory();
  }
}
