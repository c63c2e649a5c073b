package com.jaldavo.sdk.internal;

/**
 * Shared instance of a {@link Callback} with no behaviour of its own.
 */
public final class NoOpCallback implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {}
}
