/*
 * Mirrors R.id view ids as static int fields, so code can pass them to findViewById or
 * ViewBindings.findChildViewById. The ids are named for login and logged-in buttons, social
 * avatars with ring and layout wrappers, a set of statistic counters, and tournament profile
 * views. The fields are non-final and read R once at class initialization.
 */
package app.ui.ids3;

public final class ViewIds {
  public static int account_delete_in_process = R.id.account_delete_in_process;

  public static int btn_account_subscribe_not_vip = R.id.btn_account_subscribe_not_vip;

  public static int btn_account_subscribe_vip = R.id.btn_account_subscribe_vip;

  public static int btn_account_subscribe_vip_holder = R.id.btn_account_subscribe_vip_holder;

  public static int btn_email_logged_in = R.id.btn_email_logged_in;

  public static int btn_email_logged_in_layout = R.id.btn_email_logged_in_layout;

  public static int btn_email_login = R.id.btn_email_login;

  public static int btn_fb_login = R.id.btn_fb_login;

  public static int btn_google_login = R.id.btn_google_login;

  public static int delete_account_btn = R.id.delete_account_btn;

  /**
   * fbAvatar and googleAvatar each come with a _ring id and a Layout id, giving three separate ids
   * per avatar.
   */
  public static int fbAvatar = R.id.fbAvatar;

  public static int fbAvatarLayout = R.id.fbAvatarLayout;

  public static int fbAvatar_ring = R.id.fbAvatar_ring;

  public static int fb_profile_name = R.id.fb_profile_name;

  public static int googleAvatar = R.id.googleAvatar;

  public static int googleAvatarLayout = R.id.googleAvatarLayout;

  public static int googleAvatar_ring = R.id.googleAvatar_ring;

  public static int google_profile_name = R.id.google_profile_name;

  public static int loading = R.id.loading;

  public static int login_description = R.id.login_description;

  public static int magic_puzzles_id = R.id.magic_puzzles_id;

  public static int magic_puzzles_id_copy_btn = R.id.magic_puzzles_id_copy_btn;

  public static int played_time = R.id.played_time;

  public static int scroll = R.id.scroll;

  public static int social_info = R.id.social_info;

  /**
   * Same name as StatisticResourceIds.statistic, but this is the R.id value, not the R.layout one,
   * and the two are not interchangeable.
   */
  public static int statistic = R.id.statistic;

  /**
   * The _rings ids cover 4, 5, 6, 7, 8, 10 and 12; there is no 9 or 11 entry.
   */
  public static int statistic_10_rings = R.id.statistic_10_rings;

  /**
   * Each of statistic_1200, statistic_advanced, statistic_beginner, statistic_grandmaster,
   * statistic_kids, statistic_master and statistic_professional has a matching _rotate id. The two
   * are distinct ids and must be looked up separately.
   */
  public static int statistic_1200 = R.id.statistic_1200;

  public static int statistic_1200_rotate = R.id.statistic_1200_rotate;

  public static int statistic_12_rings = R.id.statistic_12_rings;

  public static int statistic_4_rings = R.id.statistic_4_rings;

  public static int statistic_5_rings = R.id.statistic_5_rings;

  public static int statistic_6_rings = R.id.statistic_6_rings;

  public static int statistic_7_rings = R.id.statistic_7_rings;

  public static int statistic_8_rings = R.id.statistic_8_rings;

  public static int statistic_advanced = R.id.statistic_advanced;

  public static int statistic_advanced_rotate = R.id.statistic_advanced_rotate;

  public static int statistic_beginner = R.id.statistic_beginner;

  public static int statistic_beginner_rotate = R.id.statistic_beginner_rotate;

  public static int statistic_grandmaster = R.id.statistic_grandmaster;

  public static int statistic_grandmaster_rotate = R.id.statistic_grandmaster_rotate;

  public static int statistic_kids = R.id.statistic_kids;

  public static int statistic_kids_rotate = R.id.statistic_kids_rotate;

  public static int statistic_master = R.id.statistic_master;

  public static int statistic_master_rotate = R.id.statistic_master_rotate;

  public static int statistic_professional = R.id.statistic_professional;

  public static int statistic_professional_rotate = R.id.statistic_professional_rotate;

  public static int statistic_vip_subscription = R.id.statistic_vip_subscription;

  public static int stats_anchor = R.id.stats_anchor;

  public static int total_completed_puzzles = R.id.total_completed_puzzles;

  public static int tournament_avatar = R.id.tournament_avatar;

  public static int tournament_avatar_layout = R.id.tournament_avatar_layout;

  public static int tournament_edit_btn = R.id.tournament_edit_btn;

  public static int tournament_frame = R.id.tournament_frame;

  public static int tournament_name = R.id.tournament_name;
}
