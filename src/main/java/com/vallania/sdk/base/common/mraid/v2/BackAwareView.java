/*
 * On each orientation change, closes the handler's main bridge through mraidClose, but only when
 * that bridge reports state 4, which performExpand treats as resized.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.Context;

public final class BackAwareView extends OrientationListener {

    public final MraidAdView host;

    public BackAwareView(MraidAdView host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final void onOrientationChanged() {
        MraidBridgeHandler p = host.eventDispatcher;

        MraidBridge b = p.mainBridge;
        if (b != null && b.getState() == 4) {
            p.mraidClose(p.mainBridge);
        }
    }
}
