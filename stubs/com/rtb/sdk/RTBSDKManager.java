// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the SDK settings.
package com.rtb.sdk;

public final class RTBSDKManager {
    private static volatile Boolean childDirected;

    private RTBSDKManager() {
    }

    public static String getSdkVersion() {
        return "0";
    }

    public static void setChildDirected(Boolean value) {
        childDirected = value;
    }
}
