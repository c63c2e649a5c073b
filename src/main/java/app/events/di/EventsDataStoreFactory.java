package app.events.di;

import android.content.Context;

import com.rentania.mpuzzle.android.events.data.EventsDataStore;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Each get() resolves the context again and asks the module for a store. This factory keeps no
 * instance of its own.
 */
public final class EventsDataStoreFactory implements b_2<EventsDataStore> {
    private final EventsModule module;
    private final e_2<Context> context;

    private EventsDataStoreFactory(EventsModule module, e_2<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public EventsDataStore get() {
        return provideEventsDataStore(module, context.get());
    }

    public static EventsDataStoreFactory create(EventsModule module, e_2<Context> context) {
        return new EventsDataStoreFactory(module, context);
    }

    /**
     * Static, so a caller that already holds a module and a context needs no factory.
     */
    public static EventsDataStore provideEventsDataStore(EventsModule instance, Context context) {
        return d_2.checkNotNullFromProvides(instance.provideEventsDataStore(context));
    }
}
