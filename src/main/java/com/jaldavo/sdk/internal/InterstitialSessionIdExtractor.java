/*
 * ArgumentFunction that returns the session ID of the InterstitialAdBase passed as the list's
 * first element.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.interstitial.InterstitialAdBase;

import java.util.ArrayList;

public final class InterstitialSessionIdExtractor implements ArgumentFunction {
    public final ScenarioParser source;

    public InterstitialSessionIdExtractor(ScenarioParser source) {
        this.source = source;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 wrapperCallback) {
        // Requires a non-empty list whose first element is an InterstitialAdBase; otherwise get or
        // the cast throws.
        InterstitialAdBase base = (InterstitialAdBase) arrayList.get(0);
        return base.getSessionId();
    }
}
