/*
 * Holds 32 integer values as public static fields for other code to read by name; the class has no
 * methods and does nothing with them itself.
 */
package app.goals.res;

/**
 * Because no field is final, none is a compile-time constant: each read fetches the current value
 * at run time, the values are not inlined into callers, and they cannot be used as switch case
 * labels.
 */
public final class AchievementGoalIds {
    /**
     * The nine achievement fields take consecutive values, one apart, in the order they are
     * declared.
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
     * The 23 goals fields from here to the end also run consecutively, one apart, in declaration
     * order.
     */
    public static int goals_fragment_bg = 2131100112;

    public static int goals_missions_mission_active_timer = 2131100113;

    public static int goals_missions_mission_complete_title = 2131100114;

    public static int goals_missions_mission_description = 2131100115;

    public static int goals_missions_mission_description_bonus = 2131100116;

    public static int goals_missions_mission_reward = 2131100117;

    public static int goals_missions_mission_reward_bonus = 2131100118;

    public static int goals_missions_mission_reward_shadow = 2131100119;

    public static int goals_missions_mission_reward_title = 2131100120;

    public static int goals_missions_mission_reward_title_bonus = 2131100121;

    public static int goals_missions_mission_wait_ad_message = 2131100122;

    public static int goals_missions_mission_wait_message = 2131100123;

    public static int goals_missions_mission_wait_message_shadow = 2131100124;

    public static int goals_missions_mission_wait_timer = 2131100125;

    public static int goals_missions_rules = 2131100126;

    public static int goals_missions_rules_reward_info = 2131100127;

    public static int goals_missions_rules_stroke = 2131100128;

    public static int goals_missions_super_mission_checkpoint_mark = 2131100129;

    public static int goals_missions_super_mission_description = 2131100130;

    public static int goals_missions_super_mission_value_text = 2131100131;

    public static int goals_tab_active = 2131100132;

    public static int goals_tab_inactive = 2131100133;

    public static int goals_title = 2131100134;
}
