package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class PrizeLayouts {
    public static int collect_prize_card = com.jaldavo.sdk.internal.R.layout.collect_prize_card;
}
