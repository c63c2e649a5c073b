/*
 * Captures a handler and a bridge and, when run, hands that bridge to handleBridgeReady, so the
 * notification happens on whichever thread or queue executes the runnable.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class AttachViewRunnable implements Runnable {

    public final MraidBridgeHandler controller;
    public final MraidBridge view;

    public AttachViewRunnable(MraidBridgeHandler mraidBridgeHandler, MraidBridge mraidBridge) {
        controller = mraidBridgeHandler;
        view = mraidBridge;
    }

    @Override
    public void run() {
        controller.handleBridgeReady(view);
    }
}
