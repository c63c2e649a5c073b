/*
 * Exposes drawable resource ids as static int fields, each copied from the matching R.drawable
 * entry when the class is initialised. Callers read these fields instead of R. The fields are not
 * final, so the language allows them to be reassigned at runtime, and any code reading them then
 * sees the new value.
 */
package com.jaldavo.sdk.internal;

public final class DrawableResources2 {
    /**
     * Blue, red and yellow boost drawables each come in two forms, a plain one and a _gradient
     * one, kept as separate ids.
     */
    public static int boost_blue = R.drawable.boost_blue;
    public static int boost_blue_gradient = R.drawable.boost_blue_gradient;
    public static int boost_close = R.drawable.boost_close;
    public static int boost_close_button = R.drawable.boost_close_button;
    public static int boost_close_pressed = R.drawable.boost_close_pressed;
    public static int boost_indicator_bg = R.drawable.boost_indicator_bg;
    public static int boost_lock_big = R.drawable.boost_lock_big;
    public static int boost_red = R.drawable.boost_red;
    public static int boost_red_gradient = R.drawable.boost_red_gradient;
    public static int boost_yellow = R.drawable.boost_yellow;
    public static int boost_yellow_gradient = R.drawable.boost_yellow_gradient;
    /**
     * The collect_event_ fields that follow share one prefix and cover the boost background, hint,
     * checkpoint label, prize coin and progress bar drawables.
     */
    public static int collect_event_boost_bg = R.drawable.collect_event_boost_bg;
    public static int collect_event_checkpoin_hint_glow = R.drawable.collect_event_checkpoin_hint_glow;
    public static int collect_event_checkpoint_label_bg = R.drawable.collect_event_checkpoint_label_bg;
    public static int collect_event_checkpoint_label_bg_last = R.drawable.collect_event_checkpoint_label_bg_last;
    public static int collect_event_hint = R.drawable.collect_event_hint;
    /**
     * The three prize coin drawables are numbered 1 to 3 as separate fields rather than an array,
     * so code that chooses one by number has to map that number to a field.
     */
    public static int collect_event_prize_coins_1 = R.drawable.collect_event_prize_coins_1;
    public static int collect_event_prize_coins_2 = R.drawable.collect_event_prize_coins_2;
    public static int collect_event_prize_coins_3 = R.drawable.collect_event_prize_coins_3;
    public static int collect_event_progressbar_bg = R.drawable.collect_event_progressbar_bg;
    public static int collect_event_progressbar_bg_front = R.drawable.collect_event_progressbar_bg_front;
    public static int collect_event_progressbar_circle = R.drawable.collect_event_progressbar_circle;
    public static int collect_event_progressbar_empty = R.drawable.collect_event_progressbar_empty;
    public static int free_boost_bg = R.drawable.free_boost_bg;
}
