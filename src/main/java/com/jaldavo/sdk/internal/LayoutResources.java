package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutResources {
    public static int collect_event_progressview = com.jaldavo.sdk.internal.R.layout.collect_event_progressview;

    public static int fragment_statistic = com.jaldavo.sdk.internal.R.layout.fragment_statistic;

    public static int native_h_banner = com.jaldavo.sdk.internal.R.layout.native_h_banner;

    public static int native_v_banner = com.jaldavo.sdk.internal.R.layout.native_v_banner;

    public static int native_v_banner_no_animation = com.jaldavo.sdk.internal.R.layout.native_v_banner_no_animation;
}
