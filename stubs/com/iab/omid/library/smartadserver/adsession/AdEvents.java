// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.smartadserver.adsession
// (partner builds are not served): the ad events of a session. Nothing is measured here.
package com.iab.omid.library.smartadserver.adsession;

public final class AdEvents {
    private AdEvents() {
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents();
    }

    public void impressionOccurred() {
    }
}
