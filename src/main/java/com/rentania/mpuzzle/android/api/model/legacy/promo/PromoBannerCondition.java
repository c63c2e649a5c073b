/*
 * Gson model of a banner's display condition: a clickable flag, a location and a period.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

public class PromoBannerCondition {
  /**
   * Boxed, so it is null when clickable is absent.
   */
  @SerializedName("clickable")
  public Boolean mClicable;
  @SerializedName("location")
  public String mLocation;
  @SerializedName("period")
  public int mPeriod;
}
