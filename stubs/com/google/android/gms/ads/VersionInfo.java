// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served versions each fit only
// one generation of the API the tree uses, so the whole package stands in): a version.
package com.google.android.gms.ads;

public class VersionInfo {
    private final int major;
    private final int minor;
    private final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    public int getMajorVersion() {
        return major;
    }

    public int getMinorVersion() {
        return minor;
    }

    public int getMicroVersion() {
        return micro;
    }
}
