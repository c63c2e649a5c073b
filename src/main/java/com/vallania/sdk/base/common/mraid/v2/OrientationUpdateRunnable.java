/*
 * Refreshes the orientation state from the host activity and, if the bridge is still alive, pushes
 * the orientation string and lock flag to the page through mraid.setCurrentAppOrientation.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class OrientationUpdateRunnable implements Runnable {
    public final MraidBridge view;
    public final MraidBridgeHandler controller;

    public OrientationUpdateRunnable(MraidBridgeHandler mraidBridgeHandler, MraidBridge mraidBridge) {
        this.controller = mraidBridgeHandler;
        this.view = mraidBridge;
    }

    @Override
    public void run() {
        controller.orientation.update(controller.host.getActivity(),
                view);
        String orientation = controller.orientation.getOrientation();
        boolean locked = controller.orientation.isLocked();
        if (!view.isDestroyed()) {
            String script = "mraid.setCurrentAppOrientation({orientation:'" + orientation + "',locked:" + locked + "});";
            view.webView.runJavascript(script);
        }

        // Cleared even when the bridge is destroyed, so this action no longer counts as pending.
        this.view.pendingAction = null;
    }
}
