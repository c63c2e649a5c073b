// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: a loaded ad's object.
package com.unity3d.ads.core.data.model;

public class AdObject {
    private String placementId;

    public String getPlacementId() {
        return placementId;
    }
}
