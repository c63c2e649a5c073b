package com.jaldavo.sdk.internal;

/**
 * Fixed integer ids held in non-final static fields. Similar names such as closeBtn and close_btn
 * are distinct ids.
 */
public final class ViewIds11 {
    public static int achievement = 2131427400;
    public static int action_btn = 2131427412;
    public static int banner = 2131427583;
    public static int bg = 2131427613;
    public static int body = 2131427643;
    public static int closeBtn = 2131427951;
    public static int close_btn = 2131427955;
    public static int description = 2131428256;
    public static int facebookBtn = 2131428479;
    public static int header = 2131428654;
    public static int instagramBtn = 2131428870;
    public static int progress_bar = 2131429594;
    public static int progress_bg = 2131429597;
    public static int progress_group = 2131429601;
    public static int progress_txt = 2131429608;
    public static int share = 2131429820;
    public static int shareBtn = 2131429821;
    public static int share_facebook = 2131429823;
    public static int share_instagram = 2131429824;
    public static int timer = 2131430059;
    public static int title = 2131430076;
    public static int title_bg = 2131430080;
}
