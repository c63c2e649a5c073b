/*
 * Adapts client callbacks into WebViewErrorEvent on the manager's event bus, passing every
 * argument through unchanged. MraidWebViewClient uses type 1 for resource errors, 2 for HTTP
 * errors, 3 for SSL errors and 5 for a lost render process, while LoadTimeoutRunnable builds type
 * 4 directly.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.webkit.RenderProcessGoneDetail;

import com.vallania.sdk.base.common.mraid.v2.event.WebViewErrorEvent;

public final class WebViewEventHandler implements MraidEventListener {
    public final MraidWebViewManager manager;

    public WebViewEventHandler(MraidWebViewManager manager) {
        this.manager = manager;
    }

    public final void dispatchEvent(int errorType, RenderProcessGoneDetail view,
                       int errorCode, String description, boolean isMainFrame, String url) {
        manager.eventBus.dispatchCommand(new WebViewErrorEvent(errorType, view,
                errorCode, description, isMainFrame, url));
    }
}
