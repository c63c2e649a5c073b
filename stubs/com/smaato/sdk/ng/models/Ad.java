// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: an ad's model.
package com.smaato.sdk.ng.models;

public class Ad {
    public String getAdSourceName() {
        return null;
    }

    public String getAssetUrl(String assetName) {
        return null;
    }

    public String getBundleId() {
        return null;
    }

    public String getImpressionId() {
        return null;
    }

    public String getAdExperience() {
        return null;
    }

    public int getEndCardCloseDelay() {
        return 0;
    }

    public int getNativeCloseButtonDelay() {
        return 0;
    }

    public boolean hasEndCard() {
        return false;
    }

    public boolean hasCustomEndCard() {
        return false;
    }

    public boolean isEndCardEnabled() {
        return false;
    }
}
