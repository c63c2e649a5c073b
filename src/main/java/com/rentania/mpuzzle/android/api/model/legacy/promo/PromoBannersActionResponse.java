/*
 * Promo reply payload that lists banners, partner actions and extended actions. Each list is null
 * when its key is missing. It also inherits the rc and msg status fields.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromoBannersActionResponse extends PromoBannersBaseResponse {
  @SerializedName("banners")
  public ArrayList<PromoBanner> mBanners;
  @SerializedName("partner_actions")
  public ArrayList<PromoPartnerAction> mPromoPartnerAction;
  @SerializedName("extended_actions")
  public ArrayList<PromoExtendedAction> mExtendedAction;
}
