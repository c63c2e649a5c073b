/*
 * Builds the AchievementsSkinDownloader from four inputs: a Context, a SkinRepository, an
 * AchievementsLogger and an EvritoAnalyticsManager. create stores their providers, and get
 * resolves them left to right in that order. The static provide method then passes the values,
 * with the module, to AchievementsModule.provideAchievementsSkinDownloader and throws if it
 * returns null. The logger and tracker types are the same ones the logger and analytics factories
 * in this package work with.
 */
package achievements.di;

public final class AchievementsSkinDownloaderFactory implements dagger.internal.Factory<com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader> {
  private final AchievementsModule module;

  private final dagger.internal.Provider<android.content.Context> context;

  /**
   * Named downloaderProvider, but it supplies a SkinRepository, which becomes the downloader
   * argument of the module method.
   */
  private final dagger.internal.Provider<com.rentania.utils.SkinRepository> downloaderProvider;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> loggerProvider;

  private final dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider;

  /**
   * The four provider types are distinct, so a misordered argument among the constructor, create
   * and get would not compile.
   */
  private AchievementsSkinDownloaderFactory(AchievementsModule module,
      dagger.internal.Provider<android.content.Context> context,
      dagger.internal.Provider<com.rentania.utils.SkinRepository> downloaderProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> loggerProvider,
      dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider) {
    this.module = module;
    this.context = context;
    this.downloaderProvider = downloaderProvider;
    this.loggerProvider = loggerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader get() {
    // Resolution order is context, SkinRepository, logger, then tracker, repeated on every call
    // with nothing cached.
    return provideAchievementsSkinDownloader(module, context.get(), downloaderProvider.get(), loggerProvider.get(), trackerProvider.get());
  }

  public static AchievementsSkinDownloaderFactory create(AchievementsModule module,
      dagger.internal.Provider<android.content.Context> context,
      dagger.internal.Provider<com.rentania.utils.SkinRepository> downloaderProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> loggerProvider,
      dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider) {
    return new AchievementsSkinDownloaderFactory(module, context, downloaderProvider, loggerProvider, trackerProvider);
  }

  public static com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader provideAchievementsSkinDownloader(
      AchievementsModule instance, android.content.Context context,
      com.rentania.utils.SkinRepository downloader,
      com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger logger,
      com.rentania.utils.analytics.EvritoAnalyticsManager tracker) {
    // Throws NullPointerException here if the module method yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsSkinDownloader(context, downloader, logger, tracker));
  }
}
