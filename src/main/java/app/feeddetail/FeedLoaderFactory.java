/*
 * Produces FeedLoader objects, the type FeedDetailPresenterFactory in this package takes through a
 * Provider<FeedLoader>. Each get() resolves three providers and hands their values to
 * FeedDetailModule.provideFeedLoader. The same static method can be called directly with values
 * already in hand. A SocialNetwork and a SocialFeedService are also inputs to the presenter
 * factory, so both objects are shared only if their providers return the same instances.
 */
package app.feeddetail;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies a FeedLoader from FeedDetailModule, fetching an CoroutineScope, a SocialNetwork and a
 * SocialFeedService from their providers on each get(). This class caches nothing.
 */
public final class FeedLoaderFactory implements Factory<FeedLoader> {
  private final FeedDetailModule module;

  /**
   * Supplies the CoroutineScope passed as the first argument to provideFeedLoader.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<SocialNetwork> feedHelperProvider;

  private final Provider<SocialFeedService> feedStoreProvider;

  /**
   * Private, so instances come only through create.
   */
  private FeedLoaderFactory(FeedDetailModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<SocialNetwork> feedHelperProvider,
      Provider<SocialFeedService> feedStoreProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.feedHelperProvider = feedHelperProvider;
    this.feedStoreProvider = feedStoreProvider;
  }

  public static FeedLoaderFactory create(FeedDetailModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<SocialNetwork> feedHelperProvider,
      Provider<SocialFeedService> feedStoreProvider) {
    return new FeedLoaderFactory(module, dispatcherProvider, feedHelperProvider, feedStoreProvider);
  }

  public static FeedLoader provideFeedLoader(FeedDetailModule instance,
      CoroutineScope dispatcher, SocialNetwork feedHelper, SocialFeedService feedStore) {
    // A null FeedLoader from the module is turned into a NullPointerException here instead of
    // being returned.
    return checkNotNullFromProvides(instance.provideFeedLoader(dispatcher, feedHelper, feedStore));
  }

  @Override
  public FeedLoader get() {
    // Arguments are resolved left to right on every call, scope first, then SocialNetwork, then
    // SocialFeedService.
    return provideFeedLoader(module, dispatcherProvider.get(), feedHelperProvider.get(), feedStoreProvider.get());
  }
}
