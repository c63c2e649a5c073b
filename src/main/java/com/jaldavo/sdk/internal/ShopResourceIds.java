package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ShopResourceIds {
    public static int shop_fragment = com.jaldavo.sdk.internal.R.layout.shop_fragment;
}
