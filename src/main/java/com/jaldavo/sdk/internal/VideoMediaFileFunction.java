/*
 * Function adapter that returns the media file of the VideoAd passed as its first argument; args
 * must hold at least one element.
 */
package com.jaldavo.sdk.internal;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.ArrayList;

public final class VideoMediaFileFunction implements ArgumentFunction {
    public final VideoAdSource source;

    public VideoMediaFileFunction(VideoAdSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        VideoAdSource source = this.source;
        VideoAd videoAd = (VideoAd) args.get(0);
        // getClass() throws NullPointerException when source is null, before the ad is read.
        source.getClass();
        return videoAd.getMediaFile();
    }
}
