package com.jaldavo.sdk.internal;

/**
 * View resource IDs, named as in the layouts. Renaming one here breaks nothing, but the values
 * must match the compiled resources.
 */
public final class ViewIds7 {
  public static int actual_btn_content = 2131427429;

  public static int ads_category_image = 2131427460;

  public static int badge_coins = 2131427572;

  public static int badge_free = 2131427574;

  public static int badge_new = 2131427576;

  public static int badge_shop = 2131427578;

  public static int badge_vip = 2131427579;

  public static int bg = 2131427613;

  public static int border = 2131427668;

  public static int btn_bg = 2131427732;

  public static int btn_delete = 2131427737;

  public static int chamomile_indicator = 2131427910;

  /**
   * The camelCase names here and in frameSolved follow their layout IDs as they stand.
   */
  public static int clickableArea = 2131427942;

  public static int completed_img = 2131428106;

  public static int cover_image = 2131428188;

  public static int frameSolved = 2131428564;

  public static int glow_mask = 2131428621;

  /**
   * Generic IDs such as icon may occur in several layouts. findViewById returns the first match in
   * the subtree.
   */
  public static int icon = 2131428792;

  public static int icon_subscription = 2131428812;

  public static int image = 2131428823;

  public static int item_bg = 2131428884;

  public static int item_holder = 2131428888;

  public static int label_corner = 2131428905;

  public static int labels_container = 2131428910;

  public static int middle = 2131429279;

  public static int name = 2131429355;

  public static int name_substrate = 2131429359;

  public static int package_image = 2131429500;

  public static int package_item_bg = 2131429501;

  public static int package_name = 2131429502;

  public static int package_puzzles_count = 2131429503;

  public static int package_ribbon = 2131429504;

  public static int product_info_group = 2131429587;

  public static int puzzle_image = 2131429634;

  public static int puzzle_progress = 2131429637;

  public static int recycler_view = 2131429686;

  public static int right = 2131429732;

  public static int show_more_arrow = 2131429843;

  public static int show_more_text = 2131429844;

  public static int text = 2131430024;

  public static int text_subscription = 2131430041;

  public static int timer = 2131430059;

  public static int title_text = 2131430089;

  public static int view_pager = 2131430196;
}
