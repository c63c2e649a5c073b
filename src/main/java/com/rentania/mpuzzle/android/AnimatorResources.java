/*
 * Exposes six animator resource IDs as public static, non-final int fields that hold fixed literal
 * values rather than values read from R.
 */
package com.rentania.mpuzzle.android;

public final class AnimatorResources {

    public static int disable_animator = 0x7f020003;
    public static int item_daily_animator = 0x7f02000a;
    public static int pressed_animator = 0x7f020024;
    public static int pressed_fade_animator = 0x7f020025;
    public static int shine_left_rotation = 0x7f020027;
    public static int shine_right_rotation = 0x7f020028;

}
