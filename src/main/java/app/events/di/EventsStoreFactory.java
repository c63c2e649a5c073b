/*
 * Obtains an EventsStore for Dagger from the module. The Context is read from its provider only
 * when get is called, so creating the factory touches no Context.
 */
package app.events.di;

import android.content.Context;

import com.rentania.mpuzzle.android.events.EventsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventsStoreFactory implements Factory<EventsStore> {
    private final EventsModule module;
    private final Provider<Context> context;

    private EventsStoreFactory(EventsModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public EventsStore get() {
        return provideEventsStore(module, context.get());
    }

    public static EventsStoreFactory create(EventsModule module, Provider<Context> context) {
        return new EventsStoreFactory(module, context);
    }

    public static EventsStore provideEventsStore(EventsModule instance, Context context) {
        // A null EventsStore from the module is rejected here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideEventsStore(context));
    }
}
