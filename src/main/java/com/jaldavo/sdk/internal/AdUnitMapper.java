/*
 * Maps an argument list to an ad unit. map casts the first element to AdPayload and returns
 * adUnit(), throwing if the list is empty or that element has another type.
 */
package com.jaldavo.sdk.internal;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class AdUnitMapper implements ArgumentFunction {
    public final Mapper adUnitMapper;

    public AdUnitMapper(Mapper mapper) {
        this.adUnitMapper = mapper;
    }

    @Override // com.jaldavo.sdk.internal.ArgumentFunction
    public final Object map(ArrayList arrayList, Callback6 callback6) {
        Mapper mapper = this.adUnitMapper;
        AdPayload adPayload = (AdPayload) arrayList.get(0);
        mapper.getClass();
        return adPayload.adUnit();
    }
}
