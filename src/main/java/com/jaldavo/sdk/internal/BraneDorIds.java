/*
 * Exposes color resource ids as static int fields, each copied from the R.color entry of the same
 * name when the class initializes. The fields are not final, so they are not compile-time
 * constants: callers read them from this class at run time, and reassigning one would change it
 * for every reader.
 */
package com.jaldavo.sdk.internal;

public final class BraneDorIds {
  public static int code_offer_expire_description = R.color.code_offer_expire_description;

  public static int codes_offer_price_description = R.color.codes_offer_price_description;

  public static int codes_offer_red = R.color.codes_offer_red;

  public static int common_pressed = R.color.common_pressed;

  public static int conversion_offer_item_text_dark = R.color.conversion_offer_item_text_dark;

  public static int conversion_offer_item_text_light = R.color.conversion_offer_item_text_light;

  public static int conversion_offer_new_description = R.color.conversion_offer_new_description;

  public static int conversion_offer_new_progress_count = R.color.conversion_offer_new_progress_count;

  public static int conversion_offer_new_text_color = R.color.conversion_offer_new_text_color;

  public static int conversion_offer_new_title = R.color.conversion_offer_new_title;

  public static int conversion_offer_timer = R.color.conversion_offer_timer;
}
