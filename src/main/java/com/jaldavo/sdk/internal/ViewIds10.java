/*
 * Holds sixteen int ids named after views such as buttons, text links, a logo and spacers, set in
 * the static block when the class is first used.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds10 {
    public static int app_name;
    public static int bottom_space;
    public static int btn_instagram;
    public static int btn_spotify;
    public static int btn_tiktok;
    public static int btn_youtube;
    public static int buttons_layout;
    public static int change_consent_settings;
    public static int check_out;
    public static int created_by_txt;
    public static int facebook_community_btn;
    public static int logo;
    public static int privacy_policy_txt;
    public static int support_btn;
    public static int terms_of_use_txt;
    public static int top_space;

    static {
         // The fields are non-final, so readers get these values at run time rather than
         // compiled-in copies, and any reassignment elsewhere would be seen by every reader.
         app_name = 2131427509;
         bottom_space = 2131427689;
         btn_instagram = 2131427751;
         btn_spotify = 2131427768;
         btn_tiktok = 2131427770;
         btn_youtube = 2131427775;
         buttons_layout = 2131427804;
         change_consent_settings = 2131427911;
         check_out = 2131427916;
         created_by_txt = 2131428193;
         facebook_community_btn = 2131428481;
         logo = 2131428995;
         privacy_policy_txt = 2131429582;
         support_btn = 2131429978;
         terms_of_use_txt = 2131430023;
         top_space = 2131430109;
    }
}
