/*
 * Integer resource IDs held as mutable static ints: two integer literals and one taken from
 * R.integer.
 */
package com.jaldavo.sdk.internal;

public final class PlaybackIntegers {
    public static int exo_media_button_opacity_percentage_disabled = 2131492912;
    public static int exo_media_button_opacity_percentage_enabled = 2131492913;
    public static int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
}
