/*
 * Returns the ad source name of the first argument, cast directly to the Smaato Ad model.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class AdSourceNameGetter implements ArgumentFunction {
    public final ScenarioParser holder;

    public AdSourceNameGetter(ScenarioParser scenarioParser) {
        this.holder = scenarioParser;
    }

    @Override
    public final Object extractExtraInfo(ArrayList args, CallContext callContext) {
        return ((com.smaato.sdk.ng.models.Ad) args.get(0)).getAdSourceName();
    }
}
