/*
 * Copies R.dimen resource IDs for shop items and the shop search view into public static int
 * fields when the class initializes. A field holds an ID, not a measurement, so callers resolve it
 * through Resources, for example getDimensionPixelSize, before using it as a size. The fields are
 * not final, so readers load the stored value at run time instead of a constant fixed when their
 * own code was compiled.
 */
package com.jaldavo.sdk.internal;

/**
 * Has only static fields and no methods, so it does nothing but look up IDs.
 */
public final class ShopLayoutIds {
  /**
   * The block, category, empty-search and no-header first_m_t entries are separate IDs, so each
   * can resolve to its own size in resources.
   */
  public static int shop_item_block_header_first_m_t = R.dimen.shop_item_block_header_first_m_t;

  public static int shop_item_category_header_banner_gradient_h = R.dimen.shop_item_category_header_banner_gradient_h;

  public static int shop_item_category_header_banner_h = R.dimen.shop_item_category_header_banner_h;

  public static int shop_item_category_header_btn_space_h = R.dimen.shop_item_category_header_btn_space_h;

  public static int shop_item_category_header_first_m_t = R.dimen.shop_item_category_header_first_m_t;

  public static int shop_item_category_header_icon_h = R.dimen.shop_item_category_header_icon_h;

  public static int shop_item_category_header_icon_m_r = R.dimen.shop_item_category_header_icon_m_r;

  public static int shop_item_category_header_icon_m_t = R.dimen.shop_item_category_header_icon_m_t;

  public static int shop_item_category_header_icon_w = R.dimen.shop_item_category_header_icon_w;

  /**
   * shop_item_category_header_negative_m_b and positive_m_b are two IDs. This class does not
   * choose between them, and the caller decides which one applies.
   */
  public static int shop_item_category_header_negative_m_b = R.dimen.shop_item_category_header_negative_m_b;

  public static int shop_item_category_header_positive_m_b = R.dimen.shop_item_category_header_positive_m_b;

  public static int shop_item_category_header_r = R.dimen.shop_item_category_header_r;

  public static int shop_item_category_header_space_b = R.dimen.shop_item_category_header_space_b;

  public static int shop_item_category_header_space_l = R.dimen.shop_item_category_header_space_l;

  /**
   * This is an alternative ID to shop_item_category_header_space_l, and picking between the two is
   * left to the caller.
   */
  public static int shop_item_category_header_space_l_no_bg = R.dimen.shop_item_category_header_space_l_no_bg;

  public static int shop_item_category_header_subtitle_drawable_p = R.dimen.shop_item_category_header_subtitle_drawable_p;

  public static int shop_item_category_icon_m_r = R.dimen.shop_item_category_icon_m_r;

  public static int shop_item_category_icon_m_t = R.dimen.shop_item_category_icon_m_t;

  public static int shop_item_category_title_m_b = R.dimen.shop_item_category_title_m_b;

  public static int shop_item_category_title_m_l = R.dimen.shop_item_category_title_m_l;

  public static int shop_item_category_title_m_r = R.dimen.shop_item_category_title_m_r;

  public static int shop_item_category_title_m_t = R.dimen.shop_item_category_title_m_t;

  public static int shop_item_empty_search_header_first_m_t = R.dimen.shop_item_empty_search_header_first_m_t;

  public static int shop_item_empty_search_header_p_b = R.dimen.shop_item_empty_search_header_p_b;

  public static int shop_item_no_header_first_m_t = R.dimen.shop_item_no_header_first_m_t;

  /**
   * The pack badge IDs, shop_item_pack_badge_m_t and shop_item_pack_badge_max_w, are resolved
   * separately, and nothing here relates their values.
   */
  public static int shop_item_pack_badge_m_t = R.dimen.shop_item_pack_badge_m_t;

  public static int shop_item_pack_badge_max_w = R.dimen.shop_item_pack_badge_max_w;

  public static int shop_item_pack_labels_m_r = R.dimen.shop_item_pack_labels_m_r;

  public static int shop_item_pack_sale_bg_m_r = R.dimen.shop_item_pack_sale_bg_m_r;

  public static int shop_item_pack_sale_bg_m_t = R.dimen.shop_item_pack_sale_bg_m_t;

  public static int shop_item_pack_sale_bg_s = R.dimen.shop_item_pack_sale_bg_s;

  public static int shop_item_pack_sale_off_m_t = R.dimen.shop_item_pack_sale_off_m_t;

  public static int shop_item_pack_timer_m_b = R.dimen.shop_item_pack_timer_m_b;

  public static int shop_item_pack_timer_w = R.dimen.shop_item_pack_timer_w;

  /**
   * The show-more arrow has separate height and width IDs, so changing one resource leaves the
   * other size unchanged.
   */
  public static int shop_item_show_more_arrow_h = R.dimen.shop_item_show_more_arrow_h;

  public static int shop_item_show_more_arrow_margin_start = R.dimen.shop_item_show_more_arrow_margin_start;

  public static int shop_item_show_more_arrow_margin_vertical = R.dimen.shop_item_show_more_arrow_margin_vertical;

  public static int shop_item_show_more_arrow_w = R.dimen.shop_item_show_more_arrow_w;

  public static int shop_item_show_more_margin_right = R.dimen.shop_item_show_more_margin_right;

  /**
   * Paired with shop_search_view_open_w. Both IDs are held here, and the open or closed state that
   * picks one lives with the caller.
   */
  public static int shop_search_view_closed_w = R.dimen.shop_search_view_closed_w;

  public static int shop_search_view_drawable_p = R.dimen.shop_search_view_drawable_p;

  public static int shop_search_view_m_r = R.dimen.shop_search_view_m_r;

  public static int shop_search_view_m_t = R.dimen.shop_search_view_m_t;

  /**
   * This ID sits next to shop_search_view_m_r, and this class applies no rule linking the two
   * values.
   */
  public static int shop_search_view_min_m_r = R.dimen.shop_search_view_min_m_r;

  public static int shop_search_view_open_w = R.dimen.shop_search_view_open_w;

  public static int shop_search_view_p_l = R.dimen.shop_search_view_p_l;

  public static int shop_search_view_shadow_r = R.dimen.shop_search_view_shadow_r;
}
