package com.jaldavo.sdk.internal;

/**
 * Values skip 2131951657 between game_reward_card_hide_last and game_reward_card_opening. The _0
 * to _3 and _last entries in each group are consecutive.
 */
public final class BrineTixCardStrings {
    public static int game_reward_card_explosion = 2131951651;
    public static int game_reward_card_hide_0 = 2131951652;
    public static int game_reward_card_hide_1 = 2131951653;
    public static int game_reward_card_hide_2 = 2131951654;
    public static int game_reward_card_hide_3 = 2131951655;
    public static int game_reward_card_hide_last = 2131951656;
    public static int game_reward_card_opening = 2131951658;
    public static int game_reward_card_show_0 = 2131951659;
    public static int game_reward_card_show_1 = 2131951660;
    public static int game_reward_card_show_2 = 2131951661;
    public static int game_reward_card_show_3 = 2131951662;
    public static int game_reward_card_show_last = 2131951663;
}
