/*
 * Returns the impression id of an Ad passed as the first call argument.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class ImpressionIdAction implements ArgumentFunction {

    public final ScenarioParser owner;

    public ImpressionIdAction(ScenarioParser at) {
        this.owner = at;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callContext) {
        ScenarioParser scenarioParser = this.owner;
        // Unchecked cast of argument 0, so a different type throws ClassCastException here.
        Ad ad = (Ad) arrayList.get(0);
        scenarioParser.getClass();
        return ad.getImpressionId();
    }
}
