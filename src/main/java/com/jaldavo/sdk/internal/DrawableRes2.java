/*
 * Copies nine drawable ids from R.drawable into public static fields of the same names when the
 * class is first initialized. The fields are not final, so reassigning one changes only what
 * readers of DrawableRes2 see.
 */
package com.jaldavo.sdk.internal;

public final class DrawableRes2 {
    public static int daily_bonus_border = R.drawable.daily_bonus_border;
    public static int daily_bonus_coins_big = R.drawable.daily_bonus_coins_big;
    public static int daily_bonus_coins_medium = R.drawable.daily_bonus_coins_medium;
    public static int daily_bonus_progress = R.drawable.daily_bonus_progress;
    public static int daily_bonus_progress_bg = R.drawable.daily_bonus_progress_bg;
    public static int daily_bonus_puzzle_box = R.drawable.daily_bonus_puzzle_box;
    public static int daily_bonus_title_monogram = R.drawable.daily_bonus_title_monogram;
    public static int shine = R.drawable.shine;
    public static int ticket_check = R.drawable.ticket_check;
}
