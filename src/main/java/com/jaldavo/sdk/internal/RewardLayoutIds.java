/*
 * Each field copies one R.dimen id into a mutable static int when the class is initialized.
 * Reassigning a field changes what later readers of that field get but leaves R untouched, and
 * code that reads R.dimen directly never sees the change. A renamed dimension resource stops this
 * class compiling until the matching line is updated.
 */
package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids for the back reward screen.
 */
public final class RewardLayoutIds {
    /**
     * Entries are listed alphabetically by resource name. No field depends on another, so entries
     * can be added or removed independently.
     */
    public static int back_reward_card_first_m_r = R.dimen.back_reward_card_first_m_r;
    public static int back_reward_card_last_m_l = R.dimen.back_reward_card_last_m_l;
    public static int back_reward_card_m_h = R.dimen.back_reward_card_m_h;
    public static int back_reward_card_m_t = R.dimen.back_reward_card_m_t;
    public static int back_reward_cards_m_b = R.dimen.back_reward_cards_m_b;
    public static int back_reward_chest_m_t = R.dimen.back_reward_chest_m_t;
    public static int back_reward_chest_open_m_b = R.dimen.back_reward_chest_open_m_b;
    public static int back_reward_chest_open_w = R.dimen.back_reward_chest_open_w;
    public static int back_reward_chest_shine_h = R.dimen.back_reward_chest_shine_h;
    public static int back_reward_chest_shine_m_b = R.dimen.back_reward_chest_shine_m_b;
    public static int back_reward_chest_shine_m_l = R.dimen.back_reward_chest_shine_m_l;
    public static int back_reward_chest_shine_w = R.dimen.back_reward_chest_shine_w;
    public static int back_reward_chest_w = R.dimen.back_reward_chest_w;
    public static int back_reward_description = R.dimen.back_reward_description;
    public static int back_reward_description_m_t = R.dimen.back_reward_description_m_t;
    public static int back_reward_description_max_w = R.dimen.back_reward_description_max_w;
    public static int back_reward_get_m_t = R.dimen.back_reward_get_m_t;
    public static int back_reward_get_p_h = R.dimen.back_reward_get_p_h;
    public static int back_reward_multiplier_m_r = R.dimen.back_reward_multiplier_m_r;
    public static int back_reward_multiplier_m_t = R.dimen.back_reward_multiplier_m_t;
    public static int back_reward_multiplier_w = R.dimen.back_reward_multiplier_w;
    public static int back_reward_rules_stroke_w = R.dimen.back_reward_rules_stroke_w;
    public static int back_reward_shine_m_b = R.dimen.back_reward_shine_m_b;
    public static int back_reward_shine_s = R.dimen.back_reward_shine_s;
    public static int back_reward_title_w = R.dimen.back_reward_title_w;
    public static int back_reward_touch_to_continue_m_b = R.dimen.back_reward_touch_to_continue_m_b;
}
