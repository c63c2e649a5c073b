package com.jaldavo.sdk.internal;

/**
 * Fixed integer ids held in non-final static fields.
 */
public final class BrineTixResourceIds {
    public static int game_reward_card_explosion_particle = 2131231537;
    public static int game_reward_multiplier_shine = 2131231548;
}
