/*
 * Dagger factory for a BehaviourManager. Each get call pulls a coroutine scope, a BackendApi and a
 * BackendAnalyticsManager from their providers. It passes them, with the stored AppComponent, to
 * provideComponent, which delegates to provideBehaviourManager.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;

public final class ComponentProvider implements Factory<BehaviourManager> {

    private final AppComponent module;
    private final Provider<CoroutineScope> dependency1;
    private final Provider<BackendApi> dependency2;
    private final Provider<BackendAnalyticsManager> dependency3;

    private ComponentProvider(AppComponent module, Provider<CoroutineScope> dependency1, Provider<BackendApi> dependency2, Provider<BackendAnalyticsManager> dependency3) {
        this.module = module;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
    }

    public static ComponentProvider create(AppComponent module, Provider<CoroutineScope> dependency1, Provider<BackendApi> dependency2, Provider<BackendAnalyticsManager> dependency3) {
        return new ComponentProvider(module, dependency1, dependency2, dependency3);
    }

    /**
     * Usable without a factory instance; checkNotNull turns a null from provideBehaviourManager
     * into a NullPointerException instead of returning it.
     */
    public static BehaviourManager provideComponent(AppComponent appComponent, CoroutineScope apiScope, BackendApi apiService, BackendAnalyticsManager analyticsManager) {
        return Preconditions
                .checkNotNull(appComponent
                        .provideBehaviourManager(apiScope, apiService, analyticsManager));
    }

    @Override
    public BehaviourManager get() {
        // The three providers are queried anew on every call, in the order scope, api, analytics,
        // before the manager is built.
        return provideComponent(
                module,
                dependency1.get(),
                dependency2.get(),
                dependency3.get()
        );
    }
}
