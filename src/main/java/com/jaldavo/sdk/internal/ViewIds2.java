/*
 * Exposes 21 view ids from R.id as static int fields with the same names, copied when the class
 * initializes. The fields are not final, so assigning one anywhere changes it for every reader. A
 * value read from here equals its R.id counterpart unless something assigns over it, and the class
 * adds no methods or checks of its own.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds2 {
    public static int anniversary_preview_small_label = R.id.anniversary_preview_small_label;
    public static int bottom_next_btn = R.id.bottom_next_btn;
    public static int cards_container = R.id.cards_container;
    public static int close_button = R.id.close_button;
    public static int left_guideline = R.id.left_guideline;
    public static int lock_tape_left = R.id.lock_tape_left;
    public static int lock_tape_right = R.id.lock_tape_right;
    public static int next_puzzle_front = R.id.next_puzzle_front;
    public static int next_puzzle_icon = R.id.next_puzzle_icon;
    public static int next_puzzle_icon_box = R.id.next_puzzle_icon_box;
    public static int next_puzzles_share_btn = R.id.next_puzzles_share_btn;
    public static int next_story_button_text = R.id.next_story_button_text;
    public static int pack_title_text = R.id.pack_title_text;
    public static int pack_title_text_background = R.id.pack_title_text_background;
    public static int puzzle_frame = R.id.puzzle_frame;
    public static int right_guideline = R.id.right_guideline;
    public static int substrate = R.id.substrate;
    public static int title = R.id.title;
    public static int title_container = R.id.title_container;
    public static int title_text = R.id.title_text;
    public static int title_text_background = R.id.title_text_background;
}
