/*
 * Opens a URL requested by the ad. When internal is false and the handler's properties are locked,
 * the URL goes to an in-app MraidBrowserDialog held by the layout controller; in every other case
 * an OpenUrlEvent is dispatched to the host.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;

import com.vallania.sdk.base.common.mraid.MraidBrowserDialog;
import com.vallania.sdk.base.common.mraid.v2.event.BrowserEvent;
import com.vallania.sdk.base.common.mraid.v2.event.ErrorEvent;
import com.vallania.sdk.base.common.mraid.v2.event.OpenUrlEvent;
import com.vallania.sdk.flow.model.ComponentError;

public final class OpenBrowserRunnable implements Runnable {

    public final String url;
    public final boolean internal;
    public final MraidBridgeHandler controller;

    public OpenBrowserRunnable(MraidBridgeHandler mraidBridgeHandler, boolean internal, String url) {
        this.controller = mraidBridgeHandler;
        this.internal = internal;
        this.url = url;
    }

    @Override
    public void run() {
        if (!internal && controller.properties.locked) {
            LayoutController layout = controller.layout;
            Activity activity = layout.host.getActivity();
            if (activity == null) {
                // Without an activity no dialog can be built, so error 40003 is reported and
                // nothing opens.
                ComponentError error = new ComponentError(40003, "openInternalBrowser current activity is null");
                layout.host.dispatchCommand(new ErrorEvent(error));
                return;
            }
            MraidBrowserDialog browserDialog = layout.browserDialog;
            // A single dialog is kept on the layout and reused: an existing one stops its current
            // load, clears history so back navigation cannot return to the previous link, then
            // loads the new URL.
            if (browserDialog == null) {
                layout.browserDialog = new MraidBrowserDialog(activity, url, new BrowserDialogListener(layout));
            } else {
                // 复用已有的浏览器窗口, 加载新请求的链接
                browserDialog.webView.stopLoading();
                browserDialog.webView.clearHistory();
                browserDialog.webView.loadUrl(url);
            }
            // Shown only if hidden; the BrowserEvent with value 1 is sent in both cases.
            if (!layout.browserDialog.isShowing()) {
                layout.browserDialog.show();
            }
            layout.host.dispatchCommand(new BrowserEvent(1));
            return;
        }
        controller.host.dispatchCommand(new OpenUrlEvent(url));
    }
}
