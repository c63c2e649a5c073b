package com.jaldavo.sdk.internal;

/**
 * Fields are static but not final, so readers pick the value up at run time and cannot use it as a
 * switch case label. Any assignment changes it for every reader.
 */
public final class AchievementsGoalsResourceIds {
    /**
     * The achievements_ block runs one apart in name order from 2131099683 to 2131099691.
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
     * The goals_ block is consecutive from 2131100081 to 2131100103, well clear of the
     * achievements_ block.
     */
    public static int goals_fragment_bg = 2131100081;
    public static int goals_missions_mission_active_timer = 2131100082;
    public static int goals_missions_mission_complete_title = 2131100083;
    public static int goals_missions_mission_description = 2131100084;
    public static int goals_missions_mission_description_bonus = 2131100085;
    public static int goals_missions_mission_reward = 2131100086;
    public static int goals_missions_mission_reward_bonus = 2131100087;
    public static int goals_missions_mission_reward_shadow = 2131100088;
    public static int goals_missions_mission_reward_title = 2131100089;
    public static int goals_missions_mission_reward_title_bonus = 2131100090;
    public static int goals_missions_mission_wait_ad_message = 2131100091;
    public static int goals_missions_mission_wait_message = 2131100092;
    public static int goals_missions_mission_wait_message_shadow = 2131100093;
    public static int goals_missions_mission_wait_timer = 2131100094;
    public static int goals_missions_rules = 2131100095;
    public static int goals_missions_rules_reward_info = 2131100096;
    public static int goals_missions_rules_stroke = 2131100097;
    public static int goals_missions_super_mission_checkpoint_mark = 2131100098;
    public static int goals_missions_super_mission_description = 2131100099;
    public static int goals_missions_super_mission_value_text = 2131100100;
    public static int goals_tab_active = 2131100101;
    public static int goals_tab_inactive = 2131100102;
    public static int goals_title = 2131100103;
}
