/*
 * Names int values for moneybox drawables in public static non-final fields, so reads happen at
 * run time and can be reassigned. full_moneybox_coin and moneybox_checkpoint_mark reuse names that
 * MoneyboxIds holds with different values.
 */
package app.moneybox.res;

public final class MoneyboxDrawables {
  public static int bottom_rounded_red_bg = 2131231011;

  public static int full_moneybox_coin = 2131231565;

  public static int moneybox_checkpoint_mark = 2131232114;

  public static int moneybox_discount_label = 2131232115;

  public static int moneybox_label_accumulated_bg = 2131232116;

  public static int moneybox_label_coin_img = 2131232117;

  public static int moneybox_notification_green = 2131232118;

  public static int moneybox_offer_reward_coin = 2131232121;

  public static int moneybox_offer_reward_ribbon = 2131232122;

  public static int moneybox_offer_reward_shine_dynamic = 2131232124;

  public static int moneybox_offer_reward_shine_static = 2131232125;

  public static int moneybox_popup_img = 2131232126;

  public static int moneybox_progress_bg = 2131232127;

  public static int moneybox_progress_coin_img = 2131232128;

  public static int moneybox_progress_fill = 2131232129;

  public static int moneybox_progress_fill_selector = 2131232130;
}
