/*
 * Holds the offer_ dimension ids as static int fields set from integer literals rather than from R
 * references, unlike the sibling id classes. Because they are literals, they stay fixed if the
 * generated resource ids change, so anything that resolves them relies on them still matching.
 */
package com.jaldavo.sdk.internal;

public final class OfferDimenIds {
  public static int offer_body_h = 2131168693;

  public static int offer_body_w = 2131168694;

  public static int offer_description_p_t = 2131168695;

  public static int offer_description_ts = 2131168696;

  public static int offer_duration_p_t = 2131168697;

  public static int offer_duration_ts = 2131168698;

  public static int offer_price_description_p_t = 2131168699;

  public static int offer_price_description_ts = 2131168700;

  public static int offer_subscribe_btn_min_w = 2131168701;

  public static int offer_subscribe_btn_p_t = 2131168702;

  public static int offer_subtitle_p_h = 2131168703;

  public static int offer_subtitle_p_t = 2131168704;

  public static int offer_subtitle_ts = 2131168705;

  public static int offer_title_p_t = 2131168706;

  public static int offer_title_ts = 2131168707;
}
