/*
 * An argument-list function that casts the first argument to a VastCompanionScenario and returns
 * its companionClickThrough field; the parser is only null-checked through getClass().
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.video.vast.model.VastCompanionScenario;

import java.util.ArrayList;

public final class CompanionClickThroughFunction implements ArgumentFunction {
    public final ScenarioParser parser;

    public CompanionClickThroughFunction(ScenarioParser scenarioParser) {
        this.parser = scenarioParser;
    }

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        ScenarioParser scenarioParser = this.parser;
        VastCompanionScenario vastCompanionScenario = (VastCompanionScenario) arrayList.get(0);
        scenarioParser.getClass();
        return vastCompanionScenario.companionClickThrough;
    }
}
