/*
 * Holds int ids for three drawables, looked up by field name.
 */
package app.branevex.res;

public final class BraneVexDrawables {
  public static int personal_rewards_coins = 2131232321;

  public static int personal_rewards_magnets = 2131232322;

  public static int personal_rewards_subscription = 2131232323;
}
