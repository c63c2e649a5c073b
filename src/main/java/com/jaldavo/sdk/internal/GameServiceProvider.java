package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameServiceProvider implements Factory<EventStream> {
    private final AppComponent component;

    private GameServiceProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each get() asks the component again and passes the result through
     * Preconditions.checkNotNull; nothing is cached here.
     */
    public static GameServiceProvider create(AppComponent appComponent) {
        return new GameServiceProvider(appComponent);
    }

    public static EventStream provideRepository(AppComponent component) {
        return Preconditions.checkNotNull(component.getEventStream());
    }

    @Override
    public EventStream get() {
        return provideRepository(component);
    }
}
