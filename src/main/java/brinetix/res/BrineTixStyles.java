/*
 * Holds five public static int values; get_reward_btn shares its name with
 * BrineTixIds.get_reward_btn but not its value, so each use must name the class.
 */
package brinetix.res;

public final class BrineTixStyles {
    public static int BrineTixDialogFragmentTheme = 2132083072;
    /**
     * Same name as BrineTixDimens.game_reward_continue_without_bonus, but a different value.
     */
    public static int game_reward_continue_without_bonus = 2132084173;
    public static int game_reward_get_btn_shimmer = 2132084174;
    public static int game_reward_get_btn_text = 2132084175;
    public static int get_reward_btn = 2132084177;
}
