/*
 * Copies layout values from R.layout into static int fields, one per layout, each with the same
 * name. ChestViewBinding2.inflate reads goals_missions_super_mission_checkpoint_complete from here
 * each time it runs.
 */
package com.jaldavo.sdk.internal;

/**
 * Integer layout resource IDs for the goals screens. The fields are not final, so they are read at
 * run time and cannot be switch labels.
 */
// The numbers of another build's table are read from R.
public final class GoalsLayouts {
  /**
   * Each initializer runs once, when the class is initialized, so a field holds the R.layout value
   * copied then. After a field is reassigned, its readers see the new value, not R.
   */
  public static int achievement_difficulty = R.layout.achievement_difficulty;

  public static int achievement_item = R.layout.achievement_item;

  public static int achievement_level = R.layout.achievement_level;

  public static int achievement_notification = R.layout.achievement_notification;

  public static int achievement_timer = R.layout.achievement_timer;

  public static int goals_achievements_tab_fragment = R.layout.goals_achievements_tab_fragment;

  public static int goals_content = R.layout.goals_content;

  public static int goals_fragment = R.layout.goals_fragment;

  public static int goals_missions_mission_card_active = R.layout.goals_missions_mission_card_active;

  public static int goals_missions_mission_card_complete = R.layout.goals_missions_mission_card_complete;

  public static int goals_missions_mission_card_wait = R.layout.goals_missions_mission_card_wait;

  public static int goals_missions_mission_reward_card = R.layout.goals_missions_mission_reward_card;

  public static int goals_missions_mission_reward_fragment = R.layout.goals_missions_mission_reward_fragment;

  public static int goals_missions_rules_checkpoint = R.layout.goals_missions_rules_checkpoint;

  public static int goals_missions_rules_fragment = R.layout.goals_missions_rules_fragment;

  public static int goals_missions_rules_reward_info = R.layout.goals_missions_rules_reward_info;

  public static int goals_missions_super_mission_checkpoint_active = R.layout.goals_missions_super_mission_checkpoint_active;

  /**
   * Passed to LayoutInflater.inflate by ChestViewBinding2, whose bind() then looks for a child
   * with the MissionCardIds.chest id and throws NullPointerException if it is absent.
   */
  public static int goals_missions_super_mission_checkpoint_complete = R.layout.goals_missions_super_mission_checkpoint_complete;

  public static int goals_missions_super_mission_reward_fragment = R.layout.goals_missions_super_mission_reward_fragment;

  public static int goals_missions_tab_fragment = R.layout.goals_missions_tab_fragment;

  public static int goals_tab = R.layout.goals_tab;
}
