// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the UI-thread helper (obfuscated name): the ad parameters take no result here.
package io.bidmachine.util;

public final class F_2 {
    private F_2() {
    }

    public static void onUiThreadWithArgSafely(u_2 result, k_2 adParams) {
    }
}
