/*
 * Outer promo reply that holds its PromoBannersActionResponse under the response key.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

public class PromoBannersResponse extends PromoBannersBaseResponse {
  @SerializedName("response")
  public PromoBannersActionResponse mResponse;
}
