/*
 * Builds a SettingsMenuListener by resolving GameSettings and EvritoAnalyticsManager on each get()
 * and passing them to GameModule.provideSettingsMenuAnalyticsTracker. create only stores the
 * module and the providers. Nothing is resolved until get() runs.
 */
package app.di.game;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.SettingsMenuListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsMenuAnalyticsTrackerProvider implements Factory<SettingsMenuListener> {
  private final GameModule module;

  private final Provider<GameSettings> gameSettings;

  private final Provider<EvritoAnalyticsManager> analyticsManager;

  private SettingsMenuAnalyticsTrackerProvider(GameModule module,
      Provider<GameSettings> gameSettings, Provider<EvritoAnalyticsManager> analyticsManager) {
    this.module = module;
    this.gameSettings = gameSettings;
    this.analyticsManager = analyticsManager;
  }

  @Override
  public SettingsMenuListener get() {
    return provideSettingsMenuAnalyticsTracker(module, gameSettings.get(), analyticsManager.get());
  }

  public static SettingsMenuAnalyticsTrackerProvider create(GameModule module,
      Provider<GameSettings> gameSettings, Provider<EvritoAnalyticsManager> analyticsManager) {
    return new SettingsMenuAnalyticsTrackerProvider(module, gameSettings, analyticsManager);
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
   * listener reaches an injection site.
   */
  public static SettingsMenuListener provideSettingsMenuAnalyticsTracker(GameModule instance,
      GameSettings gameSettings, EvritoAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsMenuAnalyticsTracker(gameSettings, analyticsManager));
  }
}
