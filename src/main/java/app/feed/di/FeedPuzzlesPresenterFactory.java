/*
 * Supplies FeedPuzzlesPresenter instances by gathering seven dependencies from their providers:
 * router, feed loader, social puzzle store, social network helper, API servers, analytics manager
 * and ad policy. It hands them to UserPuzzlesModule.provideFeedPuzzlesPresenter. The factory holds
 * only the module and the providers, and create is the only way to build one. Each get call
 * resolves all seven providers before invoking the module.
 */
package app.feed.di;

import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedPuzzlesPresenterFactory implements Factory<FeedPuzzlesPresenter> {
  private final UserPuzzlesModule module;

  private final Provider<FeedPuzzlesRouter> routerProvider;

  private final Provider<FeedLoader> feedLoaderProvider;

  private final Provider<SocialPuzzleStore> puzzleDatabaseProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<ApiServers> apiProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<AdPolicy> adManagerProvider;

  private FeedPuzzlesPresenterFactory(UserPuzzlesModule module,
      Provider<FeedPuzzlesRouter> routerProvider, Provider<FeedLoader> feedLoaderProvider,
      Provider<SocialPuzzleStore> puzzleDatabaseProvider,
      Provider<SocialNetwork> socialHelperProvider, Provider<ApiServers> apiProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<AdPolicy> adManagerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.puzzleDatabaseProvider = puzzleDatabaseProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public FeedPuzzlesPresenter get() {
    // Java evaluates these arguments left to right, in the module method's parameter order. A
    // provider that throws stops the call before the module is reached.
    return provideFeedPuzzlesPresenter(module, routerProvider.get(), feedLoaderProvider.get(), puzzleDatabaseProvider.get(), socialHelperProvider.get(), apiProvider.get(), analyticsProvider.get(), adManagerProvider.get());
  }

  public static FeedPuzzlesPresenterFactory create(UserPuzzlesModule module,
      Provider<FeedPuzzlesRouter> routerProvider, Provider<FeedLoader> feedLoaderProvider,
      Provider<SocialPuzzleStore> puzzleDatabaseProvider,
      Provider<SocialNetwork> socialHelperProvider, Provider<ApiServers> apiProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider, Provider<AdPolicy> adManagerProvider) {
    return new FeedPuzzlesPresenterFactory(module, routerProvider, feedLoaderProvider, puzzleDatabaseProvider, socialHelperProvider, apiProvider, analyticsProvider, adManagerProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already resolved. It forwards them
   * unchanged and in the same order to the module method.
   */
  public static FeedPuzzlesPresenter provideFeedPuzzlesPresenter(UserPuzzlesModule instance,
      FeedPuzzlesRouter router, FeedLoader feedLoader, SocialPuzzleStore puzzleDatabase,
      SocialNetwork socialHelper, ApiServers api, EvritoAnalyticsManager analytics,
      AdPolicy adManager) {
    // checkNotNullFromProvides turns a null from the module into an exception, so callers always
    // receive a presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedPuzzlesPresenter(router, feedLoader, puzzleDatabase, socialHelper, api, analytics, adManager));
  }
}
