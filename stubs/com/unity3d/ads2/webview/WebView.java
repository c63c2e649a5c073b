// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the web view of the web app (the older generation's package); nothing is loaded into it here.
package com.unity3d.ads2.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
