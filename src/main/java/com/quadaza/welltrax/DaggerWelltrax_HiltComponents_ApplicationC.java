/*
 * Builds the object graph that the app's Android classes are injected from, as nested Dagger Hilt
 * components. An application component sits at the root. Below it are an activity-retained
 * component that only hands out activity components, a service component, and activity components
 * that fill fields of activities and dialogs and supply a view model factory. Fragment, view and
 * view-with-fragment components sit beneath the activity component. Repositories, local data
 * sources and the ticket use case are created with new on every request, so two injected objects
 * never share one. Only Provider objects are cached, each a SwitchingProvider that maps a small
 * integer id back to a building method. Inner components reach their parent's state through Java
 * inner-class access, so each child builder must be obtained from a live parent component.
 */
package com.quadaza.welltrax;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.dynamicfields.DynamicDropOff;
import com.quadaza.welltrax.dynamicfields.DynamicPickUp;
import com.quadaza.welltrax.dynamicfields.LoadTimeViewModel_AssistedFactory;
import com.quadaza.welltrax.dynamicfields.LoadTimeViewModel_AssistedFactory_Factory;
import com.quadaza.welltrax.helper.ArrivedDialog;
import com.quadaza.welltrax.helper.ArrivedDialog_MembersInjector;
import com.quadaza.welltrax.helper.CameraActivity;
import com.quadaza.welltrax.helper.DeveloperActivity;
import com.quadaza.welltrax.helper.FullScreenMediaDisplay;
import com.quadaza.welltrax.injection.ApplicationModule_ProvideDatabaseModifyDaoFactory;
import com.quadaza.welltrax.injection.ApplicationModule_ProvideGsonInstanceFactory;
import com.quadaza.welltrax.injection.ApplicationModule_ProvideRetrieveDatabaseDaoFactory;
import com.quadaza.welltrax.injection.HiltWrapper_ApplicationModule;
import com.quadaza.welltrax.load.DriverLoadModify;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.CommonActivity_MembersInjector;
import com.quadaza.welltrax.main.Direction;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.main.MessagingActivity;
import com.quadaza.welltrax.main.Settings;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.main.view_model.MainViewModel_AssistedFactory;
import com.quadaza.welltrax.main.view_model.MainViewModel_AssistedFactory_Factory;
import com.quadaza.welltrax.main.view_model.SummaryViewModel_AssistedFactory;
import com.quadaza.welltrax.main.view_model.SummaryViewModel_AssistedFactory_Factory;
import com.quadaza.welltrax.rtu.RTUActivity;
import com.quadaza.welltrax.rtu.RTUCEActivity;
import com.quadaza.welltrax.schedule.data.cache.LocalCompanyDataSource;
import com.quadaza.welltrax.schedule.data.cache.LocalDriverDataSource;
import com.quadaza.welltrax.schedule.data.cache.LocalLocationDataSource;
import com.quadaza.welltrax.schedule.data.cache.LocalScheduleDataSource_Factory;
import com.quadaza.welltrax.schedule.data.cache.LocalSettingsDataStore;
import com.quadaza.welltrax.schedule.data.repository_impl.CompanyRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.DriverRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.LocationRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.ScheduleRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.ScheduleScheduleLocationRepositoryImpl;
import com.quadaza.welltrax.schedule.data.repository_impl.SettingsRepositoryImpl;
import com.quadaza.welltrax.schedule.interactors.GenerateBaseTicketsUsecase;
import com.quadaza.welltrax.service.ForegroundLocationService;
import com.quadaza.welltrax.service.ForegroundLocationService_MembersInjector;
import com.quadaza.welltrax.shift.FuelPurchaseActivity;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.MaintenanceFuelActivity;
import com.quadaza.welltrax.shift.Policies;
import com.quadaza.welltrax.shift.RequiredInspectionPopup;
import com.quadaza.welltrax.shift.Shift;
import com.quadaza.welltrax.shift.ShiftDvirActivity;
import com.quadaza.welltrax.shift.ShiftFragment;
import com.quadaza.welltrax.shift.ShiftFragment_MembersInjector;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.shift.VehicleMaintenanceActivity;
import com.quadaza.welltrax.shift.view_model.LoginViewModel_AssistedFactory;
import com.quadaza.welltrax.shift.view_model.LoginViewModel_AssistedFactory_Factory;
import com.quadaza.welltrax.stationlog.ContainerActivity;
import com.quadaza.welltrax.stationlog.Last7DaysOpenCloseActivity;
import com.quadaza.welltrax.stationlog.Last7DaysTicketActivity;
import com.quadaza.welltrax.stationlog.SearchBOLActivity;
import com.quadaza.welltrax.stationlog.ShowDetailsOpenCloseActivity;
import com.quadaza.welltrax.stationlog.ShowDetailsTicketDataActivity;
import com.quadaza.welltrax.stationlog.StationLogActivity;
import com.quadaza.welltrax.utility.AlertBox;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.MessagePopup;
import com.quadaza.welltrax.utility.logout.LogoutDialog;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component, built once through Builder. It owns the application context module and the six
 * repository providers that activity components pass to view model factories.
 */
