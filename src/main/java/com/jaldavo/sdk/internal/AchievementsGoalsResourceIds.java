/*
 * Holds integer resource ids for achievement and goals screens as public static fields that other
 * code reads by name. The first nine fields are fixed integer literals that rise by one per field.
 * The rest copy R.color ids once, when the class initializes. No field is final, so any code can
 * overwrite one, and every later reader sees the new value.
 */
package com.jaldavo.sdk.internal;

public final class AchievementsGoalsResourceIds {
    /**
     * These literals are not read from R, so changing the resource table leaves them as they are.
     * Any shift in the generated ids has to be copied here by hand, keeping the run of consecutive
     * values in step.
     */
    public static int achievement_notification_description_text = 2131099683;
    public static int achievement_notification_header_text = 2131099684;
    public static int achievement_notification_title_text = 2131099685;
    public static int achievement_timer_text = 2131099686;
    public static int achievements_list_item_description = 2131099687;
    public static int achievements_list_item_difficulty_text = 2131099688;
    public static int achievements_list_item_level_text = 2131099689;
    public static int achievements_list_item_progress = 2131099690;
    public static int achievements_list_item_title = 2131099691;
    /**
     * From here on, each field copies its R.color id once, at class initialization. Assigning a
     * new value to one of these fields later changes only this field and leaves R untouched.
     */
    public static int goals_fragment_bg = R.color.goals_fragment_bg;
    public static int goals_missions_mission_active_timer = R.color.goals_missions_mission_active_timer;
    public static int goals_missions_mission_complete_title = R.color.goals_missions_mission_complete_title;
    public static int goals_missions_mission_description = R.color.goals_missions_mission_description;
    public static int goals_missions_mission_description_bonus = R.color.goals_missions_mission_description_bonus;
    public static int goals_missions_mission_reward = R.color.goals_missions_mission_reward;
    public static int goals_missions_mission_reward_bonus = R.color.goals_missions_mission_reward_bonus;
    public static int goals_missions_mission_reward_shadow = R.color.goals_missions_mission_reward_shadow;
    public static int goals_missions_mission_reward_title = R.color.goals_missions_mission_reward_title;
    public static int goals_missions_mission_reward_title_bonus = R.color.goals_missions_mission_reward_title_bonus;
    public static int goals_missions_mission_wait_ad_message = R.color.goals_missions_mission_wait_ad_message;
    public static int goals_missions_mission_wait_message = R.color.goals_missions_mission_wait_message;
    public static int goals_missions_mission_wait_message_shadow = R.color.goals_missions_mission_wait_message_shadow;
    public static int goals_missions_mission_wait_timer = R.color.goals_missions_mission_wait_timer;
    public static int goals_missions_rules = R.color.goals_missions_rules;
    public static int goals_missions_rules_reward_info = R.color.goals_missions_rules_reward_info;
    public static int goals_missions_rules_stroke = R.color.goals_missions_rules_stroke;
    public static int goals_missions_super_mission_checkpoint_mark = R.color.goals_missions_super_mission_checkpoint_mark;
    public static int goals_missions_super_mission_description = R.color.goals_missions_super_mission_description;
    public static int goals_missions_super_mission_value_text = R.color.goals_missions_super_mission_value_text;
    public static int goals_tab_active = R.color.goals_tab_active;
    public static int goals_tab_inactive = R.color.goals_tab_inactive;
    public static int goals_title = R.color.goals_title;
}
