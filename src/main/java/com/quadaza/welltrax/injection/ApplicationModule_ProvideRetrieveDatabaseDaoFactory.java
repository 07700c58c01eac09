/*
 * Adapts ApplicationModule.provideRetrieveDatabaseDao to Dagger's Factory contract. The Context is
 * looked up through contextProvider only when get() runs, not when the factory is built. The
 * result passes through Preconditions.checkNotNull, so a null from the module surfaces as a
 * NullPointerException naming the broken @Provides rule.
 */
package com.quadaza.welltrax.injection;

import android.content.Context;

import com.quadaza.welltrax.database.DatabaseRetrieveDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRetrieveDatabaseDaoFactory implements Factory<DatabaseRetrieveDAO> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRetrieveDatabaseDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseRetrieveDAO get() {
    return provideRetrieveDatabaseDao(contextProvider.get());
  }

  public static ApplicationModule_ProvideRetrieveDatabaseDaoFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRetrieveDatabaseDaoFactory(contextProvider);
  }

  public static DatabaseRetrieveDAO provideRetrieveDatabaseDao(Context context) {
    return Preconditions.checkNotNull(ApplicationModule.provideRetrieveDatabaseDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
