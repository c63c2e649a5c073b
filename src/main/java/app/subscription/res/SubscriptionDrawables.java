/*
 * Holds int ids for subscription drawables, read by field name. They are static but not final, so
 * they can be reassigned from anywhere.
 */
package app.subscription.res;

public final class SubscriptionDrawables {
  /**
   * red_bottom_rounded_bg sits apart at 2131232453, and the rest run consecutively from 2131232602
   * to 2131232615.
   */
  public static int red_bottom_rounded_bg = 2131232453;

  public static int subscription_description_item_40k = 2131232602;

  public static int subscription_description_item_bg = 2131232603;

  public static int subscription_description_item_d1200 = 2131232604;

  public static int subscription_description_item_daily = 2131232605;

  public static int subscription_description_item_noads = 2131232606;

  public static int subscription_description_item_photos = 2131232607;

  public static int subscription_description_item_shapes = 2131232608;

  public static int subscription_description_item_tray = 2131232609;

  /**
   * subscription_description_item_bg and subscription_description_item_vip_bg are separate fields,
   * with values 2131232603 and 2131232610.
   */
  public static int subscription_description_item_vip_bg = 2131232610;

  public static int subscription_new_close_btn = 2131232611;

  public static int subscription_new_connect_btn_bg = 2131232612;

  public static int subscription_new_discount_badge = 2131232613;

  public static int subscription_new_popup_bg = 2131232614;

  public static int subscription_new_vip_badge = 2131232615;
}
