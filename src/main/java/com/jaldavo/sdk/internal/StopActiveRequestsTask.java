/*
 * Marks the host's request manager through u1d3f.b, then stops every active request the manager
 * held at that moment.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.i.u1d3f;

import java.util.HashSet;
import java.util.Iterator;

public final class StopActiveRequestsTask extends SafeRunnable3 {
    public final RequestController host;

    public StopActiveRequestsTask(RequestController host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        u1d3f.b(host.manager, true);

        u1d3f pVar2 = host.manager;
        HashSet hashSet;

        synchronized (pVar2) {
            // The set is copied while holding the manager's lock, so concurrent changes cannot
            // disturb the loop, and the lock is released before any stop call runs.
            hashSet = new HashSet(pVar2.c);
        }

        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((ActiveRequest) it.next()).stop();
        }
    }
}
