/*
 * Supplies an AdvertisingIdProvider by calling AppModule.createAdvertisingIdProvider, which takes
 * no inputs, on every get(). A null result fails with NullPointerException.
 */
package app.di4;

import com.evrito.api.xcfserver.AdvertisingIdProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertisingIdRepositoryFactory implements Factory<AdvertisingIdProvider> {
  private final AppModule appComponent;

  private AdvertisingIdRepositoryFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AdvertisingIdProvider get() {
    return provideAdvertisingIdRepository(appComponent);
  }

  public static AdvertisingIdRepositoryFactory create(AppModule appComponent) {
    return new AdvertisingIdRepositoryFactory(appComponent);
  }

  public static AdvertisingIdProvider provideAdvertisingIdRepository(AppModule appComponent) {
    // Nothing is cached here, so whether callers share one object or get a new one per call is
    // decided entirely by createAdvertisingIdProvider.
    return Preconditions.checkNotNullFromProvides(appComponent.createAdvertisingIdProvider());
  }
}
