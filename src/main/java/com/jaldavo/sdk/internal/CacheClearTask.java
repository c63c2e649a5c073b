/*
 * Task that empties the host's cache each time it runs.
 */
package com.jaldavo.sdk.internal;

public final class CacheClearTask extends SafeRunnable3 {
    public final CacheHolder host;

    public CacheClearTask(CacheHolder host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        this.host.cache.clear();
    }
}
