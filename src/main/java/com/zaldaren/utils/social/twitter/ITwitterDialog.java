/*
 * Contract for a dialog that can be shown and hidden and that exposes its WebView.
 */
package com.zaldaren.utils.social.twitter;

import android.webkit.WebView;

public interface ITwitterDialog {

    void show();

    void hide();

    WebView getWebView();
}
