/*
 * Serves as MraidWebViewManager's load timeout, cancelled by onPageFinished; when it fires it
 * reports a web-view error of type 4 with no code, description or URL, a type that
 * MraidWebViewClient's callbacks do not use.
 */
package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.mraid.v2.event.WebViewErrorEvent;

public final class LoadTimeoutRunnable implements Runnable {
    public final MraidWebViewManager manager;

    public LoadTimeoutRunnable(MraidWebViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.eventBus.dispatchCommand(new WebViewErrorEvent(
                4, null,
                0, null, false, null));
    }

}
