package com.jaldavo.sdk.internal;

/**
 * Resource ids that are static but not final. They are not compile-time constants, so they cannot
 * be switch case labels, and each read sees the current value. An id that no longer matches the
 * app's resources makes Resources lookups throw Resources.NotFoundException.
 */
public final class NotificationDimens {
  /**
   * Fields are in name order, and the ids ascend with it, from 2131168608 up to 2131168692. There
   * are gaps, such as from 2131168608 to 2131168614.
   */
  public static int notification_bg_margin = 2131168608;

  public static int notification_content_padding_top = 2131168614;

  public static int notification_empty_padding_h = 2131168616;

  public static int notification_game_banner_button_margin_bottom = 2131168617;

  public static int notification_game_banner_button_width = 2131168618;

  public static int notification_game_banner_height = 2131168619;

  public static int notification_game_banner_radius = 2131168620;

  public static int notification_game_banner_width = 2131168621;

  public static int notification_global_bg_margin = 2131168622;

  public static int notification_indicator_text_translation_y = 2131168623;

  public static int notification_indicator_translation_x = 2131168624;

  public static int notification_indicator_translation_y = 2131168625;

  public static int notification_item_avatar_puzzle_height = 2131168626;

  public static int notification_item_best_puzzle_ribbon_margin_bottom = 2131168627;

  public static int notification_item_best_week_puzzle_margin = 2131168628;

  public static int notification_item_close_size = 2131168629;

  public static int notification_item_content_margin = 2131168631;

  public static int notification_item_corner_radius = 2131168634;

  public static int notification_item_elevation = 2131168635;

  public static int notification_item_image_content_width = 2131168637;

  public static int notification_item_margin = 2131168638;

  public static int notification_item_package_image_margin_left = 2131168639;

  public static int notification_item_package_image_margin_top = 2131168640;

  public static int notification_item_puzzle_image_height = 2131168641;

  public static int notification_item_puzzle_image_margin = 2131168642;

  public static int notification_item_so_user_avatar_margin_left = 2131168644;

  public static int notification_item_text_button_margin_top = 2131168645;

  public static int notification_item_text_content_margin = 2131168647;

  public static int notification_item_text_content_margin_left = 2131168648;

  public static int notification_item_text_content_width = 2131168651;

  public static int notification_item_text_image_height = 2131168652;

  public static int notification_item_text_image_margin_bottom = 2131168653;

  public static int notification_item_text_image_margin_top = 2131168654;

  public static int notification_item_year_review_icon_size = 2131168656;

  public static int notification_min_tab_width = 2131168661;

  public static int notification_tab_text_margin = 2131168673;

  public static int notification_tab_text_translation_y = 2131168675;

  public static int notification_tabs_margin_top = 2131168676;

  public static int notification_tabs_padding_side = 2131168677;

  public static int notification_total_tab_width = 2131168681;

  /**
   * Every notifications_ name sorts after every notification_ name, because '_' comes before 's'.
   * That is why these follow and take the highest ids.
   */
  public static int notifications_dialog_body_margin_horizontal = 2131168682;

  public static int notifications_dialog_body_margin_top = 2131168683;

  public static int notifications_dialog_bottom_panel_height = 2131168684;

  public static int notifications_dialog_content_margin_top = 2131168685;

  public static int notifications_dialog_games_first_padding_h = 2131168686;

  public static int notifications_dialog_games_padding_h = 2131168687;

  public static int notifications_dialog_items_margin = 2131168688;

  public static int notifications_dialog_width = 2131168690;

  public static int notifications_side_margin = 2131168691;

  public static int notifications_tab_height = 2131168692;
}
