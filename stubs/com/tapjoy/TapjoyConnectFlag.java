// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk; not served): connect flags.
package com.tapjoy;

import java.util.Hashtable;

public final class TapjoyConnectFlag {
    public static final Hashtable<String, Object> CONNECT_FLAG_DEFAULTS = new Hashtable<>();

    private TapjoyConnectFlag() {
    }
}
