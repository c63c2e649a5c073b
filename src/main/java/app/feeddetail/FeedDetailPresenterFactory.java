/*
 * Builds a DetailFeedPresenter for Dagger by pulling eight dependencies from their providers and
 * passing them, in a fixed order, to FeedDetailModule.provideFeedDetailPresenter. create stores
 * the module and providers, get() resolves every provider at call time, and the static
 * provideFeedDetailPresenter makes the module call and the null check. That static form lets code
 * that already holds the dependencies skip the providers. Nothing is cached here, so whether
 * callers share one presenter depends on the module or on scoping applied around this factory.
 */
package app.feeddetail;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedPresenter;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService;
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedDetailPresenterFactory implements Factory<DetailFeedPresenter> {
  /**
   * The module whose provideFeedDetailPresenter does the construction; the same module object is
   * reused on every get().
   */
  private final FeedDetailModule module;

  private final Provider<DetailFeedNavigator> routerProvider;

  private final Provider<FeedLoader> feedLoaderProvider;

  private final Provider<SocialNetwork> feedHelperProvider;

  private final Provider<ApiServers> feedApiProvider;

  private final Provider<FeedPuzzleHelper> feedDataProvider;

  private final Provider<SocialPuzzleStore> feedDatabaseProvider;

  private final Provider<SocialFeedService> feedStoreProvider;

  private final Provider<AdPolicy> adManagerProvider;

  /**
   * Private, so instances come only through create.
   */
  private FeedDetailPresenterFactory(FeedDetailModule module,
      Provider<DetailFeedNavigator> routerProvider, Provider<FeedLoader> feedLoaderProvider,
      Provider<SocialNetwork> feedHelperProvider, Provider<ApiServers> feedApiProvider,
      Provider<FeedPuzzleHelper> feedDataProvider,
      Provider<SocialPuzzleStore> feedDatabaseProvider,
      Provider<SocialFeedService> feedStoreProvider, Provider<AdPolicy> adManagerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.feedHelperProvider = feedHelperProvider;
    this.feedApiProvider = feedApiProvider;
    this.feedDataProvider = feedDataProvider;
    this.feedDatabaseProvider = feedDatabaseProvider;
    this.feedStoreProvider = feedStoreProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static FeedDetailPresenterFactory create(FeedDetailModule module,
      Provider<DetailFeedNavigator> routerProvider, Provider<FeedLoader> feedLoaderProvider,
      Provider<SocialNetwork> feedHelperProvider, Provider<ApiServers> feedApiProvider,
      Provider<FeedPuzzleHelper> feedDataProvider,
      Provider<SocialPuzzleStore> feedDatabaseProvider,
      Provider<SocialFeedService> feedStoreProvider, Provider<AdPolicy> adManagerProvider) {
    return new FeedDetailPresenterFactory(module, routerProvider, feedLoaderProvider,
        feedHelperProvider, feedApiProvider, feedDataProvider, feedDatabaseProvider, feedStoreProvider, adManagerProvider);
  }

  /**
   * Static, so the module call and null check can run on ready-made arguments.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
   * presenter never reaches the caller.
   */
  public static DetailFeedPresenter provideFeedDetailPresenter(FeedDetailModule instance,
      DetailFeedNavigator router, FeedLoader feedLoader, SocialNetwork feedHelper,
      ApiServers feedApi, FeedPuzzleHelper feedData, SocialPuzzleStore feedDatabase,
      SocialFeedService feedStore, AdPolicy adManager) {
    return checkNotNullFromProvides(instance.provideFeedDetailPresenter(router, feedLoader, feedHelper,
        feedApi, feedData, feedDatabase, feedStore, adManager));
  }

  @Override
  public DetailFeedPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried from routerProvider
    // through adManagerProvider on every call. The nine parameter types all differ, so a reordered
    // argument fails to compile instead of being wired to the wrong slot.
    return provideFeedDetailPresenter(module, routerProvider.get(), feedLoaderProvider.get(), feedHelperProvider.get(),
        feedApiProvider.get(), feedDataProvider.get(), feedDatabaseProvider.get(), feedStoreProvider.get(), adManagerProvider.get());
  }
}
