package com.jaldavo.sdk.internal;

/**
 * Drawable identifiers as public static fields. Because they are not final, the values can be
 * reassigned at run time.
 */
public final class DrawableRes2 {
    public static int daily_bonus_border = 2131231267;
    public static int daily_bonus_coins_big = 2131231268;
    public static int daily_bonus_coins_medium = 2131231269;
    public static int daily_bonus_progress = 2131231271;
    public static int daily_bonus_progress_bg = 2131231272;
    public static int daily_bonus_puzzle_box = 2131231273;
    public static int daily_bonus_title_monogram = 2131231274;
    public static int shine = 2131232383;
    public static int ticket_check = 2131232531;
}
