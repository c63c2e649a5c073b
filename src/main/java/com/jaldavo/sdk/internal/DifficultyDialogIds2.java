/*
 * Holds R.layout IDs for the difficulty-selection dialog and its parts in static int fields that
 * are copied when the class initializes.
 */
package com.jaldavo.sdk.internal;

/**
 * Integer IDs for difficulty dialog layouts, not final, so they are read at run time.
 */
public final class DifficultyDialogIds2 {
  /**
   * Each field is a layout ID to pass to LayoutInflater.inflate, the way MissionCardActiveBinding
   * uses a GoalsLayouts field. It is not a view ID for findViewById.
   */
  public static int anniversary_package = R.layout.anniversary_package;

  /**
   * The dialog_difficulty_selection fields name separate layouts, and inflating one does not
   * inflate the others unless its own XML includes them.
   */
  public static int dialog_difficulty_selection = R.layout.dialog_difficulty_selection;

  public static int dialog_difficulty_selection_animated_preview = R.layout.dialog_difficulty_selection_animated_preview;

  public static int dialog_difficulty_selection_button = R.layout.dialog_difficulty_selection_button;

  public static int dialog_difficulty_selection_button_label = R.layout.dialog_difficulty_selection_button_label;

  public static int dialog_difficulty_selection_chooser = R.layout.dialog_difficulty_selection_chooser;

  public static int dialog_difficulty_selection_christmas_decor = R.layout.dialog_difficulty_selection_christmas_decor;

  public static int dialog_difficulty_selection_image_header = R.layout.dialog_difficulty_selection_image_header;

  public static int dialog_difficulty_selection_reward = R.layout.dialog_difficulty_selection_reward;

  public static int difficulty_circle_chooser_delimiter = R.layout.difficulty_circle_chooser_delimiter;

  public static int difficulty_circle_chooser_item_level = R.layout.difficulty_circle_chooser_item_level;

  public static int difficulty_circle_chooser_item_pattern_type = R.layout.difficulty_circle_chooser_item_pattern_type;

  public static int tutorial_movable_click_hand = R.layout.tutorial_movable_click_hand;
}
