package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class LocationStateSourceFactory implements Factory<LocationStateSource> {
    private final LocationStateModule storeFactory;
    private final Provider<MultiplierRepository> repositoryProvider;
    private final Provider<AnalyticsManager> analyticsProvider;

    private LocationStateSourceFactory(
            LocationStateModule factory,
            Provider<MultiplierRepository> repository,
            Provider<AnalyticsManager> analytics) {
        storeFactory = factory;
        repositoryProvider = repository;
        analyticsProvider = analytics;
    }

    /**
     * Creates an instance of this factory.
     *
     * @param factory the store factory
     * @param repository the multiplier repository provider
     * @param analytics the analytics manager provider
     * @return a new instance of this factory
     */
    public static LocationStateSourceFactory create(
            LocationStateModule factory,
            Provider<MultiplierRepository> repository,
            Provider<AnalyticsManager> analytics) {
        return new LocationStateSourceFactory(factory, repository, analytics);
    }

    /**
     * Provides an instance of the location state source.
     *
     * @param factory the store factory
     * @param repository the multiplier repository
     * @param analytics the analytics manager
     * @return the location state source instance
     */
    public static LocationStateSource provideInstance(
            LocationStateModule factory,
            MultiplierRepository repository,
            AnalyticsManager analytics) {
        return Preconditions.checkNotNullFromProvides(factory.createEventLogger(repository, analytics));
    }

    @Override
    public LocationStateSource get() {
        return provideInstance(storeFactory, repositoryProvider.get(), analyticsProvider.get());
    }
}
