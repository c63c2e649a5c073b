/*
 * Adapts a VAST InLine element's creatives lookup to ArgumentFunction, reading the InLine from
 * list element 0 and ignoring the callback.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.InLine;

public final class InLineCreativesFunction implements ArgumentFunction {

    public final AdHolder adHolder;

    public InLineCreativesFunction(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        AdHolder adHolder = this.adHolder;
        InLine inLine = (InLine) arrayList.get(0);
        // getClass() on the held AdHolder makes a null holder fail with NullPointerException
        // before the creatives are read.
        adHolder.getClass();
        return inLine.getCreatives();
    }

}
