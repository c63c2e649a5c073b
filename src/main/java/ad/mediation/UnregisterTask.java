/*
 * Task that removes itself from the host handler's pending set under that set's lock, then
 * unregisters its listener token for its key through the handler.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.i.u1d3f;

public final class UnregisterTask implements Unregisterable {

    public final HostController host;
    public final ListenerKey listenerKey;
    public final ListenerToken token;

    public UnregisterTask(HostController host, ListenerKey listenerKey, ListenerToken token) {
        this.host = host;
        this.listenerKey = listenerKey;
        this.token = token;
    }

    @Override
    public final void execute() {
        u1d3f pendingUnregisterSet = host.handler.holder.lock;
        synchronized (pendingUnregisterSet) {
            pendingUnregisterSet.c.remove(this);
        }
        // The unregister call runs after the synchronized block, so the lock is held only while
        // the set is changed.
        host.handler.unregister(listenerKey, token);
    }
}
