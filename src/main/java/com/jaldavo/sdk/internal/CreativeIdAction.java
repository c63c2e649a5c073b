/*
 * Returns the creative id of an InterstitialAdBase passed as the first call argument.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.interstitial.InterstitialAdBase;

import java.util.ArrayList;

public final class CreativeIdAction implements ArgumentFunction {

    public final ScenarioParser owner;

    public CreativeIdAction(ScenarioParser at) {
        this.owner = at;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callContext) {
        ScenarioParser scenarioParser = this.owner;
        // Argument 0 is cast without a check, so any other type throws ClassCastException, and an
        // empty list throws IndexOutOfBoundsException.
        InterstitialAdBase interstitialAdBase = (InterstitialAdBase) arrayList.get(0);
        scenarioParser.getClass();
        return interstitialAdBase.getCreativeId();
    }
}
