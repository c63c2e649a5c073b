/*
 * Argument function that reads the first list element as an ad and returns whether that ad has a
 * custom end card, as a Boolean.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class CustomEndCardCheck implements ArgumentFunction {

    public final ScenarioParser source;

    public CustomEndCardCheck(ScenarioParser scenarioParser) {
        this.source = scenarioParser;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback6) {
        ScenarioParser parser = this.source;
        com.smaato.sdk.ng.models.Ad ad = (com.smaato.sdk.ng.models.Ad) arrayList.get(0);
        // getClass() throws NullPointerException if the parser is null.
        parser.getClass();
        return Boolean.valueOf(
                ad.hasCustomEndCard());
    }
}
