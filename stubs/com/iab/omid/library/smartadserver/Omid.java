// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.smartadserver
// (partner builds are not served): the SDK entry; activation succeeds at once. Nothing is measured here.
package com.iab.omid.library.smartadserver;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static boolean activateWithOmidApiVersion(String apiVersion, Context context) {
        active = true;
        return true;
    }

    public static String getVersion() {
        return "0";
    }
}
