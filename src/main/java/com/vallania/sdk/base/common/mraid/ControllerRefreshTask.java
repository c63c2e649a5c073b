/*
 * Runnable that calls the held controller's refresh when run.
 */
package com.vallania.sdk.base.common.mraid;

public final class ControllerRefreshTask implements Runnable {

    public final MraidController controller;

    public ControllerRefreshTask(MraidController mraidController) {
        controller = mraidController;
    }

    @Override
    public final void run() {
        controller.refresh();
    }
}
