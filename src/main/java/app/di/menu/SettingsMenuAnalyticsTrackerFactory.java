/*
 * Supplies the SettingsMenuListener that TopBarMenuModule builds from GameSettings and the
 * analytics manager; TopBarMenuPresenterFactory asks for this type as its settings tracker. get()
 * resolves both providers on each call, and the static method forwards them to the module,
 * throwing a NullPointerException if the module returns null.
 */
package app.di.menu;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.SettingsMenuListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsMenuAnalyticsTrackerFactory implements Factory<SettingsMenuListener> {
  private final TopBarMenuModule module;

  /**
   * Both providers are read only in get(), so the settings and the analytics manager are not
   * resolved when the factory is created.
   */
  private final Provider<GameSettings> settingsConstantsProvider;
  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private SettingsMenuAnalyticsTrackerFactory(TopBarMenuModule module,
                                              Provider<GameSettings> settingsConstantsProvider,
                                              Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.settingsConstantsProvider = settingsConstantsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SettingsMenuAnalyticsTrackerFactory create(TopBarMenuModule module,
                                                          Provider<GameSettings> settingsConstantsProvider,
                                                          Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new SettingsMenuAnalyticsTrackerFactory(module, settingsConstantsProvider,
        analyticsProvider);
  }

  @Override
  public SettingsMenuListener get() {
    return provideSettingsMenuAnalyticsTracker(module,
        settingsConstantsProvider.get(), analyticsProvider.get());
  }

  /**
   * Arguments reach the module in the order settings, then analytics manager; the static form
   * serves callers that already hold both.
   */
  public static SettingsMenuListener provideSettingsMenuAnalyticsTracker(
      TopBarMenuModule instance,
      GameSettings settingsConstants,
      EvritoAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSettingsMenuAnalyticsTracker(settingsConstants,analyticsManager));
  }
}
