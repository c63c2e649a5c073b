package com.jaldavo.sdk.internal;

/**
 * View id resources looked up at runtime. The fields are mutable statics rather than constants, so
 * values are read when used and cannot serve as switch case labels.
 */
public final class ViewIds2 {
    public static int anniversary_preview_small_label = 2131427500;
    public static int bottom_next_btn = 2131427685;
    public static int cards_container = 2131427872;
    public static int close_button = 2131427956;
    public static int left_guideline = 2131428940;
    public static int lock_tape_left = 2131428990;
    public static int lock_tape_right = 2131428991;
    public static int next_puzzle_front = 2131429400;
    public static int next_puzzle_icon = 2131429401;
    public static int next_puzzle_icon_box = 2131429402;
    public static int next_puzzles_share_btn = 2131429404;
    public static int next_story_button_text = 2131429405;
    public static int pack_title_text = 2131429495;
    public static int pack_title_text_background = 2131429496;
    public static int puzzle_frame = 2131429632;
    public static int right_guideline = 2131429739;
    public static int substrate = 2131429961;
    public static int title = 2131430076;
    public static int title_container = 2131430083;
    public static int title_text = 2131430089;
    public static int title_text_background = 2131430090;
}
