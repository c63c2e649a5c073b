/*
 * Casts the first parameter to FiveAdInterface and returns that ad's getAdParameter result; an
 * empty list or a different type throws.
 */
package com.jaldavo.sdk.internal;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class AdParameterFunction implements ArgumentFunction {
    public final FiveAdAdapter adSource;

    public AdParameterFunction(FiveAdAdapter adSource) {
        this.adSource = adSource;
    }

    @Override public final Object apply(ArrayList params, Callback6 callback) {
        FiveAdInterface ad = (FiveAdInterface) params.get(0);
        return ad.getAdParameter();
    }
}
