package com.jaldavo.sdk.internal;

/**
 * Fixed integer ids. The fields are static but not final, so any code may reassign them.
 */
public final class DailyColorIds {
    public static int daily_card_disabled_text = 2131099916;
    public static int daily_card_text = 2131099917;
    public static int daily_delete_month_bg = 2131099918;
    public static int daily_gradient_end = 2131099919;
    public static int daily_item_month = 2131099920;
    public static int daily_label_title = 2131099921;
    public static int daily_loading_text = 2131099922;
    public static int daily_placeholder = 2131099923;
    public static int daily_top_bar_background = 2131099925;
}
