/*
 * Task that passes the host's helper and false to u1d3f.b, then calls the helper's a method.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.i.u1d3f;

public final class ReleaseTask extends SafeRunnable3 {
    public final ReleaseHost host;

    public ReleaseTask(ReleaseHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        u1d3f.b(this.host.helper, false);
        this.host.helper.a();
    }
}
