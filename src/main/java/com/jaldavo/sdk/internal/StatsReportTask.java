/*
 * Adds timing and retry figures and a success flag to a JSON payload, then dispatches it through
 * the runtime's event hub. Nothing is added or sent if the shared session is suspended when the
 * task runs.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class StatsReportTask implements Runnable {
    public final Tracker owner;
    public final JSONObject payload;
    public final boolean success;
    public final long elapsedMs;
    public final int retryCount;

    public StatsReportTask(final Tracker owner, final JSONObject payload, final boolean success, final long elapsedMs, final int retryCount) {
        this.owner = owner;
        this.payload = payload;
        this.success = success;
        this.elapsedMs = elapsedMs;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        final Tracker owner = this.owner;
        final JSONObject payload = this.payload;
        final boolean success = this.success;
        final long elapsedMs = this.elapsedMs;
        final int retryCount = this.retryCount;
        final SdkSession session = SdkSession.getInstance();
        final boolean suspended;
        // Only the flag read holds the session's lock; the payload work and the dispatch run after
        // it is released.
        synchronized (session) {
            suspended = session.suspended;
        }
        if (!suspended) {
            try {
                // Values are reported relative to the tracker's starting point.
                if (owner.startTime > 0L && elapsedMs > 0L) {
                    payload.put(StringFog.decrypt("", ""), elapsedMs - owner.startTime);
                }
                if (owner.startCount > 0 && retryCount > 0) {
                    payload.put(StringFog.decrypt("", ""), retryCount - owner.startCount);
                }
                payload.put(StringFog.decrypt("", ""), success);
            } catch (final Exception ex) {
                final String tag = Tracker.TAG;
                EventLogger.error(tag, tag, StringFog.decrypt("", ""), ex, null, false);
            }
            owner.runtime.context.services.eventHub.dispatcher.dispatch(StringFog.decrypt("", ""), payload);
        }
    }
}
