package com.vallania.sdk.base.common.mraid.v2;

/**
 * Closes the expanded state and puts the main bridge back into the default state.
 */
public final class CloseExpandedTask implements Runnable {

    /**
     * Set only by the constructor; each run reads the handler's current fields, not a copy.
     */
    public final MraidBridgeHandler host;

    public CloseExpandedTask(MraidBridgeHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MraidBridgeHandler handler = this.host;
        // Reads finished before it is cleared below, so moving this line after the reset would
        // always pass false.
        handler.layout.setCloseAllowed(handler.state.finished);

        MraidBridgeHandler current = this.host;
        if (current.state.finished) {
            /* two-part expand: drop the second web view and its bridge */
            current.webViews.destroySecondaryWebView();
            MraidBridgeHandler target = this.host;
            target.expandedBridge = null;
            target.state.finished = false;
        }

        this.host.orientation.restoreOrientation();
        MraidBridgeHandler target = this.host;
        // Orientation is restored first, then the main bridge is reported as state 2 and its state
        // updated.
        target.updateLayoutForState(target.mainBridge, 2, true);
    }
}
