// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the web app's event categories.
package com.unity3d.services.core.webview;

public enum WebViewEventCategory {
    ADUNIT, VIDEOPLAYER, REQUEST, RESOLVE, CACHE, CONNECTIVITY, STORAGE, BROADCAST, LIFECYCLE
}
