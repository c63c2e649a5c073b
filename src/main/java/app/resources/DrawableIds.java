/*
 * Follows the same pattern as the other id holders: public static, non-final ints in name order,
 * with gaps between the prefixes.
 */
package app.resources;

public final class DrawableIds {

    public static int check = 2131231124;
    /**
     * check (2131231124) and click_ring (2131231134) are ten apart, with no field between them
     * here.
     */
    public static int click_ring = 2131231134;

    public static int dialog_difficulty_selection_pattern_type_lock = 2131231378;
    public static int dialog_difficulty_selection_pattern_type_new = 2131231379;
    /**
     * After pattern_type_new (…379) the numbering skips 2131231380 and 2131231381. It then runs
     * unbroken from active_frame (…382) to progress_background (…394).
     */
    public static int difficulty_chooser_active_frame = 2131231382;
    public static int difficulty_chooser_active_frame_bg = 2131231383;
    public static int difficulty_chooser_arrow = 2131231384;
    public static int difficulty_chooser_divider = 2131231385;
    public static int difficulty_chooser_preview_bg = 2131231386;
    public static int difficulty_chooser_preview_paper_clip = 2131231387;
    public static int difficulty_chooser_preview_shimmer = 2131231388;
    public static int difficulty_circle_chooser = 2131231389;
    public static int difficulty_circle_chooser_decor = 2131231390;
    public static int difficulty_circle_chooser_shadow = 2131231391;
    public static int difficulty_dot = 2131231392;
    public static int difficulty_progress = 2131231393;
    public static int difficulty_progress_background = 2131231394;
    /**
     * Values …395 and …396 are unused here, and puzzle_name_bg takes 2131231397.
     */
    public static int difficulty_selection_puzzle_name_bg = 2131231397;

    /**
     * The pattern_type and puzzle_mask groups share the same six suffixes in the same order.
     */
    public static int pattern_type_animal = 2131232315;
    public static int pattern_type_circle = 2131232316;
    public static int pattern_type_default = 2131232317;
    public static int pattern_type_floral = 2131232318;
    public static int pattern_type_mandala = 2131232319;
    public static int pattern_type_radial = 2131232320;

    public static int puzzle_in_message_bg = 2131232350;
    public static int puzzle_in_message_hidden_mask = 2131232351;

    /**
     * Each puzzle_mask value is exactly 47 above its pattern_type counterpart, for example animal
     * 2131232315 and 2131232362.
     */
    public static int puzzle_mask_animal = 2131232362;
    public static int puzzle_mask_circle = 2131232363;
    public static int puzzle_mask_default = 2131232364;
    public static int puzzle_mask_floral = 2131232365;
    public static int puzzle_mask_mandala = 2131232366;
    public static int puzzle_mask_radial = 2131232367;

    public static int shop_search_view_cursor = 2131232538;

}
