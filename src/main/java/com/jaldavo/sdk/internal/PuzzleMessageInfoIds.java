/*
 * Copies dimension resource ids from R.dimen into public static fields of the same names when the
 * class initializes. Because the fields are not final, code can reassign them, and such a change
 * leaves R.dimen untouched, so the two can differ afterwards.
 */
package com.jaldavo.sdk.internal;

public final class PuzzleMessageInfoIds {
    public static int puzzle_in_message_info_action_min_w = R.dimen.puzzle_in_message_info_action_min_w;
    public static int puzzle_in_message_info_body_h = R.dimen.puzzle_in_message_info_body_h;
    public static int puzzle_in_message_info_body_w = R.dimen.puzzle_in_message_info_body_w;
    public static int puzzle_in_message_info_content_p_s = R.dimen.puzzle_in_message_info_content_p_s;
    public static int puzzle_in_message_info_content_w = R.dimen.puzzle_in_message_info_content_w;
    public static int puzzle_in_message_info_description_ts = R.dimen.puzzle_in_message_info_description_ts;
    public static int puzzle_in_message_info_icon_p_s = R.dimen.puzzle_in_message_info_icon_p_s;
    public static int puzzle_in_message_info_icon_p_t = R.dimen.puzzle_in_message_info_icon_p_t;
    public static int puzzle_in_message_info_title_ts = R.dimen.puzzle_in_message_info_title_ts;
}
