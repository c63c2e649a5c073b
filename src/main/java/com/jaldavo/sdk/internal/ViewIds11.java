/*
 * Copies view ids from R.id into static non-final fields at class initialization, so readers get
 * the R values unless some code reassigns a field.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds11 {
    public static int achievement = R.id.achievement;
    public static int action_btn = R.id.action_btn;
    public static int banner = R.id.banner;
    public static int bg = R.id.bg;
    public static int body = R.id.body;
    public static int closeBtn = R.id.closeBtn;
    /**
     * closeBtn and close_btn are separate R.id entries, as are shareBtn and share, and each field
     * takes its own entry.
     */
    public static int close_btn = R.id.close_btn;
    public static int description = R.id.description;
    public static int facebookBtn = R.id.facebookBtn;
    public static int header = R.id.header;
    public static int instagramBtn = R.id.instagramBtn;
    public static int progress_bar = R.id.progress_bar;
    public static int progress_bg = R.id.progress_bg;
    public static int progress_group = R.id.progress_group;
    public static int progress_txt = R.id.progress_txt;
    public static int share = R.id.share;
    public static int shareBtn = R.id.shareBtn;
    public static int share_facebook = R.id.share_facebook;
    public static int share_instagram = R.id.share_instagram;
    public static int timer = R.id.timer;
    public static int title = R.id.title;
    public static int title_bg = R.id.title_bg;
}
