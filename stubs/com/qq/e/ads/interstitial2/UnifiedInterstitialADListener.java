// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the listener of an interstitial.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
}
