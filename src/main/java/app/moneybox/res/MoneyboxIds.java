/*
 * Names int values for moneybox views in public static non-final fields with no other behaviour.
 * The fields are listed alphabetically and their values rise with them, but with gaps, so no value
 * can be inferred from a neighbour.
 */
package app.moneybox.res;

public final class MoneyboxIds {
  public static int card_bg = 2131427866;

  public static int card_bottom_guideline = 2131427867;

  /**
   * Example of a gap: card_bottom_guideline is 2131427867, yet this value is 2131427880.
   */
  public static int card_top_guideline = 2131427880;

  public static int checkpoint_holder = 2131427932;

  public static int close_btn = 2131427968;

  public static int coins_to_fly_down_holder = 2131428028;

  public static int confirm_btn = 2131428125;

  public static int confirm_btn_shimmer = 2131428128;

  public static int content_bottom_gl = 2131428152;

  public static int content_holder = 2131428160;

  public static int content_top_gl = 2131428168;

  public static int description = 2131428270;

  public static int discount_label = 2131428327;

  public static int discount_text_description = 2131428329;

  public static int divider_gl = 2131428358;

  public static int end_guideline = 2131428415;

  public static int fountain_fly_coins_view = 2131428594;

  /**
   * Same name as a MoneyboxDrawables field, which holds 2131231565 instead of this number.
   */
  public static int full_moneybox_coin = 2131428618;

  public static int label_bg = 2131428986;

  public static int label_desc = 2131428989;

  public static int label_value = 2131428990;

  public static int moneybox_checkpoint_mark = 2131429377;

  public static int moneybox_img = 2131429378;

  public static int moneybox_img_shimmer = 2131429379;

  /**
   * MoneyboxLayouts has a field with this name holding 2131624512; reading through the wrong class
   * yields a different number.
   */
  public static int moneybox_label_accumulated = 2131429380;

  public static int moneybox_progress_bar = 2131429386;

  public static int moneybox_reward_card = 2131429387;

  /**
   * Also named in MoneyboxDimens with 2131168509, a different value.
   */
  public static int moneybox_reward_pig = 2131429388;

  public static int pig_holder = 2131429625;

  public static int pig_view = 2131429626;

  public static int popup_bg = 2131429649;

  public static int progress = 2131429681;

  public static int reward_coin_icon = 2131429806;

  public static int reward_value = 2131429821;

  public static int ribbon = 2131429826;

  /**
   * shine_img and its dynamic and static variants are three distinct values, so code must name the
   * exact one it needs.
   */
  public static int shine_img = 2131429932;

  public static int shine_img_dynamic = 2131429933;

  public static int shine_img_static = 2131429934;

  public static int start_guideline = 2131430010;

  public static int title = 2131430181;

  public static int title_bg = 2131430185;

  public static int value = 2131430285;
}
