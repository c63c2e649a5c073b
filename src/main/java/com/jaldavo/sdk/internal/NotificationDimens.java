/*
 * Mirrors dimension resource ids for notification screens into public static int fields, each
 * copied from the matching R.dimen entry when the class initialises. The fields hold resource ids,
 * not sizes: a pixel value comes from resolving an id through Resources. Because the fields are
 * not final, any code can reassign one, and every later reader sees the new id.
 */
package com.jaldavo.sdk.internal;

public final class NotificationDimens {
  /**
   * These three have no sub-prefix; notification_global_bg_margin further down is a separate
   * resource from notification_bg_margin, so the two can differ.
   */
  public static int notification_bg_margin = R.dimen.notification_bg_margin;

  public static int notification_content_padding_top = R.dimen.notification_content_padding_top;

  public static int notification_empty_padding_h = R.dimen.notification_empty_padding_h;

  /**
   * The five game_banner entries cover the banner's size, corner radius and its button's width and
   * bottom margin.
   */
  public static int notification_game_banner_button_margin_bottom = R.dimen.notification_game_banner_button_margin_bottom;

  public static int notification_game_banner_button_width = R.dimen.notification_game_banner_button_width;

  public static int notification_game_banner_height = R.dimen.notification_game_banner_height;

  public static int notification_game_banner_radius = R.dimen.notification_game_banner_radius;

  public static int notification_game_banner_width = R.dimen.notification_game_banner_width;

  public static int notification_global_bg_margin = R.dimen.notification_global_bg_margin;

  public static int notification_indicator_text_translation_y = R.dimen.notification_indicator_text_translation_y;

  public static int notification_indicator_translation_x = R.dimen.notification_indicator_translation_x;

  public static int notification_indicator_translation_y = R.dimen.notification_indicator_translation_y;

  /**
   * notification_item_ entries run through notification_item_year_review_icon_size; keeping new
   * ones in alphabetical order preserves the class's ordering.
   */
  public static int notification_item_avatar_puzzle_height = R.dimen.notification_item_avatar_puzzle_height;

  public static int notification_item_best_puzzle_ribbon_margin_bottom = R.dimen.notification_item_best_puzzle_ribbon_margin_bottom;

  public static int notification_item_best_week_puzzle_margin = R.dimen.notification_item_best_week_puzzle_margin;

  public static int notification_item_close_size = R.dimen.notification_item_close_size;

  public static int notification_item_content_margin = R.dimen.notification_item_content_margin;

  public static int notification_item_corner_radius = R.dimen.notification_item_corner_radius;

  public static int notification_item_elevation = R.dimen.notification_item_elevation;

  public static int notification_item_image_content_width = R.dimen.notification_item_image_content_width;

  public static int notification_item_margin = R.dimen.notification_item_margin;

  public static int notification_item_package_image_margin_left = R.dimen.notification_item_package_image_margin_left;

  public static int notification_item_package_image_margin_top = R.dimen.notification_item_package_image_margin_top;

  public static int notification_item_puzzle_image_height = R.dimen.notification_item_puzzle_image_height;

  public static int notification_item_puzzle_image_margin = R.dimen.notification_item_puzzle_image_margin;

  public static int notification_item_so_user_avatar_margin_left = R.dimen.notification_item_so_user_avatar_margin_left;

  public static int notification_item_text_button_margin_top = R.dimen.notification_item_text_button_margin_top;

  public static int notification_item_text_content_margin = R.dimen.notification_item_text_content_margin;

  public static int notification_item_text_content_margin_left = R.dimen.notification_item_text_content_margin_left;

  public static int notification_item_text_content_width = R.dimen.notification_item_text_content_width;

  public static int notification_item_text_image_height = R.dimen.notification_item_text_image_height;

  public static int notification_item_text_image_margin_bottom = R.dimen.notification_item_text_image_margin_bottom;

  public static int notification_item_text_image_margin_top = R.dimen.notification_item_text_image_margin_top;

  public static int notification_item_year_review_icon_size = R.dimen.notification_item_year_review_icon_size;

  /**
   * Tab sizes are split: notification_min_tab_width, notification_total_tab_width and the
   * notification_tab_ and notification_tabs_ entries sit here, while notifications_tab_height sits
   * at the end with the notifications_ group.
   */
  public static int notification_min_tab_width = R.dimen.notification_min_tab_width;

  public static int notification_tab_text_margin = R.dimen.notification_tab_text_margin;

  public static int notification_tab_text_translation_y = R.dimen.notification_tab_text_translation_y;

  public static int notification_tabs_margin_top = R.dimen.notification_tabs_margin_top;

  public static int notification_tabs_padding_side = R.dimen.notification_tabs_padding_side;

  public static int notification_total_tab_width = R.dimen.notification_total_tab_width;

  /**
   * notifications_ with an s sorts after every notification_ entry because '_' precedes 's', which
   * is why the dialog entries come last.
   */
  public static int notifications_dialog_body_margin_horizontal = R.dimen.notifications_dialog_body_margin_horizontal;

  public static int notifications_dialog_body_margin_top = R.dimen.notifications_dialog_body_margin_top;

  public static int notifications_dialog_bottom_panel_height = R.dimen.notifications_dialog_bottom_panel_height;

  public static int notifications_dialog_content_margin_top = R.dimen.notifications_dialog_content_margin_top;

  public static int notifications_dialog_games_first_padding_h = R.dimen.notifications_dialog_games_first_padding_h;

  public static int notifications_dialog_games_padding_h = R.dimen.notifications_dialog_games_padding_h;

  public static int notifications_dialog_items_margin = R.dimen.notifications_dialog_items_margin;

  public static int notifications_dialog_width = R.dimen.notifications_dialog_width;

  public static int notifications_side_margin = R.dimen.notifications_side_margin;

  public static int notifications_tab_height = R.dimen.notifications_tab_height;
}
