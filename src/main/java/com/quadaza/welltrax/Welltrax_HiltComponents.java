/*
 * Declares the Hilt component tree for the app. ApplicationC is the singleton root and installs
 * the builders for ActivityRetainedC and ServiceC. ActivityRetainedC installs the builder for
 * ActivityC, ActivityC installs the builders for FragmentC and ViewC, and FragmentC installs the
 * builder for ViewWithFragmentC. Each builder module binds a subcomponent's own Builder to Hilt's
 * generic builder type. Each component also implements entry-point interfaces through which Hilt's
 * component managers fetch those builders at runtime. The *_GeneratedInjector interfaces a
 * component implements decide which Android classes it can inject.
 */
package com.quadaza.welltrax;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.quadaza.welltrax.dynamicfields.DynamicDropOff_GeneratedInjector;
import com.quadaza.welltrax.dynamicfields.DynamicPickUp_GeneratedInjector;
import com.quadaza.welltrax.dynamicfields.LoadTimeViewModel_HiltModule;
import com.quadaza.welltrax.helper.ArrivedDialog_GeneratedInjector;
import com.quadaza.welltrax.helper.CameraActivity_GeneratedInjector;
import com.quadaza.welltrax.helper.DeveloperActivity_GeneratedInjector;
import com.quadaza.welltrax.helper.FullScreenMediaDisplay_GeneratedInjector;
import com.quadaza.welltrax.injection.HiltWrapper_ApplicationModule;
import com.quadaza.welltrax.load.DriverLoadModify_GeneratedInjector;
import com.quadaza.welltrax.load.LoadActivity_GeneratedInjector;
import com.quadaza.welltrax.main.Direction_GeneratedInjector;
import com.quadaza.welltrax.main.MainActivity_GeneratedInjector;
import com.quadaza.welltrax.main.MessagingActivity_GeneratedInjector;
import com.quadaza.welltrax.main.Settings_GeneratedInjector;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity_GeneratedInjector;
import com.quadaza.welltrax.main.view_model.MainViewModel_HiltModule;
import com.quadaza.welltrax.main.view_model.SummaryViewModel_HiltModule;
import com.quadaza.welltrax.rtu.RTUActivity_GeneratedInjector;
import com.quadaza.welltrax.rtu.RTUCEActivity_GeneratedInjector;
import com.quadaza.welltrax.service.ForegroundLocationService_GeneratedInjector;
import com.quadaza.welltrax.shift.FuelPurchaseActivity_GeneratedInjector;
import com.quadaza.welltrax.shift.Login_GeneratedInjector;
import com.quadaza.welltrax.shift.MaintenanceFuelActivity_GeneratedInjector;
import com.quadaza.welltrax.shift.Policies_GeneratedInjector;
import com.quadaza.welltrax.shift.RequiredInspectionPopup_GeneratedInjector;
import com.quadaza.welltrax.shift.ShiftDvirActivity_GeneratedInjector;
import com.quadaza.welltrax.shift.ShiftFragment_GeneratedInjector;
import com.quadaza.welltrax.shift.ShiftSubmit_GeneratedInjector;
import com.quadaza.welltrax.shift.Shift_GeneratedInjector;
import com.quadaza.welltrax.shift.VehicleInspectionDetails_GeneratedInjector;
import com.quadaza.welltrax.shift.VehicleMaintenanceActivity_GeneratedInjector;
import com.quadaza.welltrax.shift.view_model.LoginViewModel_HiltModule;
import com.quadaza.welltrax.stationlog.ContainerActivity_GeneratedInjector;
import com.quadaza.welltrax.stationlog.Last7DaysOpenCloseActivity_GeneratedInjector;
import com.quadaza.welltrax.stationlog.Last7DaysTicketActivity_GeneratedInjector;
import com.quadaza.welltrax.stationlog.SearchBOLActivity_GeneratedInjector;
import com.quadaza.welltrax.stationlog.ShowDetailsOpenCloseActivity_GeneratedInjector;
import com.quadaza.welltrax.stationlog.ShowDetailsTicketDataActivity_GeneratedInjector;
import com.quadaza.welltrax.stationlog.StationLogActivity_GeneratedInjector;
import com.quadaza.welltrax.utility.AlertBox_GeneratedInjector;
import com.quadaza.welltrax.utility.BluetoothPairing_GeneratedInjector;
import com.quadaza.welltrax.utility.MessagePopup_GeneratedInjector;
import com.quadaza.welltrax.utility.logout.LogoutDialog_GeneratedInjector;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class Welltrax_HiltComponents {
  /**
   * Holds nested types only; the private constructor keeps it from being instantiated.
   */
  private Welltrax_HiltComponents() {}

  @Module(subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete ViewWithFragmentC.Builder as Hilt's ViewWithFragmentComponentBuilder,
     * the type ViewComponentManager asks for.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC is a child of the activity component.
   */
  @Module(subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ApplicationC, so ServiceC, which injects services, is created from the
   * application component.
   */
  @Module(subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC sees the bindings of its activity component.
   */
  @Module(subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ApplicationC; ActivityRetainedC sits between the application component and
   * ActivityC.
   */
  @Module(subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created beneath a retained component and
   * sees its ViewModel bindings.
   */
  @Module(subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_ApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements Welltrax_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Holds the four ViewModel Hilt modules, so their bindings reach ActivityC and FragmentC, where
   * the ViewModelFactoryModules modules build the ViewModel factories. An
   * ActivityRetainedComponent outlives configuration changes of its activity.
   */
  @Subcomponent(
      modules = {
          LoadTimeViewModel_HiltModule.class,
          LoginViewModel_HiltModule.class,
          MainViewModel_HiltModule.class,
          SummaryViewModel_HiltModule.class,
          ActivityCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends Hilt's generic builder so that ActivityRetainedCBuilderModule can bind it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each injector interface listed adds an inject method for one activity or dialog class, and a
   * class whose injector is absent cannot be injected by this component. The entry-point
   * interfaces let Hilt fetch the default ViewModel factory and the FragmentC and ViewC builders
   * from an activity's component.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements DynamicDropOff_GeneratedInjector,
      DynamicPickUp_GeneratedInjector,
      ArrivedDialog_GeneratedInjector,
      CameraActivity_GeneratedInjector,
      DeveloperActivity_GeneratedInjector,
      FullScreenMediaDisplay_GeneratedInjector,
      DriverLoadModify_GeneratedInjector,
      LoadActivity_GeneratedInjector,
      Direction_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MessagingActivity_GeneratedInjector,
      Settings_GeneratedInjector,
      SummaryActivity_GeneratedInjector,
      RTUActivity_GeneratedInjector,
      RTUCEActivity_GeneratedInjector,
      FuelPurchaseActivity_GeneratedInjector,
      Login_GeneratedInjector,
      MaintenanceFuelActivity_GeneratedInjector,
      Policies_GeneratedInjector,
      RequiredInspectionPopup_GeneratedInjector,
      ShiftDvirActivity_GeneratedInjector,
      ShiftSubmit_GeneratedInjector,
      Shift_GeneratedInjector,
      VehicleInspectionDetails_GeneratedInjector,
      VehicleMaintenanceActivity_GeneratedInjector,
      ContainerActivity_GeneratedInjector,
      Last7DaysOpenCloseActivity_GeneratedInjector,
      Last7DaysTicketActivity_GeneratedInjector,
      SearchBOLActivity_GeneratedInjector,
      ShowDetailsOpenCloseActivity_GeneratedInjector,
      ShowDetailsTicketDataActivity_GeneratedInjector,
      StationLogActivity_GeneratedInjector,
      AlertBox_GeneratedInjector,
      BluetoothPairing_GeneratedInjector,
      MessagePopup_GeneratedInjector,
      LogoutDialog_GeneratedInjector,
      PendingTransLogoutDialog_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound by ActivityCBuilderModule; ActivityComponentManager uses it to create one ActivityC
    // per activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Only ShiftFragment_GeneratedInjector is implemented, so ShiftFragment is the one fragment this
   * component injects. DefaultViewModelFactories.FragmentModule and
   * ViewModelFactoryModules.FragmentModule supply the fragment-level ViewModel factory.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewModelFactoryModules.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements ShiftFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules and implements no injector, so it adds no bindings and injects no view; it
   * only extends ActivityC's graph.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC, but created from FragmentC, so views inside a fragment see the fragment's
   * bindings; it also adds no modules or injectors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * ForegroundLocationService is the only service with an injector here. The component has no
   * modules of its own and sees the bindings of ApplicationC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ForegroundLocationService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
