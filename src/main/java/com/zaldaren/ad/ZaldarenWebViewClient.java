/*
 * Handles an AdLayout's WebView events. When a page finishes it hides the layout's progress dialog
 * if it is showing. When a link is followed while the layout has a View parent, it opens
 * ExtendableActivity with the URL and the layout's user agent instead of navigating inside the
 * banner.
 */
package com.zaldaren.ad;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldaren.ad.obj.ExtendableActivity;

class ZaldarenWebViewClient extends WebViewClient {
    final AdLayout adLayout;

    ZaldarenWebViewClient(AdLayout adLayout) {
        super();
        this.adLayout = adLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (adLayout.mProgressDialog.isShowing()) {
            adLayout.mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (adLayout.getParent() instanceof View) {
            try {
                Intent intent = new Intent(adLayout.activityReference.get(), ExtendableActivity.class);
                intent.putExtra("url_message", url);
                intent.putExtra("user_agent_message", adLayout.userAgent);
                adLayout.activityReference.get().startActivity(intent);
                // Returning true stops the WebView from loading the URL itself; if starting the
                // activity throws, the default handling applies.
                return true;
            } catch (Exception e) {
                Log.w("main", "Could not handle click to " + url, e);
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

}
