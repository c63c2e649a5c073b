// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession.media
// (partner builds are not served): the media events of a session. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession.media;

import com.iab.omid.library.audiomob.adsession.AdSession;

public final class MediaEvents {
    private MediaEvents() {
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        return new MediaEvents();
    }

    public void start(long duration, float mediaPlayerVolume) {
    }

    public void firstQuartile() {
    }

    public void midpoint() {
    }

    public void thirdQuartile() {
    }

    public void complete() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void skipped() {
    }

    public void adUserInteraction(InteractionType interactionType) {
    }
}
