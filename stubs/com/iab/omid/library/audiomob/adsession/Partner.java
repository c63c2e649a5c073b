// Stand-in for the IAB Open Measurement SDK partner build that the tree uses under com.iab.omid.library.audiomob.adsession
// (partner builds are not served): the integration partner. Nothing is measured here.
package com.iab.omid.library.audiomob.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
