/*
 * Adapter function that treats its first argument as TJPlacementData and returns that placement's
 * HTTP response; the remaining arguments are not read.
 */
package com.jaldavo.sdk.internal;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class HttpResponseExtractor implements ArgumentFunction {
    public final PlacementHost bridge;

    public HttpResponseExtractor(PlacementHost bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(ArrayList args, Callback6 context) {
        TJPlacementData data = (TJPlacementData) args.get(0);
        return data.getHttpResponse();
    }
}
