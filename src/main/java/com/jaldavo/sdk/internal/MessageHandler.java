/*
 * Handler-like contract for posting runnables, sending, checking and removing messages by what
 * code or token, and obtaining HandlerMessage objects.
 */
package com.jaldavo.sdk.internal;

import android.os.Looper;

import androidx.annotation.Nullable;

public interface MessageHandler {
    public boolean sendMessage(HandlerMessage message);

    public void removeCallbacksAndMessages(@Nullable Object token);

    public Looper getLooper();

    public boolean hasMessages(int what);

    public void removeMessages(int what);

    public boolean sendEmptyMessageAtTime(int what, long uptimeMillis);

    public HandlerMessage obtainMessage(int what);

    public HandlerMessage obtainMessage(int what, int arg1, int arg2);

    public HandlerMessage obtainMessage(int what, int arg1, int arg2, @Nullable Object obj);

    public HandlerMessage obtainMessage(int what, @Nullable Object obj);

    public boolean post(Runnable runnable);

    public boolean sendEmptyMessage(int what);

    /**
     * The only operation on an obtained message is sendToTarget, so a message built by
     * obtainMessage is sent through it.
     */
    public static interface HandlerMessage {
        public void sendToTarget();
    }
}
