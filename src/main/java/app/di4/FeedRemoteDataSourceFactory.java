/*
 * Supplies a SocialFeedSource made by FeedModule.provideFeedRemoteDataSource from a SocialNetwork
 * and ApiServers. create stores the module and both providers, and get() resolves them and
 * forwards to the static method. That static method can also be called directly with instances
 * that are already built.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedSource;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedRemoteDataSourceFactory implements Factory<SocialFeedSource> {
  private final FeedModule socialModule;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<ApiServers> apiServersProvider;

  private FeedRemoteDataSourceFactory(FeedModule socialModule,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<ApiServers> apiServersProvider) {
    this.socialModule = socialModule;
    this.socialHelperProvider = socialHelperProvider;
    this.apiServersProvider = apiServersProvider;
  }

  @Override
  public SocialFeedSource get() {
    // SocialNetwork is resolved before ApiServers, which matches the parameter order of
    // provideFeedRemoteDataSource.
    return provideFeedRemoteDataSource(socialModule, socialHelperProvider.get(), apiServersProvider.get());
  }

  public static FeedRemoteDataSourceFactory create(FeedModule socialModule,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<ApiServers> apiServersProvider) {
    return new FeedRemoteDataSourceFactory(socialModule, socialHelperProvider, apiServersProvider);
  }

  public static SocialFeedSource provideFeedRemoteDataSource(FeedModule instance,
      SocialNetwork socialHelper, ApiServers apiServers) {
    // A null from the module method becomes a NullPointerException here, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRemoteDataSource(socialHelper, apiServers));
  }
}
