package com.jaldavo.sdk.internal;

/**
 * Dimension resource IDs, not sizes. They are non-final, so callers read them at run time instead
 * of inlining them.
 */
public final class FocusDimens {
    public static int focus_bubble_border_width = 2131166810;
    public static int focus_bubble_corners_radius = 2131166811;
    public static int focus_bubble_padding_h = 2131166812;
    public static int focus_bubble_space = 2131166813;
    public static int focus_bubble_width = 2131166814;
    public static int focus_popup_focus_corners_radius = 2131166815;
    public static int focus_popup_message_margin_h = 2131166816;
    public static int focus_popup_message_padding = 2131166817;
    public static int focus_popup_message_padding_bottom = 2131166818;
}
