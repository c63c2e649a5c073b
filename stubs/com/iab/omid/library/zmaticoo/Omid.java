// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.zmaticoo
// (partner builds are not served): the SDK entry. Nothing is measured here.
package com.iab.omid.library.zmaticoo;

public final class Omid {
    private Omid() {
    }

    public static String getVersion() {
        return "0";
    }
}
