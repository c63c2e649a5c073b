/*
 * Maps thirty-two string names to integer identifiers, stored as mutable public static ints like
 * the other tables in this package.
 */
package app.collectevent.res;

public final class Strings {

    /**
     * boost_indicator, at 2132084022, sits below the collect_event_ run, which starts at
     * 2132084036.
     */
    public static int boost_indicator = 2132084022;
    public static int collect_event_boost_description = 2132084036;
    public static int collect_event_boost_locked_description = 2132084037;
    public static int collect_event_boost_sale = 2132084038;
    /**
     * Many names come as a plain form plus a _shadow twin, and the boost value and shadow names
     * add _big, _min, _x, _x_big and _x_min variants; each variant is its own field with its own
     * value, so changing one leaves its twins untouched.
     */
    public static int collect_event_boost_sale_shadow = 2132084039;
    /**
     * The six collect_event_boost_shadow variants take the consecutive values 2132084040 to
     * 2132084045, in the same order as their names.
     */
    public static int collect_event_boost_shadow = 2132084040;
    public static int collect_event_boost_shadow_big = 2132084041;
    public static int collect_event_boost_shadow_min = 2132084042;
    public static int collect_event_boost_shadow_x = 2132084043;
    public static int collect_event_boost_shadow_x_big = 2132084044;
    public static int collect_event_boost_shadow_x_min = 2132084045;
    public static int collect_event_boost_title = 2132084046;
    public static int collect_event_boost_unlocked_description = 2132084047;
    public static int collect_event_boost_unlocked_scaler = 2132084048;
    public static int collect_event_boost_unlocked_scaler_shadow = 2132084049;
    public static int collect_event_boost_unlocked_value = 2132084050;
    public static int collect_event_boost_unlocked_value_shadow = 2132084051;
    /**
     * The six collect_event_boost_value variants likewise run consecutively from 2132084052 to
     * 2132084057.
     */
    public static int collect_event_boost_value = 2132084052;
    public static int collect_event_boost_value_big = 2132084053;
    public static int collect_event_boost_value_min = 2132084054;
    public static int collect_event_boost_value_x = 2132084055;
    public static int collect_event_boost_value_x_big = 2132084056;
    public static int collect_event_boost_value_x_min = 2132084057;
    public static int collect_event_description = 2132084058;
    public static int collect_event_hint = 2132084059;
    public static int collect_event_prize_description = 2132084061;
    public static int collect_event_prize_description_amount = 2132084062;
    public static int collect_event_timer = 2132084063;
    public static int collect_event_timer_description = 2132084064;
    public static int collect_event_timer_progress_description = 2132084065;
    public static int collect_event_title = 2132084066;
    /**
     * event_prizes_title, at 2132084144, is the only name here that starts with neither
     * collect_event nor boost.
     */
    public static int event_prizes_title = 2132084144;
}
