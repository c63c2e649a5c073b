// Stand-in for the AdColony SDK (com.adcolony:sdk; not served): configuration succeeds at once.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {
    private AdColony() {
    }

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }
}
