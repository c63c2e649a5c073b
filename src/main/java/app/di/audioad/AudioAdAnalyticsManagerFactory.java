/*
 * Produces the AudioAdEventReporter binding for Dagger by handing an IngaAnalytics and an
 * EvritoAnalyticsManager to the module's provideAudioAdAnalyticsManager method. The class and
 * method names speak of an analytics manager, but the type returned is AudioAdEventReporter, which
 * is the type the player, start check and adapter factories in this package take. Each get() call
 * reads both providers and asks the module again, and a null result throws.
 */
package app.di.audioad;

import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.audioad.AudioAdEventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioAdAnalyticsManagerFactory implements Factory<AudioAdEventReporter> {
  private final AudioAdModule module;

  private final Provider<IngaAnalytics> ingaAnalyticsProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private AudioAdAnalyticsManagerFactory(AudioAdModule module, Provider<IngaAnalytics> ingaAnalyticsProvider, Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.ingaAnalyticsProvider = ingaAnalyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static AudioAdAnalyticsManagerFactory create(AudioAdModule module, Provider<IngaAnalytics> ingaAnalyticsProvider, Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new AudioAdAnalyticsManagerFactory(module, ingaAnalyticsProvider, analyticsManagerProvider);
  }

  /**
   * Static so that generated code can call it directly with objects it has already resolved,
   * without going through the providers.
   */
  public static AudioAdEventReporter provideAudioAdAnalyticsManager(AudioAdModule module, IngaAnalytics ingaAnalytics, EvritoAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioAdAnalyticsManager(ingaAnalytics, analyticsManager));
  }

  @Override
  public AudioAdEventReporter get() {
    return provideAudioAdAnalyticsManager(this.module, this.ingaAnalyticsProvider.get(), this.analyticsManagerProvider.get());
  }
}
