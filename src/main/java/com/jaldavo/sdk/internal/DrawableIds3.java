/*
 * Exposes drawable references as public, mutable static ints under fixed field names, so other
 * code can reach them through this class. Two kinds of value sit side by side. The fields from the
 * common_ entries through ic_volume_on hold fixed integer literals, while the notification entries
 * read R.drawable at class initialization. Only the R-backed fields follow a rebuilt R class; the
 * literal fields keep their numbers whatever happens to R, so a change to resources means checking
 * both kinds.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds3 {
    /**
     * Literal-valued entries named for sign-in button icons and backgrounds in dark, light,
     * focused, normal and disabled variants; their values rise by one in listing order.
     */
    public static int common_full_open_on_phone = 2131231207;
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
     * More literal entries; from here the numbers skip ahead between groups, so the literals are
     * not one contiguous run.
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
     * From here on every value is read from R.drawable, so these fields track whatever R.drawable
     * holds.
     */
    public static int notification_action_background = R.drawable.notification_action_background;
    public static int notification_bg = R.drawable.notification_bg;
    public static int notification_bg_low = R.drawable.notification_bg_low;
    public static int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    public static int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    public static int notification_bg_normal = R.drawable.notification_bg_normal;
    public static int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    public static int notification_icon_background = R.drawable.notification_icon_background;
    public static int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    public static int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
    public static int notification_tile_bg = R.drawable.notification_tile_bg;
    public static int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
}
