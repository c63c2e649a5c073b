/*
 * Task that, when run, takes PendingTasks.snapshot() and hands it, together with itself, to
 * TaskExecutor inside a TaskRunnable.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class RefreshTask implements Task3 {
    public final Owner owner;

    public RefreshTask(final Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ArrayList list = PendingTasks.snapshot();
        TaskExecutor.execute(new TaskRunnable(this, list));
    }
}
