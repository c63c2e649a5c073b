/*
 * Exposes sixteen drawable resource ids, most of them named moneybox_, as static non-final int
 * fields copied from R.drawable at class initialization.
 */
package com.jaldavo.sdk.internal;

/**
 * Fields are kept in name order. Each one holds an id that must be resolved through a resource
 * call such as Resources.getDrawable, not used as a drawable itself.
 */
public final class DrawableResIds {

  public static int bottom_rounded_red_bg = R.drawable.bottom_rounded_red_bg;

  public static int full_moneybox_coin = R.drawable.full_moneybox_coin;

  public static int moneybox_checkpoint_mark = R.drawable.moneybox_checkpoint_mark;

  public static int moneybox_discount_label = R.drawable.moneybox_discount_label;

  public static int moneybox_label_accumulated_bg = R.drawable.moneybox_label_accumulated_bg;

  public static int moneybox_label_coin_img = R.drawable.moneybox_label_coin_img;

  public static int moneybox_notification_green = R.drawable.moneybox_notification_green;

  public static int moneybox_offer_reward_coin = R.drawable.moneybox_offer_reward_coin;

  public static int moneybox_offer_reward_ribbon = R.drawable.moneybox_offer_reward_ribbon;

  /**
   * The static shine and the dynamic shine are two distinct drawables. Because the fields are
   * shared and writable, assigning one id to the other field changes what every reader gets.
   */
  public static int moneybox_offer_reward_shine_dynamic = R.drawable.moneybox_offer_reward_shine_dynamic;

  public static int moneybox_offer_reward_shine_static = R.drawable.moneybox_offer_reward_shine_static;

  public static int moneybox_popup_img = R.drawable.moneybox_popup_img;

  public static int moneybox_progress_bg = R.drawable.moneybox_progress_bg;

  public static int moneybox_progress_coin_img = R.drawable.moneybox_progress_coin_img;

  public static int moneybox_progress_fill = R.drawable.moneybox_progress_fill;

  public static int moneybox_progress_fill_selector = R.drawable.moneybox_progress_fill_selector;
}
