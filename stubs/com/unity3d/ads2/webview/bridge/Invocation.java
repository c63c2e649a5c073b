// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: a native invocation from the web app (the older generation's package).
package com.unity3d.ads2.webview.bridge;

public class Invocation {
}
