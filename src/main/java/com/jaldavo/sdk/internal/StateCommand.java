/*
 * Runs one step of a sequential adapter load. It takes the first adapter and key and submits an
 * AdapterLoadTask whose follow-up is either another PendingAdapterLoad over the rest or, for the
 * last adapter, the original callback. Three adapters chain as 3, then 2, then 1, then the
 * callback.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import java.util.ArrayList;

public final class StateCommand extends SafeRunnable3 {
    public final PendingAdapterLoad state;

    public StateCommand(PendingAdapterLoad state) {
        this.state = state;
    }

    @Override public final void execute() {
        PendingAdapterLoad s = this.state;
        AdapterInitializer config = s.config;
        Context context = s.context;
        ArrayList adapters = s.adapters;
        ArrayList keys = s.keys;
        LoadCompletionCallback originalCallback = s.next;

        // With no adapters left, the step returns without running originalCallback.
        if (adapters.isEmpty()) {
            return;
        }
        // Removal mutates the shared lists in place, and the same list objects pass to the next
        // step; keys needs at least as many entries as adapters, or remove(0) throws.
        AdapterInfo adapter = (AdapterInfo) adapters.remove(0);
        String key = (String) keys.remove(0);
        // Remaining adapters are chained as the next step; the last one hands over to the original callback.
        SafeRunnable3 next = !adapters.isEmpty()
                ? new PendingAdapterLoad(config, context, adapters, keys, originalCallback)
                : originalCallback;
        EventDispatcher.submit(new AdapterLoadTask(config, key, context, adapter, next));
    }
}
