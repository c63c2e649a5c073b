/*
 * Assembles the AdProvider from eleven dependencies, all held as providers until get() is called:
 * a coroutine scope, a Context, ad settings, analytics objects, consent, behaviour,
 * start-condition, audio-ad and device-info objects. get() resolves each provider and forwards the
 * values, with the AppModule, to the static provideAdvertiseMediation. That method calls
 * AppModule.createAdProvider and rejects a null result. Nothing is resolved at construction time,
 * and each get() starts a new round of lookups.
 */
package app.di4;

import android.content.Context;

import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.audioad.AudioAdPlayer;
import app.device.DeviceInfo;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdvertiseMediationFactory implements Factory<AdProvider> {
  /**
   * The module that owns createAdProvider; every get() reuses this same object.
   */
  private final AppModule appComponent;

  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AdSettings> adSettingsProvider;

  /**
   * Supplies the IngaAnalytics that createAdProvider receives as its fifth argument, in the slot
   * named ingaAdProvider.
   */
  private final Provider<IngaAnalytics> ingaAdProvider;

  /**
   * Supplies a GdprConsentManager, which is passed on as the activityHost argument.
   */
  private final Provider<GdprConsentManager> activityHostProvider;

  private final Provider<BaseAnalyticsManager> analyticsProvider;

  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<AudioAdPlayer> audioAdProvider;

  /**
   * Supplies the DeviceInfo that is passed last, as the adConfigSource argument.
   */
  private final Provider<DeviceInfo> adConfigSourceProvider;

  /**
   * Private, so instances come only through create; the providers are stored without being called.
   */
  private AdvertiseMediationFactory(AppModule appComponent,
      Provider<CoroutineScope> ioScopeProvider, Provider<Context> contextProvider,
      Provider<AdSettings> adSettingsProvider, Provider<IngaAnalytics> ingaAdProvider,
      Provider<GdprConsentManager> activityHostProvider,
      Provider<BaseAnalyticsManager> analyticsProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<AudioAdPlayer> audioAdProvider, Provider<DeviceInfo> adConfigSourceProvider) {
    this.appComponent = appComponent;
    this.ioScopeProvider = ioScopeProvider;
    this.contextProvider = contextProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.ingaAdProvider = ingaAdProvider;
    this.activityHostProvider = activityHostProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.audioAdProvider = audioAdProvider;
    this.adConfigSourceProvider = adConfigSourceProvider;
  }

  @Override
  public AdProvider get() {
    // Lookups run left to right in argument order. If any provider throws, the later lookups and
    // createAdProvider are never reached.
    return provideAdvertiseMediation(appComponent, ioScopeProvider.get(), contextProvider.get(), adSettingsProvider.get(), ingaAdProvider.get(), activityHostProvider.get(), analyticsProvider.get(), analyticsTrackerProvider.get(), userBehaviourProvider.get(), startConditionsProvider.get(), audioAdProvider.get(), adConfigSourceProvider.get());
  }

  /**
   * Each call returns a separate factory; no state is shared between factories.
   */
  public static AdvertiseMediationFactory create(AppModule appComponent,
      Provider<CoroutineScope> ioScopeProvider, Provider<Context> contextProvider,
      Provider<AdSettings> adSettingsProvider, Provider<IngaAnalytics> ingaAdProvider,
      Provider<GdprConsentManager> activityHostProvider,
      Provider<BaseAnalyticsManager> analyticsProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<AudioAdPlayer> audioAdProvider, Provider<DeviceInfo> adConfigSourceProvider) {
    return new AdvertiseMediationFactory(appComponent, ioScopeProvider, contextProvider, adSettingsProvider, ingaAdProvider, activityHostProvider, analyticsProvider, analyticsTrackerProvider, userBehaviourProvider, startConditionsProvider, audioAdProvider, adConfigSourceProvider);
  }

  public static AdProvider provideAdvertiseMediation(AppModule appComponent, CoroutineScope ioScope,
      Context context, AdSettings adSettings, IngaAnalytics ingaAdProvider,
      GdprConsentManager activityHost, BaseAnalyticsManager analytics,
      EvritoAnalyticsManager analyticsTracker, BehaviourConfig userBehaviour,
      StartConditionsChecker startConditions, AudioAdPlayer audioAdProvider,
      DeviceInfo adConfigSource) {
    // The eleven values are forwarded unchanged and in the same order. A null result throws
    // NullPointerException instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(appComponent.createAdProvider(ioScope, context, adSettings, ingaAdProvider, activityHost, analytics, analyticsTracker, userBehaviour, startConditions, audioAdProvider, adConfigSource));
  }
}
