package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class DialogLayouts {
    public static int dialog_collect_event_boost = com.jaldavo.sdk.internal.R.layout.dialog_collect_event_boost;

    public static int fragment_options_dialog = com.jaldavo.sdk.internal.R.layout.fragment_options_dialog;
}
