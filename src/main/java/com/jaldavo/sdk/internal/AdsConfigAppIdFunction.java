/*
 * Returns the appId field of the FairBid.AdsConfig passed as the first argument.
 */
package com.jaldavo.sdk.internal;

import com.fyber.FairBid;

import java.util.ArrayList;

public final class AdsConfigAppIdFunction implements ArgumentFunction {

    public final ImpressionHelper helper;

    public AdsConfigAppIdFunction(final ImpressionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke(final ArrayList args, final CallContext ctx) {
        // Casts the first element directly: an empty list throws IndexOutOfBoundsException, and a
        // wrong type throws ClassCastException.
        return ((FairBid.AdsConfig) args.get(0)).appId;
    }
}
