/*
 * Applies a resize that MraidBridge has already validated and posted through the handler's
 * runOnUiThread. It attaches or moves the web view's resize container in the activity's decor
 * view, then records the new layout state on the handler. If the web view is missing or a layout
 * call throws, it logs and returns before any state is recorded.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.view.ViewGroup;

import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class ResizeRunnable implements Runnable {
    public final MraidBridgeHandler handler;
    /**
     * All positions and sizes arrive already converted to pixels by the bridge; closeX and closeY
     * place the close control in the same coordinates as x and y.
     */
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int closeX;
    public final int closeY;
    public final Activity activity;
    public final MraidBridge bridge;

    public ResizeRunnable(MraidBridgeHandler handler, int x, int y, int width, int height, int closeX, int closeY, Activity activity1, MraidBridge bridge) {
        this.handler = handler;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.closeX = closeX;
        this.closeY = closeY;
        activity = activity1;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        MraidLayoutManager layout = handler.layout;
        int closePosition = handler.resizeLayout.closePosition;
        try {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            MraidWebView webView = layout.webViewHolder.webView;
            if (webView == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "executeResizeUI webView is null ");
                return;
            }
            // First resize attaches the container, later ones only move it
            if (layout.resizeContainer == null) {
                layout.showResized(decorView, webView, x, y, width, height, closeX, closeY);
            } else {
                layout.updateResized(webView, x, y, width, height, closeX, closeY);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "MraidLayoutManager: executeResizeUI error: " + e.getMessage());
            return;
        }
        // State is recorded only after the container has been shown or updated.
        // updateLayoutForState receives state 4, and applyState then reads whatever
        // bridge.getState() returns at that point.
        handler.updateLayoutForState(bridge, 4, true);
        handler.layout.applyState(handler.host.getContext(), handler.state.properties, bridge.getState());
    }
}
