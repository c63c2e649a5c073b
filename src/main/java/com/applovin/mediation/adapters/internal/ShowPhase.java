package com.applovin.mediation.adapters.internal;

import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * Interstitial and rewarded ads both signal play failure through the same Jaldavo listener
 * callback, which must be routed to the correct MAX callback depending on whether the
 * failure happened during loading or after {@code showAd} was requested.
 */
public final class ShowPhase {

    /**
     * Shared by interstitial and rewarded display failures, and distinct from their 2003 load
     * code.
     */
    static final int DISPLAY_ERROR_CODE = 2004;

    enum Phase { LOADING, SHOW_REQUESTED, OPENED }

    /**
     * Written in load and showAd and read in SDK callbacks. Volatile makes each write visible to
     * reads on any thread.
     */
    private volatile Phase phase = Phase.LOADING;

    public static MaxAdapterError displayError(@Nullable String message) {
        // A null message appears as "null" in the text.
        return new MaxAdapterError(DISPLAY_ERROR_CODE, "Ad failed to show: " + message);
    }

    Phase get() {
        return phase;
    }

    void markOpened() {
        phase = Phase.OPENED;
    }

    void markShowRequested() {
        phase = Phase.SHOW_REQUESTED;
    }

    void reset() {
        phase = Phase.LOADING;
    }
}
