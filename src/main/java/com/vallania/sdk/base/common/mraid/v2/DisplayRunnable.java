/*
 * Captures a handler and a bridge and, when run, asks the handler's layout to display using the
 * host's context, the handler's stored display config and the bridge's state as read at run time
 * rather than at construction.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class DisplayRunnable implements Runnable {

    public final MraidBridgeHandler controller;
    public final MraidBridge view;

    public DisplayRunnable(MraidBridgeHandler mraidBridgeHandler, MraidBridge mraidBridge) {
        controller = mraidBridgeHandler;
        view = mraidBridge;
    }

    @Override
    public void run() {
        controller.layout.display(controller.host.getContext(),
                controller.state.displayConfig, view.getState());
    }
}
