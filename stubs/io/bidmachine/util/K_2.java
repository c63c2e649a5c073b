// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the unit converter (obfuscated name).
package io.bidmachine.util;

import android.content.Context;
import android.content.res.Resources;

public final class K_2 {
    private K_2() {
    }

    public static int dpToPx(Object contextHolder, float dp) {
        Resources resources = contextHolder instanceof Context
                ? ((Context) contextHolder).getResources() : Resources.getSystem();
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
