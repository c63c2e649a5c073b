package com.jaldavo.sdk.internal;

/**
 * Single callback with no arguments and no result.
 */
public interface Callback12 {
    void onFinished();
}
