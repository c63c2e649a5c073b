/*
 * Maps 21 names to int values in name order: an achievement_ block of five adjacent values,
 * 2131623965 to 2131623969, and a goals_ block of sixteen, 2131624260 to 2131624275. The fields
 * are static but not final, so they are read at run time and cannot be switch case labels.
 */
package app.goals.res;

public final class Layout2 {
    public static int achievement_difficulty                    = 2131623965;
    public static int achievement_item                          = 2131623966;
    public static int achievement_level                         = 2131623967;
    public static int achievement_notification                  = 2131623968;
    public static int achievement_timer                         = 2131623969;
    /**
     * The goals_ block starts 291 above achievement_timer. Position arithmetic must therefore
     * count from goals_achievements_tab_fragment here, not from achievement_difficulty.
     */
    public static int goals_achievements_tab_fragment          = 2131624260;
    public static int goals_content                             = 2131624261;
    public static int goals_fragment                            = 2131624262;
    public static int goals_missions_mission_card_active        = 2131624263;
    public static int goals_missions_mission_card_complete      = 2131624264;
    public static int goals_missions_mission_card_wait          = 2131624265;
    public static int goals_missions_mission_reward_card        = 2131624266;
    public static int goals_missions_mission_reward_fragment    = 2131624267;
    public static int goals_missions_rules_checkpoint          = 2131624268;
    public static int goals_missions_rules_fragment            = 2131624269;
    public static int goals_missions_rules_reward_info         = 2131624270;
    public static int goals_missions_super_mission_checkpoint_active   = 2131624271;
    public static int goals_missions_super_mission_checkpoint_complete = 2131624272;
    public static int goals_missions_super_mission_reward_fragment    = 2131624273;
    public static int goals_missions_tab_fragment                     = 2131624274;
    /**
     * Dimen also has a field named goals_tab, valued 2131167349; the two are separate ints.
     */
    public static int goals_tab                                       = 2131624275;
}
