// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.oath.adsession.video
// (partner builds are not served): the VAST properties of a video ad. Nothing is measured here.
package com.iab.omid.library.oath.adsession.video;

public final class VastProperties {
    private final float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(float skipOffset, boolean autoPlay, Position position) {
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableVideo(float skipOffset, boolean autoPlay,
                                                                       Position position) {
        return new VastProperties(skipOffset, autoPlay, position);
    }
}
