/*
 * A Dagger factory that builds a RecipeEventLoader from a ServiceModule plus a Logger19 and an
 * AnalyticsManager taken from its two providers. Each get reads both providers again and calls the
 * module's createResourcesDownloader, so this class keeps no instance between calls.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<RecipeEventLoader> {
    private final ServiceModule module;
    private final Provider<Logger19> firstProvider;
    private final Provider<AnalyticsManager> secondProvider;

    private PresenterFactory(ServiceModule module, Provider<Logger19> firstProvider, Provider<AnalyticsManager> secondProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * The only way to build one, because the constructor is private.
     */
    public static PresenterFactory create(ServiceModule module, Provider<Logger19> firstProvider, Provider<AnalyticsManager> secondProvider) {
        return new PresenterFactory(module, firstProvider, secondProvider);
    }

    public static RecipeEventLoader provideDependency(ServiceModule module, Logger19 loggerDataSource, AnalyticsManager analitycasManager) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is
        // returned.
        return Preconditions.checkNotNullFromProvides(module.createResourcesDownloader(loggerDataSource, analitycasManager));
    }

    @Override
    public RecipeEventLoader get() {
        // Reads the logger provider before the analytics provider, then delegates to the static
        // method.
        return provideDependency(this.module, this.firstProvider.get(), this.secondProvider.get());
    }
}
