/*
 * When run, re-applies layout for the bridge's current state, skipping bridges the handler does
 * not recognize; the final false is passed to updateLayoutForState unchanged.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class ShowAdRunnable implements Runnable {

    public final MraidBridgeHandler controller;
    public final MraidBridge view;

    public ShowAdRunnable(MraidBridgeHandler mraidBridgeHandler, MraidBridge mraidBridge) {
        controller = mraidBridgeHandler;
        view = mraidBridge;
    }

    @Override
    public void run() {
        if (controller.isUnknownBridge(view)) {
            return;
        }
        controller.updateLayoutForState(view, view.getState(), false);
    }
}
