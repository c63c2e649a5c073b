/*
 * Maps 36 names to int values in name order, split into an achievement_ block and a goals_ block.
 * As in the other classes here, the fields are static but not final, so they are read at run time
 * and cannot serve as switch case labels.
 */
package app.goals.res;

public final class Drawable2 {
    /**
     * The achievement_ block has nine fields with adjacent values, 2131230873 to 2131230881.
     */
    public static int achievement_item_bg           = 2131230873;
    public static int achievement_item_bg_unique    = 2131230874;
    public static int achievement_level_bg          = 2131230875;
    public static int achievement_notification_bg   = 2131230876;
    public static int achievement_progress_active  = 2131230877;
    public static int achievement_progress_bg      = 2131230878;
    public static int achievement_ruby_difficulty   = 2131230879;
    public static int achievement_ruby_unique      = 2131230880;
    public static int achievement_timer_bg         = 2131230881;
    /**
     * The goals_ block starts here at 2131231592, which is 711 above the last achievement_ value,
     * and rises by one per field through 2131231607.
     */
    public static int goals_border                 = 2131231592;
    public static int goals_border_separator      = 2131231593;
    public static int goals_gradient_bg            = 2131231594;
    public static int goals_missions_clouds        = 2131231595;
    public static int goals_missions_key           = 2131231596;
    public static int goals_missions_mission_bg_active       = 2131231597;
    public static int goals_missions_mission_bg_active_bonus = 2131231598;
    public static int goals_missions_mission_bg_complete     = 2131231599;
    public static int goals_missions_mission_bg_wait         = 2131231600;
    public static int goals_missions_mission_complete_check  = 2131231601;
    public static int goals_missions_mission_progress        = 2131231602;
    public static int goals_missions_mission_progress_bg     = 2131231603;
    public static int goals_missions_mission_timer_bg_active = 2131231604;
    public static int goals_missions_mission_timer_bg_wait   = 2131231605;
    public static int goals_missions_reward_shadow           = 2131231606;
    public static int goals_missions_rules_reward_info_bg    = 2131231607;
    /**
     * The values skip 2131231608 and 2131231609 here: this field is 2131231610, three above the
     * field before it. Counting positions from goals_border (position 16 gives 2131231608) is
     * therefore two too low for this field and for every field after it.
     */
    public static int goals_missions_super_mission_progress        = 2131231610;
    public static int goals_missions_super_mission_progress_bg     = 2131231611;
    public static int goals_missions_super_mission_progress_glow   = 2131231612;
    public static int goals_missions_value_bg              = 2131231613;
    public static int goals_ribbon                         = 2131231614;
    public static int goals_tab_bg                         = 2131231615;
    public static int goals_tab_bg_active                  = 2131231616;
    public static int goals_tab_bg_inactive                = 2131231617;
    public static int goals_tab_color                      = 2131231618;
    public static int goals_tab_mark_lock                = 2131231619;
    public static int goals_tab_mark_notification        = 2131231620;
}
