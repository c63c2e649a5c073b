/*
 * Exposes drawable resource ids from the generated R class as static fields, covering green oval
 * buttons in normal, pressed and nine-patch forms, a close icon, an anniversary label and a no-ads
 * pack button; the fields are not final, so they can be reassigned and are not compile-time
 * constants.
 */
package com.jaldavo.sdk.internal;

public final class DrawableResources {

    public static int anniversary_label_ds = R.drawable.anniversary_label_ds;
    public static int button_oval_green = R.drawable.button_oval_green;
    public static int button_oval_green_32_9patch = R.drawable.button_oval_green_32_9patch;
    public static int button_oval_green_32_pressed_9patch = R.drawable.button_oval_green_32_pressed_9patch;
    public static int button_oval_green_pressed = R.drawable.button_oval_green_pressed;
    public static int button_oval_green_small_9patch = R.drawable.button_oval_green_small_9patch;
    public static int button_oval_green_small_pressed_9patch = R.drawable.button_oval_green_small_pressed_9patch;
    public static int ic_close_black = R.drawable.ic_close_black;
    public static int no_ads_pack_button = R.drawable.no_ads_pack_button;
}
