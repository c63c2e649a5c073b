/*
 * Color resource ids from app.daily.R.color, copied into static fields when the class initializes.
 * Each int is an id to pass to ContextCompat.getColor or Resources.getColor, not a color value.
 */
package app.daily.resources;

/**
 * Color resource ids.
 */
public final class DailyColors {
    /**
     * Not final, so it is not a constant expression and cannot be used as a switch case label.
     */
    public static int daily_card_disabled_text = app.daily.R.color.daily_card_disabled_text;

    public static int daily_card_text = app.daily.R.color.daily_card_text;

    public static int daily_delete_month_bg = app.daily.R.color.daily_delete_month_bg;

    public static int daily_gradient_end = app.daily.R.color.daily_gradient_end;

    public static int daily_item_month = app.daily.R.color.daily_item_month;

    public static int daily_label_title = app.daily.R.color.daily_label_title;

    public static int daily_loading_text = app.daily.R.color.daily_loading_text;

    public static int daily_placeholder = app.daily.R.color.daily_placeholder;

    public static int daily_top_bar_background = app.daily.R.color.daily_top_bar_background;
}
