/*
 * ArgumentFunction that reports the demand source of an ImpressionData.
 */
package com.jaldavo.sdk.internal;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class ImpressionDemandSourceFunction implements ArgumentFunction {

    public final ImpressionHelper dataSource;

    public ImpressionDemandSourceFunction(final ImpressionHelper dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(final ArrayList args, final CallContext ctx) {
        // Casts the first list element directly, so a wrong type throws ClassCastException.
        return ((ImpressionData) args.get(0)).getDemandSource();
    }
}
