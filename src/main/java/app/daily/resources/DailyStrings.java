package app.daily.resources;

/**
 * The daily screens' sound resource ids.
 */
public final class DailyStrings {
    /**
     * Raw sound resource ids, for MusicManager.playSound.
     */
    public static int daily_back_button = app.daily.R.raw.daily_back_button;

    public static int daily_buy_new_pack = app.daily.R.raw.daily_buy_new_pack;

    public static int daily_card_change = app.daily.R.raw.daily_card_change;

    public static int daily_open_100 = app.daily.R.raw.daily_open_100;

    public static int daily_pop_up = app.daily.R.raw.daily_pop_up;

    public static int daily_solved = app.daily.R.raw.daily_solved;
}
