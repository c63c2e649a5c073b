/*
 * Maps sixteen descriptive names to int values. The fields are public static but not final, so any
 * code can reassign them and every reader sees the change.
 */
package app.resources;

public final class IntegerValues {
  /**
   * The sixteen values run consecutively in declaration order, each one greater by one, from this
   * field to difficulty_selection_puzzle_in_message_preview_r.
   */
  public static int dialog_difficulty_selection_animated_preview_alpha_animation_duration=2131492895;

  public static int dialog_difficulty_selection_animated_preview_alpha_animation_end=2131492896;

  public static int dialog_difficulty_selection_animated_preview_alpha_animation_start=2131492897;

  public static int dialog_difficulty_selection_animated_preview_angle_animation_duration=2131492898;

  public static int dialog_difficulty_selection_animated_preview_angle_animation_end=2131492899;

  public static int dialog_difficulty_selection_animated_preview_angle_animation_start=2131492900;

  public static int dialog_difficulty_selection_animated_preview_shimmer_alpha=2131492901;

  public static int dialog_difficulty_selection_animated_preview_shimmer_animation_duration=2131492902;

  public static int dialog_difficulty_selection_animated_preview_shimmer_scale_x=2131492903;

  public static int dialog_difficulty_selection_animated_preview_shimmer_scale_y=2131492904;

  public static int dialog_difficulty_selection_animated_preview_translation_x1_animation_duration=2131492905;

  public static int dialog_difficulty_selection_animated_preview_translation_x2_animation_duration=2131492906;

  public static int dialog_difficulty_selection_animated_preview_translation_y_animation_duration=2131492907;

  /**
   * The two chooser values come after every animated_preview value and before the single
   * difficulty_selection entry that ends the run.
   */
  public static int dialog_difficulty_selection_chooser_level_angle=2131492908;

  public static int dialog_difficulty_selection_chooser_patter_angle=2131492909;

  public static int difficulty_selection_puzzle_in_message_preview_r=2131492910;
}
