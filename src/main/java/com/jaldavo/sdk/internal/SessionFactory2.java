package com.jaldavo.sdk.internal;

/**
 * Needs no dependencies besides the module. Every get asks module.getSkinHolder again.
 */
public final class SessionFactory2 implements DaggerFactory<SkinHolder> {

    private final AppComponent module;

    private SessionFactory2(AppComponent module) {
        this.module = module;
    }

    public static SessionFactory2 create(AppComponent module) {
        return new SessionFactory2(module);
    }

    public static SkinHolder provideInstance(AppComponent module) {
        // The module's result is passed through Preconditions5.checkNotNull.
        return Preconditions5.checkNotNull(module.getSkinHolder());
    }

    @Override
    public SkinHolder get() {
        return provideInstance(module);
    }
}
