package com.jaldavo.sdk.internal;

/**
 * Integer IDs for difficulty dialog layouts, not final, so they are read at run time. They jump
 * from 2131623981 to 2131624122, so one ID cannot be derived from another.
 */
public final class DifficultyDialogIds2 {
  public static int anniversary_package = 2131623981;

  public static int dialog_difficulty_selection = 2131624122;

  public static int dialog_difficulty_selection_animated_preview = 2131624123;

  public static int dialog_difficulty_selection_button = 2131624124;

  public static int dialog_difficulty_selection_button_label = 2131624125;

  public static int dialog_difficulty_selection_chooser = 2131624126;

  public static int dialog_difficulty_selection_christmas_decor = 2131624127;

  public static int dialog_difficulty_selection_image_header = 2131624128;

  public static int dialog_difficulty_selection_reward = 2131624129;

  public static int difficulty_circle_chooser_delimiter = 2131624148;

  public static int difficulty_circle_chooser_item_level = 2131624149;

  public static int difficulty_circle_chooser_item_pattern_type = 2131624150;

  public static int tutorial_movable_click_hand = 2131624762;
}
