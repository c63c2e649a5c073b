// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the web app's event categories (the older generation's package).
package com.unity3d.ads2.webview;

public enum WebViewEventCategory {
    REQUEST
}
