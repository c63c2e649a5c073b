/*
 * Holds integer identifiers for views in the next-puzzle and next-offer layouts, such as the close
 * button, lock tapes, guidelines, title parts, puzzle frame and cards container.
 */
package app.resources8;

public final class ViewIds {
  /**
   * These values are not one consecutive run; each field is a distinct number referenced by name,
   * and no shown code reads or changes them here.
   */
  public static int anniversary_preview_small_label=2131427502;
  public static int bottom_next_btn=2131427699;
  public static int cards_container=2131427885;
  public static int close_button=2131427969;
  public static int left_guideline=2131429022;
  public static int lock_tape_left=2131429075;
  public static int lock_tape_right=2131429076;
  public static int next_puzzle_front=2131429489;
  public static int next_puzzle_icon=2131429490;
  public static int next_puzzle_icon_box=2131429491;
  public static int next_puzzles_share_btn=2131429493;
  public static int next_story_button_text=2131429494;
  public static int pack_title_text=2131429585;
  public static int pack_title_text_background=2131429586;
  public static int puzzle_frame=2131429723;
  public static int right_guideline=2131429837;
  public static int substrate=2131430063;
  public static int title=2131430181;
  public static int title_container=2131430188;
  public static int title_text=2131430194;
  public static int title_text_background=2131430195;
}
