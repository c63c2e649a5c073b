/*
 * Gives other code one place to read integer view ids by field name; COINS and PACKAGE hold
 * literal numbers, and every other field copies the R.id entry of the same name when the class is
 * initialized. Static initializers run once, so a later assignment to a field here changes only
 * this copy, never R.id, and code that already read the old value keeps it.
 */
package com.jaldavo.sdk.internal;

/**
 * View ids held in public static fields that are not final, so any code can reassign them.
 */
public final class ViewIds4 {
  /**
   * Set from a literal instead of R.id, so regenerating resources leaves it unchanged; the
   * upper-case name does not make it final.
   */
  public static int COINS = 2131427335;

  /**
   * Also a literal, like COINS; it is the last field not taken from R.id.
   */
  public static int PACKAGE = 2131427349;

  /**
   * From here on each value comes from R.id under the identical name, so the right-hand name must
   * exist as a declared id for the class to compile and must follow any rename of that id, while
   * the field name on the left may differ.
   */
  public static int apply_btn = R.id.apply_btn;

  public static int background = R.id.background;

  public static int badge = R.id.badge;

  public static int bg = R.id.bg;

  public static int bg_for_animation = R.id.bg_for_animation;

  public static int border = R.id.border;

  public static int border_bottom = R.id.border_bottom;

  public static int bottom_frame = R.id.bottom_frame;

  public static int btn_shop = R.id.btn_shop;

  public static int button_anchor_for_lock = R.id.button_anchor_for_lock;

  public static int button_blue = R.id.button_blue;

  public static int button_green = R.id.button_green;

  public static int buy = R.id.buy;

  public static int buy_button = R.id.buy_button;

  public static int buy_shimmer = R.id.buy_shimmer;

  public static int card_bg = R.id.card_bg;

  public static int card_coins = R.id.card_coins;

  /**
   * card_package_1 to card_package_3 are three unrelated ints to the language; there is no array,
   * so code that picks one by number has to name each field.
   */
  public static int card_package_1 = R.id.card_package_1;

  public static int card_package_2 = R.id.card_package_2;

  public static int card_package_3 = R.id.card_package_3;

  public static int cards = R.id.cards;

  public static int cards_container = R.id.cards_container;

  public static int center_frame = R.id.center_frame;

  public static int center_vertical_guideline = R.id.center_vertical_guideline;

  public static int close = R.id.close;

  public static int closeIcon = R.id.closeIcon;

  public static int close_btn = R.id.close_btn;

  public static int code_offer_expire_description = R.id.code_offer_expire_description;

  public static int codes_offer_bg = R.id.codes_offer_bg;

  public static int codes_offer_coupon_bottom = R.id.codes_offer_coupon_bottom;

  public static int codes_offer_coupon_top = R.id.codes_offer_coupon_top;

  public static int codes_offer_footer = R.id.codes_offer_footer;

  public static int codes_offer_price_description = R.id.codes_offer_price_description;

  public static int coinsBadgeBg = R.id.coinsBadgeBg;

  public static int coinsBadgeSingleText = R.id.coinsBadgeSingleText;

  public static int coinsBadgeText1 = R.id.coinsBadgeText1;

  public static int coinsBadgeText2 = R.id.coinsBadgeText2;

  public static int contentLeftGL = R.id.contentLeftGL;

  public static int contentRightGL = R.id.contentRightGL;

  /**
   * The field keeps the spelling content_hodler from the resource id it copies, so callers must
   * use that spelling too.
   */
  public static int content_hodler = R.id.content_hodler;

  public static int conversion_offer_new_item_pack = R.id.conversion_offer_new_item_pack;

  public static int conversion_offer_new_shadow_overlay = R.id.conversion_offer_new_shadow_overlay;

  public static int coupon_top_bg = R.id.coupon_top_bg;

  public static int description = R.id.description;

  public static int description_background = R.id.description_background;

  public static int description_list_container = R.id.description_list_container;

  public static int discount_icon = R.id.discount_icon;

  public static int discount_top_frame = R.id.discount_top_frame;

  /**
   * divider_1 to divider_3 follow the same pattern as the card_package fields: separate fields,
   * each copied from its own R.id entry.
   */
  public static int divider_1 = R.id.divider_1;

  public static int divider_2 = R.id.divider_2;

  public static int divider_3 = R.id.divider_3;

  public static int end_vertical_guideline = R.id.end_vertical_guideline;

  /**
   * The guideline-named fields below are independent copies as well; a shared prefix links them in
   * no way.
   */
  public static int guideline = R.id.guideline;

  public static int horizontal_guideline = R.id.horizontal_guideline;

  public static int horizontal_guideline_bottom = R.id.horizontal_guideline_bottom;

  public static int horizontal_guideline_top = R.id.horizontal_guideline_top;

  public static int image = R.id.image;

  public static int item_bg = R.id.item_bg;

  public static int item_done_mark = R.id.item_done_mark;

  public static int lock = R.id.lock;

  public static int no_ads_button = R.id.no_ads_button;

  public static int no_ads_description = R.id.no_ads_description;

  public static int no_ads_description_bottom_guideline = R.id.no_ads_description_bottom_guideline;

  public static int no_ads_description_guideline = R.id.no_ads_description_guideline;

  public static int no_ads_description_guideline_bottom = R.id.no_ads_description_guideline_bottom;

  /**
   * The no_ads_pack fields each copy their own R.id entry; a digit inside a name, as in
   * no_ads_pack_2000_coins, is part of the identifier and not a value any code uses.
   */
  public static int no_ads_pack_2000_coins = R.id.no_ads_pack_2000_coins;

  public static int no_ads_pack_card_coins = R.id.no_ads_pack_card_coins;

  public static int no_ads_pack_card_photos = R.id.no_ads_pack_card_photos;

  public static int no_ads_pack_card_tray = R.id.no_ads_pack_card_tray;

  public static int no_ads_pack_description_photos = R.id.no_ads_pack_description_photos;

  public static int no_ads_pack_play_without_ads = R.id.no_ads_pack_play_without_ads;

  public static int no_ads_pack_plus_photos = R.id.no_ads_pack_plus_photos;

  public static int no_ads_pack_purple_ribbon = R.id.no_ads_pack_purple_ribbon;

  public static int no_ads_pack_second_tray = R.id.no_ads_pack_second_tray;

  public static int old_price = R.id.old_price;

  public static int pack_bg = R.id.pack_bg;

  public static int package_container = R.id.package_container;

  public static int price_frame = R.id.price_frame;

  public static int price_progress = R.id.price_progress;

  public static int progress = R.id.progress;

  public static int progress_count = R.id.progress_count;

  public static int promocode_title = R.id.promocode_title;

  public static int promocode_value = R.id.promocode_value;

  public static int puzzle_string = R.id.puzzle_string;

  public static int puzzles_count = R.id.puzzles_count;

  public static int rays = R.id.rays;

  public static int refuse = R.id.refuse;

  public static int reward_amount = R.id.reward_amount;

  public static int reward_text = R.id.reward_text;

  public static int rewards_holder = R.id.rewards_holder;

  public static int ribbon = R.id.ribbon;

  public static int ribbon_vertical_anchor = R.id.ribbon_vertical_anchor;

  public static int second_step = R.id.second_step;

  public static int second_step_bg = R.id.second_step_bg;

  public static int subtitle = R.id.subtitle;

  public static int text = R.id.text;

  public static int timer = R.id.timer;

  public static int title = R.id.title;

  /**
   * Last field; a new id is added by declaring another field here that copies its R.id entry the
   * same way.
   */
  public static int top_bar = R.id.top_bar;
}
