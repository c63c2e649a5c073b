/*
 * When run, reports the ad's unload request to the host as an ErrorEvent with code 40004 and the
 * message "ad call unload".
 */
package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.mraid.v2.event.ErrorEvent;
import com.vallania.sdk.flow.model.ComponentError;

public final class UnloadErrorRunnable implements Runnable {

    public final MraidBridgeHandler controller;

    public UnloadErrorRunnable(MraidBridgeHandler mraidBridgeHandler) {
        controller = mraidBridgeHandler;
    }

    @Override
    public void run() {
        ComponentError error = new ComponentError(40004,
                "ad call unload");
        controller.host.dispatchCommand(new ErrorEvent(error));
    }
}
