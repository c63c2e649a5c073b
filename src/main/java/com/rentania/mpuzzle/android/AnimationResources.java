/*
 * Re-exposes a dozen animation resource IDs from R.anim under the same names. They are public
 * static fields that are not final, so callers can refer to them through this class.
 */
package com.rentania.mpuzzle.android;

public final class AnimationResources {

    /**
     * Each value is copied from R.anim when this class initializes; reassigning a field here
     * changes only this copy.
     */
    public static int collect_event_hint_anim_in = R.anim.collect_event_hint_anim_in;
    public static int collect_event_hint_anim_out = R.anim.collect_event_hint_anim_out;
    public static int common_hint_in = R.anim.common_hint_in;
    public static int common_hint_out = R.anim.common_hint_out;
    public static int default_fade_in = R.anim.default_fade_in;
    public static int default_fade_out = R.anim.default_fade_out;
    public static int notifications_anim_in = R.anim.notifications_anim_in;
    public static int notifications_anim_out = R.anim.notifications_anim_out;
    public static int popup_anim_in = R.anim.popup_anim_in;
    public static int popup_anim_out = R.anim.popup_anim_out;
    public static int slide_in_down = R.anim.slide_in_down;
    public static int slide_out_top = R.anim.slide_out_top;
}
