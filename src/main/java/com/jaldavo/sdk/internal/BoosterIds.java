package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class BoosterIds {
    public static int boost_value = 2131427672;
    public static int boost_value_bg = 2131427673;
    public static int boost_value_bg_big = 2131427674;
    public static int boost_value_big = 2131427675;
    public static int boost_value_shadow = 2131427676;
    public static int boost_value_shadow_big = 2131427677;
    public static int boost_value_x = 2131427678;
    public static int boost_value_x_big = 2131427679;
    public static int boost_value_x_shadow = 2131427680;
    public static int boost_value_x_shadow_big = 2131427681;
    public static int multiplier = 2131429436;
    public static int multiplier_big = 2131429437;
    public static int multiplier_shadow = 2131429439;
    public static int multiplier_shadow_big = 2131429440;
}
