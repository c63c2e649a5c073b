/*
 * Adapts an AdPresenter's ad space id lookup to the ArgumentFunction shape. The presenter is taken
 * as the first list argument, and the callback is ignored.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

public final class AdSpaceIdFunction implements ArgumentFunction {

    public final ScenarioParser scenarioParser;

    public AdSpaceIdFunction(ScenarioParser scenarioParser) {
        this.scenarioParser = scenarioParser;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        ScenarioParser scenarioParser = this.scenarioParser;
        // Throws ClassCastException if element 0 is not an AdPresenter, and
        // IndexOutOfBoundsException if the list is empty.
        AdPresenter adPresenter = (AdPresenter) arrayList.get(0);
        // getClass() on the held parser throws NullPointerException when it is null, so a null
        // parser fails here even though it is not otherwise used.
        scenarioParser.getClass();
        return adPresenter.getAdSpaceId();
    }

}
