// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession
// (partner builds are not served): an ad session. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession;

import android.view.View;

public class AdSession {
    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void registerAdView(View adView) {
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
    }

    public void start() {
    }

    public void finish() {
    }
}
