/*
 * Holds int view ids for subscription screens, looked up by field name.
 */
package app.subscription.res;

/**
 * The image and title values match BraneVexIds. charity_price,
 * subscription_new_plans_description and subscription_new_popup_title also appear in
 * SubscriptionDimens with other values. Both are int, so mixing them up compiles without
 * complaint.
 */
public final class SubscriptionIds {
  /**
   * Fields are listed alphabetically and their values rise in the same order, from button to
   * year_plan.
   */
  public static int button = 2131427791;

  public static int charity_price = 2131427925;

  public static int charity_price_period = 2131427926;

  public static int close_btn = 2131427968;

  /**
   * clouds_lower_img, clouds_upper_img and dove_img match the clouds and dove dimensions in
   * SubscriptionDimens by name only.
   */
  public static int clouds_lower_img = 2131427979;

  public static int clouds_upper_img = 2131427980;

  /**
   * confirm_btn, confirm_btn_brown and confirm_btn_green are three separate ids with adjacent
   * values, so code picking one button must name the right variant.
   */
  public static int confirm_btn = 2131428125;

  public static int confirm_btn_brown = 2131428126;

  public static int confirm_btn_green = 2131428127;

  public static int content = 2131428142;

  public static int description = 2131428270;

  public static int discount_badge = 2131428317;

  public static int discount_btn_area = 2131428320;

  public static int discount_description = 2131428321;

  public static int dove_img = 2131428363;

  public static int image = 2131428864;

  public static int month_plan = 2131429399;

  public static int old_price = 2131429543;

  public static int popup_bg = 2131429649;

  public static int price = 2131429666;

  public static int recycler_view = 2131429782;

  /**
   * subscription_new_plans_description and subscription_new_plans_description_holder are distinct
   * ids, 2131430054 and 2131430055.
   */
  public static int subscription_new_plans_description = 2131430054;

  public static int subscription_new_plans_description_holder = 2131430055;

  public static int subscription_new_popup_title = 2131430056;

  public static int title = 2131430181;

  public static int vip_badge = 2131430323;

  public static int week_plan = 2131430346;

  public static int year_plan = 2131430362;
}
