/*
 * Exposes seven splash screen dimension resource IDs from R.dimen as public non-final ints. Size,
 * mask size and mask stroke each come as a no_background and with_background pair.
 */
package com.jaldavo.sdk.internal;

public final class SplashscreenIds {
    public static int splashscreen_icon_mask_size_no_background=R.dimen.splashscreen_icon_mask_size_no_background;
    public static int splashscreen_icon_mask_size_with_background=R.dimen.splashscreen_icon_mask_size_with_background;
    public static int splashscreen_icon_mask_stroke_no_background=R.dimen.splashscreen_icon_mask_stroke_no_background;
    public static int splashscreen_icon_mask_stroke_with_background=R.dimen.splashscreen_icon_mask_stroke_with_background;
    /**
     * The plain icon size is the only entry without a background variant.
     */
    public static int splashscreen_icon_size=R.dimen.splashscreen_icon_size;
    public static int splashscreen_icon_size_no_background=R.dimen.splashscreen_icon_size_no_background;
    public static int splashscreen_icon_size_with_background=R.dimen.splashscreen_icon_size_with_background;
}
