/*
 * Holds integer ids for animator names as mutable public static fields, each preset to a literal
 * value.
 */
package com.jaldavo.sdk.internal;

public final class AnimatorIds {
  public static int disable_animator = 2130837507;
  public static int item_daily_animator = 2130837514;
  public static int pressed_animator = 2130837540;
  public static int pressed_fade_animator = 2130837541;
  public static int shine_left_rotation = 2130837543;
  public static int shine_right_rotation = 2130837544;
}
