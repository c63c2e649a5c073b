/*
 * Builds an EventsDataStore for Dagger by calling the module's provideEventsDataStore on every
 * get, with a Context read from its provider at that moment. The static provide method does the
 * same without a factory instance, and it turns a null result from the module into a
 * NullPointerException.
 */
package app.events.di;

import android.content.Context;

import com.rentania.mpuzzle.android.events.data.EventsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventsDataStoreFactory implements Factory<EventsDataStore> {
    private final EventsModule module;
    private final Provider<Context> context;

    private EventsDataStoreFactory(EventsModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public EventsDataStore get() {
        return provideEventsDataStore(module, context.get());
    }

    public static EventsDataStoreFactory create(EventsModule module, Provider<Context> context) {
        return new EventsDataStoreFactory(module, context);
    }

    public static EventsDataStore provideEventsDataStore(EventsModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideEventsDataStore(context));
    }
}
