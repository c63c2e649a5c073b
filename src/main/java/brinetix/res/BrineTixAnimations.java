/*
 * Copies twelve R.raw entries into same-named public static fields: explosion, opening, and hide
 * and show runs with steps 0 to 3 plus last. The values are read once at class initialization;
 * being non-final, they are not compile-time constants and cannot be switch case labels.
 */
package brinetix.res;

import com.rentania.mpuzzle.gp.R;

public final class BrineTixAnimations {
    public static int game_reward_card_explosion = R.raw.game_reward_card_explosion;
    public static int game_reward_card_hide_0 = R.raw.game_reward_card_hide_0;
    public static int game_reward_card_hide_1 = R.raw.game_reward_card_hide_1;
    public static int game_reward_card_hide_2 = R.raw.game_reward_card_hide_2;
    public static int game_reward_card_hide_3 = R.raw.game_reward_card_hide_3;
    public static int game_reward_card_hide_last = R.raw.game_reward_card_hide_last;
    public static int game_reward_card_opening = R.raw.game_reward_card_opening;
    public static int game_reward_card_show_0 = R.raw.game_reward_card_show_0;
    public static int game_reward_card_show_1 = R.raw.game_reward_card_show_1;
    public static int game_reward_card_show_2 = R.raw.game_reward_card_show_2;
    public static int game_reward_card_show_3 = R.raw.game_reward_card_show_3;
    public static int game_reward_card_show_last = R.raw.game_reward_card_show_last;
}
