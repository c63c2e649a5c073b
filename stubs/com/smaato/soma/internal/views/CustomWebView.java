// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): the web view of an ad; nothing is loaded into it here.
package com.smaato.soma.internal.views;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }
}
