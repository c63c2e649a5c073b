/*
 * Builds a FeedLoader by resolving a coroutine scope, a social network helper and a feed service
 * from their providers and passing them to the module's provideFeedLoader. The constructor is
 * private, so instances come only from create. Every get call resolves the three providers afresh
 * and asks the module again, and a null result from the module is rejected by
 * checkNotNullFromProvides.
 */
package app.feed.di;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedLoaderFactory implements Factory<FeedLoader> {
  private final UserPuzzlesModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<SocialFeedService> feedHelperProvider;

  private FeedLoaderFactory(UserPuzzlesModule module, Provider<CoroutineScope> scopeProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<SocialFeedService> feedHelperProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.feedHelperProvider = feedHelperProvider;
  }

  @Override
  public FeedLoader get() {
    return provideFeedLoader(module, scopeProvider.get(), socialHelperProvider.get(), feedHelperProvider.get());
  }

  public static FeedLoaderFactory create(UserPuzzlesModule module,
      Provider<CoroutineScope> scopeProvider, Provider<SocialNetwork> socialHelperProvider,
      Provider<SocialFeedService> feedHelperProvider) {
    return new FeedLoaderFactory(module, scopeProvider, socialHelperProvider, feedHelperProvider);
  }

  public static FeedLoader provideFeedLoader(UserPuzzlesModule instance, CoroutineScope scope,
      SocialNetwork socialHelper, SocialFeedService feedHelper) {
    // A null from the module throws here instead of being returned, so a FeedLoader obtained
    // through this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedLoader(scope, socialHelper, feedHelper));
  }
}
