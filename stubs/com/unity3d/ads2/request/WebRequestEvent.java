// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: web request events (the older generation's package).
package com.unity3d.ads2.request;

public enum WebRequestEvent {
    COMPLETE
}
