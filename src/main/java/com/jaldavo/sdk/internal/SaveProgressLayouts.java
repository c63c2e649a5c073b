package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class SaveProgressLayouts {
    public static int fragment_save_progress = com.jaldavo.sdk.internal.R.layout.fragment_save_progress;
}
