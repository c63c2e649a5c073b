// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): an ad activity that closes at once.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

import android.app.Activity;
import android.os.Bundle;

public class StaticAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
