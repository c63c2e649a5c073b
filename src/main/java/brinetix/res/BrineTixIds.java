/*
 * Holds twenty-two public static int values under short names such as bg, icon, pointer and
 * reward_value. Several names recur in other classes with other values, so each use must name the
 * class. Being non-final, the fields cannot be switch case labels, so code that matches on them
 * needs if-else.
 */
package brinetix.res;

public final class BrineTixIds {
    public static int ad_icon = 2131427437;
    /**
     * Same name as BrineTixLayouts.arrow_of_luck, but a different value. The two are not
     * interchangeable.
     */
    public static int arrow_of_luck = 2131427537;
    public static int arrow_of_luck_get_reward_txt = 2131427538;
    public static int bg = 2131427625;
    public static int bottom_space = 2131427703;
    public static int cards_bottom_anchor = 2131427884;
    public static int cards_root = 2131427888;
    public static int cards_top_anchor = 2131427890;
    public static int continue_without_bonus_tv = 2131428172;
    public static int get_all_rewards_shimmer = 2131428629;
    /**
     * BrineTixStyles.get_reward_btn shares this name but holds 2132084177, so the two cannot stand
     * in for each other.
     */
    public static int get_reward_btn = 2131428632;
    public static int get_reward_txt = 2131428633;
    public static int icon = 2131428829;
    public static int icon_multiplier = 2131428844;
    public static int items_container = 2131428977;
    public static int items_frame = 2131428978;
    public static int particleView = 2131429608;
    public static int pointer = 2131429639;
    public static int reward_icon = 2131429811;
    public static int reward_icon_frame = 2131429812;
    public static int reward_icon_multiplier = 2131429813;
    public static int reward_value = 2131429821;
}
