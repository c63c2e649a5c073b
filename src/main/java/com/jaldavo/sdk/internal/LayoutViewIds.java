/*
 * Mirrors view ids from R.id as static int fields, copied once when the class is initialised. They
 * cover a guideline, a horizontal scroll and three barriers, plus the views of a native ad layout.
 */
package com.jaldavo.sdk.internal;

public final class LayoutViewIds {
    public static int guideline = R.id.guideline;
    public static int horizontalScroll = R.id.horizontalScroll;
    public static int leftBarrier = R.id.leftBarrier;
    /**
     * The native_ad_ ids name the advertiser, content image area, description, image, install
     * button, options view and title of a native ad.
     */
    public static int native_ad_advertiser = R.id.native_ad_advertiser;
    public static int native_ad_content_image_area = R.id.native_ad_content_image_area;
    public static int native_ad_desc = R.id.native_ad_desc;
    public static int native_ad_image = R.id.native_ad_image;
    public static int native_ad_install_btn = R.id.native_ad_install_btn;
    public static int native_ad_options_view = R.id.native_ad_options_view;
    public static int native_ad_title = R.id.native_ad_title;
    public static int native_outer_view = R.id.native_outer_view;
    public static int rightBarrier = R.id.rightBarrier;
    public static int topBarrier = R.id.topBarrier;
}
