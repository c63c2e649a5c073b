package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class GiftLayouts {
    public static int fragment_pack_as_gift_send = com.jaldavo.sdk.internal.R.layout.fragment_pack_as_gift_send;
}
