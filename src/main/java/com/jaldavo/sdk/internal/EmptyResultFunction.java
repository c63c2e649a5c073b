/*
 * Ignores its arguments and call context. source.getClass() throws NullPointerException when
 * source is null; otherwise invoke returns the decrypt helper's result for fixed arguments.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class EmptyResultFunction implements ArgumentFunction {

    public final ResultParser source;

    public EmptyResultFunction(ResultParser source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext callContext) {
        source.getClass();
        return StringFog.decrypt("", "");
    }
}
