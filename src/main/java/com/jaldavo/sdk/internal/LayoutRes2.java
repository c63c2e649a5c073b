package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutRes2 {
    public static int subscription_discount_offer = com.jaldavo.sdk.internal.R.layout.subscription_discount_offer;
}
