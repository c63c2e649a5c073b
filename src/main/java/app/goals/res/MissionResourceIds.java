/*
 * Integer resource IDs for the goals and missions screens, all assigned once in the static
 * initializer when the class is first used. The fields are public, static and not final, so
 * callers read the current value at run time instead of having it inlined as a constant, and any
 * code could overwrite one.
 */
package app.goals.res;

public final class MissionResourceIds {
  public static int AchievementNotificationDialogTheme;
  
  public static int MissionReward;
  
  public static int ObsaVexReward;
  
  public static int achievement_notification_animation_style;
  
  public static int base_goals_title;
  
  public static int goals_missions_mission_complete_title;
  
  public static int goals_missions_mission_description;
  
  /**
   * Description, reward and reward title each have a plain ID plus a regular and a bonus
   * appearance variant, giving three related IDs per element.
   */
  public static int goals_missions_mission_description_appearance_bonus;
  
  public static int goals_missions_mission_description_appearance_regular;
  
  public static int goals_missions_mission_reward;
  
  public static int goals_missions_mission_reward_appearance_bonus;
  
  public static int goals_missions_mission_reward_appearance_regular;
  
  public static int goals_missions_mission_reward_title;
  
  public static int goals_missions_mission_reward_title_appearance_bonus;
  
  public static int goals_missions_mission_reward_title_appearance_regular;
  
  public static int goals_missions_mission_shimmer;
  
  public static int goals_missions_mission_timer;
  
  public static int goals_missions_mission_wait_ad_message;
  
  public static int goals_missions_mission_wait_message;
  
  public static int goals_missions_mission_wait_timer;
  
  public static int goals_missions_rules;
  
  public static int goals_missions_rules_reward_info;
  
  public static int goals_missions_super_mission_description;
  
  public static int goals_missions_super_mission_value_text;
  
  public static int goals_tab;
  
  public static int goals_title;
  
  static {
    // Java runs this block during class initialization, before any outside read of these fields,
    // so callers never see their default of 0. The assignment order differs from the declaration
    // order, which is harmless since no value here depends on another.
    goals_tab = 2132084201;
    goals_title = 2132084202;
    base_goals_title = 2132084018;
    goals_missions_mission_description = 2132084183;
    goals_missions_mission_reward_title = 2132084189;
    goals_missions_mission_reward = 2132084186;
    goals_missions_super_mission_description = 2132084199;
    goals_missions_super_mission_value_text = 2132084200;
    goals_missions_mission_reward_title_appearance_regular = 2132084191;
    goals_missions_mission_reward_title_appearance_bonus = 2132084190;
    goals_missions_mission_reward_appearance_regular = 2132084188;
    goals_missions_mission_reward_appearance_bonus = 2132084187;
    goals_missions_mission_description_appearance_regular = 2132084185;
    goals_missions_mission_description_appearance_bonus = 2132084184;
    goals_missions_mission_timer = 2132084193;
    goals_missions_mission_wait_timer = 2132084196;
    goals_missions_mission_wait_message = 2132084195;
    goals_missions_mission_wait_ad_message = 2132084194;
    goals_missions_mission_shimmer = 2132084192;
    goals_missions_rules = 2132084197;
    goals_missions_rules_reward_info = 2132084198;
    goals_missions_mission_complete_title = 2132084182;
    AchievementNotificationDialogTheme = 2132082688;
    MissionReward = 2132083115;
    ObsaVexReward = 2132083269;
    achievement_notification_animation_style = 2132084009;
  }
}
