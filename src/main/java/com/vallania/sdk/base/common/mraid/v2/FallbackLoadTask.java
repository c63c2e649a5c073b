package com.vallania.sdk.base.common.mraid.v2;

/**
 * Hands the expanded bridge to the handler when it is preferred and present,
 * otherwise the main bridge, if there is one.
 */
public final class FallbackLoadTask implements Runnable {
    public final MraidBridgeHandler controller;
    public final boolean preferPrimary;

    public FallbackLoadTask(MraidBridgeHandler controller, boolean preferPrimary) {
        this.controller = controller;
        this.preferPrimary = preferPrimary;
    }

    @Override
    public final void run() {
        MraidBridge mainBridge = null;
        // Without preferPrimary, or when there is no expanded bridge, the main bridge is used. If
        // both are null, the handler gets nothing.
        if (this.preferPrimary) {
            mainBridge = this.controller.expandedBridge;
            if (mainBridge != null) {
                this.controller.handleBridgeReady(mainBridge);
                return;
            }
        }
        mainBridge = this.controller.mainBridge;
        if (mainBridge != null) {
            this.controller.handleBridgeReady(mainBridge);
        }
    }
}
