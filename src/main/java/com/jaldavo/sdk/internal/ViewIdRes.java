package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ViewIdRes {
    public static int bg = 2131427625;
    public static int border = 2131427682;
    public static int bottom = 2131427685;
    public static int box_anchor = 2131427713;
    public static int box_img = 2131427717;
    public static int button_layout = 2131427810;
    public static int buy_btn = 2131427822;
    public static int confirm_btn = 2131428125;
    public static int content = 2131428142;
    public static int content_anchor = 2131428147;
    public static int count = 2131428191;
    public static int count_bg = 2131428192;
    public static int get_reward_btn = 2131428632;
    public static int icon = 2131428829;
    public static int iconBlocked = 2131428830;
    public static int iconUnblocked = 2131428831;
    public static int icon_bottom = 2131428833;
    public static int icons_barrier = 2131428857;
    public static int ing_1 = 2131428901;
    public static int ing_2 = 2131428902;
    public static int ing_3 = 2131428903;
    public static int ing_4 = 2131428904;
    public static int loading = 2131429062;
    public static int loading_layout = 2131429064;
    public static int logo = 2131429080;
    public static int logo_anchor = 2131429081;
    public static int message = 2131429353;
    public static int monogram = 2131429389;
    public static int recipe0 = 2131429773;
    public static int recipe1 = 2131429774;
    public static int recipe2 = 2131429775;
    public static int recipes_guide = 2131429778;
    public static int sale_bg = 2131429863;
    public static int sell_btn = 2131429911;
    public static int shine = 2131429930;
    public static int sparks = 2131429981;
    public static int title = 2131430181;
    public static int title_anchor = 2131430184;
    public static int title_bg = 2131430185;
}
