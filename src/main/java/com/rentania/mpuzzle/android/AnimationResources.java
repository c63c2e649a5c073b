package com.rentania.mpuzzle.android;

/**
 * Animation resource ids. The fields are non-final, so they are read at runtime, and each must
 * match the built resource table.
 */
public final class AnimationResources {

    public static int collect_event_hint_anim_in = 0x7f01001e;
    public static int collect_event_hint_anim_out = 0x7f01001f;
    public static int common_hint_in = 0x7f010020;
    public static int common_hint_out = 0x7f010021;
    public static int default_fade_in = 0x7f010022;
    public static int default_fade_out = 0x7f010023;
    public static int notifications_anim_in = 0x7f010049;
    public static int notifications_anim_out = 0x7f01004a;
    public static int popup_anim_in = 0x7f01004b;
    public static int popup_anim_out = 0x7f01004c;
    public static int slide_in_down = 0x7f01004e;
    public static int slide_out_top = 0x7f010050;
}
