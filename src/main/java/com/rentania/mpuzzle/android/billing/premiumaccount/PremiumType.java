/*
 * Premium tiers, each holding its own fixed in-app key string.
 */
package com.rentania.mpuzzle.android.billing.premiumaccount;

public enum PremiumType {
  NORMAL("premium"), VIP("premiumvip");

  public static PremiumType getAvailable() {
    // Yields NORMAL, since isVipAvailable returns false.
    return PremiumAccountUtils.isVipAvailable()? VIP : NORMAL;
  }

  private final String mInAppKey;

  PremiumType(String inAppKey) {
    mInAppKey = inAppKey;
  }

  public String getInAppKey() {
    return mInAppKey;
  }
}
