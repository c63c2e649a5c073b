/*
 * Deferred task that holds a handler, JSON params, a target view, a listener and a key callback.
 * When execute runs, it passes all of them to EventHandler.handle in a single call.
 */
package com.jaldavo.sdk.internal;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class KeyEventTask extends SafeRunnable3 {
    public final EventHandler handler;
    public final EventParams listener;
    public final View target;
    public final KeyEvent.Callback callback;
    public final JSONObject params;

    /**
     * Only stores the arguments; nothing is handled until execute runs.
     */
    public KeyEventTask(EventHandler handler, JSONObject params, View target, EventParams listener, KeyEvent.Callback callback) {
        this.handler = handler;
        this.params = params;
        this.target = target;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void execute() {
        handler.handle(params, target, listener, callback);
    }
}
