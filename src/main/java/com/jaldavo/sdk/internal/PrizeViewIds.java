package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class PrizeViewIds {
    public static int gift_btn = 2131428638;
    public static int gift_card_front_img = 2131428640;
    public static int gift_coins_image = 2131428644;
    public static int gift_description_txt = 2131428645;
    public static int gift_pack_icon_img = 2131428648;
    public static int gift_puzzles_title_txt = 2131428650;
    public static int pack_box_img = 2131429576;
    public static int pack_mark = 2131429581;
    public static int reward_holder = 2131429810;
    public static int reward_package_group = 2131429817;
}
