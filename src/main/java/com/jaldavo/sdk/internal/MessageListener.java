/*
 * Receives string messages, and onStart and onStop default to doing nothing, so implementers only
 * have to provide onMessage.
 */
package com.jaldavo.sdk.internal;

import org.jetbrains.annotations.Nullable;

public interface MessageListener {
    default void onStart() {
    }

    default void onStop() {
    }

    void onMessage(@Nullable String message);
}
