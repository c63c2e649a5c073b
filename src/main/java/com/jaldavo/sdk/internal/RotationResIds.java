/*
 * Holds three rotation-named resource ids written as literal numbers instead of being read from R.
 */
package com.jaldavo.sdk.internal;

public final class RotationResIds {

  public static int goals_missions_reward_card_left_rotation = 2131492939;

  public static int goals_missions_reward_card_right_rotation = 2131492940;

  public static int goals_missions_super_mission_checkpoint_rotation = 2131492941;
}
