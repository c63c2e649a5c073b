package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenResources2 {
    public static int showcase_content_margin_horizontal = 2131169809;
    public static int showcase_scroller_offset = 2131169818;
    public static int showcase_single_item_width = 2131169826;
}
