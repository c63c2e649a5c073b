package com.jaldavo.sdk.internal;

public final class GameServiceProvider implements Factory<EventStream> {
    private final AppComponent component;

    private GameServiceProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each get() asks the component again and passes the result through
     * Preconditions5.checkNotNull; nothing is cached here.
     */
    public static GameServiceProvider create(AppComponent appComponent) {
        return new GameServiceProvider(appComponent);
    }

    public static EventStream provideRepository(AppComponent component) {
        return Preconditions5.checkNotNull(component.getEventStream());
    }

    @Override
    public EventStream get() {
        return provideRepository(component);
    }
}
