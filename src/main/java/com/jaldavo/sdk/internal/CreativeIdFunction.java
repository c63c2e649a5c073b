/*
 * An argument-list function that casts the first argument to an AdPresenter and returns
 * getCreativeId(); the parser is only null-checked through getClass().
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

public final class CreativeIdFunction implements ArgumentFunction {
    public final ScenarioParser parser;

    public CreativeIdFunction(ScenarioParser scenarioParser) {
        this.parser = scenarioParser;
    }

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        ScenarioParser scenarioParser = this.parser;
        AdPresenter adPresenter = (AdPresenter) arrayList.get(0);
        scenarioParser.getClass();
        return adPresenter.getCreativeId();
    }
}
