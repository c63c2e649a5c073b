package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids for the back reward screen.
 */
public final class RewardLayoutIds {
    /**
     * Dimension ids as non-final statics, so javac does not inline them. Every reader loads the
     * current value, and a reassignment is seen everywhere. Each value is used as the id of the
     * dimension it is named after.
     */
    public static int back_reward_card_first_m_r = 2131165443;
    public static int back_reward_card_last_m_l = 2131165444;
    public static int back_reward_card_m_h = 2131165445;
    public static int back_reward_card_m_t = 2131165446;
    public static int back_reward_cards_m_b = 2131165447;
    public static int back_reward_chest_m_t = 2131165448;
    public static int back_reward_chest_open_m_b = 2131165449;
    public static int back_reward_chest_open_w = 2131165450;
    public static int back_reward_chest_shine_h = 2131165451;
    public static int back_reward_chest_shine_m_b = 2131165452;
    public static int back_reward_chest_shine_m_l = 2131165453;
    public static int back_reward_chest_shine_w = 2131165454;
    public static int back_reward_chest_w = 2131165455;
    public static int back_reward_description = 2131165456;
    public static int back_reward_description_m_t = 2131165457;
    public static int back_reward_description_max_w = 2131165458;
    public static int back_reward_get_m_t = 2131165459;
    public static int back_reward_get_p_h = 2131165460;
    public static int back_reward_multiplier_m_r = 2131165461;
    public static int back_reward_multiplier_m_t = 2131165462;
    public static int back_reward_multiplier_w = 2131165463;
    public static int back_reward_rules_stroke_w = 2131165464;
    public static int back_reward_shine_m_b = 2131165465;
    public static int back_reward_shine_s = 2131165466;
    public static int back_reward_title_w = 2131165467;
    public static int back_reward_touch_to_continue_m_b = 2131165468;
}
