package com.jaldavo.sdk.internal;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleRes2 {
    public static int AchievementNotificationDialogTheme = 2132082688;
    public static int MissionReward = 2132083115;
    public static int goals_missions_mission_description_appearance_bonus = 2132084184;
    public static int goals_missions_mission_description_appearance_regular = 2132084185;
    public static int goals_missions_mission_reward_appearance_bonus = 2132084187;
    public static int goals_missions_mission_reward_appearance_regular = 2132084188;
    public static int goals_missions_mission_reward_title_appearance_bonus = 2132084190;
    public static int goals_missions_mission_reward_title_appearance_regular = 2132084191;
}
