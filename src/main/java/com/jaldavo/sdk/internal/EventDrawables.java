package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class EventDrawables {
    public static int collect_event_prize_coins_1 = com.jaldavo.sdk.internal.R.drawable.collect_event_prize_coins_1;

    public static int collect_event_prize_coins_2 = com.jaldavo.sdk.internal.R.drawable.collect_event_prize_coins_2;

    public static int collect_event_prize_coins_3 = com.jaldavo.sdk.internal.R.drawable.collect_event_prize_coins_3;
}
