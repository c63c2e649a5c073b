// Stand-in for the Mintegral / MBridge SDK (not served): the listener of a banner (Mintegral generation).
package com.mintegral.msdk.out;

public interface BannerAdListener {
}
