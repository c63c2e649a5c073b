// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): an interstitial.
package com.qq.e.ads.interstitial2;

import com.qq.e.ads.LiteAbstractAD;

import java.util.Collections;
import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
