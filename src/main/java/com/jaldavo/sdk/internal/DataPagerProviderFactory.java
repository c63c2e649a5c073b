/*
 * Dagger factory that produces a DataPager by passing a coroutine scope, a SocialNetwork and a
 * FeedRepository to FeedFactory.createFeedLoader. create stores the module and three providers.
 * Each get call pulls a value from every provider and delegates to the static provideDataPager.
 * Nothing is cached here, so whether a pager is shared depends on the providers and on the
 * component that uses this factory.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataPagerProviderFactory implements Factory<DataPager> {
    private final FeedFactory module;
    /**
     * Queried on every get call, so the scoping of these providers decides whether values are
     * reused.
     */
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<SocialNetwork> socialNetworkProvider;
    private final Provider<FeedRepository> feedRepositoryProvider;

    private DataPagerProviderFactory(final FeedFactory module, final Provider<CoroutineScope> scopeProvider, final Provider<SocialNetwork> socialNetworkProvider, final Provider<FeedRepository> feedRepositoryProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
        this.socialNetworkProvider = socialNetworkProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
    }

    public static DataPagerProviderFactory create(final FeedFactory module, final Provider<CoroutineScope> scopeProvider, final Provider<SocialNetwork> socialNetworkProvider, final Provider<FeedRepository> feedRepositoryProvider) {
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
        // Values are read from the providers in the same order in which provideDataPager takes
        // them.
        return provideDataPager(this.module, this.scopeProvider.get(), this.socialNetworkProvider.get(), this.feedRepositoryProvider.get());
    }
}
