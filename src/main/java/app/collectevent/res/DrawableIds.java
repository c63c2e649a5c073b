/*
 * Holds named int ids for the collect event images: coin prizes, boost colours with their
 * gradients, close buttons, hint and label backgrounds, and progress bar parts. Callers read the
 * public static fields directly. The fields are not final, so any code can reassign them.
 */
package app.collectevent.res;

public final class DrawableIds {

    //=========================================== REWARDS =======================================================

    public static int collect_event_prize_coins_1 = 2131231190;
    /**
     * The three coin fields are consecutive, running from 2131231190 to 2131231192.
     */
    public static int collect_event_prize_coins_2 = 2131231191;
    public static int collect_event_prize_coins_3 = 2131231192;

    //============================================ BOOSTS ==========================================================

    public static int free_boost_bg = 2131231564;

    /**
     * Each boost colour pairs a base field with a _gradient field one value higher, so blue is
     * 2131230994 and 2131230995.
     */
    public static int boost_blue = 2131230994;
    public static int boost_blue_gradient = 2131230995;

    public static int boost_red = 2131231001;
    public static int boost_red_gradient = 2131231002;

    public static int boost_yellow = 2131231003;
    public static int boost_yellow_gradient = 2131231004;

    public static int collect_event_boost_bg = 2131231185;
    public static int boost_lock_big = 2131231000;
    /**
     * boost_close_button and boost_close_pressed are separate from boost_close further down.
     */
    public static int boost_close_button = 2131230997;
    public static int boost_close_pressed = 2131230998;

    //============================================ DIVERSES ==========================================================

    public static int collect_event_hint = 2131231189;
    /**
     * checkpoin is spelled as declared, and references must match it.
     */
    public static int collect_event_checkpoin_hint_glow = 2131231186;

    public static int collect_event_checkpoint_label_bg = 2131231187;
    /**
     * The _last label background is a separate field from the regular label background.
     */
    public static int collect_event_checkpoint_label_bg_last = 2131231188;

    public static int boost_close = 2131230996;

    public static int boost_indicator_bg = 2131230999;

    //============================================ PROGRESSBAR ==========================================================

    public static int collect_event_progressbar_bg = 2131231193;
    /**
     * The progress bar has four image fields: background, empty, circle and front background.
     */
    public static int collect_event_progressbar_empty = 2131231196;
    public static int collect_event_progressbar_circle = 2131231195;
    public static int collect_event_progressbar_bg_front = 2131231194;
}
