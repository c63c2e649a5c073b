/*
 * Holds static, non-final int fields. Some are set from literals and others copy the matching R.id
 * field when the class is initialized; the two kinds differ in where the value comes from but are
 * read the same way.
 */
package com.jaldavo.sdk.internal;

public final class ProfileViewIds {
  /**
   * Literal values are fixed here and do not follow R. Across the file they rise in declaration
   * order, from 2131427397 here to 2131430120 at the end.
   */
  public static int account_delete_in_process = 2131427397;

  /**
   * Three consecutive literals, 2131427726 to 2131427728, followed by a jump to 2131427740 at
   * btn_email_logged_in.
   */
  public static int btn_account_subscribe_not_vip = 2131427726;

  public static int btn_account_subscribe_vip = 2131427727;

  public static int btn_account_subscribe_vip_holder = 2131427728;

  public static int btn_email_logged_in = 2131427740;

  public static int btn_email_logged_in_layout = 2131427741;

  public static int btn_email_login = 2131427742;

  /**
   * First field copied from R.id. Its value is whatever R.id.btn_fb_login holds when this class is
   * initialized, not a literal kept in this file.
   */
  public static int btn_fb_login = R.id.btn_fb_login;

  public static int btn_google_login = R.id.btn_google_login;

  public static int delete_account_btn = 2131428238;

  public static int fbAvatar = 2131428486;

  public static int fbAvatarLayout = 2131428487;

  public static int fbAvatar_ring = 2131428488;

  public static int fb_profile_name = 2131428490;

  public static int googleAvatar = R.id.googleAvatar;

  public static int googleAvatarLayout = R.id.googleAvatarLayout;

  public static int googleAvatar_ring = R.id.googleAvatar_ring;

  public static int google_profile_name = R.id.google_profile_name;

  public static int loading = R.id.loading;

  public static int login_description = 2131428994;

  public static int magic_puzzles_id = 2131429000;

  public static int magic_puzzles_id_copy_btn = 2131429001;

  public static int played_time = R.id.played_time;

  public static int scroll = R.id.scroll;

  public static int social_info = R.id.social_info;

  public static int statistic = R.id.statistic;

  public static int statistic_10_rings = R.id.statistic_10_rings;

  public static int statistic_1200 = R.id.statistic_1200;

  public static int statistic_1200_rotate = R.id.statistic_1200_rotate;

  public static int statistic_12_rings = R.id.statistic_12_rings;

  /**
   * statistic_4_rings and statistic_5_rings are literals, 2131429916 and 2131429917, even though
   * most neighbouring statistic_ fields copy R.id. A change to R alone will not move these two.
   */
  public static int statistic_4_rings = 2131429916;

  public static int statistic_5_rings = 2131429917;

  public static int statistic_6_rings = R.id.statistic_6_rings;

  public static int statistic_7_rings = R.id.statistic_7_rings;

  public static int statistic_8_rings = R.id.statistic_8_rings;

  public static int statistic_advanced = R.id.statistic_advanced;

  public static int statistic_advanced_rotate = R.id.statistic_advanced_rotate;

  public static int statistic_beginner = R.id.statistic_beginner;

  /**
   * statistic_beginner_rotate and statistic_grandmaster are consecutive literals, 2131429924 and
   * 2131429925, between fields that copy R.id.
   */
  public static int statistic_beginner_rotate = 2131429924;

  public static int statistic_grandmaster = 2131429925;

  public static int statistic_grandmaster_rotate = R.id.statistic_grandmaster_rotate;

  public static int statistic_kids = R.id.statistic_kids;

  public static int statistic_kids_rotate = R.id.statistic_kids_rotate;

  public static int statistic_master = R.id.statistic_master;

  public static int statistic_master_rotate = R.id.statistic_master_rotate;

  public static int statistic_professional = R.id.statistic_professional;

  public static int statistic_professional_rotate = R.id.statistic_professional_rotate;

  public static int statistic_vip_subscription = R.id.statistic_vip_subscription;

  public static int stats_anchor = R.id.stats_anchor;

  /**
   * From here to the end every field is a literal: 2131430112, then 2131430116 through 2131430120
   * in steps of one.
   */
  public static int total_completed_puzzles = 2131430112;

  public static int tournament_avatar = 2131430116;

  public static int tournament_avatar_layout = 2131430117;

  public static int tournament_edit_btn = 2131430118;

  public static int tournament_frame = 2131430119;

  public static int tournament_name = 2131430120;
}
