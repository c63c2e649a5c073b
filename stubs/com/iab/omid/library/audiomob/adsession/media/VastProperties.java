// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession.media
// (partner builds are not served): the VAST properties of a media ad. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession.media;

public final class VastProperties {
    private final boolean skippable;
    private final long skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, long skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableMedia(long skipOffset, boolean autoPlay,
                                                                       Position position) {
        return new VastProperties(true, skipOffset, autoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        return new VastProperties(false, 0, autoPlay, position);
    }
}
