/*
 * Task that, when run before the controller reports itself initialized, sends the lower-cased key
 * to a new InitRunnable through EventDispatcher. Once the controller is initialized, running it
 * does nothing.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

public final class AsyncLowercaseTask extends SafeRunnable3 {

    public final AdQualityController config;
    public final String key;
    public final Context context;
    public final AdNetworkProvider eventSink;
    public final SafeRunnable3 next;

    public AsyncLowercaseTask(AdQualityController controller, String str, Context context, AdNetworkProvider iAdNetworkProvider, SafeRunnable3 runnable) {
        this.config = controller;
        this.key = str;
        this.context = context;
        this.eventSink = iAdNetworkProvider;
        this.next = runnable;
    }

    @Override
    public final void execute() {
        // The initialized flag is read when the task runs, not when it is built. toLowerCase uses
        // the default locale and throws NullPointerException if key is null.
        if (!this.config.initialized.get()) {
            EventDispatcher.dispatch(new InitRunnable(this, this.key.toLowerCase()));
        }
    }
}
