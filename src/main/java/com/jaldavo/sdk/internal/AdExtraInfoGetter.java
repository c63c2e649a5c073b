/*
 * Adapts a LiteAbstractAD argument into its extra info: apply ignores the callback and calls
 * extractExtraInfo with no call context.
 */
package com.jaldavo.sdk.internal;

import com.qq.e.ads.LiteAbstractAD;

import java.util.ArrayList;

public final class AdExtraInfoGetter implements ArgumentFunction {
    public final AdClassRegistry holder;

    public AdExtraInfoGetter(AdClassRegistry factory) {
        this.holder = factory;
    }

    @Override
    public final Object apply(ArrayList args, Callback6 callback) {
        return extractExtraInfo(args, null);
    }

    public final Object extractExtraInfo(ArrayList args, CallContext callContext) {
        // Casts the first argument, so a first element of another type throws ClassCastException
        // and an empty list throws IndexOutOfBoundsException.
        return ((LiteAbstractAD) args.get(0)).getExtraInfo();
    }
}
