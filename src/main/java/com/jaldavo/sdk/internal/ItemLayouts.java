package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ItemLayouts {
    public static int notification_item_puzzle_so = com.jaldavo.sdk.internal.R.layout.notification_item_puzzle_so;
}
