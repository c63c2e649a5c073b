// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.oath.adsession.video
// (partner builds are not served): the video events of a session. Nothing is measured here.
package com.iab.omid.library.oath.adsession.video;

public final class VideoEvents {
    private VideoEvents() {
    }

    public void loaded(VastProperties vastProperties) {
    }

    public void start(float duration, float videoPlayerVolume) {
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

    public void volumeChange(float videoPlayerVolume) {
    }
}
