package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class GiftIds {
    public static int close_btn = 2131427968;
    public static int pack_as_gift_pack_content = 2131429573;
    public static int pack_as_gift_pack_with_decoration = 2131429574;
}
