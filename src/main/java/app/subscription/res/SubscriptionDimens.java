/*
 * Holds int ids for subscription screen dimensions, read by field name. Fields are listed
 * alphabetically and their values rise in that same order. They are static but not final, so any
 * code can reassign them, and none is a compile-time constant.
 */
package app.subscription.res;

public final class SubscriptionDimens {
  /**
   * The five charity_price fields run from 2131165657 to 2131165661, one apart, while every later
   * field in this class sits in a range starting at 2131169974.
   */
  public static int charity_price = 2131165657;

  public static int charity_price_padding = 2131165658;

  public static int charity_price_period = 2131165659;

  public static int charity_price_period_padding_b = 2131165660;

  public static int charity_price_period_padding_e = 2131165661;

  /**
   * The subscription_charity clouds and dove fields take consecutive values from 2131169974 to
   * 2131169984, in field order.
   */
  public static int subscription_charity_clouds_lower_h = 2131169974;

  public static int subscription_charity_clouds_lower_padding_b = 2131169975;

  public static int subscription_charity_clouds_lower_w = 2131169976;

  public static int subscription_charity_clouds_upper_h = 2131169977;

  public static int subscription_charity_clouds_upper_padding_b = 2131169978;

  public static int subscription_charity_clouds_upper_padding_e = 2131169979;

  public static int subscription_charity_clouds_upper_w = 2131169980;

  public static int subscription_charity_dove_h = 2131169981;

  public static int subscription_charity_dove_padding_b = 2131169982;

  public static int subscription_charity_dove_padding_s = 2131169983;

  public static int subscription_charity_dove_w = 2131169984;

  /**
   * The subscription_description_item fields continue the same run, 2131169985 to 2131169998, with
   * no gaps.
   */
  public static int subscription_description_item_bg_radius = 2131169985;

  public static int subscription_description_item_connect_btn = 2131169986;

  public static int subscription_description_item_connect_btn_bg_radius = 2131169987;

  public static int subscription_description_item_connect_btn_padding_bottom = 2131169988;

  public static int subscription_description_item_connect_btn_padding_horizontal = 2131169989;

  public static int subscription_description_item_connect_btn_padding_vertical = 2131169990;

  public static int subscription_description_item_description = 2131169991;

  public static int subscription_description_item_h = 2131169992;

  public static int subscription_description_item_image_h = 2131169993;

  public static int subscription_description_item_image_w = 2131169994;

  public static int subscription_description_item_margin_horizontal = 2131169995;

  public static int subscription_description_item_padding_horizontal = 2131169996;

  public static int subscription_description_item_title = 2131169997;

  public static int subscription_description_item_w = 2131169998;

  /**
   * Here the run jumps from 2131169998 to 2131170020, so the values in between belong to no field
   * of this class.
   */
  public static int subscription_new_close_btn_padding = 2131170020;

  public static int subscription_new_plan_btn = 2131170021;

  public static int subscription_new_plan_btn_green = 2131170022;

  /**
   * These confirm_btn fields share those words with the confirm_btn ids in SubscriptionIds but
   * hold different values.
   */
  public static int subscription_new_plan_confirm_btn_h = 2131170023;

  public static int subscription_new_plan_confirm_btn_padding_b = 2131170024;

  public static int subscription_new_plan_confirm_btn_w = 2131170025;

  public static int subscription_new_plan_description = 2131170026;

  /**
   * Discount badge padding fields exist both here under subscription_new_plan and below under
   * subscription_show_plans, with different values.
   */
  public static int subscription_new_plan_discount_badge_padding_e = 2131170027;

  public static int subscription_new_plan_discount_badge_padding_t = 2131170028;

  public static int subscription_new_plan_discount_description = 2131170029;

  public static int subscription_new_plan_discount_description_padding_vertical = 2131170030;

  public static int subscription_new_plan_padding_horizontal = 2131170031;

  public static int subscription_new_plan_price = 2131170032;

  public static int subscription_new_plan_price_margin_end = 2131170033;

  public static int subscription_new_plan_price_min = 2131170034;

  public static int subscription_new_plan_title = 2131170035;

  public static int subscription_new_plan_title_padding_t = 2131170036;

  /**
   * Both subscription_new_plan_ and subscription_new_plans_ prefixes exist and differ by one
   * letter, so check the spelling when referencing either one.
   */
  public static int subscription_new_plans_description = 2131170037;

  public static int subscription_new_plans_description_h = 2131170038;

  public static int subscription_new_plans_description_padding_b = 2131170039;

  public static int subscription_new_plans_description_padding_horizontal = 2131170040;

  public static int subscription_new_popup_plans_title_w = 2131170041;

  public static int subscription_new_popup_title = 2131170042;

  public static int subscription_new_popup_title_padding_start = 2131170043;

  public static int subscription_new_popup_title_padding_top = 2131170044;

  public static int subscription_new_popup_title_w = 2131170045;

  /**
   * The three recycler fields, 2131170046 to 2131170048, are consecutive like their neighbours.
   */
  public static int subscription_new_recycler_h = 2131170046;

  public static int subscription_new_recycler_padding_horizontal = 2131170047;

  public static int subscription_new_recycler_padding_top = 2131170048;

  public static int subscription_new_vip_badge_padding_start = 2131170049;

  /**
   * The subscription_show_plans fields restart at 2131170059, ten above
   * subscription_new_vip_badge_padding_start, and run consecutively to the end.
   */
  public static int subscription_show_plans_discount_badge_padding_e = 2131170059;

  public static int subscription_show_plans_discount_badge_padding_t = 2131170060;

  public static int subscription_show_plans_margin_b = 2131170061;

  public static int subscription_show_plans_margin_e = 2131170062;

  public static int subscription_show_plans_margin_t = 2131170063;

  public static int subscription_show_plans_padding_e = 2131170064;

  public static int subscription_show_plans_padding_s = 2131170065;
}
