package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class MainLayoutIds {
    public static int fragment_welcome = com.jaldavo.sdk.internal.R.layout.fragment_welcome;
}
