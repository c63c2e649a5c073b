// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the factory of button trackers.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public final class AdParams {
    private AdParams() {
    }

    public static BehavioursResponse createButtonTracker() {
        return buttonType -> {
        };
    }
}
