/*
 * ArgumentFunction that takes a VideoController at index 0 and a VideoEventListener at index 1 of
 * the argument list, attaches the listener to the controller and returns null.
 */
package com.jaldavo.sdk.internal;

import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;

import java.util.ArrayList;

public final class SetVideoListenerCommand
implements ArgumentFunction {
    public final VideoAdSource bridge;

    public SetVideoListenerCommand(VideoAdSource videoAdSource) {
        this.bridge = videoAdSource;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback6) {
        VideoAdSource videoAdSource = this.bridge;
        VideoController videoController = (VideoController) arrayList.get(0);
        VideoEventListener videoEventListener = (VideoEventListener) arrayList.get(1);
        // Throws NullPointerException here when bridge is null, before the listener is set.
        videoAdSource.getClass();
        videoController.setVideoEventListener(videoEventListener);
        return null;
    }
}
