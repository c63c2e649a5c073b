// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.smartadserver.adsession
// (partner builds are not served): a session configuration. Nothing is measured here.
package com.iab.omid.library.smartadserver.adsession;

public final class AdSessionConfiguration {
    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        return new AdSessionConfiguration();
    }
}
