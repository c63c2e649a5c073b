package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutRes {
    public static int collect_event_checkpoint_hint = com.jaldavo.sdk.internal.R.layout.collect_event_checkpoint_hint;

    public static int dialog_ad_loader = com.jaldavo.sdk.internal.R.layout.dialog_ad_loader;

    public static int moneybox_progress_checkpoint = com.jaldavo.sdk.internal.R.layout.moneybox_progress_checkpoint;
}
