/*
 * Assembles the AchievementManager from fifteen inputs: the module plus fourteen providers. create
 * stores the providers. get resolves every one of them and passes the results by position to the
 * static provideAchievementsManager, which calls AchievementsModule.provideAchievementsManager and
 * null-checks the result. Several provider types match types that sibling factories in this
 * package produce, such as the config provider, skin downloader, repository, data store, logger,
 * analytics sender and EventBus.
 */
package achievements.di;

import app.achievements.EventBus;
import achievements.AchievementAnalyticsSender;

public final class AchievementsManagerFactory implements dagger.internal.Factory<com.rentania.mpuzzle.android.achievements.logic.AchievementManager> {
  private final AchievementsModule module;

  /**
   * Supplies a kotlinx CoroutineScope under the name scheduler; it is the first argument after the
   * module.
   */
  private final dagger.internal.Provider<kotlinx.coroutines.CoroutineScope> schedulerProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider> configProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader> skinDownloaderProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository> repositoryProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore> dataStoreProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> loggerProvider;

  /**
   * The manager receives the AchievementAnalyticsSender and, through trackerProvider below, the
   * raw EvritoAnalyticsManager as two separate arguments.
   */
  private final dagger.internal.Provider<AchievementAnalyticsSender> analyticsManagerProvider;

  private final dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider;

  private final dagger.internal.Provider<com.evrito.api.ApiServers> apiServersProvider;

  /**
   * Named userProvider but typed RewardCalculator; it fills the user parameter of the module
   * method.
   */
  private final dagger.internal.Provider<com.rentania.mpuzzle.android.user.RewardCalculator> userProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.levels.LevelManager> levelsProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.startconditions.StartConditionsChecker> startConditionsProvider;

  /**
   * The EventBus resolved here becomes the notifier argument.
   */
  private final dagger.internal.Provider<EventBus> notifierProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.user.coins.CoinsManager> coinsProvider;

  /**
   * Private, so instances come only from create. Every provider here has a distinct type, so a
   * mismatched argument order between create, this constructor and get fails to compile rather
   * than wiring the wrong dependency.
   */
  private AchievementsManagerFactory(AchievementsModule module,
      dagger.internal.Provider<kotlinx.coroutines.CoroutineScope> schedulerProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider> configProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader> skinDownloaderProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository> repositoryProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore> dataStoreProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> loggerProvider,
      dagger.internal.Provider<AchievementAnalyticsSender> analyticsManagerProvider,
      dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider,
      dagger.internal.Provider<com.evrito.api.ApiServers> apiServersProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.user.RewardCalculator> userProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.levels.LevelManager> levelsProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.startconditions.StartConditionsChecker> startConditionsProvider,
      dagger.internal.Provider<EventBus> notifierProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.user.coins.CoinsManager> coinsProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.configProvider = configProvider;
    this.skinDownloaderProvider = skinDownloaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.trackerProvider = trackerProvider;
    this.apiServersProvider = apiServersProvider;
    this.userProvider = userProvider;
    this.levelsProvider = levelsProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.notifierProvider = notifierProvider;
    this.coinsProvider = coinsProvider;
  }

  @Override
  public com.rentania.mpuzzle.android.achievements.logic.AchievementManager get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order,
    // scheduler first and coins last, and any side effects in them happen in that order. Nothing
    // is cached here, so every get resolves all fourteen providers again and calls the module
    // once.
    return provideAchievementsManager(module, schedulerProvider.get(), configProvider.get(), skinDownloaderProvider.get(), repositoryProvider.get(), dataStoreProvider.get(), loggerProvider.get(), analyticsManagerProvider.get(), trackerProvider.get(), apiServersProvider.get(), userProvider.get(), levelsProvider.get(), startConditionsProvider.get(), notifierProvider.get(), coinsProvider.get());
  }

  public static AchievementsManagerFactory create(AchievementsModule module,
      dagger.internal.Provider<kotlinx.coroutines.CoroutineScope> schedulerProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider> configProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader> skinDownloaderProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository> repositoryProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore> dataStoreProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> loggerProvider,
      dagger.internal.Provider<AchievementAnalyticsSender> analyticsManagerProvider,
      dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider,
      dagger.internal.Provider<com.evrito.api.ApiServers> apiServersProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.user.RewardCalculator> userProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.levels.LevelManager> levelsProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.startconditions.StartConditionsChecker> startConditionsProvider,
      dagger.internal.Provider<EventBus> notifierProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.user.coins.CoinsManager> coinsProvider) {
    // Forwards the providers unchanged, in constructor order.
    return new AchievementsManagerFactory(module, schedulerProvider, configProvider, skinDownloaderProvider, repositoryProvider, dataStoreProvider, loggerProvider, analyticsManagerProvider, trackerProvider, apiServersProvider, userProvider, levelsProvider, startConditionsProvider, notifierProvider, coinsProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already at hand. It
   * forwards the fourteen values to the module method in the same order as its parameters.
   */
  public static com.rentania.mpuzzle.android.achievements.logic.AchievementManager provideAchievementsManager(
      AchievementsModule instance, kotlinx.coroutines.CoroutineScope scheduler,
      com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider config,
      com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader skinDownloader,
      com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository repository,
      com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore dataStore,
      com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger logger,
      AchievementAnalyticsSender analyticsManager,
      com.rentania.utils.analytics.EvritoAnalyticsManager tracker,
      com.evrito.api.ApiServers apiServers, com.rentania.mpuzzle.android.user.RewardCalculator user,
      com.rentania.mpuzzle.android.levels.LevelManager levels,
      com.rentania.mpuzzle.android.startconditions.StartConditionsChecker startConditions,
      EventBus notifier, com.rentania.mpuzzle.android.user.coins.CoinsManager coins) {
    // Throws NullPointerException if the module returns null, so a missing manager fails at
    // injection time rather than at first use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsManager(scheduler, config, skinDownloader, repository, dataStore, logger, analyticsManager, tracker, apiServers, user, levels, startConditions, notifier, coins));
  }
}
