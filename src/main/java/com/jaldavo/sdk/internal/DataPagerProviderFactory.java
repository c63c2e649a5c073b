package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

/**
 * get() fetches each dependency from its provider at call time and builds the pager through the
 * module; this factory caches nothing.
 */
public final class DataPagerProviderFactory implements DaggerFactory<DataPager> {
    private final FeedFactory module;
    private final InstanceProvider<CoroutineScope> scopeProvider;
    private final InstanceProvider<SocialNetwork> socialNetworkProvider;
    private final InstanceProvider<FeedRepository> feedRepositoryProvider;

    private DataPagerProviderFactory(final FeedFactory module, final InstanceProvider<CoroutineScope> scopeProvider, final InstanceProvider<SocialNetwork> socialNetworkProvider, final InstanceProvider<FeedRepository> feedRepositoryProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
        this.socialNetworkProvider = socialNetworkProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
    }

    public static DataPagerProviderFactory create(final FeedFactory module, final InstanceProvider<CoroutineScope> scopeProvider, final InstanceProvider<SocialNetwork> socialNetworkProvider, final InstanceProvider<FeedRepository> feedRepositoryProvider) {
        return new DataPagerProviderFactory(module, scopeProvider, socialNetworkProvider, feedRepositoryProvider);
    }

    /**
     * Static, so a pager can be built without a factory instance. The module's result passes
     * through Preconditions.checkNotNull before it is returned.
     */
    public static DataPager provideDataPager(final FeedFactory instance, final CoroutineScope gameDataSource, final SocialNetwork socialNetwork, final FeedRepository feedRepositoryImpl) {
        return Preconditions.checkNotNull(instance.createFeedLoader(gameDataSource, socialNetwork, feedRepositoryImpl));
    }

    @Override
    public DataPager get() {
        return provideDataPager(this.module, this.scopeProvider.get(), this.socialNetworkProvider.get(), this.feedRepositoryProvider.get());
    }
}
