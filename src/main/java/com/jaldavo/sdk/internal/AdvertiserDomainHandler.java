/*
 * Argument function that returns the advertiser domain of the ImpressionData it expects as the
 * first list element; it does not use the callback or the owner.
 */
package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.external.ImpressionData;

import java.util.ArrayList;

public final class AdvertiserDomainHandler implements ArgumentFunction {
    public final WebViewHost owner;

    public AdvertiserDomainHandler(WebViewHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, Callback6 callback) {
        ImpressionData data = (ImpressionData) list.get(0);
        return data.getAdvertiserDomain();
    }
}
