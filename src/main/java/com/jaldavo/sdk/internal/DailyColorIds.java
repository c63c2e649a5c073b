package com.jaldavo.sdk.internal;

/**
 * Integer ids. The fields are static but not final, so any code may reassign them.
 */
public final class DailyColorIds {
    public static int daily_card_disabled_text = R.color.daily_card_disabled_text;
    public static int daily_card_text = R.color.daily_card_text;
    public static int daily_delete_month_bg = R.color.daily_delete_month_bg;
    public static int daily_gradient_end = R.color.daily_gradient_end;
    public static int daily_item_month = R.color.daily_item_month;
    public static int daily_label_title = R.color.daily_label_title;
    public static int daily_loading_text = R.color.daily_loading_text;
    public static int daily_placeholder = R.color.daily_placeholder;
    public static int daily_top_bar_background = 2131099925;
}
