/*
 * Maps view names to fixed integer identifiers held in static fields. Every field is a plain int,
 * like those in LayoutIds and StringIds, so the compiler cannot stop a layout or string identifier
 * from being passed where a view identifier is expected. The fields are not final, so a
 * reassignment anywhere changes the value that every later reader sees.
 */
package app.ids;

public final class ViewIds {
    public static int text = 2131430128;
    public static int title = 2131430181;
    public static int input_email = 2131428909;
    public static int confirm_btn = 2131428125;
    public static int deny_btn = 2131428262;
    public static int ok_btn = 2131429541;
    public static int check_email = 2131427928;
    public static int gift_icon = 2131428646;
    public static int email = 2131428394;
    public static int description = 2131428270;
    public static int popup_bg = 2131429649;
    public static int email_sent_info = 2131428399;
    public static int promocode = 2131429702;
    public static int email_subscription_content = 2131428405;
    public static int email_subscription_bonuses_title = 2131428404;
    public static int email_subscription_bonus_1 = 2131428402;
    public static int email_subscription_bonus_2 = 2131428403;
    public static int chamomile_indicator = 2131427923;
    public static int promocode_bg = 2131429703;
    /**
     * The base promocode description and its _1 and _2 variants are three separate identifiers
     * with distinct values.
     */
    public static int email_subscription_description_promocode = 2131428406;
    public static int email_subscription_description_promocode_1 = 2131428407;
    public static int email_subscription_description_promocode_2 = 2131428408;
    public static int close_btn = 2131427968;
    public static int input_email_error_stroke = 2131428910;
}
