// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: banner sizes.
package com.rtb.sdk;

public final class RTBBannerSize {
    private final int width;
    private final int height;

    private RTBBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static RTBBannerSize getBanner320x50() {
        return new RTBBannerSize(320, 50);
    }

    public static RTBBannerSize getBanner300x250() {
        return new RTBBannerSize(300, 250);
    }

    public static RTBBannerSize getBanner728x90() {
        return new RTBBannerSize(728, 90);
    }
}
