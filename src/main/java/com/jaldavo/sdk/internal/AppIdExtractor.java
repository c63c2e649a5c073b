/*
 * Reads the application id from an AppNode passed as the first element of the argument list.
 */
package com.jaldavo.sdk.internal;

import com.vungle.ads.internal.model.AppNode;

import java.util.ArrayList;

public final class AppIdExtractor implements ArgumentFunction {

    public final Mapper source;

    public AppIdExtractor(Mapper mapper) {
        this.source = mapper;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        // The list must be non-empty with an AppNode first, or get or the cast throws.
        AppNode node = (AppNode) arrayList.get(0);
        return node.getAppId();
    }
}
