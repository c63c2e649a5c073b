package com.jaldavo.sdk.internal;

/**
 * View ids held in public static fields that are not final, so any code can reassign them. Fields
 * are listed in ascending id order, for example COINS 2131427335 before PACKAGE 2131427349. Keep
 * that order when adding entries, and keep each name paired with its own id.
 */
public final class ViewIds4 {
  public static int COINS = 2131427335;

  public static int PACKAGE = 2131427349;

  public static int apply_btn = 2131427530;

  public static int background = 2131427567;

  public static int badge = 2131427569;

  public static int bg = 2131427613;

  public static int bg_for_animation = 2131427616;

  public static int border = 2131427668;

  public static int border_bottom = 2131427669;

  public static int bottom_frame = 2131427677;

  public static int btn_shop = 2131427765;

  public static int button_anchor_for_lock = 2131427785;

  public static int button_blue = 2131427786;

  public static int button_green = 2131427793;

  public static int buy = 2131427807;

  public static int buy_button = 2131427810;

  public static int buy_shimmer = 2131427830;

  public static int card_bg = 2131427853;

  public static int card_coins = 2131427856;

  public static int card_package_1 = 2131427860;

  public static int card_package_2 = 2131427861;

  public static int card_package_3 = 2131427862;

  public static int cards = 2131427869;

  public static int cards_container = 2131427872;

  public static int center_frame = 2131427899;

  public static int center_vertical_guideline = 2131427904;

  public static int close = 2131427950;

  public static int closeIcon = 2131427952;

  public static int close_btn = 2131427955;

  public static int code_offer_expire_description = 2131427968;

  public static int codes_offer_bg = 2131427969;

  public static int codes_offer_coupon_bottom = 2131427971;

  public static int codes_offer_coupon_top = 2131427972;

  public static int codes_offer_footer = 2131427973;

  public static int codes_offer_price_description = 2131427974;

  public static int coinsBadgeBg = 2131428001;

  public static int coinsBadgeSingleText = 2131428002;

  public static int coinsBadgeText1 = 2131428003;

  public static int coinsBadgeText2 = 2131428004;

  public static int contentLeftGL = 2131428131;

  public static int contentRightGL = 2131428133;

  public static int content_hodler = 2131428146;

  public static int conversion_offer_new_item_pack = 2131428165;

  public static int conversion_offer_new_shadow_overlay = 2131428168;

  public static int coupon_top_bg = 2131428187;

  public static int description = 2131428256;

  public static int description_background = 2131428258;

  public static int description_list_container = 2131428262;

  public static int discount_icon = 2131428312;

  public static int discount_top_frame = 2131428317;

  public static int divider_1 = 2131428321;

  public static int divider_2 = 2131428322;

  public static int divider_3 = 2131428323;

  public static int end_vertical_guideline = 2131428383;

  public static int guideline = 2131428643;

  public static int horizontal_guideline = 2131428678;

  public static int horizontal_guideline_bottom = 2131428679;

  public static int horizontal_guideline_top = 2131428680;

  public static int image = 2131428823;

  public static int item_bg = 2131428884;

  public static int item_done_mark = 2131428887;

  public static int lock = 2131428988;

  public static int no_ads_button = 2131429409;

  public static int no_ads_description = 2131429410;

  public static int no_ads_description_bottom_guideline = 2131429411;

  public static int no_ads_description_guideline = 2131429412;

  public static int no_ads_description_guideline_bottom = 2131429413;

  public static int no_ads_pack_2000_coins = 2131429415;

  public static int no_ads_pack_card_coins = 2131429416;

  public static int no_ads_pack_card_photos = 2131429417;

  public static int no_ads_pack_card_tray = 2131429418;

  public static int no_ads_pack_description_photos = 2131429419;

  public static int no_ads_pack_play_without_ads = 2131429420;

  public static int no_ads_pack_plus_photos = 2131429421;

  public static int no_ads_pack_purple_ribbon = 2131429422;

  public static int no_ads_pack_second_tray = 2131429423;

  public static int old_price = 2131429454;

  public static int pack_bg = 2131429485;

  public static int package_container = 2131429499;

  public static int price_frame = 2131429578;

  public static int price_progress = 2131429581;

  public static int progress = 2131429590;

  public static int progress_count = 2131429600;

  public static int promocode_title = 2131429613;

  public static int promocode_value = 2131429614;

  public static int puzzle_string = 2131429639;

  public static int puzzles_count = 2131429641;

  public static int rays = 2131429676;

  public static int refuse = 2131429690;

  public static int reward_amount = 2131429706;

  public static int reward_text = 2131429721;

  public static int rewards_holder = 2131429727;

  public static int ribbon = 2131429728;

  public static int ribbon_vertical_anchor = 2131429731;

  public static int second_step = 2131429805;

  public static int second_step_bg = 2131429806;

  public static int subtitle = 2131429962;

  public static int text = 2131430024;

  public static int timer = 2131430059;

  public static int title = 2131430076;

  public static int top_bar = 2131430101;
}
