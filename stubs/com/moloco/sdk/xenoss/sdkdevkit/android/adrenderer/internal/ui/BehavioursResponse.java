// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the tracker of rendered buttons.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public interface BehavioursResponse {
    void onButtonRendered(Object buttonType);
}
