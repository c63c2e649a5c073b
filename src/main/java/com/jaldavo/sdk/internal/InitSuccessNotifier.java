/*
 * Calls adQualitySdkInitSuccess on each non-null listener in the owner's set, then clears the set.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class InitSuccessNotifier extends SafeRunnable3 {
    public final InitListenerHolder owner;

    public InitSuccessNotifier(InitListenerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // A CopyOnWriteArraySet iterator walks a snapshot, so a callback that changes the set does
        // not break the loop.
        for (ISAdQualityInitListener listener : (CopyOnWriteArraySet<ISAdQualityInitListener>) owner.listeners) {
            if (listener != null) {
                listener.adQualitySdkInitSuccess();
            }
        }
        owner.listeners.clear();
    }
}
