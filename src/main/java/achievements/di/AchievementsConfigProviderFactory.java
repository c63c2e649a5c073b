/*
 * Builds the achievements config provider from the game configs manager. get pulls a
 * GameConfigsManager from configProvider and passes it, with the module, to the static
 * provideAchievementsConfigProvider, which calls
 * AchievementsModule.provideAchievementsConfigProvider. Instances come only through create because
 * the constructor is private.
 */
package achievements.di;

public final class AchievementsConfigProviderFactory implements dagger.internal.Factory<com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider> {
  private final AchievementsModule module;

  /**
   * This field yields the GameConfigsManager input, not the AchievementsConfigProvider that this
   * factory produces.
   */
  private final dagger.internal.Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider;

  private AchievementsConfigProviderFactory(AchievementsModule module,
      dagger.internal.Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider get() {
    // Each call asks configProvider again and calls the module again; this factory caches nothing.
    return provideAchievementsConfigProvider(module, configProvider.get());
  }

  public static AchievementsConfigProviderFactory create(AchievementsModule module,
      dagger.internal.Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider) {
    return new AchievementsConfigProviderFactory(module, configProvider);
  }

  public static com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider provideAchievementsConfigProvider(
      AchievementsModule instance,
      com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager configs) {
    // A null from the module method raises NullPointerException here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsConfigProvider(configs));
  }
}