public final class DaggerWelltrax_HiltComponents_ApplicationC extends Welltrax_HiltComponents.ApplicationC {
  /**
   * Supplies the Context for the DAO factory calls and the Application for the activity and
   * fragment view model factories; Builder.build guarantees it is set.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * This field and the five below each cache one SwitchingProvider, created on first request.
   * Volatile makes a written provider visible to other threads. A provider holds only its id, so
   * two threads racing past the null check just create two equivalent providers. This one feeds
   * the login and main view model factories.
   */
  private volatile Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  /**
   * Cached provider for case 1, passed to the summary view model factory.
   */
  private volatile Provider<ScheduleRepositoryImpl> scheduleRepositoryImplProvider;

  /**
   * Cached provider for case 2, passed to the summary view model factory.
   */
  private volatile Provider<ScheduleScheduleLocationRepositoryImpl> scheduleScheduleLocationRepositoryImplProvider;

  /**
   * Cached provider for case 3, passed to the summary view model factory.
   */
  private volatile Provider<DriverRepositoryImpl> driverRepositoryImplProvider;

  /**
   * Cached provider for case 4, passed to the summary view model factory.
   */
  private volatile Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

  /**
   * Cached provider for case 5, passed to the summary view model factory.
   */
  private volatile Provider<CompanyRepositoryImpl> companyRepositoryImplProvider;

