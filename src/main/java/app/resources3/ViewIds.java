/*
 * Gathers named int view ids as public static fields. None is final, so any code may reassign one,
 * and a lookup reads whatever value the field holds at that moment rather than a compile-time
 * constant.
 */
package app.resources3;

public final class ViewIds {
    public static int top_space = 2131430217;
    public static int buttons_layout = 2131427817;
    public static int btn_spotify = 2131427782;
    public static int facebook_community_btn = 2131428515;
    public static int support_btn = 2131430080;
    public static int btn_youtube = 2131427788;
    public static int logo = 2131429080;
    public static int btn_tiktok = 2131427784;
    public static int btn_instagram = 2131427765;
    public static int check_out = 2131427929;
    public static int change_consent_settings = 2131427924;
    public static int privacy_policy_txt = 2131429673;
    public static int terms_of_use_txt = 2131430127;
    public static int created_by_txt = 2131428206;
    public static int bottom_space = 2131427703;
    public static int app_name = 2131427511;
}
