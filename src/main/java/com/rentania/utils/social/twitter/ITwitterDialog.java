/*
 * A dialog that exposes the WebView it hosts, with show and hide.
 */
package com.rentania.utils.social.twitter;

import android.webkit.WebView;

public interface ITwitterDialog
{
    WebView getWebView();

    void show();

    void hide();
}
