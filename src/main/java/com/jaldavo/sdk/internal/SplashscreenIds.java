package com.jaldavo.sdk.internal;

public final class SplashscreenIds {
    public static int splashscreen_icon_mask_size_no_background=2131169667;
    public static int splashscreen_icon_mask_size_with_background=2131169668;
    public static int splashscreen_icon_mask_stroke_no_background=2131169669;
    public static int splashscreen_icon_mask_stroke_with_background=2131169670;
    public static int splashscreen_icon_size=2131169671;
    public static int splashscreen_icon_size_no_background=2131169672;
    public static int splashscreen_icon_size_with_background=2131169673;
}
