/*
 * Collects drawable identifiers as named public static int fields. The fields are not final, so
 * they are not compile-time constants: each use reads the current value, and any code can reassign
 * it at run time.
 */
package app.res.ids;

public final class DrawableIds {
    public static int anniversary_label_ds = 2131230889;
    public static int button_oval_green = 2131231069;
    public static int button_oval_green_32_9patch = 2131231071;
    public static int button_oval_green_32_pressed_9patch = 2131231072;
    public static int button_oval_green_pressed = 2131231073;
    public static int button_oval_green_small_9patch = 2131231075;
    public static int button_oval_green_small_pressed_9patch = 2131231076;
    public static int ic_close_black = 2131231685;
    public static int no_ads_pack_button = 2131232227;
}
