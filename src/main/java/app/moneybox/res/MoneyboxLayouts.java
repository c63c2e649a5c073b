/*
 * Names int values for moneybox layouts in public static non-final fields.
 * moneybox_label_accumulated and moneybox_progress_checkpoint reuse names that MoneyboxIds or
 * MoneyboxDimens hold with other values.
 */
package app.moneybox.res;

public final class MoneyboxLayouts {
  public static int fragment_dialog_offer_moneybox = 2131624205;

  public static int fragment_dialog_offer_moneybox_reward = 2131624206;

  public static int moneybox_label_accumulated = 2131624512;

  public static int moneybox_offer_reward_card = 2131624514;

  public static int moneybox_offer_reward_pig_view = 2131624515;

  public static int moneybox_popup_top_view = 2131624516;

  public static int moneybox_progress = 2131624517;

  public static int moneybox_progress_checkpoint = 2131624518;
}
