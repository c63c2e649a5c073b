/*
 * Assembles a MaintenanceManager from four graph dependencies: a MaintenanceRepository,
 * ApiServers, DeviceInfo and GameSettings. create stores the module with one provider for each.
 * get() resolves all four and passes them to the static provideMaintenanceManager, which delegates
 * to the module method of the same name and null-checks the result. The static method lets code
 * that already holds the four values build the manager without providers.
 */
package app.di4;

import app.device.DeviceInfo;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.rentania.utils.maintenance.MaintenanceRepository;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MaintenanceManagerFactory implements Factory<MaintenanceManager> {
  private final AppModule appModule;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<ApiServers> apiServersProvider;

  /**
   * Supplies DeviceInfo, which is passed to the module as its remoteConfig argument.
   */
  private final Provider<DeviceInfo> remoteConfigProvider;

  /**
   * Supplies GameSettings, which is passed to the module as its settings argument.
   */
  private final Provider<GameSettings> constantsProvider;

  private MaintenanceManagerFactory(AppModule appModule,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<ApiServers> apiServersProvider, Provider<DeviceInfo> remoteConfigProvider,
      Provider<GameSettings> constantsProvider) {
    this.appModule = appModule;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.apiServersProvider = apiServersProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public MaintenanceManager get() {
    // Arguments are resolved left to right, repository first and settings last. Because every
    // argument is positional, their order must follow the provide method's parameters.
    return provideMaintenanceManager(appModule, maintenanceRepositoryProvider.get(), apiServersProvider.get(), remoteConfigProvider.get(), constantsProvider.get());
  }

  public static MaintenanceManagerFactory create(AppModule appModule,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<ApiServers> apiServersProvider, Provider<DeviceInfo> remoteConfigProvider,
      Provider<GameSettings> constantsProvider) {
    return new MaintenanceManagerFactory(appModule, maintenanceRepositoryProvider, apiServersProvider, remoteConfigProvider, constantsProvider);
  }

  public static MaintenanceManager provideMaintenanceManager(AppModule instance,
      MaintenanceRepository maintenanceRepository,
      ApiServers apiServers,
      DeviceInfo remoteConfig, GameSettings settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceManager(maintenanceRepository, apiServers, remoteConfig, settings));
  }
}
