/*
 * Dagger-style factory that takes a SkinHolder from an AppComponent. It has no providers, and
 * every get() asks the module again and throws on a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SessionFactory2 implements Factory<SkinHolder> {

    private final AppComponent module;

    private SessionFactory2(AppComponent module) {
        this.module = module;
    }

    public static SessionFactory2 create(AppComponent module) {
        return new SessionFactory2(module);
    }

    public static SkinHolder provideInstance(AppComponent module) {
        // The module's result is passed through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.getSkinHolder());
    }

    @Override
    public SkinHolder get() {
        return provideInstance(module);
    }
}
