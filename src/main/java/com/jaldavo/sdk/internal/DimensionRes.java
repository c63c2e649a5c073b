package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimensionRes {
    public static int pack_as_gift_send_popup_h = 2131168959;
    public static int pack_as_gift_send_popup_horizontal_padding = 2131168960;
    public static int pack_as_gift_send_popup_ribbon_w = 2131168961;
    public static int pack_as_gift_send_popup_w = 2131168962;
    public static int pack_as_gift_share_popup_h = 2131168964;
    public static int pack_as_gift_share_popup_horizontal_padding = 2131168965;
    public static int pack_as_gift_share_popup_ribbon_w = 2131168966;
    public static int pack_as_gift_share_popup_w = 2131168967;
}
