/*
 * Holds the welcome screen's view numbers as mutable static ints, each set once by the static
 * initializer when the class is first used. Unlike the recipe event table, neither the field names
 * nor their numbers are in order. For example, bg at 2131427625 follows puzzleImage at 2131429721.
 */
package app.welcome2;

public final class WelcomeIds
{
    public static int privacy_policy_txt;
    public static int puzzleImage;
    /**
     * bg holds 2131427625, the same value as Ids.bg in the recipe event table, so both names give
     * the same number.
     */
    public static int bg;
    public static int main_logo;
    public static int fg;
    public static int bottomShadow;
    public static int btn_facebook;
    public static int btn_instagram;
    public static int btn_play;
    public static int btn_save_progress;
    public static int btn_spotify;
    public static int btn_tiktok;
    public static int btn_youtube;
    public static int guideline_bottom_gradient;
    public static int guideline_top_gradient;
    public static int loading_progress;
    public static int loading_progress_bg;
    public static int motivation;
    public static int topShadow;
    public static int welcome_root;
    public static int welcome_social;
    
    static {
        WelcomeIds.privacy_policy_txt = 2131429673;
        WelcomeIds.puzzleImage = 2131429721;
        WelcomeIds.bg = 2131427625;
        WelcomeIds.main_logo = 2131429103;
        WelcomeIds.fg = 2131428537;
        WelcomeIds.bottomShadow = 2131427687;
        WelcomeIds.btn_facebook = 2131427760;
        WelcomeIds.btn_instagram = 2131427765;
        WelcomeIds.btn_play = 2131427773;
        WelcomeIds.btn_save_progress = 2131427778;
        WelcomeIds.btn_spotify = 2131427782;
        WelcomeIds.btn_tiktok = 2131427784;
        WelcomeIds.btn_youtube = 2131427788;
        WelcomeIds.guideline_bottom_gradient = 2131428687;
        WelcomeIds.guideline_top_gradient = 2131428688;
        WelcomeIds.loading_progress = 2131429067;
        WelcomeIds.loading_progress_bg = 2131429069;
        WelcomeIds.motivation = 2131429405;
        WelcomeIds.topShadow = 2131430208;
        WelcomeIds.welcome_root = 2131430347;
        WelcomeIds.welcome_social = 2131430348;
    }
}
