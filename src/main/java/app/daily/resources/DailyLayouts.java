/*
 * Layout resource ids from app.daily.R.layout, copied into static fields when the class
 * initializes. Each id is passed to LayoutInflater.inflate to build a view tree. The ids in
 * DailyIds resolve only inside trees inflated from layouts that declare them.
 */
package app.daily.resources;

/**
 * Layout resource ids.
 */
public final class DailyLayouts {
    public static int cover_card_view = app.daily.R.layout.cover_card_view;

    public static int daily_buy_button = app.daily.R.layout.daily_buy_button;

    public static int daily_card_back = app.daily.R.layout.daily_card_back;

    public static int daily_card_disabled = app.daily.R.layout.daily_card_disabled;

    public static int daily_card_enabled = app.daily.R.layout.daily_card_enabled;

    public static int daily_card_front_disabled = app.daily.R.layout.daily_card_front_disabled;

    public static int daily_card_front_locked = app.daily.R.layout.daily_card_front_locked;

    public static int daily_card_locked = app.daily.R.layout.daily_card_locked;

    public static int daily_fragment = app.daily.R.layout.daily_fragment;

    public static int daily_label_bg = app.daily.R.layout.daily_label_bg;

    /**
     * The two item_daily_ layouts are separate resources, and the caller decides which one to
     * inflate.
     */
    public static int item_daily_locked_bonus = app.daily.R.layout.item_daily_locked_bonus;

    public static int item_daily_no_bonus = app.daily.R.layout.item_daily_no_bonus;
}
