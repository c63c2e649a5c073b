package com.jaldavo.sdk.internal;

public final class DrawableResources {

    /**
     * Like the other id holders, entries are sorted by name, values rise with that order, and the
     * fields are not final.
     */
    public static int anniversary_label_ds = 2131230886;
    public static int button_oval_green = 2131231049;
    public static int button_oval_green_32_9patch = 2131231051;
    public static int button_oval_green_32_pressed_9patch = 2131231052;
    public static int button_oval_green_pressed = 2131231053;
    public static int button_oval_green_small_9patch = 2131231055;
    public static int button_oval_green_small_pressed_9patch = 2131231056;
    public static int ic_close_black = 2131231652;
    public static int no_ads_pack_button = 2131232103;
}
