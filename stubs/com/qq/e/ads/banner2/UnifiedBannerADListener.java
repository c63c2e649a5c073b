// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the listener of a banner.
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
}
