package com.jaldavo.sdk.internal;

/**
 * Integer view IDs for the profile screen, passed to view lookups. The fields are not final, so
 * they are not compile-time constants and cannot serve as switch case labels.
 */
public final class ProfileViewIds {
  public static int account_delete_in_process = 2131427397;

  public static int btn_account_subscribe_not_vip = 2131427726;

  public static int btn_account_subscribe_vip = 2131427727;

  public static int btn_account_subscribe_vip_holder = 2131427728;

  public static int btn_email_logged_in = 2131427740;

  public static int btn_email_logged_in_layout = 2131427741;

  public static int btn_email_login = 2131427742;

  public static int btn_fb_login = 2131427747;

  public static int btn_google_login = 2131427749;

  public static int delete_account_btn = 2131428238;

  /**
   * The fb and google avatars each have three IDs: the image, its Layout container and a _ring
   * view. The tournament avatar has only the image and its layout.
   */
  public static int fbAvatar = 2131428486;

  public static int fbAvatarLayout = 2131428487;

  public static int fbAvatar_ring = 2131428488;

  public static int fb_profile_name = 2131428490;

  public static int googleAvatar = 2131428623;

  public static int googleAvatarLayout = 2131428624;

  public static int googleAvatar_ring = 2131428625;

  public static int google_profile_name = 2131428626;

  public static int loading = 2131428978;

  public static int login_description = 2131428994;

  public static int magic_puzzles_id = 2131429000;

  public static int magic_puzzles_id_copy_btn = 2131429001;

  public static int played_time = 2131429543;

  public static int scroll = 2131429782;

  public static int social_info = 2131429870;

  /**
   * Most statistic IDs come in pairs, a base view and a _rotate view. The rings, vip and anchor
   * entries have no _rotate partner.
   */
  public static int statistic = 2131429911;

  public static int statistic_10_rings = 2131429912;

  public static int statistic_1200 = 2131429913;

  public static int statistic_1200_rotate = 2131429914;

  public static int statistic_12_rings = 2131429915;

  public static int statistic_4_rings = 2131429916;

  public static int statistic_5_rings = 2131429917;

  public static int statistic_6_rings = 2131429918;

  public static int statistic_7_rings = 2131429919;

  public static int statistic_8_rings = 2131429920;

  public static int statistic_advanced = 2131429921;

  public static int statistic_advanced_rotate = 2131429922;

  public static int statistic_beginner = 2131429923;

  public static int statistic_beginner_rotate = 2131429924;

  public static int statistic_grandmaster = 2131429925;

  public static int statistic_grandmaster_rotate = 2131429926;

  public static int statistic_kids = 2131429927;

  public static int statistic_kids_rotate = 2131429928;

  public static int statistic_master = 2131429929;

  public static int statistic_master_rotate = 2131429930;

  public static int statistic_professional = 2131429931;

  public static int statistic_professional_rotate = 2131429932;

  public static int statistic_vip_subscription = 2131429933;

  public static int stats_anchor = 2131429934;

  public static int total_completed_puzzles = 2131430112;

  public static int tournament_avatar = 2131430116;

  public static int tournament_avatar_layout = 2131430117;

  public static int tournament_edit_btn = 2131430118;

  public static int tournament_frame = 2131430119;

  public static int tournament_name = 2131430120;
}
