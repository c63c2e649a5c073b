/*
 * Dagger factory for the EventLogger. get forwards to the module's provideEventsLogger, which
 * takes no inputs, so this factory holds only the module and no providers.
 */
package app.events.di;

import com.rentania.mpuzzle.android.events.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsLoggerFactory implements Factory<EventLogger> {
    private final EventsModule module;

    private EventsLoggerFactory(EventsModule module) {
        this.module = module;
    }

    @Override
    public EventLogger get() {
        return provideEventsLogger(module);
    }

    public static EventsLoggerFactory create(EventsModule module) {
        return new EventsLoggerFactory(module);
    }

    /**
     * Proxies {@link EventsModule#provideEventsLogger()}.
     */
    public static EventLogger provideEventsLogger(EventsModule instance) {
        // A null return from the module fails here with a NullPointerException and never reaches
        // the place being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideEventsLogger());
    }
}
