package com.jaldavo.sdk.internal;

/**
 * Integer ids held in non-final static fields.
 */
public final class BrineTixResourceIds {
    public static int game_reward_card_explosion_particle = R.drawable.game_reward_card_explosion_particle;
    public static int game_reward_multiplier_shine = R.drawable.game_reward_multiplier_shine;
}
