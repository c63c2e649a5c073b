/*
 * Dagger factory producing a SystemInfoAnalyticsManager from
 * ServiceModule2.provideAnalyticsManager, given a Context and an AnalyticsManager taken from two
 * providers.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory8 implements Factory<SystemInfoAnalyticsManager> {
    private final ServiceModule2 module;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private ServiceFactory8(ServiceModule2 module, Provider<Context> contextProvider,
                            Provider<AnalyticsManager> analyticsManagerProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static ServiceFactory8 create(ServiceModule2 module, Provider<Context> contextProvider,
                                         Provider<AnalyticsManager> analyticsManagerProvider) {
        return new ServiceFactory8(module, contextProvider, analyticsManagerProvider);
    }

    /**
     * Takes the values directly. A null from the module makes Preconditions.checkNotNull throw
     * NullPointerException.
     */
    public static SystemInfoAnalyticsManager provide(ServiceModule2 instance, Context context,
                                                     AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(instance.provideAnalyticsManager(context, analyticsManager));
    }

    @Override
    public SystemInfoAnalyticsManager get() {
        // Each get() queries the context provider before the analytics provider and calls the
        // module again. Any sharing of instances comes from those providers or the module.
        return provide(module, contextProvider.get(), analyticsManagerProvider.get());
    }
}
