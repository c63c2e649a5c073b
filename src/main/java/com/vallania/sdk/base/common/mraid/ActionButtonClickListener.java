/*
 * Turns a view click into the controller's onAdClicked call, reaching the controller through the
 * web view's callback.
 */
package com.vallania.sdk.base.common.mraid;

import android.view.View;

/**
 * Forwards clicks to the controller's ad event listener.
 */
public final class ActionButtonClickListener implements View.OnClickListener {
    public final MraidWebView owner;

    public ActionButtonClickListener(MraidWebView mraidWebView) {
        owner = mraidWebView;
    }

    @Override
    public final void onClick(View view) {
        // No click is reported when the web view has no callback or the controller has no
        // listener; the cast requires the callback to be a ControllerCallback.
        if (owner.webViewCallback != null) {
            MraidController controller = ((ControllerCallback) owner.webViewCallback).controller;
            if (controller.adEventListener != null) {
                controller.adEventListener.onAdClicked();
            }
        }
    }
}
