// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.odeeoio.adsession
// (partner builds are not served): a session context. Nothing is measured here.
package com.iab.omid.library.odeeoio.adsession;

import java.util.List;

public final class AdSessionContext {
    private AdSessionContext() {
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
                                                                List<VerificationScriptResource> verificationScriptResources,
                                                                String contentUrl, String customReferenceData) {
        return new AdSessionContext();
    }
}
