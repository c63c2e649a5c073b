package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class MainIds {
    public static int cloud_btn = R.id.cloud_btn;
    public static int cloud_download_progress_bar = R.id.cloud_download_progress_bar;
    public static int middle = 2131429367;
    public static int right = 2131429830;
    public static int title_text = 2131430194;
}
