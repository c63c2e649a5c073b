/*
 * Holds drawable resource ids as int fields, for lookup through Android's Resources.
 */
package app.resources2;

public final class Drawables {

  public static int click_ring = 2131231134;
  public static int main_header_progress_bar = 2131231808;
  public static int main_progress_bar = 2131231809;
  /**
   * The three main_progress_bar ids run consecutively, 2131231809 to 2131231811.
   */
  public static int main_progress_bar_bg = 2131231810;
  public static int main_progress_bar_knob = 2131231811;
  public static int season_pass_notification_bg = 2131232497;
  public static int beldavex_popup_bg = 2131232498;

}
