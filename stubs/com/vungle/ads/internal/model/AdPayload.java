// Stand-in for the Vungle SDK 7.x's ad payload model (com.vungle:vungle-ads; not served).
package com.vungle.ads.internal.model;

public class AdPayload {
    private AdUnit adUnit;

    public AdUnit adUnit() {
        return adUnit;
    }

    public static class AdUnit {
        private String campaign;

        public String getCampaign() {
            return campaign;
        }
    }
}
