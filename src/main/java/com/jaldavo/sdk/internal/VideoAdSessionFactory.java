/*
 * Adapts a generic invocation into a VideoAdSession built from the stored AdHolder, the listener
 * in the first list element and the given callback.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAdListener;

public final class VideoAdSessionFactory implements ArgumentFunction {
    public final AdHolder host;

    public VideoAdSessionFactory(AdHolder adHolder) {
        this.host = adHolder;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback6) {
        AdHolder adHolder = this.host;
        // The list must be non-empty with a VideoAdListener first, otherwise this throws.
        VideoAdListener videoAdListener = (VideoAdListener) arrayList.get(0);
        adHolder.getClass();
        return new VideoAdSession(adHolder, videoAdListener, callback6);
    }
}
