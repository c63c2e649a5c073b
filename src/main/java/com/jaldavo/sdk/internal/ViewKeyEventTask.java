/*
 * Task that, when executed, hands its stored JSON payload, view and key-event callback to the
 * event handler in a single call; all four values are fixed at construction.
 */
package com.jaldavo.sdk.internal;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class ViewKeyEventTask extends SafeRunnable3 {
    public final KeyEvent.Callback callback;
    public final JSONObject data;
    public final EventHandler handler;
    public final View view;

    public ViewKeyEventTask(EventHandler eventHandler, JSONObject payload, View view, KeyEvent.Callback callback) {
        this.handler = eventHandler;
        this.data = payload;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.handler.handle(this.data, this.view, this.callback);
    }
}
