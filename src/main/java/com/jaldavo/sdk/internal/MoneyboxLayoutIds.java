package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class MoneyboxLayoutIds {
    public static int moneybox_progress = com.jaldavo.sdk.internal.R.layout.moneybox_progress;
}
