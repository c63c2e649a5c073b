// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: a native invocation from the web app.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
