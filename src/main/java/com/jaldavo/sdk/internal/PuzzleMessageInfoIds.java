package com.jaldavo.sdk.internal;

public final class PuzzleMessageInfoIds {
    /**
     * The values are consecutive. The fields are mutable statics, so a read sees the last
     * assignment.
     */
    public static int puzzle_in_message_info_action_min_w = 2131169012;
    public static int puzzle_in_message_info_body_h = 2131169013;
    public static int puzzle_in_message_info_body_w = 2131169014;
    public static int puzzle_in_message_info_content_p_s = 2131169015;
    public static int puzzle_in_message_info_content_w = 2131169016;
    public static int puzzle_in_message_info_description_ts = 2131169017;
    public static int puzzle_in_message_info_icon_p_s = 2131169018;
    public static int puzzle_in_message_info_icon_p_t = 2131169019;
    public static int puzzle_in_message_info_title_ts = 2131169020;
}
