/*
 * Implements ArgumentFunction by treating the first list element as ContextData and returning its
 * advertised content.
 */
package com.jaldavo.sdk.internal;

import com.inmobi.media.ads.network.common.model.ContextData;

import java.util.ArrayList;

public final class ContextDataAdapter implements ArgumentFunction {

    public final ContentSource source;

    public ContextDataAdapter(ContentSource source) {
        this.source = source;
    }

    @Override
    public final Object extractContent(ArrayList arrayList, Callback6 callback) {
        // Needs a non-empty list whose first item is ContextData, otherwise the get or the cast
        // throws.
        ContextData data = (ContextData) arrayList.get(0);
        return data.getAdvertisedContent();
    }
    
}
