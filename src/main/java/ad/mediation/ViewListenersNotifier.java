/*
 * Task that passes one view to every listener in the host's view listener registry, in the
 * registry list's iteration order.
 */
package ad.mediation;

import android.view.View;

import java.util.Iterator;

public final class ViewListenersNotifier extends BaseTask {
    public final ViewRegistryHost holder;
    public final View targetView;

    public ViewListenersNotifier(ViewRegistryHost holder, View v) {
        this.holder = holder;
        this.targetView = v;
    }

    @Override
    public final void execute() {
        ViewListenerRegistry registry = holder.registryHolder.registry;
        View v = targetView;
        ViewListenerRegistry INSTANCE = ViewListenerRegistry.INSTANCE;
        // The registry itself is the monitor, so this iteration cannot run at the same time as
        // other code that synchronizes on the registry, and each listener is called while that
        // lock is held.
        synchronized (registry) {
            Iterator<ViewListener> it = registry.listeners.iterator();
            while (it.hasNext()) {
                ViewListener listener = it.next();
                listener.onView(v);
            }
        }
    }
}
