package com.jaldavo.sdk.internal;

/**
 * View ids looked up by field name. They are not final, so reads see the run-time value. Several
 * share a prefix, such as descr_, description_ and solve_button, but each is its own id and
 * lookups must use the exact name.
 */
public final class ViewIds15 {
    public static int animatedHandClickView = 2131427494;
    public static int animatedHandClickViewDescription = 2131427495;
    public static int background = 2131427567;
    public static int bottom_divider = 2131427676;
    public static int descr_body = 2131428251;
    public static int descr_bottom = 2131428252;
    public static int descr_layout = 2131428253;
    public static int descr_title = 2131428254;
    public static int descr_top = 2131428255;
    public static int description = 2131428256;
    public static int description_locked_message = 2131428263;
    public static int description_locked_title = 2131428264;
    public static int description_scroll = 2131428265;
    public static int description_solve_button = 2131428266;
    public static int description_solve_button_decor_left = 2131428267;
    public static int description_solve_button_decor_right = 2131428268;
    public static int dim = 2131428290;
    public static int header = 2131428654;
    public static int image = 2131428823;
    public static int image_bg = 2131428825;
    public static int image_container = 2131428826;
    public static int not_solved = 2131429431;
    public static int panels_container = 2131429510;
    public static int scroll_view = 2131429786;
    public static int solve_button = 2131429872;
    public static int solve_button_holder = 2131429873;
    public static int uncompleted_wood_frame = 2131430153;
}
