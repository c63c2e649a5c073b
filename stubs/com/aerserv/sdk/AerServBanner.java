// Stand-in for the AerServ SDK's banner view (not served; empty, draws nothing).
package com.aerserv.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AerServBanner extends FrameLayout {
    public AerServBanner(Context context) {
        super(context);
    }
}
