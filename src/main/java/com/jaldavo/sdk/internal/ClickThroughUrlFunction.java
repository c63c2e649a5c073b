package com.jaldavo.sdk.internal;

import com.draratix.android.sdk.api.data.OfferCacheEntity;

import java.util.ArrayList;

/**
 * an implementation of ArgumentFunction which takes one offer cache entity argument
 * and returns the click through url found on the entity instance.
 */
public final class ClickThroughUrlFunction implements ArgumentFunction {

    public final FunctionSource source;

    public ClickThroughUrlFunction(final FunctionSource source) {
        this.source = source;
    }

    @Override
    public final Object apply(final ArrayList arrayList, final CallContext callContext) {
        OfferCacheEntity entity = (OfferCacheEntity) arrayList.get(0);
        return entity.clickThroughUrl;
    }
}
