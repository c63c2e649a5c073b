package app.events.di;

import android.content.Context;

import com.rentania.mpuzzle.android.events.EventsStore;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * The context is resolved on each get() and passed straight to the module. No store is kept here.
 */
public final class EventsStoreFactory implements b_2<EventsStore> {
    private final EventsModule module;
    private final e_2<Context> context;

    private EventsStoreFactory(EventsModule module, e_2<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public EventsStore get() {
        return provideEventsStore(module, context.get());
    }

    public static EventsStoreFactory create(EventsModule module, e_2<Context> context) {
        return new EventsStoreFactory(module, context);
    }

    /**
     * Static, so it can be used directly when a module and a context are already at hand.
     */
    public static EventsStore provideEventsStore(EventsModule instance, Context context) {
        return d_2.checkNotNullFromProvides(instance.provideEventsStore(context));
    }
}
