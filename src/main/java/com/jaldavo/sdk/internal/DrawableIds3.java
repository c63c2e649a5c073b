package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. Fields are public, static and not final, so any code may reassign them,
 * and every reader sees the change.
 */
public final class DrawableIds3 {
    public static int common_full_open_on_phone = 2131231207;
    /**
     * The sign-in button ids are consecutive: icon variants take 2131231208 to 2131231216, text
     * variants 2131231217 to 2131231225.
     */
    public static int common_google_signin_btn_icon_dark = 2131231208;
    public static int common_google_signin_btn_icon_dark_focused = 2131231209;
    public static int common_google_signin_btn_icon_dark_normal = 2131231210;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231211;
    public static int common_google_signin_btn_icon_disabled = 2131231212;
    public static int common_google_signin_btn_icon_light = 2131231213;
    public static int common_google_signin_btn_icon_light_focused = 2131231214;
    public static int common_google_signin_btn_icon_light_normal = 2131231215;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231216;
    public static int common_google_signin_btn_text_dark = 2131231217;
    public static int common_google_signin_btn_text_dark_focused = 2131231218;
    public static int common_google_signin_btn_text_dark_normal = 2131231219;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231220;
    public static int common_google_signin_btn_text_disabled = 2131231221;
    public static int common_google_signin_btn_text_light = 2131231222;
    public static int common_google_signin_btn_text_light_focused = 2131231223;
    public static int common_google_signin_btn_text_light_normal = 2131231224;
    public static int common_google_signin_btn_text_light_normal_background = 2131231225;
    /**
     * Gaps between groups are normal; neighbouring values need not belong to related drawables.
     */
    public static int drw_button_rounded_outlined = 2131231374;
    public static int drw_timer_circle = 2131231375;
    public static int googleg_disabled_color_18 = 2131231588;
    public static int googleg_standard_color_18 = 2131231589;
    public static int ic_back_active = 2131231641;
    public static int ic_back_inactive = 2131231642;
    public static int ic_close_browser = 2131231653;
    public static int ic_close_interstitial = 2131231654;
    public static int ic_forth_active = 2131231662;
    public static int ic_forth_inactive = 2131231663;
    public static int ic_media_next = 2131231672;
    public static int ic_open_in_browser = 2131231683;
    public static int ic_refresh = 2131231684;
    public static int ic_volume_off = 2131231697;
    public static int ic_volume_on = 2131231698;
    /**
     * Notification ids are not contiguous, e.g. 2131232113 then 2131232119, so no id can be
     * computed from another by offset.
     */
    public static int notification_action_background = 2131232113;
    public static int notification_bg = 2131232119;
    public static int notification_bg_low = 2131232120;
    public static int notification_bg_low_normal = 2131232121;
    public static int notification_bg_low_pressed = 2131232122;
    public static int notification_bg_normal = 2131232123;
    public static int notification_bg_normal_pressed = 2131232124;
    public static int notification_icon_background = 2131232130;
    public static int notification_template_icon_bg = 2131232143;
    public static int notification_template_icon_low_bg = 2131232144;
    public static int notification_tile_bg = 2131232145;
    public static int notify_panel_notification_icon_bg = 2131232151;
}
