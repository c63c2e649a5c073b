/*
 * invoke checks source for null, then returns the vastScenario of its first argument; an empty
 * list throws IndexOutOfBoundsException and an argument of another type throws ClassCastException.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.video.ad.VastParsingResult;

import java.util.ArrayList;

public final class ScenarioFunction implements ArgumentFunction {

    public final ScenarioParser source;

    public ScenarioFunction(ScenarioParser source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext callContext) {
        source.getClass();
        return ((VastParsingResult) arguments.get(0)).vastScenario;
    }
}
