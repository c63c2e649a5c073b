/*
 * Holds eight public static int values under arrow_of_luck and game_reward names; being non-final,
 * they are not compile-time constants and cannot be switch case labels.
 */
package brinetix.res;

public final class BrineTixDrawables {
    public static int arrow_of_luck_bg = 2131230939;
    public static int arrow_of_luck_pointer = 2131230940;
    public static int arrow_of_luck_reward_coins_2 = 2131230941;
    public static int arrow_of_luck_reward_coins_3 = 2131230942;
    public static int arrow_of_luck_reward_image = 2131230943;
    public static int arrow_of_luck_reward_magnets_2 = 2131230944;
    public static int game_reward_card_explosion_particle = 2131231571;
    public static int game_reward_multiplier_shine = 2131231582;
}
