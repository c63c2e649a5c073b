/*
 * Listener told when something closes or produces a keyed result message.
 */
package com.jaldavo.sdk.internal;

public interface ResultListener {
    void onClose();

    void onResult(String key, String message);
}
