package com.jaldavo.sdk.internal;

/**
 * Android color resource IDs. They must match the compiled resources. The fields are non-final, so
 * they cannot be switch labels.
 */
public final class BraneDorIds {
  public static int code_offer_expire_description = 2131099833;

  public static int codes_offer_price_description = 2131099834;

  public static int codes_offer_red = 2131099835;

  public static int common_pressed = 2131099892;

  public static int conversion_offer_item_text_dark = 2131099904;

  public static int conversion_offer_item_text_light = 2131099905;

  public static int conversion_offer_new_description = 2131099906;

  public static int conversion_offer_new_progress_count = 2131099907;

  public static int conversion_offer_new_text_color = 2131099908;

  public static int conversion_offer_new_title = 2131099909;

  public static int conversion_offer_timer = 2131099912;
}
