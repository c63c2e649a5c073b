/*
 * Holds int ids for the entries named daily_ and month_, among them card and item stubs, mail
 * pieces, month backgrounds and twelve big month entries. The fields are plain static ints rather
 * than final constants and get their values in the static block, which runs when the class is
 * first used. Code reading them therefore sees the values at run time rather than copies fixed
 * into its own class at compile time.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds6 {
    /**
     * Card and item stubs each come as available and unavailable, both with a plain and an _advent
     * variant, so choosing one takes both a state and a variant.
     */
    public static int daily_alpha_gradient_left;
    public static int daily_alpha_gradient_right;
    public static int daily_ass_full;
    public static int daily_bg;
    public static int daily_border;
    public static int daily_bottom_gradient;
    public static int daily_card_stub_available;
    public static int daily_card_stub_available_advent;
    public static int daily_card_stub_unavailable;
    public static int daily_card_stub_unavailable_advent;
    public static int daily_divider;
    public static int daily_download_progress_bar_empty;
    public static int daily_download_progress_bar_filled;
    public static int daily_frame_big;
    public static int daily_frame_mail;
    public static int daily_glow;
    public static int daily_gradient;
    public static int daily_item_frame;
    public static int daily_item_stub_available;
    public static int daily_item_stub_available_advent;
    public static int daily_item_stub_unavailable;
    public static int daily_item_stub_unavailable_advent;
    public static int daily_locked_card_front;
    public static int daily_mail_bottom;
    public static int daily_mail_closed;
    public static int daily_mail_front;
    public static int daily_mail_top;
    public static int daily_month_background_left;
    public static int daily_month_background_middle;
    public static int daily_month_background_right;
    public static int daily_progress_clip_download;
    public static int daily_shadow;
    public static int daily_tiled_bg;
    public static int daily_unavailable;
    public static int daily_undownloaded;
    /**
     * Twelve separate fields from 01 to 12 with no array, so picking one by number needs an
     * explicit switch or table.
     */
    public static int month_big_01;
    public static int month_big_02;
    public static int month_big_03;
    public static int month_big_04;
    public static int month_big_05;
    public static int month_big_06;
    public static int month_big_07;
    public static int month_big_08;
    public static int month_big_09;
    public static int month_big_10;
    public static int month_big_11;
    public static int month_big_12;
    public static int month_delete_icon;

    static {
         // Values are set in declaration order, and neighbours are not always consecutive:
         // daily_bg is 2131231266 but daily_border is 2131231275. No id should be computed from
         // another by adding an offset, even though the twelve month_big values here run in a row
         // from 2131232010 to 2131232021.
         daily_alpha_gradient_left = 2131231263;
         daily_alpha_gradient_right = 2131231264;
         daily_ass_full = 2131231265;
         daily_bg = 2131231266;
         daily_border = 2131231275;
         daily_bottom_gradient = 2131231276;
         daily_card_stub_available = 2131231277;
         daily_card_stub_available_advent = 2131231278;
         daily_card_stub_unavailable = 2131231279;
         daily_card_stub_unavailable_advent = 2131231280;
         daily_divider = 2131231281;
         daily_download_progress_bar_empty = 2131231282;
         daily_download_progress_bar_filled = 2131231283;
         daily_frame_big = 2131231284;
         daily_frame_mail = 2131231285;
         daily_glow = 2131231286;
         daily_gradient = 2131231287;
         daily_item_frame = 2131231289;
         daily_item_stub_available = 2131231290;
         daily_item_stub_available_advent = 2131231291;
         daily_item_stub_unavailable = 2131231292;
         daily_item_stub_unavailable_advent = 2131231293;
         daily_locked_card_front = 2131231294;
         daily_mail_bottom = 2131231295;
         daily_mail_closed = 2131231296;
         daily_mail_front = 2131231297;
         daily_mail_top = 2131231298;
         daily_month_background_left = 2131231300;
         daily_month_background_middle = 2131231301;
         daily_month_background_right = 2131231302;
         daily_progress_clip_download = 2131231315;
         daily_shadow = 2131231316;
         daily_tiled_bg = 2131231317;
         daily_unavailable = 2131231318;
         daily_undownloaded = 2131231319;
         month_big_01 = 2131232010;
         month_big_02 = 2131232011;
         month_big_03 = 2131232012;
         month_big_04 = 2131232013;
         month_big_05 = 2131232014;
         month_big_06 = 2131232015;
         month_big_07 = 2131232016;
         month_big_08 = 2131232017;
         month_big_09 = 2131232018;
         month_big_10 = 2131232019;
         month_big_11 = 2131232020;
         month_big_12 = 2131232021;
         month_delete_icon = 2131232022;
    }
}
