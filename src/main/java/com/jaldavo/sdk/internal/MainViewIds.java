package com.jaldavo.sdk.internal;

/**
 * Non-final statics: each value is loaded at run time rather than inlined by javac, so a
 * reassignment reaches every reader.
 */
public final class MainViewIds {
    public static int bg = 2131427613;
    public static int bottomShadow = 2131427673;
    public static int btn_facebook = 2131427746;
    public static int btn_instagram = 2131427751;
    public static int btn_play = 2131427759;
    public static int btn_save_progress = 2131427764;
    public static int btn_spotify = 2131427768;
    public static int btn_tiktok = 2131427770;
    public static int btn_youtube = 2131427775;
    public static int fg = 2131428501;
    public static int guideline_bottom_gradient = 2131428650;
    public static int guideline_top_gradient = 2131428651;
    public static int loading_progress = 2131428983;
    public static int loading_progress_bg = 2131428985;
    public static int main_logo = 2131429019;
    public static int motivation = 2131429317;
    public static int privacy_policy_txt = 2131429582;
    public static int puzzleImage = 2131429630;
    public static int topShadow = 2131430100;
    public static int welcome_root = 2131430231;
    public static int welcome_social = 2131430232;
}
