/*
 * Maps focus bubble and focus popup dimension names to their R.dimen resource IDs. The fields are
 * public static and not final, so each starts as the R value when the class initializes and any
 * code may reassign it. Readers get whatever value was last written.
 */
package com.jaldavo.sdk.internal;

public final class FocusDimens {
    public static int focus_bubble_border_width = R.dimen.focus_bubble_border_width;
    public static int focus_bubble_corners_radius = R.dimen.focus_bubble_corners_radius;
    public static int focus_bubble_padding_h = R.dimen.focus_bubble_padding_h;
    public static int focus_bubble_space = R.dimen.focus_bubble_space;
    public static int focus_bubble_width = R.dimen.focus_bubble_width;
    public static int focus_popup_focus_corners_radius = R.dimen.focus_popup_focus_corners_radius;
    public static int focus_popup_message_margin_h = R.dimen.focus_popup_message_margin_h;
    public static int focus_popup_message_padding = R.dimen.focus_popup_message_padding;
    public static int focus_popup_message_padding_bottom = R.dimen.focus_popup_message_padding_bottom;
}
