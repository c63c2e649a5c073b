package com.jaldavo.sdk.internal;

/**
 * Integer layout resource IDs for the goals screens. The fields are not final, so they are read at
 * run time and cannot be switch labels.
 */
public final class GoalsLayouts {
  public static int achievement_difficulty = 2131623965;

  public static int achievement_item = 2131623966;

  public static int achievement_level = 2131623967;

  public static int achievement_notification = 2131623968;

  public static int achievement_timer = 2131623969;

  public static int goals_achievements_tab_fragment = 2131624246;

  public static int goals_content = 2131624247;

  public static int goals_fragment = 2131624248;

  public static int goals_missions_mission_card_active = 2131624249;

  public static int goals_missions_mission_card_complete = 2131624250;

  public static int goals_missions_mission_card_wait = 2131624251;

  public static int goals_missions_mission_reward_card = 2131624252;

  public static int goals_missions_mission_reward_fragment = 2131624253;

  public static int goals_missions_rules_checkpoint = 2131624254;

  public static int goals_missions_rules_fragment = 2131624255;

  public static int goals_missions_rules_reward_info = 2131624256;

  public static int goals_missions_super_mission_checkpoint_active = 2131624257;

  /**
   * Inflated by ChestViewBinding2, whose bind expects this layout's root to be a FrameLayout
   * containing the MissionCardIds.chest view.
   */
  public static int goals_missions_super_mission_checkpoint_complete = 2131624258;

  public static int goals_missions_super_mission_reward_fragment = 2131624259;

  public static int goals_missions_tab_fragment = 2131624260;

  public static int goals_tab = 2131624261;
}
