package app.di4;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.remotelogger.RemoteLogger;
import consent.ConsentChecker;
import consent.ConsentVisibilityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ConsentChecker through module.createEventTracker, combining a
 * ConsentVisibilityProvider, a RemoteLogger and AnalyticsManager.
 */
public final class GoogleUMPFactory implements Factory<ConsentChecker> {
  private final AppModule module;

  private final Provider<ConsentVisibilityProvider> umpProvider;

  private final Provider<RemoteLogger> remoteLogger;

  private final Provider<EvritoAnalyticsManager> analytics;

  private GoogleUMPFactory(AppModule module, Provider<ConsentVisibilityProvider> umpProvider,
      Provider<RemoteLogger> remoteLogger, Provider<EvritoAnalyticsManager> analytics) {
    this.module = module;
    this.umpProvider = umpProvider;
    this.remoteLogger = remoteLogger;
    this.analytics = analytics;
  }

  /**
   * Looks up all three dependencies each time. This factory does not keep an earlier
   * ConsentChecker.
   */
  @Override
  public ConsentChecker get() {
    return provideGoogleUMP(module, umpProvider.get(), remoteLogger.get(), analytics.get());
  }

  public static GoogleUMPFactory create(AppModule module,
      Provider<ConsentVisibilityProvider> umpProvider, Provider<RemoteLogger> remoteLogger,
      Provider<EvritoAnalyticsManager> analytics) {
    return new GoogleUMPFactory(module, umpProvider, remoteLogger, analytics);
  }

  /**
   * NullPointerException if createEventTracker yields null.
   */
  public static ConsentChecker provideGoogleUMP(AppModule module,
      ConsentVisibilityProvider umpProvider, RemoteLogger remoteLogger,
      EvritoAnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(module.createEventTracker(umpProvider, remoteLogger, analytics));
  }
}
