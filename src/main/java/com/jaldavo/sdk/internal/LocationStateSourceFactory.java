package com.jaldavo.sdk.internal;

public final class LocationStateSourceFactory implements DaggerFactory<LocationStateSource> {
    private final LocationStateModule storeFactory;
    private final xl3<MultiplierRepository> repositoryProvider;
    private final xl3<AnalyticsManager> analyticsProvider;

    private LocationStateSourceFactory(
            LocationStateModule factory,
            xl3<MultiplierRepository> repository,
            xl3<AnalyticsManager> analytics) {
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
            xl3<MultiplierRepository> repository,
            xl3<AnalyticsManager> analytics) {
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
        return ue3.e(factory.createEventLogger(repository, analytics));
    }

    @Override
    public LocationStateSource get() {
        return provideInstance(storeFactory, repositoryProvider.get(), analyticsProvider.get());
    }
}
