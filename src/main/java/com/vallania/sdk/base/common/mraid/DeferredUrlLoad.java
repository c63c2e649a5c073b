/*
 * Opens a URL for an MRAID controller, either in the in-app browser dialog or through the active
 * web view's client, and then reports it to the ad event listener. Only internal=false together
 * with useInternalBrowser takes the dialog path; every other case goes through the web view path.
 * The dialog is created once per controller and reused for later URLs.
 */
package com.vallania.sdk.base.common.mraid;

import android.app.Activity;

import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.webview.BaseWebViewClient;
import com.vallania.sdk.flow.model.ComponentError;

public final class DeferredUrlLoad implements Runnable {

    public final MraidController owner;
    public final boolean internal;
    public final String url;

    public DeferredUrlLoad(MraidController mraidController, boolean internal, String url) {
        owner = mraidController;
        this.internal = internal;
        this.url = url;
    }

    @Override
    public final void run() {
        if (!internal) {
            MraidController mraidController = owner;
            if (mraidController.useInternalBrowser) {
                String url = this.url;
                // Without an activity the dialog cannot be built, so error 40003 is reported and
                // no listener is notified.
                Activity activity = MraidController.getActivity(mraidController);
                if (activity == null) {
                    mraidController.reportError(new ComponentError(40003, "openInternalBrowser current activity is null"));
                    return;
                } else {
                    if (owner.browserDialog == null) {
                        owner.browserDialog = new MraidBrowserDialog(activity, url, new BrowserDialogListener(owner));
                    } else {
                        // An existing dialog is reused: loading is stopped and history cleared
                        // before it loads the requested URL.
                        MraidBrowserDialog dialog = owner.browserDialog;
                        dialog.webView.stopLoading();
                        dialog.webView.clearHistory();
                        dialog.webView.loadUrl(url);
                    }

                    // show is skipped when the dialog is already visible, so a reused dialog just
                    // switches page.
                    if (!owner.browserDialog.isShowing()) {
                        owner.browserDialog.show();
                    }
                    return;
                }
            }
        }

        MraidController mraidController = owner;
        MraidWebView targetView;
        // While the ad is expanded the expanded web view takes the URL; otherwise the inline one
        // does.
        if (mraidController.isExpanded) {
            targetView = mraidController.expandedWebView;
        } else {
            targetView = mraidController.webView;
        }

        // With no web view or no placement config, handleUrl is skipped and the listener is told
        // directly; when handleUrl returns false, onUrlOpened is not called.
        if (mraidController.webView != null && mraidController.placementConfig != null) {
            BaseWebViewClient webViewClient = targetView.getWebViewClient();
            if (!webViewClient.handleUrl(targetView, url, mraidController.placementConfig, mraidController.getPlacementKey())) {
                return;
            }
        }

        AdEventListener listener = owner.adEventListener;
        if (listener != null) {
            listener.onUrlOpened(url);
        }
    }

}
