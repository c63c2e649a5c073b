/*
 * Keeps an optional start and end action, a running flag and a ServiceBundle state. run fires the
 * start action, then any end action, at most once until reset, which clears both actions and the
 * flag and installs a fresh default state.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionSequence {
    @Nullable
    private Runnable startAction;
    @Nullable
    private Runnable endAction;
    private boolean running = false;
    @NonNull
    private ServiceBundle state = ServiceBundle.createDefault();

    public void reset() {
        this.startAction = null;
        this.endAction = null;
        this.running = false;
        this.state = ServiceBundle.createDefault();
    }

    @NonNull
    public ServiceBundle getState() {
        return this.state;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void run() {
        // With no start action nothing happens; running stays true until reset, so later calls are
        // ignored.
        if (this.startAction == null || this.running) {
            return;
        }
        this.running = true;
        this.startAction.run();
        if (this.endAction == null) return;
        this.endAction.run();
        this.endAction = null;
    }

    public void setEndAction(@Nullable Runnable runnable) {
        this.endAction = runnable;
    }

    public void setStartAction(@Nullable Runnable runnable) {
        this.startAction = runnable;
    }

    public void setState(@NonNull ServiceBundle state) {
        this.state = state;
    }
}
