/*
 * Task that registers a callback with a session and fires it at once if the session is already
 * open.
 */
package com.jaldavo.sdk.internal;

public final class ReleaseTask2 extends SafeRunnable3 {
    public final SdkSessionImpl session;
    public final Callback4 callback;

    public ReleaseTask2(SdkSessionImpl sdkSessionImpl, Callback4 callback4) {
        this.session = sdkSessionImpl;
        this.callback = callback4;
    }

    @Override
    public final void execute() {
        SdkSessionImpl sdkSessionImpl = this.session;
        Callback4 callback4 = this.callback;
        // The callback goes into the session's list before open is read, so it is registered
        // whether or not it also fires here.
        sdkSessionImpl.callbacks.add(callback4);
        boolean open;
        synchronized (sdkSessionImpl) {
            open = sdkSessionImpl.open;
        }
        if (open) {
            callback4.onCallback();
        }
    }
}
