package com.jaldavo.sdk.internal;

/**
 * Resource ids for views used by the subscription and popup screens. The fields are static but not
 * final, so any code can overwrite an id at runtime and every later reader sees the new value.
 */
public final class CommonResourceIds {
    public static int chamomile_indicator = 2131427910;
    public static int check_email = 2131427915;
    public static int close_btn = 2131427955;
    public static int confirm_btn = 2131428112;
    public static int deny_btn = 2131428248;
    public static int description = 2131428256;
    public static int email = 2131428360;
    public static int email_sent_info = 2131428365;
    public static int email_subscription_bonus_1 = 2131428368;
    public static int email_subscription_bonus_2 = 2131428369;
    public static int email_subscription_bonuses_title = 2131428370;
    public static int email_subscription_content = 2131428371;
    public static int email_subscription_description_promocode = 2131428372;
    public static int email_subscription_description_promocode_1 = 2131428373;
    public static int email_subscription_description_promocode_2 = 2131428374;
    public static int gift_icon = 2131428610;
    public static int input_email = 2131428867;
    public static int input_email_error_stroke = 2131428868;
    public static int ok_btn = 2131429452;
    public static int popup_bg = 2131429558;
    public static int promocode = 2131429611;
    public static int promocode_bg = 2131429612;
    public static int text = 2131430024;
    public static int title = 2131430076;
}
