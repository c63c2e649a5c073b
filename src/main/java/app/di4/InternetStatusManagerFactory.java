/*
 * Builds a ConnectivityMonitor from a CoroutineScope and a DeviceInfo taken from the graph. The
 * graph passes the module and both providers to create. get() resolves them and hands them to the
 * static provide method, which calls the module and rejects a null result.
 */
package app.di4;

import com.rentania.utils.ConnectivityMonitor;
import app.device.DeviceInfo;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ConnectivityMonitor through AppModule.createConnectivityMonitor, whatever the factory
 * and method names suggest.
 */
public final class InternetStatusManagerFactory implements Factory<ConnectivityMonitor> {
  private final AppModule appModule;

  /**
   * Holds the CoroutineScope provider; the field name does not match the type it supplies.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Holds the DeviceInfo provider, whose value becomes the module's deviceInfo argument.
   */
  private final Provider<DeviceInfo> remoteConfigProvider;

  private InternetStatusManagerFactory(AppModule appModule,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<DeviceInfo> remoteConfigProvider) {
    this.appModule = appModule;
    this.dispatcherProvider = dispatcherProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ConnectivityMonitor get() {
    // The CoroutineScope provider is read before the DeviceInfo provider. These calls are positional, so the
    // order must match provideInternetStatusManager's parameters.
    return provideInternetStatusManager(appModule, dispatcherProvider.get(), remoteConfigProvider.get());
  }

  public static InternetStatusManagerFactory create(AppModule appModule,
      Provider<CoroutineScope> dispatcherProvider, Provider<DeviceInfo> remoteConfigProvider) {
    return new InternetStatusManagerFactory(appModule, dispatcherProvider, remoteConfigProvider);
  }

  public static ConnectivityMonitor provideInternetStatusManager(
      AppModule instance, CoroutineScope coroutineScopeHolder, DeviceInfo deviceInfo) {
    // The monitor is returned only if it is non-null; otherwise checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.createConnectivityMonitor(coroutineScopeHolder, deviceInfo));
  }
}
