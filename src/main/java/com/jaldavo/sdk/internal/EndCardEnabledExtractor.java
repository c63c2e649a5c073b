/*
 * ArgumentFunction that returns, boxed as an Object, whether the Ad passed as the list's first
 * element has its end card enabled.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class EndCardEnabledExtractor implements ArgumentFunction {
    public final ScenarioParser source;

    public EndCardEnabledExtractor(ScenarioParser source) {
        this.source = source;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 wrapperCallback) {
        // The first element must be this ng models Ad; an empty list or another type makes this
        // line throw.
        com.smaato.sdk.ng.models.Ad ad = (com.smaato.sdk.ng.models.Ad) arrayList.get(0);
        return ad.isEndCardEnabled();
    }
}
