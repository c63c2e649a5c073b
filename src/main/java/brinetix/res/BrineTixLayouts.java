package brinetix.res;

public final class BrineTixLayouts {
    /**
     * Same name as BrineTixIds.arrow_of_luck, but a different value.
     */
    public static int arrow_of_luck = 2131623987;
    public static int arrow_of_luck_get_reward_btn = 2131623988;
    public static int arrow_of_luck_item = 2131623989;
    public static int game_reward_dialog = 2131624251;
    public static int game_reward_explosion = 2131624252;
}
