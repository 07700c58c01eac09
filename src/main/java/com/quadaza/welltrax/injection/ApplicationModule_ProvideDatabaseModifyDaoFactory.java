/*
 * Adapts ApplicationModule.provideDatabaseModifyDao to Dagger's Factory contract. get() pulls a
 * Context from the held provider at call time and passes it on, so each get() yields a new DAO. A
 * null from the module becomes a NullPointerException with a fixed message.
 */
package com.quadaza.welltrax.injection;

import android.content.Context;

import com.quadaza.welltrax.database.DatabaseModifyDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseModifyDaoFactory implements Factory<DatabaseModifyDAO> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDatabaseModifyDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseModifyDAO get() {
    return provideDatabaseModifyDao(contextProvider.get());
  }

  public static ApplicationModule_ProvideDatabaseModifyDaoFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDatabaseModifyDaoFactory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context and need no factory object.
   */
  public static DatabaseModifyDAO provideDatabaseModifyDao(Context context) {
    return Preconditions.checkNotNull(ApplicationModule.provideDatabaseModifyDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
