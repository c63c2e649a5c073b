/*
 * Deferred task that forwards a named JSON event to the session controller's dispatcher. When it
 * runs, it drops the event if its channel is closed, logs a warning if there is no dispatcher, and
 * otherwise dispatches the payload unchanged.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class JsonEventTask extends SafeRunnable3 {
    public final EventChannel owner;
    public final String eventName;
    public final JSONObject payload;

    public JsonEventTask(final EventChannel owner, final String eventName, final JSONObject payload) {
        this.owner = owner;
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        final EventChannel owner = this.owner;
        final String eventName = this.eventName;
        final JSONObject payload = this.payload;
        // Checked when the task runs, not when it is created, so tasks queued before the channel
        // closed are dropped too.
        if (owner.closed) {
            return;
        }
        // Without a dispatcher the event is only logged and dropped.
        final EventDispatcher analytics = owner.session.controller.dispatcher;
        if (analytics == null) {
            EventLogger.warn(SdkSession.TAG, eventName + StringFog.decrypt("", ""));
            return;
        }
        analytics.dispatch(eventName, payload);
    }
}
