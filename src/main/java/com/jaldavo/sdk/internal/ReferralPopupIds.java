package com.jaldavo.sdk.internal;

public final class ReferralPopupIds {
  public static int fragment_referral_popup = 2131624224;
}
