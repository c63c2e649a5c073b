// Stand-in for the Vungle publisher SDK 4.x/5.x (com.vungle.publisher; not served): initialisation succeeds at once.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId) {
        return true;
    }
}
