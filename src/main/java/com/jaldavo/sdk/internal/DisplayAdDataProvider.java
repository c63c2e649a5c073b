/*
 * Casts the first argument to an adcom Ad and returns its display part via getDisplay(); typeInfo
 * is ignored and the RequestHolder is only null-checked.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class DisplayAdDataProvider implements ArgumentFunction {
    public final RequestHolder source;

    public DisplayAdDataProvider(RequestHolder source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, InvocationContext typeInfo) {
        RequestHolder source = this.source;
        Object data = args.get(0);

        com.explorestack.protobuf.adcom.Ad ad = (com.explorestack.protobuf.adcom.Ad) data;
        // Throws NullPointerException when source is null.
        source.getClass();
        return ad.getDisplay();
    }
}
