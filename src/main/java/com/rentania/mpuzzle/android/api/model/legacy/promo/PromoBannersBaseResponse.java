/*
 * Status fields shared by promo replies. Success depends only on msg being absent or null; rc is
 * parsed but isSuccess does not read it.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

public class PromoBannersBaseResponse {
  @SerializedName("rc")
  private String mStatus;

  public boolean isSuccess() {
    return mError == null;
  }

  @SerializedName("msg")
  private String mError;

  public String getError() {
    return mError;
  }
}
