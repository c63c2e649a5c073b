/*
 * Holds int view ids used by name. The fields are static but not final, so code anywhere can
 * reassign them, and none can serve as a switch case label.
 */
package app.branevex.res;

public final class BraneVexIds {
  public static int claim_btn = 2131427945;

  public static int content_bg = 2131428149;

  public static int image = 2131428864;

  public static int media_content_holder_root_id = 2131429331;

  public static int package_bg = 2131429588;

  public static int package_image = 2131429590;

  public static int personal_rewards_media_content_holder_root = 2131429621;

  public static int text = 2131430128;

  public static int text_content = 2131430138;

  public static int title = 2131430181;
}
