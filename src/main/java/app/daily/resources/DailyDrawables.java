/*
 * Drawable resource ids from app.daily.R.drawable, copied into static fields when the class
 * initializes. Each int is an id that ContextCompat.getDrawable or Resources.getDrawable loads
 * into a Drawable. Drawables loaded from the same id can share constant state, so call mutate()
 * before tinting one or changing its alpha in place.
 */
package app.daily.resources;

/**
 * Drawable resource ids.
 */
public final class DailyDrawables {
    /**
     * The left and right alpha gradients are two separate drawables, so each edge is loaded by its
     * own id.
     */
    public static int daily_alpha_gradient_left = app.daily.R.drawable.daily_alpha_gradient_left;

    public static int daily_alpha_gradient_right = app.daily.R.drawable.daily_alpha_gradient_right;

    public static int daily_ass_full = app.daily.R.drawable.daily_ass_full;

    public static int daily_bg = app.daily.R.drawable.daily_bg;

    public static int daily_border = app.daily.R.drawable.daily_border;

    public static int daily_bottom_gradient = app.daily.R.drawable.daily_bottom_gradient;

    /**
     * Stub drawables come in available and unavailable forms, each with an _advent variant. That
     * gives four card stubs here and four item stubs below, and picking one of four takes two
     * independent choices made by the caller.
     */
    public static int daily_card_stub_available = app.daily.R.drawable.daily_card_stub_available;

    public static int daily_card_stub_available_advent = app.daily.R.drawable.daily_card_stub_available_advent;

    public static int daily_card_stub_unavailable = app.daily.R.drawable.daily_card_stub_unavailable;

    public static int daily_card_stub_unavailable_advent = app.daily.R.drawable.daily_card_stub_unavailable_advent;

    public static int daily_divider = app.daily.R.drawable.daily_divider;

    /**
     * The empty and filled download progress bar drawables and daily_progress_clip_download are
     * three separate ids; this class does not combine them.
     */
    public static int daily_download_progress_bar_empty = app.daily.R.drawable.daily_download_progress_bar_empty;

    public static int daily_download_progress_bar_filled = app.daily.R.drawable.daily_download_progress_bar_filled;

    public static int daily_frame_big = app.daily.R.drawable.daily_frame_big;

    public static int daily_frame_mail = app.daily.R.drawable.daily_frame_mail;

    public static int daily_glow = app.daily.R.drawable.daily_glow;

    public static int daily_gradient = app.daily.R.drawable.daily_gradient;

    public static int daily_item_frame = app.daily.R.drawable.daily_item_frame;

    public static int daily_item_stub_available = app.daily.R.drawable.daily_item_stub_available;

    public static int daily_item_stub_available_advent = app.daily.R.drawable.daily_item_stub_available_advent;

    public static int daily_item_stub_unavailable = app.daily.R.drawable.daily_item_stub_unavailable;

    public static int daily_item_stub_unavailable_advent = app.daily.R.drawable.daily_item_stub_unavailable_advent;

    public static int daily_locked_card_front = app.daily.R.drawable.daily_locked_card_front;

    public static int daily_mail_bottom = app.daily.R.drawable.daily_mail_bottom;

    public static int daily_mail_closed = app.daily.R.drawable.daily_mail_closed;

    public static int daily_mail_front = app.daily.R.drawable.daily_mail_front;

    public static int daily_mail_top = app.daily.R.drawable.daily_mail_top;

    public static int daily_month_background_left = app.daily.R.drawable.daily_month_background_left;

    public static int daily_month_background_middle = app.daily.R.drawable.daily_month_background_middle;

    public static int daily_month_background_right = app.daily.R.drawable.daily_month_background_right;

    public static int daily_progress_clip_download = app.daily.R.drawable.daily_progress_clip_download;

    public static int daily_shadow = app.daily.R.drawable.daily_shadow;

    public static int daily_tiled_bg = app.daily.R.drawable.daily_tiled_bg;

    public static int daily_unavailable = app.daily.R.drawable.daily_unavailable;

    public static int daily_undownloaded = app.daily.R.drawable.daily_undownloaded;

    /**
     * The twelve month_big_ ids are separate fields, not an array. Code that selects one by month
     * number must map the number to a field itself; nothing here does that mapping or checks that
     * the number lies within 1 to 12.
     */
    public static int month_big_01 = app.daily.R.drawable.month_big_01;

    public static int month_big_02 = app.daily.R.drawable.month_big_02;

    public static int month_big_03 = app.daily.R.drawable.month_big_03;

    public static int month_big_04 = app.daily.R.drawable.month_big_04;

    public static int month_big_05 = app.daily.R.drawable.month_big_05;

    public static int month_big_06 = app.daily.R.drawable.month_big_06;

    public static int month_big_07 = app.daily.R.drawable.month_big_07;

    public static int month_big_08 = app.daily.R.drawable.month_big_08;

    public static int month_big_09 = app.daily.R.drawable.month_big_09;

    public static int month_big_10 = app.daily.R.drawable.month_big_10;

    public static int month_big_11 = app.daily.R.drawable.month_big_11;

    public static int month_big_12 = app.daily.R.drawable.month_big_12;

    public static int month_delete_icon = app.daily.R.drawable.month_delete_icon;
}
