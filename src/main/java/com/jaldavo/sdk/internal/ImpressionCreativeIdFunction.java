/*
 * Argument function that returns the creative id of the ImpressionData given as the first list
 * element.
 */
package com.jaldavo.sdk.internal;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class ImpressionCreativeIdFunction implements ArgumentFunction {

    public final ImpressionHelper delegate;

    public ImpressionCreativeIdFunction(ImpressionHelper impressionHelper) {
        this.delegate = impressionHelper;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback6) {
        ImpressionHelper delegate = this.delegate;
        // An empty list throws IndexOutOfBoundsException; any other element type throws
        // ClassCastException at the cast below.
        Object obj = arrayList.get(0);
        // Only checks that a delegate was given.
        delegate.getClass();
        return ((ImpressionData) obj).getCreativeId();
    }
}
