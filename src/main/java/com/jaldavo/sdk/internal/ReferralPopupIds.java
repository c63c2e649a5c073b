/*
 * Exposes the fragment_referral_popup layout ID from R.layout as a static field.
 */
package com.jaldavo.sdk.internal;

public final class ReferralPopupIds {
  public static int fragment_referral_popup = R.layout.fragment_referral_popup;
}
