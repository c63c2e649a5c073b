/*
 * As the body of a SafeRunnable3, fires the owner's target and then passes that same target with
 * false to u1d3f.b.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.i.u1d3f;

public final class DelayedToggleTask extends SafeRunnable3 {
    public final ToggleHost owner;

    public DelayedToggleTask(ToggleHost sitesIterator) {
        super();
        this.owner = sitesIterator;
    }

    @Override
    public final void execute() {
        owner.target.trigger();
        u1d3f.b(owner.target, false);
    }
}
