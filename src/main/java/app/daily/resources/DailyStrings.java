package app.daily.resources;

/**
 * String resource ids.
 */
public final class DailyStrings {
    /**
     * These are string resource ids, not text. Resolve them through getString.
     */
    public static int daily_back_button = app.daily.R.string.daily_back_button;

    public static int daily_buy_new_pack = app.daily.R.string.daily_buy_new_pack;

    public static int daily_card_change = app.daily.R.string.daily_card_change;

    public static int daily_open_100 = app.daily.R.string.daily_open_100;

    public static int daily_pop_up = app.daily.R.string.daily_pop_up;

    public static int daily_solved = app.daily.R.string.daily_solved;
}
