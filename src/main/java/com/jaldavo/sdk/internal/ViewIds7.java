/*
 * Exposes view ids as static int fields, each copied from the R.id entry of the same name when the
 * class initializes. The fields are not final, so they are not compile-time constants: readers get
 * the value at run time, and reassigning one would change it for every reader in the process. Each
 * field mirrors its R.id name exactly, so renaming one side needs the other renamed too.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds7 {
  public static int actual_btn_content = R.id.actual_btn_content;

  public static int ads_category_image = R.id.ads_category_image;

  public static int badge_coins = R.id.badge_coins;

  public static int badge_free = R.id.badge_free;

  public static int badge_new = R.id.badge_new;

  public static int badge_shop = R.id.badge_shop;

  public static int badge_vip = R.id.badge_vip;

  public static int bg = R.id.bg;

  public static int border = R.id.border;

  public static int btn_bg = R.id.btn_bg;

  public static int btn_delete = R.id.btn_delete;

  public static int chamomile_indicator = R.id.chamomile_indicator;

  /**
   * clickableArea and frameSolved keep camel case while the other names use underscores; callers
   * must use each spelling exactly as written.
   */
  public static int clickableArea = R.id.clickableArea;

  public static int completed_img = R.id.completed_img;

  public static int cover_image = R.id.cover_image;

  public static int frameSolved = R.id.frameSolved;

  public static int glow_mask = R.id.glow_mask;

  public static int icon = R.id.icon;

  public static int icon_subscription = R.id.icon_subscription;

  public static int image = R.id.image;

  public static int item_bg = R.id.item_bg;

  public static int item_holder = R.id.item_holder;

  public static int label_corner = R.id.label_corner;

  public static int labels_container = R.id.labels_container;

  public static int middle = R.id.middle;

  public static int name = R.id.name;

  public static int name_substrate = R.id.name_substrate;

  public static int package_image = R.id.package_image;

  public static int package_item_bg = R.id.package_item_bg;

  public static int package_name = R.id.package_name;

  public static int package_puzzles_count = R.id.package_puzzles_count;

  public static int package_ribbon = R.id.package_ribbon;

  public static int product_info_group = R.id.product_info_group;

  public static int puzzle_image = R.id.puzzle_image;

  public static int puzzle_progress = R.id.puzzle_progress;

  public static int recycler_view = R.id.recycler_view;

  public static int right = R.id.right;

  public static int show_more_arrow = R.id.show_more_arrow;

  public static int show_more_text = R.id.show_more_text;

  public static int text = R.id.text;

  public static int text_subscription = R.id.text_subscription;

  public static int timer = R.id.timer;

  public static int title_text = R.id.title_text;

  public static int view_pager = R.id.view_pager;
}
