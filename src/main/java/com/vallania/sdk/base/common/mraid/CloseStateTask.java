/*
 * Forwards a state value to the controller's ad event listener when that listener is a
 * StateChangeListener; any other listener, or none, is skipped.
 */
package com.vallania.sdk.base.common.mraid;

import com.vallania.sdk.base.common.banner.StateChangeListener;

public final class CloseStateTask implements Runnable {

    public final MraidController owner;

    public final int state;

    public CloseStateTask(MraidController mraidController, int state) {
        owner = mraidController;
        this.state = state;
    }

    @Override
    public final void run() {
        if (owner.adEventListener instanceof StateChangeListener) {
            ((StateChangeListener) owner.adEventListener).onStateChanged(state);
        }

    }
}
