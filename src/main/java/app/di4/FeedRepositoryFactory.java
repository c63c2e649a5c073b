/*
 * Builds a SocialFeedService from a FeedDataSource, a SocialFeedSource and a StatsRepository. The
 * three are held as providers and resolved only when get() runs. They are then passed with the
 * FeedModule to the static provideFeedRepository, which calls FeedModule.provideFeedRepository and
 * turns a null result into a NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDataSource;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedSource;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedRepositoryFactory implements Factory<SocialFeedService> {
  /**
   * Unlike the other factories in this package, this one delegates to FeedModule rather than
   * AppModule.
   */
  private final FeedModule feedModule;

  private final Provider<FeedDataSource> feedHelperProvider;

  /**
   * Supplies the SocialFeedSource that is passed second, as the feedMapper argument.
   */
  private final Provider<SocialFeedSource> feedMapperProvider;

  private final Provider<StatsRepository> userStatsProvider;

  private FeedRepositoryFactory(FeedModule feedModule, Provider<FeedDataSource> feedHelperProvider,
      Provider<SocialFeedSource> feedMapperProvider, Provider<StatsRepository> userStatsProvider) {
    this.feedModule = feedModule;
    this.feedHelperProvider = feedHelperProvider;
    this.feedMapperProvider = feedMapperProvider;
    this.userStatsProvider = userStatsProvider;
  }

  @Override
  public SocialFeedService get() {
    // Lookups run left to right: data source, then feed source, then stats repository. All three
    // finish before the module is called.
    return provideFeedRepository(feedModule, feedHelperProvider.get(), feedMapperProvider.get(), userStatsProvider.get());
  }

  public static FeedRepositoryFactory create(FeedModule feedModule,
      Provider<FeedDataSource> feedHelperProvider, Provider<SocialFeedSource> feedMapperProvider,
      Provider<StatsRepository> userStatsProvider) {
    return new FeedRepositoryFactory(feedModule, feedHelperProvider, feedMapperProvider, userStatsProvider);
  }

  public static SocialFeedService provideFeedRepository(FeedModule feedModule,
      FeedDataSource feedHelper, SocialFeedSource feedMapper, StatsRepository userStats) {
    // The arguments keep their order: data source, feed source, stats repository. Swapping two of
    // them changes which object fills which parameter of the module method.
    return Preconditions.checkNotNullFromProvides(feedModule.provideFeedRepository(feedHelper, feedMapper, userStats));
  }
}
