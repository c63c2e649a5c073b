/*
 * Static premium checks: VIP is reported unavailable, and a banner counts as premium only if named
 * exactly "Premium".
 */
package com.rentania.mpuzzle.android.billing.premiumaccount;

import com.rentania.mpuzzle.android.market.api.data.Banner;

public class PremiumAccountUtils {

  public static boolean isVipAvailable() {
    return false;
  }

  public static boolean isBannerOfPremiumAccount(Banner banner) {
    return banner != null && "Premium".equals(banner.getName());
  }
}
