/*
 * Passes clicks on an MRAID web view to the banner listener, reached through the web view's event
 * handler and its manager's listener holder.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.view.View;

import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class WebViewClickListener implements View.OnClickListener {

    public final MraidWebView host;

    public WebViewClickListener(MraidWebView host) {
        this.host = host;
    }

    /**
     * Forwards clicks on the web view to the ad's listener.
     */
    @Override
    public final void onClick(View v) {
        try {
            MraidEventListener eventListener = host.handler;
            if (null != eventListener) {
                // The cast expects a DefaultMraidEventListener; any other handler type throws, is
                // logged below like any other exception, and the click is dropped.
                AdEventListener listener =
                        ((DefaultMraidEventListener) eventListener).manager.listeners.bannerListener;
                if (null != listener) {
                    listener.onClick();
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "MraidWebView constructs error=" + e);
        }

    }
}
