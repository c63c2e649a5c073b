package com.jaldavo.sdk.internal;

/**
 * Integer IDs keyed by name for shop item and shop search view entries. The fields are static but
 * not final, so they are not compile-time constants. Each use reads the field at run time instead
 * of copying its value, and a reassignment here is seen by every reader.
 */
public final class ShopLayoutIds {
  public static int shop_item_block_header_first_m_t = 2131169510;

  public static int shop_item_category_header_banner_gradient_h = 2131169511;

  public static int shop_item_category_header_banner_h = 2131169512;

  public static int shop_item_category_header_btn_space_h = 2131169513;

  /**
   * 2131169514 is skipped between the previous field and this one, so the IDs are not contiguous.
   * Never compute one ID from another by adding an offset.
   */
  public static int shop_item_category_header_first_m_t = 2131169515;

  public static int shop_item_category_header_icon_h = 2131169516;

  public static int shop_item_category_header_icon_m_r = 2131169517;

  public static int shop_item_category_header_icon_m_t = 2131169518;

  public static int shop_item_category_header_icon_w = 2131169519;

  public static int shop_item_category_header_negative_m_b = 2131169520;

  public static int shop_item_category_header_positive_m_b = 2131169521;

  public static int shop_item_category_header_r = 2131169522;

  public static int shop_item_category_header_space_b = 2131169523;

  public static int shop_item_category_header_space_l = 2131169524;

  public static int shop_item_category_header_space_l_no_bg = 2131169525;

  public static int shop_item_category_header_subtitle_drawable_p = 2131169527;

  public static int shop_item_category_icon_m_r = 2131169529;

  public static int shop_item_category_icon_m_t = 2131169530;

  public static int shop_item_category_title_m_b = 2131169532;

  public static int shop_item_category_title_m_l = 2131169533;

  public static int shop_item_category_title_m_r = 2131169534;

  public static int shop_item_category_title_m_t = 2131169535;

  public static int shop_item_empty_search_header_first_m_t = 2131169537;

  public static int shop_item_empty_search_header_p_b = 2131169538;

  public static int shop_item_no_header_first_m_t = 2131169539;

  public static int shop_item_pack_badge_m_t = 2131169540;

  public static int shop_item_pack_badge_max_w = 2131169541;

  public static int shop_item_pack_labels_m_r = 2131169542;

  public static int shop_item_pack_sale_bg_m_r = 2131169544;

  public static int shop_item_pack_sale_bg_m_t = 2131169545;

  public static int shop_item_pack_sale_bg_s = 2131169546;

  public static int shop_item_pack_sale_off_m_t = 2131169548;

  public static int shop_item_pack_timer_m_b = 2131169549;

  public static int shop_item_pack_timer_w = 2131169550;

  public static int shop_item_show_more_arrow_h = 2131169551;

  public static int shop_item_show_more_arrow_margin_start = 2131169552;

  public static int shop_item_show_more_arrow_margin_vertical = 2131169553;

  public static int shop_item_show_more_arrow_w = 2131169554;

  public static int shop_item_show_more_margin_right = 2131169555;

  /**
   * The search view IDs jump from 2131169555 to 2131169563.
   */
  public static int shop_search_view_closed_w = 2131169563;

  public static int shop_search_view_drawable_p = 2131169564;

  public static int shop_search_view_m_r = 2131169565;

  public static int shop_search_view_m_t = 2131169566;

  public static int shop_search_view_min_m_r = 2131169567;

  public static int shop_search_view_open_w = 2131169568;

  public static int shop_search_view_p_l = 2131169569;

  public static int shop_search_view_shadow_r = 2131169570;
}
