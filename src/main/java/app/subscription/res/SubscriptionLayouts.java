/*
 * Holds int layout ids for subscription screens, and fragment_subscription_new and
 * fragment_subscription_new_plans differ only by the _plans suffix.
 */
package app.subscription.res;

public final class SubscriptionLayouts {
  public static int fragment_subscription_charity = 2131624244;

  public static int fragment_subscription_new = 2131624245;

  public static int fragment_subscription_new_plans = 2131624246;

  public static int subscription_description_item = 2131624749;

  public static int subscription_new_plan_description = 2131624751;
}
