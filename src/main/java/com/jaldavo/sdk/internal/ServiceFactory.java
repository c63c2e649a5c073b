/*
 * Supplies a PositionActionListener to the dependency graph by passing the current
 * AnalyticsManager to AppDependencyModule.createAnalyticsTracker.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<PositionActionListener> {
    private final AppDependencyModule module;

    /**
     * The provider is resolved on every get(), not at construction, so the factory uses whatever
     * AnalyticsManager the provider returns at that moment.
     */
    private final DependencyProvider<AnalyticsManager> analyticsManagerProvider;

    private ServiceFactory(AppDependencyModule module, DependencyProvider<AnalyticsManager> analyticsManagerProvider) {
        this.module = module;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static ServiceFactory create(AppDependencyModule module, DependencyProvider<AnalyticsManager> analyticsManagerProvider) {
        return new ServiceFactory(module, analyticsManagerProvider);
    }

    /**
     * Callable without a factory instance. The tracker passes through Preconditions.checkNotNull
     * before it is returned.
     */
    public static PositionActionListener provideInstance(AppDependencyModule module, AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(
            module.createAnalyticsTracker(analyticsManager)
        );
    }

    @Override
    public PositionActionListener get() {
        // No result is stored here; each call asks the module again with a freshly resolved
        // AnalyticsManager.
        return provideInstance(module, analyticsManagerProvider.get());
    }
}
