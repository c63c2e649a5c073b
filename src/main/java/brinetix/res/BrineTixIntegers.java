package brinetix.res;

public final class BrineTixIntegers {
    /**
     * One rotation per card slot: six even (0 to 5) and five odd (0 to 4). These match the margin
     * pairs in BrineTixDimens.
     */
    public static int game_reward_card_even_0_rotation = 2131492923;
    public static int game_reward_card_even_1_rotation = 2131492924;
    public static int game_reward_card_even_2_rotation = 2131492925;
    public static int game_reward_card_even_3_rotation = 2131492926;
    public static int game_reward_card_even_4_rotation = 2131492927;
    public static int game_reward_card_even_5_rotation = 2131492928;
    public static int game_reward_card_odd_0_rotation = 2131492929;
    public static int game_reward_card_odd_1_rotation = 2131492930;
    public static int game_reward_card_odd_2_rotation = 2131492931;
    public static int game_reward_card_odd_3_rotation = 2131492932;
    public static int game_reward_card_odd_4_rotation = 2131492933;
}
