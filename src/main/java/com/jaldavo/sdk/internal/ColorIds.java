package com.jaldavo.sdk.internal;

/**
 * Resource ids (color, drawable), read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ColorIds {
    public static int daily_delete_month_bg = R.color.daily_delete_month_bg;
    public static int daily_item_month = R.color.daily_item_month;
    public static int decor_event_how_to_text = 2131099948;
    public static int decor_event_how_to_text_shadow = 2131099949;
    public static int decor_event_how_to_text_white70 = 2131099950;
    public static int difficulty_icon_active = 2131100017;
    public static int difficulty_icon_inactive = 2131100018;
    public static int magnets_shop_card_amount_few = R.color.magnets_shop_card_amount_few;
    public static int magnets_shop_card_amount_many = R.color.magnets_shop_card_amount_many;
    public static int menu_button_magnet_label_bg = 2131231978;
}
