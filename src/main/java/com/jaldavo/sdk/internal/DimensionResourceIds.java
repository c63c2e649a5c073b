/*
 * Holds dimension resource ids as public static int fields; some are integer literals and others
 * are copied from R.dimen when the class initializes. The fields are not final, so a reassignment
 * anywhere is seen by every later reader.
 */
package com.jaldavo.sdk.internal;

public final class DimensionResourceIds {
    /**
     * These four ids are fixed literals, so they stay as written whatever R.dimen holds.
     */
    public static int compat_button_inset_horizontal_material = 2131165962;
    public static int compat_button_inset_vertical_material = 2131165963;
    public static int compat_button_padding_horizontal_material = 2131165964;
    public static int compat_button_padding_vertical_material = 2131165965;
    /**
     * Each of these four takes the R.dimen value of the same name at class initialization, so it
     * follows the generated resource table.
     */
    public static int compat_control_corner_material = R.dimen.compat_control_corner_material;
    public static int compat_notification_large_icon_max_height = R.dimen.compat_notification_large_icon_max_height;
    public static int compat_notification_large_icon_max_width = R.dimen.compat_notification_large_icon_max_width;
    public static int def_drawer_elevation = R.dimen.def_drawer_elevation;
    /**
     * The remaining fields are literals again, like the compat_button group above.
     */
    public static int notification_action_icon_size = 2131168606;
    public static int notification_action_text_size = 2131168607;
    public static int notification_big_circle_margin = 2131168609;
    public static int notification_content_margin_start = 2131168611;
    public static int notification_large_icon_height = 2131168657;
    public static int notification_large_icon_width = 2131168658;
    public static int notification_main_column_padding_top = 2131168659;
    public static int notification_media_narrow_margin = 2131168660;
    public static int notification_right_icon_size = 2131168667;
    public static int notification_right_side_padding_top = 2131168668;
    public static int notification_small_icon_background_padding = 2131168669;
    public static int notification_small_icon_size_as_large = 2131168670;
    public static int notification_subtext_size = 2131168671;
    public static int notification_top_pad = 2131168679;
    public static int notification_top_pad_large_text = 2131168680;
}
