/*
 * Runnable that calls CallbackTarget.dispatch with its target and null. The AccessToken callback
 * passed to the constructor is not stored.
 */
package com.jaldavo.sdk.internal;

import com.facebook.AccessToken;

public final class CallbackRunnable implements Runnable {
    public final CallbackTarget target;

    public CallbackRunnable(CallbackTarget target, AccessToken.a callback) {
        this.target = target;
    }

    @Override
    public final void run() {
        CallbackTarget.dispatch(this.target, null);
    }
}
