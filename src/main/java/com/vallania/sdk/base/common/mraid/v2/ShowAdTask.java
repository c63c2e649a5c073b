/*
 * Runnable that, when run, prepares the handler's layout first and then asks the handler to update
 * the layout for its stored bridge with state 2 and flag true.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class ShowAdTask implements Runnable {

    public final MraidBridgeHandler controller;
    public final MraidBridge ad;

    public ShowAdTask(MraidBridgeHandler controller, MraidBridge ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public final void run() {
        MraidBridgeHandler controller = this.controller;
        MraidBridge ad = this.ad;
        controller.layout.prepare();
        controller.updateLayoutForState(ad, 2, true);
    }
}
