package com.jaldavo.sdk.internal;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class TextColorRes {
    public static int piece_border = 2131101011;
    public static int popup_message_shadow = 2131101021;
    public static int popup_message_text = 2131101022;
    public static int puzzle_background_frame = 2131101044;
    public static int puzzle_background_frame_light_bg = 2131101045;
    public static int puzzle_background_frame_pastel_bg = 2131101046;
    public static int puzzle_background_frame_yellow_bg = 2131101047;
    public static int puzzle_frame = 2131101051;
}
