/*
 * Holds thirteen int values keyed by name, as mutable public static fields.
 */
package app.resources;

public final class LayoutIds {
  /**
   * ViewIds also has a field named anniversary_package, with a different value, so code must name
   * the intended class explicitly.
   */
  public static int anniversary_package=2131623983;

  public static int dialog_difficulty_selection=2131624137;

  public static int dialog_difficulty_selection_animated_preview=2131624138;

  public static int dialog_difficulty_selection_button=2131624139;

  public static int dialog_difficulty_selection_button_label=2131624140;

  public static int dialog_difficulty_selection_chooser=2131624141;

  public static int dialog_difficulty_selection_christmas_decor=2131624142;

  public static int dialog_difficulty_selection_image_header=2131624143;

  public static int dialog_difficulty_selection_reward=2131624144;

  /**
   * The three difficulty_circle_chooser fields hold consecutive values, in the same order as they
   * are declared.
   */
  public static int difficulty_circle_chooser_delimiter=2131624163;

  public static int difficulty_circle_chooser_item_level=2131624164;

  public static int difficulty_circle_chooser_item_pattern_type=2131624165;

  public static int tutorial_movable_click_hand=2131624791;
}
