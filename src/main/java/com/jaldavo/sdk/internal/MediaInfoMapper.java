/*
 * Maps an argument list to Pangle media info: the first element is cast to PangleAd and
 * getMediaExtraInfo() is returned, so an empty list or a wrong type throws.
 */
package com.jaldavo.sdk.internal;

import com.bytedance.sdk.openadsdk.api.PangleAd;

import java.util.ArrayList;

public final class MediaInfoMapper implements ArgumentFunction {
    public final Mapper2 mediaInfoMapper;

    public MediaInfoMapper(Mapper2 mapper2) {
        this.mediaInfoMapper = mapper2;
    }

    @Override // com.jaldavo.sdk.internal.ArgumentFunction
    public final Object map(ArrayList arrayList, Callback6 callback6) {
        Mapper2 mapper2 = this.mediaInfoMapper;
        PangleAd pangleAd = (PangleAd) arrayList.get(0);
        mapper2.getClass();
        return pangleAd.getMediaExtraInfo();
    }
}
