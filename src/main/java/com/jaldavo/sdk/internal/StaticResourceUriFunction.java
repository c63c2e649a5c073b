/*
 * Returns the uri field of the StaticResource at index 0 of the argument list and ignores the call
 * context; an empty list throws IndexOutOfBoundsException and an element of another type throws
 * ClassCastException.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.video.vast.model.StaticResource;

import java.util.ArrayList;

public final class StaticResourceUriFunction implements ArgumentFunction {
    public final ScenarioParser source;

    public StaticResourceUriFunction(final ScenarioParser funnelEventSupport) {
        this.source = funnelEventSupport;
    }

    @Override
    public final Object apply(final ArrayList arrayList, final CallContext callContext) {
        StaticResource resource = (StaticResource) arrayList.get(0);
        return resource.uri;
    }
}
