package com.jaldavo.sdk.internal;

/**
 * Resource ids (id, drawable), read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ResourceIds {
    public static int button = 2131427791;
    public static int charity_price = 2131427925;
    public static int charity_price_period = 2131427926;
    public static int close_btn = 2131427968;
    public static int clouds_lower_img = 2131427979;
    public static int clouds_upper_img = 2131427980;
    public static int confirm_btn = 2131428125;
    public static int description = 2131428270;
    public static int discount_badge = 2131428317;
    public static int dove_img = 2131428363;
    public static int image = 2131428864;
    public static int month_plan = 2131429399;
    public static int next_offer_card_discount = 2131232203;
    public static int popup_bg = 2131429649;
    public static int recycler_view = 2131429782;
    public static int subscription_new_popup_title = 2131430056;
    public static int title = 2131430181;
    public static int week_plan = 2131430346;
    public static int year_plan = 2131430362;
}
