package levelslist.res;

/**
 * Maps 31 view id names to int values. Unlike the other classes here, the names carry no
 * levels_list_ prefix. The values ascend in declaration order but leave gaps, for example
 * 2131427564 for avatar_layout and then 2131427692 for bottom_gl.
 */
public final class LevelsListIds {
  public static int avatar = 2131427557;

  public static int avatarVisibleArea = 2131427563;

  public static int avatar_layout = 2131427564;

  public static int bottom_gl = 2131427692;

  public static int close_btn = 2131427968;

  public static int completed_icon = 2131428118;

  public static int frame = 2131428599;

  public static int icon = 2131428829;

  public static int image = 2131428864;

  public static int image_container = 2131428867;

  public static int left_gl = 2131429021;

  public static int left_monogram = 2131429024;

  public static int level = 2131429028;

  public static int level_bg = 2131429032;

  public static int list = 2131429047;

  public static int list_disabler = 2131429052;

  public static int loading = 2131429062;

  public static int message = 2131429353;

  public static int message_layout = 2131429358;

  /**
   * name and title are generic names; in this class they hold 2131429443 and 2131430181, unrelated
   * to the similarly named dimension and color fields.
   */
  public static int name = 2131429443;

  public static int progress_bar = 2131429685;

  public static int progress_bar_bg = 2131429686;

  public static int progress_ticket_img = 2131429698;

  public static int progress_txt = 2131429699;

  public static int reward_icon = 2131429811;

  public static int right_gl = 2131429836;

  public static int right_monogram = 2131429840;

  public static int separator = 2131429915;

  public static int title = 2131430181;

  public static int title_bg = 2131430185;

  public static int top_gl = 2131430213;
}
