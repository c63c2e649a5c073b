// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.smartadserver.adsession.video
// (partner builds are not served): video player states. Nothing is measured here.
package com.iab.omid.library.smartadserver.adsession.video;

public enum PlayerState {
    NORMAL, FULLSCREEN
}
