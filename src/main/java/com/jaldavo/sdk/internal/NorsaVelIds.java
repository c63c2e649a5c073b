/*
 * Holds four back-reward rotation and alpha ids as mutable public static ints with literal values.
 */
package com.jaldavo.sdk.internal;

public final class NorsaVelIds {
  public static int back_reward_card_first_rotation = 2131492870;
  public static int back_reward_card_last_rotation = 2131492871;
  public static int back_reward_multiplier_rotation = 2131492872;
  public static int back_reward_shine_alpha = 2131492873;
}
