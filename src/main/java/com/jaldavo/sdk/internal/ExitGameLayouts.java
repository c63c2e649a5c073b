package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ExitGameLayouts {
    public static int fragment_exit_game = com.jaldavo.sdk.internal.R.layout.fragment_exit_game;
}
