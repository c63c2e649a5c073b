// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): the SDK's version holder.
package io.presage.common;

public final class PresageSdk {
    private PresageSdk() {
    }

    public static String getAdsSdkVersion() {
        return "0";
    }
}
