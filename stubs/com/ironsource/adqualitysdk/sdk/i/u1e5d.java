// Stand-in for an internal view of the ironSource ad-quality SDK (com.ironsource:adqualitysdk, obfuscated
// name): an empty view.
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;
import android.view.View;

public class u1e5d extends View {
    public u1e5d(Context context) {
        super(context);
    }
}
