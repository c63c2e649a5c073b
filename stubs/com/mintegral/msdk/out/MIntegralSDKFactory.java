// Stand-in for the Mintegral / MBridge SDK (not served): the SDK factory (Mintegral generation): no SDK instance here.
package com.mintegral.msdk.out;

public final class MIntegralSDKFactory {
    private MIntegralSDKFactory() {
    }

    public static Object getMIntegralSDK() {
        return null;
    }
}
