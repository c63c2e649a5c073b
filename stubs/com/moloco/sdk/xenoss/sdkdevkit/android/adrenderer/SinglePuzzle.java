// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the watermark applied to an ad's image (nothing is drawn).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import android.view.View;

public interface SinglePuzzle {
    void applyTo(View view);
}
