// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): file helpers: nothing is fetched from the network here.
package com.smartadserver.android.coresdk.util;

import java.net.URL;

public final class SCSFileUtil {
    private SCSFileUtil() {
    }

    public static String readStringFromUrl(URL url) {
        return null;
    }
}