  /**
   * Private so that the only way in is Builder.build, which has already rejected a missing module.
   */
  private DaggerWelltrax_HiltComponents_ApplicationC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  /**
   * Entry point for creating the root component; call applicationContextModule on the result
   * before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the application module for a modify DAO using the application Context from the context
   * module. It runs again on every call, because no result is kept here.
   */
  private DatabaseModifyDAO getDatabaseModifyDAO() {
    return ApplicationModule_ProvideDatabaseModifyDaoFactory.provideDatabaseModifyDao(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Same pattern for the retrieve DAO. Both the location repository and the ticket use case call
   * it, each for itself.
   */
  private DatabaseRetrieveDAO getDatabaseRetrieveDAO() {
    return ApplicationModule_ProvideRetrieveDatabaseDaoFactory.provideRetrieveDatabaseDao(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * The driver data source takes the Gson value from the application module's provider method;
   * nothing is cached here.
   */
  private LocalDriverDataSource getLocalDriverDataSource() {
    return new LocalDriverDataSource(ApplicationModule_ProvideGsonInstanceFactory.provideGsonInstance());
  }

  /**
   * Returns a new repository over a new data source on every call. For example, injecting
   * MainActivity yields two distinct DriverRepositoryImpl objects: one set directly on the
   * activity and one held inside its LocationRepositoryImpl.
   */
  private DriverRepositoryImpl getDriverRepositoryImpl() {
    return new DriverRepositoryImpl(getLocalDriverDataSource());
  }

  /**
   * One call builds a modify DAO, a retrieve DAO, a DriverRepositoryImpl with its own
   * LocalDriverDataSource, and requests Gson. The argument order must match the
   * LocationRepositoryImpl constructor.
   */
  private LocationRepositoryImpl getLocationRepositoryImpl() {
    return new LocationRepositoryImpl(getDatabaseModifyDAO(), getDatabaseRetrieveDAO(), getDriverRepositoryImpl(), ApplicationModule_ProvideGsonInstanceFactory.provideGsonInstance());
  }

  /**
   * Settings store built over the module's Gson value, fresh per call.
   */
  private LocalSettingsDataStore getLocalSettingsDataStore() {
    return new LocalSettingsDataStore(ApplicationModule_ProvideGsonInstanceFactory.provideGsonInstance());
  }

  /**
   * Only reached through case 0 of the root SwitchingProvider, so it runs each time that
   * provider's get is called.
   */
  private SettingsRepositoryImpl getSettingsRepositoryImpl() {
    return new SettingsRepositoryImpl(getLocalSettingsDataStore());
  }

  /**
   * Creates the provider lazily and stores it. The id 0 must stay equal to the case in
   * SwitchingProvider.get that calls getSettingsRepositoryImpl, or get returns the wrong type and
   * fails at the caller's cast.
   */
  private Provider<SettingsRepositoryImpl> getSettingsRepositoryImplProvider() {
    Provider<SettingsRepositoryImpl> result = settingsRepositoryImplProvider;
    if (result == null) {
      result = new SwitchingProvider<>(0);
      settingsRepositoryImplProvider = result;
    }
    return result;
  }

  /**
   * Schedule repository over a schedule data source obtained from that class's factory newInstance
   * method.
   */
  private ScheduleRepositoryImpl getScheduleRepositoryImpl() {
    return new ScheduleRepositoryImpl(LocalScheduleDataSource_Factory.newInstance());
  }

  /**
   * Id 1 pairs with getScheduleRepositoryImpl in SwitchingProvider.get.
   */
  private Provider<ScheduleRepositoryImpl> getScheduleRepositoryImplProvider() {
    Provider<ScheduleRepositoryImpl> result = scheduleRepositoryImplProvider;
    if (result == null) {
      result = new SwitchingProvider<>(1);
      scheduleRepositoryImplProvider = result;
    }
    return result;
  }

  /**
   * Wraps a schedule data source obtained by its own newInstance call, separate from the call made
   * for ScheduleRepositoryImpl.
   */
  private LocalLocationDataSource getLocalLocationDataSource() {
    return new LocalLocationDataSource(LocalScheduleDataSource_Factory.newInstance());
  }

  /**
   * Fresh repository per call, reached directly by the ticket use case and through case 2 by the
   * summary factory.
   */
  private ScheduleScheduleLocationRepositoryImpl getScheduleScheduleLocationRepositoryImpl() {
    return new ScheduleScheduleLocationRepositoryImpl(getLocalLocationDataSource());
  }

  /**
   * Id 2 pairs with getScheduleScheduleLocationRepositoryImpl in SwitchingProvider.get.
   */
  private Provider<ScheduleScheduleLocationRepositoryImpl> getScheduleScheduleLocationRepositoryImplProvider(
      ) {
    Provider<ScheduleScheduleLocationRepositoryImpl> result = scheduleScheduleLocationRepositoryImplProvider;
    if (result == null) {
      result = new SwitchingProvider<>(2);
      scheduleScheduleLocationRepositoryImplProvider = result;
    }
    return result;
  }

  /**
   * Id 3 pairs with getDriverRepositoryImpl; each get through it builds a new driver repository.
   */
  private Provider<DriverRepositoryImpl> getDriverRepositoryImplProvider() {
    Provider<DriverRepositoryImpl> result = driverRepositoryImplProvider;
    if (result == null) {
      result = new SwitchingProvider<>(3);
      driverRepositoryImplProvider = result;
    }
    return result;
  }

  /**
   * Id 4 pairs with getLocationRepositoryImpl, so each get repeats the whole DAO and driver chain
   * described above.
   */
  private Provider<LocationRepositoryImpl> getLocationRepositoryImplProvider() {
    Provider<LocationRepositoryImpl> result = locationRepositoryImplProvider;
    if (result == null) {
      result = new SwitchingProvider<>(4);
      locationRepositoryImplProvider = result;
    }
    return result;
  }

  /**
   * Company data source over the module's Gson value.
   */
  private LocalCompanyDataSource getLocalCompanyDataSource() {
    return new LocalCompanyDataSource(ApplicationModule_ProvideGsonInstanceFactory.provideGsonInstance());
  }

  /**
   * Only reached through case 5 of the root SwitchingProvider.
   */
  private CompanyRepositoryImpl getCompanyRepositoryImpl() {
    return new CompanyRepositoryImpl(getLocalCompanyDataSource());
  }

  /**
   * Id 5 pairs with getCompanyRepositoryImpl in SwitchingProvider.get.
   */
  private Provider<CompanyRepositoryImpl> getCompanyRepositoryImplProvider() {
    Provider<CompanyRepositoryImpl> result = companyRepositoryImplProvider;
    if (result == null) {
      result = new SwitchingProvider<>(5);
      companyRepositoryImplProvider = result;
    }
    return result;
  }

  /**
   * Nothing is assigned to the application object; the Welltrax instance is left as it was passed
   * in.
   */
  @Override
  public void injectWelltrax(Welltrax welltrax) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Collects the one required module. A Builder is single-use in practice, since build passes the
   * same module reference to every component it creates.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called; build checks this.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so the field is
     * either unset or non-null. Calling again replaces the earlier module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_ApplicationModule(HiltWrapper_ApplicationModule hiltWrapper_ApplicationModule) {
      // A null argument is still rejected with NullPointerException, even though the value is
      // otherwise ignored.
      Preconditions.checkNotNull(hiltWrapper_ApplicationModule);
      return this;
    }

    public Welltrax_HiltComponents.ApplicationC build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called, so a component never exists without a context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerWelltrax_HiltComponents_ApplicationC(applicationContextModule);
    }
  }

  /**
   * Builds an ActivityRetainedCImpl bound to this root instance; needs no inputs.
   */
  private final class ActivityRetainedCBuilder implements Welltrax_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public Welltrax_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Collects the Service that the service component is created for.
   */
  private final class ServiceCBuilder implements Welltrax_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null at once with NullPointerException rather than deferring the failure to build.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Welltrax_HiltComponents.ServiceC build() {
      // Build fails with IllegalStateException when service was never set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Service component whose only work is injecting ForegroundLocationService.
   */
  private final class ServiceCImpl extends Welltrax_HiltComponents.ServiceC {
    /**
     * The service argument is not stored, so nothing in this component depends on which service
     * built it.
     */
    private ServiceCImpl(Service serviceParam) {

    }

    @Override
    public void injectForegroundLocationService(ForegroundLocationService foregroundLocationService) {
      injectForegroundLocationService2(foregroundLocationService);
    }

    private ForegroundLocationService injectForegroundLocationService2(
        ForegroundLocationService instance) {
      // Gives the service its own new LocationRepositoryImpl from the root component, separate
      // from any repository injected into activities.
      ForegroundLocationService_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
      return instance;
    }
  }

  /**
   * One class serves all six root bindings: the id chosen at construction selects which root
   * getter runs. As an inner class, it calls those getters on the enclosing root component.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case returns a new object on every call. For example, a provider with id 3 returns a
      // different DriverRepositoryImpl each time get is invoked.
      switch (id) {
        case 0: // com.quadaza.welltrax.schedule.data.repository_impl.SettingsRepositoryImpl 
        // The unchecked cast is sound only while id 0 is handed out solely as a Provider of
        // SettingsRepositoryImpl.
        return (T) getSettingsRepositoryImpl();

        case 1: // com.quadaza.welltrax.schedule.data.repository_impl.ScheduleRepositoryImpl 
        return (T) getScheduleRepositoryImpl();

        case 2: // com.quadaza.welltrax.schedule.data.repository_impl.ScheduleScheduleLocationRepositoryImpl 
        return (T) getScheduleScheduleLocationRepositoryImpl();

        case 3: // com.quadaza.welltrax.schedule.data.repository_impl.DriverRepositoryImpl 
        return (T) getDriverRepositoryImpl();

        case 4: // com.quadaza.welltrax.schedule.data.repository_impl.LocationRepositoryImpl 
        return (T) getLocationRepositoryImpl();

        case 5: // com.quadaza.welltrax.schedule.data.repository_impl.CompanyRepositoryImpl 
        return (T) getCompanyRepositoryImpl();

        // An id outside 0 to 5 means a provider was created with a number no case handles; this
        // fails loudly with AssertionError carrying that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Holds no fields; it exists to hand out activity component builders tied to the root.
   */
  private final class ActivityRetainedCImpl extends Welltrax_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A fresh builder each time, so each activity gets its own component instance and provider
      // caches.
      return new ActivityCBuilder();
    }

    /**
     * Collects the Activity an activity component is created for.
     */
    private final class ActivityCBuilder implements Welltrax_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // Null is rejected immediately with NullPointerException.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public Welltrax_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if activity was never set, so ActivityCImpl always has a
        // non-null activity for its view model factory.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component. It fills repository fields of activities and dialogs and builds the
     * view model factory from a name-keyed map of assisted factories.
     */
    private final class ActivityCImpl extends Welltrax_HiltComponents.ActivityC {
      /**
       * Passed to the activity-scoped view model factory; it is not used for field injection.
       */
      private final Activity activity;

      /**
       * These five fields cache this component's own SwitchingProvider instances, numbered 0 to 4
       * independently of the root's ids. They live as long as this activity component does.
       */
      private volatile Provider<GenerateBaseTicketsUsecase> generateBaseTicketsUsecaseProvider;

      private volatile Provider<MainViewModel_AssistedFactory> mainViewModel_AssistedFactoryProvider;

      private volatile Provider<LoginViewModel_AssistedFactory> loginViewModel_AssistedFactoryProvider;

      private volatile Provider<SummaryViewModel_AssistedFactory> summaryViewModel_AssistedFactoryProvider;

      private volatile Provider<LoadTimeViewModel_AssistedFactory> loadTimeViewModel_AssistedFactoryProvider;

      private ActivityCImpl(Activity activityParam) {

        this.activity = activityParam;

      }

      /**
       * Id 0 pairs with the LoadTimeViewModel factory case in this component's SwitchingProvider.
       */
      private Provider<LoadTimeViewModel_AssistedFactory> getLoadTimeViewModel_AssistedFactoryProvider(
          ) {
        Provider<LoadTimeViewModel_AssistedFactory> result = loadTimeViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(0);
          loadTimeViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private LoginViewModel_AssistedFactory getLoginViewModel_AssistedFactory() {
        // The factory receives the root settings provider rather than a repository, so a
        // repository is built only when the factory calls get. The raw cast drops the type
        // argument so the provider can be passed in as is.
        return LoginViewModel_AssistedFactory_Factory.newInstance((Provider) getSettingsRepositoryImplProvider());
      }

      /**
       * Id 1 pairs with getLoginViewModel_AssistedFactory in the activity-level SwitchingProvider.
       */
      private Provider<LoginViewModel_AssistedFactory> getLoginViewModel_AssistedFactoryProvider(
          ) {
        Provider<LoginViewModel_AssistedFactory> result = loginViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(1);
          loginViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private MainViewModel_AssistedFactory getMainViewModel_AssistedFactory() {
        // Uses the same root settings provider object as the login factory; each get on it still
        // yields a new SettingsRepositoryImpl.
        return MainViewModel_AssistedFactory_Factory.newInstance((Provider) getSettingsRepositoryImplProvider());
      }

      /**
       * Id 2 pairs with getMainViewModel_AssistedFactory.
       */
      private Provider<MainViewModel_AssistedFactory> getMainViewModel_AssistedFactoryProvider() {
        Provider<MainViewModel_AssistedFactory> result = mainViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(2);
          mainViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private GenerateBaseTicketsUsecase getGenerateBaseTicketsUsecase() {
        // One call builds five fresh dependencies. For example, it creates a schedule repository,
        // a schedule-location repository, a driver repository and a retrieve DAO, plus a location
        // repository that brings its own two DAOs and a second driver repository.
        return new GenerateBaseTicketsUsecase(getScheduleRepositoryImpl(), getScheduleScheduleLocationRepositoryImpl(), getDriverRepositoryImpl(), getDatabaseRetrieveDAO(), getLocationRepositoryImpl());
      }

      /**
       * Id 4 pairs with getGenerateBaseTicketsUsecase. It is not placed in the view model map; the
       * summary factory receives it instead.
       */
      private Provider<GenerateBaseTicketsUsecase> getGenerateBaseTicketsUsecaseProvider() {
        Provider<GenerateBaseTicketsUsecase> result = generateBaseTicketsUsecaseProvider;
        if (result == null) {
          result = new SwitchingProvider<>(4);
          generateBaseTicketsUsecaseProvider = result;
        }
        return result;
      }

      private SummaryViewModel_AssistedFactory getSummaryViewModel_AssistedFactory() {
        // Passes six providers: the use case provider from this activity component and five
        // repository providers from the root. The raw casts let providers typed by implementation
        // classes be passed to the factory.
        return SummaryViewModel_AssistedFactory_Factory.newInstance((Provider) getScheduleRepositoryImplProvider(), (Provider) getScheduleScheduleLocationRepositoryImplProvider(), getGenerateBaseTicketsUsecaseProvider(), (Provider) getDriverRepositoryImplProvider(), (Provider) getLocationRepositoryImplProvider(), (Provider) getCompanyRepositoryImplProvider());
      }

      /**
       * Id 3 pairs with getSummaryViewModel_AssistedFactory.
       */
      private Provider<SummaryViewModel_AssistedFactory> getSummaryViewModel_AssistedFactoryProvider(
          ) {
        Provider<SummaryViewModel_AssistedFactory> result = summaryViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(3);
          summaryViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        // Builds a four-entry map keyed by each view model's fully qualified class name; a key
        // that no longer matches its view model's name leaves that model without a factory. The
        // map is rebuilt on every call, but its values are the cached providers, so the same
        // provider objects reappear.
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(4).put("com.quadaza.welltrax.dynamicfields.LoadTimeViewModel", (Provider) getLoadTimeViewModel_AssistedFactoryProvider()).put("com.quadaza.welltrax.shift.view_model.LoginViewModel", (Provider) getLoginViewModel_AssistedFactoryProvider()).put("com.quadaza.welltrax.main.view_model.MainViewModel", (Provider) getMainViewModel_AssistedFactoryProvider()).put("com.quadaza.welltrax.main.view_model.SummaryViewModel", (Provider) getSummaryViewModel_AssistedFactoryProvider()).build();
      }

      private ViewModelProvider.Factory getProvideFactory() {
        // Combines this activity, the Application from the root module and the assisted-factory
        // map into an androidx ViewModelProvider.Factory. A new factory is produced on each call.
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerWelltrax_HiltComponents_ApplicationC.this.applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      @Override
      public void injectDynamicDropOff(DynamicDropOff dynamicDropOff) {
        injectDynamicDropOff2(dynamicDropOff);
      }

      @Override
      public void injectDynamicPickUp(DynamicPickUp dynamicPickUp) {
        injectDynamicPickUp2(dynamicPickUp);
      }

      @Override
      public void injectArrivedDialog(ArrivedDialog arrivedDialog) {
        injectArrivedDialog2(arrivedDialog);
      }

      @Override
      public void injectCameraActivity(CameraActivity cameraActivity) {
        injectCameraActivity2(cameraActivity);
      }

      @Override
      public void injectDeveloperActivity(DeveloperActivity developerActivity) {
        injectDeveloperActivity2(developerActivity);
      }

      @Override
      public void injectFullScreenMediaDisplay(FullScreenMediaDisplay fullScreenMediaDisplay) {
        injectFullScreenMediaDisplay2(fullScreenMediaDisplay);
      }

      @Override
      public void injectDriverLoadModify(DriverLoadModify driverLoadModify) {
        injectDriverLoadModify2(driverLoadModify);
      }

      @Override
      public void injectLoadActivity(LoadActivity loadActivity) {
        injectLoadActivity2(loadActivity);
      }

      @Override
      public void injectDirection(Direction direction) {
        injectDirection2(direction);
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
      }

      @Override
      public void injectMessagingActivity(MessagingActivity messagingActivity) {
        injectMessagingActivity2(messagingActivity);
      }

      @Override
      public void injectSettings(Settings settings) {
        injectSettings2(settings);
      }

      @Override
      public void injectSummaryActivity(SummaryActivity summaryActivity) {
        injectSummaryActivity2(summaryActivity);
      }

      @Override
      public void injectRTUActivity(RTUActivity rTUActivity) {
        injectRTUActivity2(rTUActivity);
      }

      @Override
      public void injectRTUCEActivity(RTUCEActivity rTUCEActivity) {
        injectRTUCEActivity2(rTUCEActivity);
      }

      @Override
      public void injectFuelPurchaseActivity(FuelPurchaseActivity fuelPurchaseActivity) {
        injectFuelPurchaseActivity2(fuelPurchaseActivity);
      }

      @Override
      public void injectLogin(Login login) {
        injectLogin2(login);
      }

      @Override
      public void injectMaintenanceFuelActivity(MaintenanceFuelActivity maintenanceFuelActivity) {
        injectMaintenanceFuelActivity2(maintenanceFuelActivity);
      }

      @Override
      public void injectPolicies(Policies policies) {
        injectPolicies2(policies);
      }

      @Override
      public void injectRequiredInspectionPopup(
          RequiredInspectionPopup requiredInspectionPopup) {
        injectRequiredInspectionPopup2(requiredInspectionPopup);
      }

      @Override
      public void injectShiftDvirActivity(ShiftDvirActivity shiftDvirActivity) {
        injectShiftDvirActivity2(shiftDvirActivity);
      }

      @Override
      public void injectShiftSubmit(ShiftSubmit shiftSubmit) {
        injectShiftSubmit2(shiftSubmit);
      }

      @Override
      public void injectShift(Shift shift) {
        injectShift2(shift);
      }

      @Override
      public void injectVehicleInspectionDetails(
          VehicleInspectionDetails vehicleInspectionDetails) {
        injectVehicleInspectionDetails2(vehicleInspectionDetails);
      }

      @Override
      public void injectVehicleMaintenanceActivity(
          VehicleMaintenanceActivity vehicleMaintenanceActivity) {
        injectVehicleMaintenanceActivity2(vehicleMaintenanceActivity);
      }

      @Override
      public void injectContainerActivity(ContainerActivity containerActivity) {
        injectContainerActivity2(containerActivity);
      }

      @Override
      public void injectLast7DaysOpenCloseActivity(
          Last7DaysOpenCloseActivity last7DaysOpenCloseActivity) {
        injectLast7DaysOpenCloseActivity2(last7DaysOpenCloseActivity);
      }

      @Override
      public void injectLast7DaysTicketActivity(
          Last7DaysTicketActivity last7DaysTicketActivity) {
        injectLast7DaysTicketActivity2(last7DaysTicketActivity);
      }

      @Override
      public void injectSearchBOLActivity(SearchBOLActivity searchBOLActivity) {
        injectSearchBOLActivity2(searchBOLActivity);
      }

      @Override
      public void injectShowDetailsOpenCloseActivity(
          ShowDetailsOpenCloseActivity showDetailsOpenCloseActivity) {
        injectShowDetailsOpenCloseActivity2(showDetailsOpenCloseActivity);
      }

      @Override
      public void injectShowDetailsTicketDataActivity(
          ShowDetailsTicketDataActivity showDetailsTicketDataActivity) {
        injectShowDetailsTicketDataActivity2(showDetailsTicketDataActivity);
      }

      @Override
      public void injectStationLogActivity(StationLogActivity stationLogActivity) {
        injectStationLogActivity2(stationLogActivity);
      }

      @Override
      public void injectAlertBox(AlertBox alertBox) {
        injectAlertBox2(alertBox);
      }

      @Override
      public void injectBluetoothPairing(BluetoothPairing bluetoothPairing) {
        injectBluetoothPairing2(bluetoothPairing);
      }

      @Override
      public void injectMessagePopup(MessagePopup messagePopup) {
        injectMessagePopup2(messagePopup);
      }

      @Override
      public void injectLogoutDialog(LogoutDialog logoutDialog) {
        injectLogoutDialog2(logoutDialog);
      }

      @Override
      public void injectPendingTransLogoutDialog(PendingTransLogoutDialog pendingTransLogoutDialog) {
        injectPendingTransLogoutDialog2(pendingTransLogoutDialog);
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      private DynamicDropOff injectDynamicDropOff2(DynamicDropOff instance) {
        // Location repository is set before the driver repository. Each is newly built, so the
        // activity's driver repository and the one inside its location repository are different
        // objects.
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private DynamicPickUp injectDynamicPickUp2(DynamicPickUp instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private ArrivedDialog injectArrivedDialog2(ArrivedDialog instance) {
        // This dialog uses its own members injector and receives only a location repository, with
        // no driver repository.
        ArrivedDialog_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        return instance;
      }

      private CameraActivity injectCameraActivity2(CameraActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private DeveloperActivity injectDeveloperActivity2(DeveloperActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private FullScreenMediaDisplay injectFullScreenMediaDisplay2(FullScreenMediaDisplay instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private DriverLoadModify injectDriverLoadModify2(DriverLoadModify instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private LoadActivity injectLoadActivity2(LoadActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Direction injectDirection2(Direction instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private MainActivity injectMainActivity2(MainActivity instance) {
        // The same two CommonActivity fields are filled here. MainActivity's view model comes from
        // the activity factory, not from field injection.
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private MessagingActivity injectMessagingActivity2(MessagingActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Settings injectSettings2(Settings instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private SummaryActivity injectSummaryActivity2(SummaryActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private RTUActivity injectRTUActivity2(RTUActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private RTUCEActivity injectRTUCEActivity2(RTUCEActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private FuelPurchaseActivity injectFuelPurchaseActivity2(FuelPurchaseActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Login injectLogin2(Login instance) {
        // Login receives the two common repositories by field injection. Its LoginViewModel is
        // reached only through the activity's view model factory.
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private MaintenanceFuelActivity injectMaintenanceFuelActivity2(MaintenanceFuelActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Policies injectPolicies2(Policies instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private RequiredInspectionPopup injectRequiredInspectionPopup2(
          RequiredInspectionPopup instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private ShiftDvirActivity injectShiftDvirActivity2(ShiftDvirActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private ShiftSubmit injectShiftSubmit2(ShiftSubmit instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Shift injectShift2(Shift instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private VehicleInspectionDetails injectVehicleInspectionDetails2(
          VehicleInspectionDetails instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private VehicleMaintenanceActivity injectVehicleMaintenanceActivity2(
          VehicleMaintenanceActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private ContainerActivity injectContainerActivity2(ContainerActivity instance) {
        // Station-log screens from here on receive the same two fresh repositories as every other
        // common activity.
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Last7DaysOpenCloseActivity injectLast7DaysOpenCloseActivity2(
          Last7DaysOpenCloseActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private Last7DaysTicketActivity injectLast7DaysTicketActivity2(Last7DaysTicketActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private SearchBOLActivity injectSearchBOLActivity2(SearchBOLActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private ShowDetailsOpenCloseActivity injectShowDetailsOpenCloseActivity2(
          ShowDetailsOpenCloseActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private ShowDetailsTicketDataActivity injectShowDetailsTicketDataActivity2(
          ShowDetailsTicketDataActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private StationLogActivity injectStationLogActivity2(StationLogActivity instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private AlertBox injectAlertBox2(AlertBox instance) {
        // Dialog and helper types such as AlertBox go through CommonActivity_MembersInjector too,
        // so they must be types that injector's methods accept.
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private BluetoothPairing injectBluetoothPairing2(BluetoothPairing instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private MessagePopup injectMessagePopup2(MessagePopup instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private LogoutDialog injectLogoutDialog2(LogoutDialog instance) {
        // Both logout dialogs get their own repositories, independent of the activity that shows
        // them.
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      private PendingTransLogoutDialog injectPendingTransLogoutDialog2(
          PendingTransLogoutDialog instance) {
        CommonActivity_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
        CommonActivity_MembersInjector.injectDriverRepository(instance, getDriverRepositoryImpl());
        return instance;
      }

      /**
       * Activity-level counterpart of the root SwitchingProvider. It shadows the outer class name,
       * so the new SwitchingProvider calls inside ActivityCImpl create this type with ids 0 to 4.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // com.quadaza.welltrax.dynamicfields.LoadTimeViewModel_AssistedFactory 
            // The LoadTimeViewModel factory takes no dependencies, so nothing is drawn from either
            // component.
            return (T) LoadTimeViewModel_AssistedFactory_Factory.newInstance();

            case 1: // com.quadaza.welltrax.shift.view_model.LoginViewModel_AssistedFactory 
            return (T) getLoginViewModel_AssistedFactory();

            case 2: // com.quadaza.welltrax.main.view_model.MainViewModel_AssistedFactory 
            return (T) getMainViewModel_AssistedFactory();

            case 3: // com.quadaza.welltrax.main.view_model.SummaryViewModel_AssistedFactory 
            // Each get builds a new summary factory holding the six providers; the providers
            // themselves are the cached ones.
            return (T) getSummaryViewModel_AssistedFactory();

            case 4: // com.quadaza.welltrax.schedule.interactors.GenerateBaseTicketsUsecase 
            // Each get yields a new use case with its own fresh repository chain.
            return (T) getGenerateBaseTicketsUsecase();

            // Any other id was never handed out by this component; reaching it raises
            // AssertionError with the id.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Collects the View that a view component is created for.
       */
      private final class ViewCBuilder implements Welltrax_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          // Null is rejected immediately with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public Welltrax_HiltComponents.ViewC build() {
          // Fails with IllegalStateException when no view was given.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * View component with no injection targets.
       */
      private final class ViewCImpl extends Welltrax_HiltComponents.ViewC {
        /**
         * The view argument is not kept, so the component holds no reference to it.
         */
        private ViewCImpl(View viewParam) {

        }
      }

      /**
       * Collects the Fragment that a fragment component is created for.
       */
      private final class FragmentCBuilder implements Welltrax_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Null is rejected immediately with NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public Welltrax_HiltComponents.FragmentC build() {
          // Throws IllegalStateException if fragment was never set, so FragmentCImpl always has a
          // fragment for its factory.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Per-fragment component. It injects ShiftFragment and builds a fragment-scoped view model
       * factory.
       */
      private final class FragmentCImpl extends Welltrax_HiltComponents.FragmentC {
        /**
         * Passed to the fragment-scoped view model factory; not used for field injection.
         */
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {

          this.fragment = fragmentParam;

        }

        private ViewModelProvider.Factory getProvideFactory() {
          // Uses the enclosing activity component's map, so fragment and activity factories
          // resolve the same four view model names through the same cached providers. Only the
          // owner passed in differs.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerWelltrax_HiltComponents_ApplicationC.this.applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        @Override
        public void injectShiftFragment(ShiftFragment shiftFragment) {
          injectShiftFragment2(shiftFragment);
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // A single-element set with a factory rebuilt on every call.
          return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Returns a new builder each time; it needs a view before build.
          return new ViewWithFragmentCBuilder();
        }

        private ShiftFragment injectShiftFragment2(ShiftFragment instance) {
          // ShiftFragment gets a new LocationRepositoryImpl through its own members injector,
          // separate from the host activity's repository.
          ShiftFragment_MembersInjector.injectLocationRepository(instance, getLocationRepositoryImpl());
          return instance;
        }

        /**
         * Collects the View for a view that lives inside a fragment.
         */
        private final class ViewWithFragmentCBuilder implements Welltrax_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // Null is rejected immediately with NullPointerException.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public Welltrax_HiltComponents.ViewWithFragmentC build() {
            // Fails with IllegalStateException when no view was given.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Component for views inside fragments; it injects nothing.
         */
        private final class ViewWithFragmentCImpl extends Welltrax_HiltComponents.ViewWithFragmentC {
          /**
           * The view argument is dropped, so no view reference outlives the build call here.
           */
          private ViewWithFragmentCImpl(View viewParam) {

          }
        }
      }
    }
  }
}
