/*
 * Dagger factory that yields an AnalyticsLogger2 by asking the AppComponent for it on every get
 * call and passing the result through ProvisionChecks.checkProvided; create only builds the
 * factory, and provideInstance does the work statically.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;

public final class AnalyticsLoggerFactory implements Factory<AnalyticsLogger2> {
    private final AppComponent component;

    private AnalyticsLoggerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AnalyticsLogger2 get() {
        return provideInstance(component);
    }

    public static AnalyticsLoggerFactory create(AppComponent component) {
        return new AnalyticsLoggerFactory(component);
    }

    public static AnalyticsLogger2 provideInstance(AppComponent component) {
        return ProvisionChecks.checkProvided(component.getAnalyticsLogger());
    }
}
