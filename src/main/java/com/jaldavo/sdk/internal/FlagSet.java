/*
 * Pairs a RetryConfig and a FlagHolder, both created with each instance. setPending and
 * isStateReady write and read the RetryConfig's enabled state, and setFlag and isFlagSet do the
 * same for the FlagHolder. Both setters return this for chaining.
 */
package com.jaldavo.sdk.internal;

public class FlagSet {
    private RetryConfig pendingState = new RetryConfig();
    private FlagHolder flagState = new FlagHolder();

    public boolean isStateReady() {
        return pendingState.isEnabled();
    }

    public boolean isFlagSet() {
        return flagState.get();
    }

    public FlagSet setFlag(boolean z) {
        flagState.set(z);
        return this;
    }

    public FlagSet setPending(boolean z) {
        pendingState.setEnabled(z);
        return this;
    }

    public RetryConfig getPendingState() {
        return pendingState;
    }
}
