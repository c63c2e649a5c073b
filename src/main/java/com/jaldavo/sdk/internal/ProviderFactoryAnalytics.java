/*
 * Dagger factory that asks AppComponent for the AnalyticsManager on every get and keeps no
 * instance of its own; a null result becomes a NullPointerException through
 * Preconditions.checkNotNull. The private constructor leaves create as the only way in.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactoryAnalytics implements Factory<AnalyticsManager> {
    private final AppComponent appComponent;

    private ProviderFactoryAnalytics(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static ProviderFactoryAnalytics create(AppComponent appComponent) {
        return new ProviderFactoryAnalytics(appComponent);
    }

    public static AnalyticsManager provideInstance(AppComponent appComponent) {
        return Preconditions.checkNotNull(appComponent.provideAnalyticsManager());
    }

    @Override
    public AnalyticsManager get() {
        return provideInstance(this.appComponent);
    }
}
