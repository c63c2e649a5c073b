package com.jaldavo.sdk.internal;

/**
 * Non-final statics: each value is loaded at run time rather than inlined by javac, so a
 * reassignment reaches every reader. The numbers of another build's table are read from R.
 */
public final class MainViewIds {
    public static int bg = R.id.bg;
    public static int bottomShadow = R.id.bottomShadow;
    public static int btn_facebook = R.id.btn_facebook;
    public static int btn_instagram = R.id.btn_instagram;
    public static int btn_play = R.id.btn_play;
    public static int btn_save_progress = R.id.btn_save_progress;
    public static int btn_spotify = R.id.btn_spotify;
    public static int btn_tiktok = R.id.btn_tiktok;
    public static int btn_youtube = R.id.btn_youtube;
    public static int fg = R.id.fg;
    public static int guideline_bottom_gradient = R.id.guideline_bottom_gradient;
    public static int guideline_top_gradient = R.id.guideline_top_gradient;
    public static int loading_progress = R.id.loading_progress;
    public static int loading_progress_bg = R.id.loading_progress_bg;
    public static int main_logo = R.id.main_logo;
    public static int motivation = R.id.motivation;
    public static int privacy_policy_txt = R.id.privacy_policy_txt;
    public static int puzzleImage = R.id.puzzleImage;
    public static int topShadow = R.id.topShadow;
    public static int welcome_root = R.id.welcome_root;
    public static int welcome_social = R.id.welcome_social;
}
