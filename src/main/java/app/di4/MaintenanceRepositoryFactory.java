/*
 * Supplies a MaintenanceRepository that AppModule builds with no inputs; get() simply forwards the
 * stored module to the static provide method.
 */
package app.di4;

import com.rentania.utils.maintenance.MaintenanceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaintenanceRepositoryFactory
    implements Factory<MaintenanceRepository> {
  private final AppModule appModule;

  private MaintenanceRepositoryFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public MaintenanceRepository get() {
    // Each call asks the module again, since nothing is cached here.
    return provideMaintenanceRepository(appModule);
  }

  public static MaintenanceRepositoryFactory create(AppModule appModule) {
    return new MaintenanceRepositoryFactory(appModule);
  }

  public static MaintenanceRepository provideMaintenanceRepository(AppModule instance) {
    // A null from the module triggers NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceRepository());
  }
}
