/*
 * Mirrors R.dimen resource ids as static int fields, grouped by name prefix into account deletion,
 * account subscription, magic_puzzles_id and statistic sizes. Each value is an id, not a size:
 * code resolves it through Resources, for example getDimensionPixelSize, to get pixels for the
 * current configuration. The fields are not final, so an assignment anywhere would change what
 * every later reader gets.
 */
package app.ui.ids3;

public final class DimenIds {
  /**
   * Copied from R when the class first initializes. It has the same name as the view id
   * ViewIds.account_delete_in_process, but this one is an R.dimen id and the two are not
   * interchangeable.
   */
  public static int account_delete_in_process = R.dimen.account_delete_in_process;

  public static int account_delete_in_process_padding_bottom = R.dimen.account_delete_in_process_padding_bottom;

  public static int account_delete_in_process_padding_top = R.dimen.account_delete_in_process_padding_top;

  public static int account_delete_popup_btn_min_width = R.dimen.account_delete_popup_btn_min_width;

  public static int account_subscribe_description = R.dimen.account_subscribe_description;

  public static int magic_puzzles_id_copy_btn_margin_top = R.dimen.magic_puzzles_id_copy_btn_margin_top;

  public static int magic_puzzles_id_padding_horizontal = R.dimen.magic_puzzles_id_padding_horizontal;

  public static int static_profile_name_width = R.dimen.static_profile_name_width;

  public static int statistic_account_subs_accepted_icon_padding = R.dimen.statistic_account_subs_accepted_icon_padding;

  public static int statistic_avatar_margin_top = R.dimen.statistic_avatar_margin_top;

  public static int statistic_avatar_size = R.dimen.statistic_avatar_size;

  public static int statistic_btn_height = R.dimen.statistic_btn_height;

  public static int statistic_btn_logged_in_stroke = R.dimen.statistic_btn_logged_in_stroke;

  public static int statistic_btn_login_email_check_padding_left = R.dimen.statistic_btn_login_email_check_padding_left;

  public static int statistic_btn_login_email_padding = R.dimen.statistic_btn_login_email_padding;

  public static int statistic_btn_login_fb_padding = R.dimen.statistic_btn_login_fb_padding;

  public static int statistic_btn_login_google_padding = R.dimen.statistic_btn_login_google_padding;

  public static int statistic_btn_login_radius = R.dimen.statistic_btn_login_radius;

  public static int statistic_btn_width = R.dimen.statistic_btn_width;

  public static int statistic_delimiter_height = R.dimen.statistic_delimiter_height;

  public static int statistic_fb_info_layout_margin_top = R.dimen.statistic_fb_info_layout_margin_top;

  public static int statistic_id_margin_top = R.dimen.statistic_id_margin_top;

  public static int statistic_login_title_margin = R.dimen.statistic_login_title_margin;

  public static int statistic_stats_anchor_margin_top = R.dimen.statistic_stats_anchor_margin_top;

  public static int statistic_stats_group_space = R.dimen.statistic_stats_group_space;

  public static int statistic_stats_total_group_space = R.dimen.statistic_stats_total_group_space;

  public static int statistic_title_padding_bottom = R.dimen.statistic_title_padding_bottom;

  public static int statistic_tournament_avatar_corner_radius = R.dimen.statistic_tournament_avatar_corner_radius;

  public static int statistic_tournament_frame_size = R.dimen.statistic_tournament_frame_size;

  public static int statistic_value_num_width = R.dimen.statistic_value_num_width;

  /**
   * The text size and its min are two separate dimen ids; nothing here links them, so any relation
   * between the two sizes lives only in the resource values.
   */
  public static int statistics_login_btn_text_size = R.dimen.statistics_login_btn_text_size;

  public static int statistics_login_btn_text_size_min = R.dimen.statistics_login_btn_text_size_min;

  public static int statistics_login_btn_text_size_padding_right = R.dimen.statistics_login_btn_text_size_padding_right;
}
